/*
 * Shows each item as plain text in the demo layout, casting the data object to String. Every
 * position uses view type 0.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseListAdapter;

public class TextItemAdapter extends BaseListAdapter {
    TextView tv;

    public TextItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.demo;
    }

    @Override
    public void bindView(int position, int viewType, Object data, ViewHolder holder, boolean isLastVisibleItemPosition) {
        // tv holds the view bound most recently and is reassigned on each bind. Non-String data
        // throws ClassCastException.
        tv = (TextView) holder.findViewById(R.id.tv);
        tv.setText((String) data);

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
