/*
 * Backs a small grid of feedback picture cells: each held image path fills one cell and, while
 * fewer than three images are held, one trailing cell shows an add button. getCount, getView and
 * isAddButtonPosition all read the same images list, so the add cell sits at index images.size()
 * whenever it is shown. setImages swaps in a new list and asks the attached view to redraw.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tellenix.app.R;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPicAdapter extends BaseAdapter {

    private Context context;
    private List<String> images = new ArrayList<>();

    public FeedbackPicAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as a single add cell. This matches isAddButtonPosition, which
        // treats null as zero images.
        if (images == null) {
            return 1;
        }
        // Capped at three cells, so with three or more images no add cell appears. For example, 5
        // images give 3 cells, all of them pictures.
        if (images.size() >= 3) {
            return 3;
        }
        // One extra cell for the add button. For example, 2 images give 3 cells, with the add
        // button at position 2.
        return (images.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        if (images != null && images.size() >= 3) {
            return images.get(position);
        }
        if (images != null && position >= 0 && position < images.size()) {
            return images.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            // Inflated only when no recycled view is offered. The ImageView is cached in the tag,
            // so later binds reuse it without another lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
            holder = new ImageHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // Positions below the image count index into images. Only the position equal to the count
        // is the add cell.
        if (isAddButtonPosition(position)) {
            holder.image.setImageResource(R.mipmap.icon_add_feedback_pic);
        } else {
            ImageLoader.loadFeedbackImage(context, holder.image, images.get(position));
        }
        return convertView;
    }

    /**
     * Null is counted as zero images, so position 0 is then the add button.
     */
    private boolean isAddButtonPosition(int position) {
        return position == (images == null ? 0 : images.size());
    }


    class ImageHolder {
        ImageView image;
    }
}
