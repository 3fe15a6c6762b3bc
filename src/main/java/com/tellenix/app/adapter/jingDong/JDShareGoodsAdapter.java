/*
 * Runs a grid of share images, each with a selected flag shown as a check icon and a main flag
 * shown as a label. Each tap goes through one choice method. multipleChoose toggles while keeping
 * at least one image selected and handing the main flag to a selected image.
 * materialMultipleChoose toggles with no rules, singleChoose makes one image selected and main,
 * and setMainImg moves only the main flag. All of them edit the shared data list in place, then
 * redraw every row.
 */
package com.tellenix.app.adapter.jingDong;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class JDShareGoodsAdapter extends BaseQuickAdapter<VipEquityBean, BaseViewHolder> {
    public JDShareGoodsAdapter() {
        super(R.layout.jd_share_img_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipEquityBean item) {
        ImageView shareImgIV=helper.getView(R.id.share_goods_img_iv);
        ImageLoader.displayRound(mContext,shareImgIV,item.getUrl(),null, DensityUtils.dp2px(mContext,4));
        ImageView selectedIV=helper.getView(R.id.selected_goods_img_iv);
        selectedIV.setImageResource(item.isSelected()?R.mipmap.selected_goods_img_icon:R.mipmap.un_select_goods_icon);
        helper.getView(R.id.main_img_tv).setVisibility(item.isMainImg()?View.VISIBLE:View.GONE);
    }

    /**
     * 选择多张图片处理
     */
    public void multipleChoose(int selectedPosition) {
        // Snapshot of the images selected before this tap, in list order; its size decides whether
        // the tap may deselect and whether the main flag must move. Example: A (selected, main),
        // B, C (selected); tapping A gives [A, C], so A is deselected and C becomes main.
        ArrayList<VipEquityBean> list = new ArrayList<>();
        VipEquityBean shouldModifyItem = getData().get(selectedPosition);
        for (VipEquityBean item : getData()) {
            if (item.isSelected()) {
                list.add(item);
            }
        }
        // Deselecting the only selected image is refused, so at least one stays selected once any
        // is.
        if (shouldModifyItem.isSelected() && list.size() == 1) {
            ToastUtil.showTip("请最少选择一张图片");
            return;
        }
        // A main flag sitting on an unselected image moves to the tapped one; if nothing was
        // selected, the tapped image ends up both selected and main.
        for (VipEquityBean item : getData()) {
            if (item.isMainImg() && !item.isSelected()) {
                item.setMainImg(false);
                shouldModifyItem.setMainImg(true);
            }
        }
        if (list.size() > 1) {
            // The hand-over runs at most once, because it clears the tapped item's main flag and
            // later passes then find the condition false.
            for (VipEquityBean selectedItem : list) {
                // The tapped item is main and about to be deselected, so the main flag goes to the
                // next selected item after it. If no selected item follows it, the flag goes to the
                // first selected item instead.
                if (shouldModifyItem.isMainImg() && shouldModifyItem.isSelected()) {
                    int shouldModifyItemIndex = getData().indexOf(shouldModifyItem);
                    int shouldModifyItemNextIndex = shouldModifyItemIndex + 1;
                    boolean handedOver = false;
                    if (shouldModifyItemNextIndex < getData().size()) {
                        List<VipEquityBean> afterShouldModifyItems = getData().subList(shouldModifyItemNextIndex, getData().size());
                        for (VipEquityBean afterShouldModifyItem : afterShouldModifyItems) {
                            if (afterShouldModifyItem.isSelected()) {
                                int afterItemIndex = getData().indexOf(afterShouldModifyItem);
                                afterShouldModifyItem.setMainImg(true);
                                getData().remove(afterItemIndex);
                                getData().add(afterItemIndex, afterShouldModifyItem);
                                handedOver = true;
                                break;
                            }
                        }
                    }
                    if (!handedOver) {
                        // list.get(0) is the first selected image; here it lies before the tapped
                        // one, since no selected image follows it.
                        int selectedItemIndex = getData().indexOf(list.get(0));
                        getData().get(selectedItemIndex).setMainImg(true);
                    }
                    shouldModifyItem.setMainImg(false);
                }
            }
        }
        // Selection flips last, so every check above sees the state from before the tap.
        boolean selectedValue = shouldModifyItem.isSelected();
        shouldModifyItem.setSelected(!selectedValue);
        notifyDataSetChanged();
    }

    /**
     * 选择素材
     */
    public void materialMultipleChoose(int selectedPosition){
        // Toggles the tapped image with no minimum-one rule and no change to any main flag.
        VipEquityBean selectedItem = getData().get(selectedPosition);
        boolean selectedValue = selectedItem.isSelected();
        selectedItem.setSelected(!selectedValue);
        notifyDataSetChanged();
    }

    /**
     * 选择单张图片处理
     */
    public void singleChoose(int selectedPosition) {
        // A position outside the list leaves every image unselected and without the main flag,
        // since no index matches.
        for (int i = 0; i < getData().size(); i++) {
            VipEquityBean currentItem = getData().get(i);
            currentItem.setSelected(i == selectedPosition);
            currentItem.setMainImg(i == selectedPosition);
        }
        notifyDataSetChanged();
    }
    /**
     * 设置主图
     */
    public void setMainImg(int position) {
        // Selection is left as it is, so the main flag can land on an unselected image; the next
        // multipleChoose tap then moves it to the tapped image.
        for (int i = 0; i < getData().size(); i++) {
            VipEquityBean currentItem = getData().get(i);
            currentItem.setMainImg(position == i);
        }
        notifyDataSetChanged();
    }
}
