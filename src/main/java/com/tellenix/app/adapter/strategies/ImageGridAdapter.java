/*
 * Drives a grid of picked images, up to nine, followed by an add tile. getCount, getItem and
 * isAddPosition agree that the tile sits at index images.size() and disappears once nine images
 * fill the grid. Each image's delete button removes that entry and redraws the grid, and setImages
 * swaps in a new list. The list is held by reference, so removals also change the caller's list.
 */
package com.tellenix.app.adapter.strategies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> images = new ArrayList<>();

    public ImageGridAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    public void setImages(List<String> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Examples: a null list gives 1 cell (just the add tile); 3 images give 4 cells with the
        // tile at position 3; 9 images give 9 cells and no tile.
        if (images == null) {
            return 1;
        }
        if (images.size() == 9) {
            return 9;
        }
        return (images.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        // With nine images every position is an image. Otherwise any position past the last image,
        // such as the add tile, returns null.
        if (images != null && images.size() == 9) {
            return images.get(position);
        }
        if (images != null && (images.size()) > position && position >= 0) {
            return images.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
            holder = new GridViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.id_item_image);
            holder.deleteView = (TextView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // With 9 images the position never reaches 9, so no cell becomes the add tile.
        if (isAddPosition(position)) {
            holder.image.setImageResource(R.mipmap.add_image);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            if (images.get(position) != null) {
                ImageLoader.loadGridImage(context, holder.image, images.get(position));
            }
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every call so that it captures this call's position. On the
        // add tile the delete view is GONE, so it cannot be clicked there.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 判断position是否为添加按钮
     * 如果image为null，说明这个gridview目前为空，加号位置position=0
     * 不为null时，当position=images.size()时是加号按钮的position
     */
    private boolean isAddPosition(int position) {
        int i = images == null ? 0 : images.size();
        return position == i;
    }

    class GridViewHolder {
        ImageView image;
        TextView deleteView;
    }
}
