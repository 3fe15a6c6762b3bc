/*
 * Each instance wraps one TransformersLayout and one BusinessCollegeHomeBean. load() first
 * registers a click listener, then fills the layout with the bean's models, building each item as
 * a CollegeIconAdapterViewHolder on item_home_icon.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.view.View;

import com.tellenix.app.R;
import com.tellenix.app.activity.mine.KnowSanXiActivity;
import com.tellenix.app.adapter.home.CollegeIconAdapterViewHolder;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BusinessCollegeHomeBean;
import com.tellenix.app.bean.CollegeModel;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.List;

/**
 * Lays the business college's course models into the paged icon layout, used when there are too
 * many for the grid. A tap opens the course list of that model.
 */
public class DataCacheUtils {

    private final Context context;
    private final TransformersLayout<CollegeModel> layout;
    private final BusinessCollegeHomeBean bean;

    /**
     * The raw TransformersLayout parameter is assigned to a field typed on CollegeModel, which is
     * an unchecked conversion that this annotation silences. Callers must pass a layout of
     * CollegeModel items.
     */
    @SuppressWarnings("unchecked")
    public DataCacheUtils(Context context, TransformersLayout layout, BusinessCollegeHomeBean bean) {
        this.context = context;
        this.layout = layout;
        this.bean = bean;
    }

    public void load() {
        // The same list serves both the click lookup and the layout, so a tapped position indexes
        // the item that was drawn there.
        final List<CollegeModel> models = bean.getModelList();
        layout.addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The context is cast to BaseActivity, so the constructor must receive a
                // BaseActivity or this cast throws on the first tap.
                KnowSanXiActivity.Companion.startByModelId((BaseActivity) context, models.get(position).getId());
            }
        });
        layout.load(models, new TransformersHolderCreator<CollegeModel>() {
            @Override
            public Holder<CollegeModel> createHolder(View itemView) {
                // The layout calls this once per item view to build a holder that binds a
                // CollegeModel.
                return new CollegeIconAdapterViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                // The item layout that each holder's view is inflated from.
                return R.layout.item_home_icon;
            }
        });
    }
}
