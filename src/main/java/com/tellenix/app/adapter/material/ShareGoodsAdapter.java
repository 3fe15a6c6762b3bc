/*
 * Keeps the selection state of a grid of share images, where selected items can include one marked
 * as the main image. convert draws the image, a selected or unselected icon and a main badge from
 * each bean's flags. The choose methods change those flags directly on the adapter's data and then
 * redraw the whole list.
 */
package com.tellenix.app.adapter.material;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.ToastUtil;

import java.util.ArrayList;

public class ShareGoodsAdapter extends BaseQuickAdapter<VipEquityBean, BaseViewHolder> {

    public ShareGoodsAdapter() {
        super(R.layout.share_img_item_layout);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipEquityBean t) {
        // The corner radius is 4 dp, converted to pixels for the current screen density.
        ImageLoaderHolder.ImageLoader.loadCornerImage(mContext,baseViewHolder.getView(R.id.share_goods_img_iv),t.getUrl(), null, DensityUtils.dp2px(mContext,4.0F));
        ( (ImageView) baseViewHolder.getView(R.id.selected_goods_img_iv)).setImageResource(t.isSelected()?R.mipmap.selected_goods_img_icon:R.mipmap.un_select_goods_icon);
        baseViewHolder.getView(R.id.main_img_tv).setVisibility(t.isMainImg()?View.VISIBLE:View.GONE);
    }

    /**
     * Toggles the item at itemPosition. A selected item cannot be cleared while it is the only one
     * selected; that case shows a toast and changes nothing. If the main flag sits on an
     * unselected bean, it moves to the clicked item. If the clicked item is both selected and
     * main, the main flag passes to the next selected item after it, or else to the first selected
     * item. For example, with A (main, selected), B and C (selected), clicking A makes C main and
     * clears A.
     */
    public void multipleChoose(int itemPosition){
        ArrayList<VipEquityBean> selectedGoodsList = new ArrayList<>();
        VipEquityBean itemBean = getData().get(itemPosition);
        for (VipEquityBean bean: getData()) {
            if (bean.isSelected())
                selectedGoodsList.add(bean);
        }
        if (!itemBean.isSelected() || selectedGoodsList.size() > 1){
            for (VipEquityBean sbean : getData()) {
                if (sbean.isMainImg() && !sbean.isSelected()) {
                    sbean.setMainImg(false);
                    itemBean.setMainImg(true);
                }
            }

            if (selectedGoodsList.size() > 1) {
                // Only the first pass can act here, because that pass clears itemBean's main flag.
                for (VipEquityBean reBean : selectedGoodsList) {
                    if (itemBean.isMainImg() && itemBean.isSelected()) {
                        int index = getData().indexOf(itemBean) + 1;
                        boolean found = false;
                        if (index < getData().size()) {
                            for (VipEquityBean  bean: getData().subList(index,getData().size())) {
                                if (bean.isSelected()) {
                                    int opemMainIndex = getData().indexOf(bean);
                                    bean.setMainImg(true);
                                    getData().remove(opemMainIndex);
                                    // The bean is removed and put back at the same index, so the
                                    // list order does not change.
                                    getData().add(opemMainIndex,bean);
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) { //当前项之后没有已选项
                            getData().get(getData().indexOf(selectedGoodsList.get(0))).setMainImg(true);
                        }
                        itemBean.setMainImg(false);
                    }
                }
            }
            itemBean.setSelected(!itemBean.isSelected());
            notifyDataSetChanged();
        } else {
            ToastUtil.showToast("请最少选择一张图片");
        }

    }

    /**
     * A plain toggle of one item. It does not move the main flag and does not enforce the one-item
     * minimum.
     */
    public void materialMultipleChoose(int position){
        VipEquityBean bean = getData().get(position);
        bean.setSelected(!bean.isSelected());
        notifyDataSetChanged();
    }

    /**
     * Leaves exactly the given position selected and main. A position outside the list clears
     * every item.
     */
    public void singleChoose(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(i == position);
            getData().get(i).setMainImg(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the main flag to one position and leaves every selection flag as it is.
     */
    public void setMainImg(int position){
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setMainImg(position == i);
        }
        notifyDataSetChanged();
    }
}
