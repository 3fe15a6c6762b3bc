/*
 * ListView adapter that shows one row per bank name and reuses row views through a ViewHolder
 * stored as each view's tag. ButterKnife fills the holder's fields. Only the name text is set for
 * each row, and the icon stays as the layout defines it.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellenix.app.R;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> bankNames;
    private Context context;
    public BankAdapter(Context context, List<String> bankNames) {
        this.context = context;
        this.bankNames = bankNames;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count equals the size of the bank name list.
        return bankNames.size() > 0 ? bankNames.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bank name, so a caller that needs the name must
        // read it from its own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when no recycled view is offered. Otherwise the
        // holder is read back from the tag set in this branch.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bank, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvBankName.setText(bankNames.get(position));

        return convertView;
    }

    static

    class ViewHolder {
        @BindView(R.id.iv_bank_icon)
        ImageView ivBankIcon;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
