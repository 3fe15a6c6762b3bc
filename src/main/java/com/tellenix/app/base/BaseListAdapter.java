/*
 * Backs a ListView-style adapter with a replaceable item list, and leaves subclasses to pick a
 * view type per position, map that type to a layout and fill each row. getView inflates a row and
 * attaches a ViewHolder only when no recycled view is given. Otherwise it reuses the holder stored
 * in that view's tag, then hands both to bindView. ViewHolder caches child views by id, so
 * repeated binds skip the view lookup.
 */
package com.tellenix.app.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();


    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference without notifying observers, so a caller must call
     * notifyDataSetChanged for a visible list to redraw.
     */
    public final void setItems(List<T> items) {
        this.items = items;
    }

    public final List<T> getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Ids are just positions, so an item's id changes whenever items shift.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int itemViewType = getItemViewType(position);
        final ViewHolder holder;
        //缓存转换视图
        boolean viewConverted = false;
        // A new row stores its holder as the tag, and the else branch relies on that tag to get it
        // back.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(itemViewType), null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // True only for a recycled view, which lets bindView tell a fresh row from one that
            // showed earlier data.
            viewConverted = true;
        }
        // Reads items directly rather than through getItem, so a subclass that overrides getItem
        // does not change what bindView receives.
        bindView(itemViewType, position, items.get(position), holder, viewConverted);
        return convertView;
    }


    @Override
    public abstract int getItemViewType(int position);

    public abstract int getLayoutId(int viewType);

    public abstract void bindView(int viewType, int position, T data, ViewHolder holder, boolean viewConverted);


    public static class ViewHolder {
        SparseArray<View> views = new SparseArray<>();
        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * An id that is not found is stored as null, which SparseArray.get also returns for absent
         * keys, so that lookup repeats on every call.
         */
        public <T extends View> T findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public <T extends View> T findViewByIdAs(int id, Class<T> clazz) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }


    }
}
