/*
 * Wraps a RecyclerView row so callers reach its child views by id through a per-holder SparseArray
 * cache that is filled on first lookup. The typed getters cast the cached view. The set methods
 * return this, so several updates can chain on one holder. The stored Context is used only to load
 * drawables in setImage.
 */
package com.tellenix.app.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private Context mContext;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mViews = new SparseArray<>();
    }


    /**
     * The cast is unchecked, so a view of another type throws ClassCastException where the caller
     * uses the result.
     */
    private <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public Button getButton(int viewId) {
        return (Button) getView(viewId);
    }

    public ImageView getImageView(int viewId) {

        return (ImageView) getView(viewId);
    }

    public ImageButton getImageButton(int viewId) {

        return (ImageButton) getView(viewId);
    }

    public EditText getEditText(int viewId) {

        return (EditText) getView(viewId);
    }

    /**
     * A missing id makes findViewById return null, and this call then throws NullPointerException.
     */
    public RecyclerViewHolder setText(int viewId, String value) {
        TextView view = findViewById(viewId);
        view.setText(value);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color){
        TextView view = findViewById(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * The int goes to setBackgroundResource, so it must be a resource id, not a packed color
     * value.
     */
    public RecyclerViewHolder setBackground(int viewId, int color){
        View view = findViewById(viewId);
        view.setBackgroundResource(color);
        return this;
    }

    public RecyclerViewHolder setImage(int viewId, int resId) {
        ImageView view = findViewById(viewId);
        view.setImageDrawable(mContext.getResources().getDrawable(resId));
        return this;
    }

    public RecyclerViewHolder setClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
