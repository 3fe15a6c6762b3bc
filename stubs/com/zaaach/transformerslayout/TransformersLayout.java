// Stand-in for TransformersLayout (com.zaaach.transformerslayout.TransformersLayout): a grid of
// cells, two rows by five columns per screen width, scrolling sideways when there are more;
// cells come from a TransformersHolderCreator and clicks go to the item click listeners.
package com.zaaach.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TransformersLayout<T> extends FrameLayout {

    /**
     * Rows and columns are fixed here. The library reads them from its XML attributes or options,
     * and also draws a scroll bar under the grid, which this stub lacks.
     */
    private static final int LINES = 2;
    private static final int SPAN_COUNT = 5;

    private final RecyclerView recyclerView;
    private final List<OnTransformersItemClickListener> clickListeners = new ArrayList<>();

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(context, LINES, GridLayoutManager.HORIZONTAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        clickListeners.add(listener);
        return this;
    }

    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        recyclerView.setAdapter(new CellAdapter(data == null ? new ArrayList<T>() : data, creator));
    }

    private class CellAdapter extends RecyclerView.Adapter<Holder<T>> {

        private final List<T> data;
        private final TransformersHolderCreator<T> creator;

        CellAdapter(List<T> data, TransformersHolderCreator<T> creator) {
            this.data = data;
            this.creator = creator;
        }

        @NonNull
        @Override
        public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            final Holder<T> holder = creator.createHolder(itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    for (OnTransformersItemClickListener listener : clickListeners) {
                        listener.onItemClick(position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
            // Five cells across the width the layout manager lays out in.
            int width = recyclerView.getLayoutManager().getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            if (width > 0) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.width = width / SPAN_COUNT;
                holder.itemView.setLayoutParams(lp);
            }
            holder.onBind(getContext(), data, data.get(position), position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
