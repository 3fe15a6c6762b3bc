/*
 * Shows merchandise categories as an icon and a name each, turning one slot into an arrow entry
 * depending on how many categories the list holds.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.ChildClassBean;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

public class MerchandiseHomeCategoryAdapter extends BaseQuickAdapter<ChildClassBean.DataBean, BaseViewHolder> {


    public MerchandiseHomeCategoryAdapter() {
        super(R.layout.merchandise_top_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildClassBean.DataBean item) {
        ImageView top_iv = helper.getView(R.id.merchandise_top_img_iv);
        ImageView arrowDown = helper.getView(R.id.arrow_down_iv);
        // With exactly 10 items, the tenth shows a fixed text label and the arrow instead of its
        // icon. With more, say 12, the last item at index 11 keeps its name but shows the up
        // arrow, and lists under 10 show plain entries only. Positions come from indexOf, which
        // matches by equals and returns the first occurrence for duplicates.
        if (getData().size() == 10 && getData().indexOf(item) == 9) {
            helper.setText(R.id.merchandise_top_name_tv, "展开全部");
            arrowDown.setVisibility(View.VISIBLE);
            top_iv.setVisibility(View.GONE);
        }else if (getData().size() > 10 && getData().indexOf(item) == (getData().size() - 1)) {
            helper.setText(R.id.merchandise_top_name_tv, item.getName());
            arrowDown.setVisibility(View.VISIBLE);
            top_iv.setVisibility(View.GONE);
            arrowDown.setImageResource(R.mipmap.arrow_up_circle);
        }else {
            helper.setText(R.id.merchandise_top_name_tv, item.getName());
            // Arrow and icon visibility are set again here because recycled holders may still
            // carry the arrow state of an earlier row.
            arrowDown.setVisibility(View.GONE);
            top_iv.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(mContext, top_iv, item.getIcon());
        }
    }
}
