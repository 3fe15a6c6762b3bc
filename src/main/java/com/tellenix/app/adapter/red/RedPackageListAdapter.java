/*
 * Renders redeemable red-packet items, comparing each item's price with a single balance given at
 * construction to choose between a convert button and a shortfall notice. Each row also loads the
 * first image parsed from the item's image JSON. Click listeners on the button and the row layout
 * are left for the hosting screen to handle.
 */
package com.tellenix.app.adapter.red;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.red.RedPackageListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;

import java.util.List;

public class RedPackageListAdapter extends BaseQuickAdapter<RedPackageListBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life, so every row is compared against this same value.
     */
    private String balance;

    public RedPackageListAdapter(List<RedPackageListBean> data, String balance) {
        super(R.layout.item_red_package_list, data);
        this.balance = balance;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackageListBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_head);
        String money = DecimalMath.divideScaled(item.getRedPacketPrice(), String.valueOf(100), 2);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_red_money, money);
        List<VipEquityBean> picBeans = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        if (!CheckUtils.isEmpty(picBeans)) {
            VipEquityBean picBean = picBeans.get(0);
            ImageLoaderHolder.ImageLoader.display(mContext, iv_icon, picBean.getUrl());
        }
        String need = DecimalMath.divideScaled(item.getRedPacketPrice(), String.valueOf(100), 2);
        // For example, a balance of 5.00 and a price of 1250 give a need of 12.50 and a differ of
        // -7.50, so the row shows the get label and the notice reads 差7.5, because the absolute
        // value is printed as a double.
        String differ = DecimalMath.subtractScaled(balance, need, 2);
        if (Double.parseDouble(differ) < 0) {
            helper.setBackgroundRes(R.id.tv_convert, R.drawable.shape_get_red_package)
                    .setText(R.id.tv_convert, R.string.red_package_get)
                    .setVisible(R.id.tv_un_enough_money, true)
                    .setText(R.id.tv_un_enough_money, "差"+Math.abs(Double.parseDouble(differ)));
        } else {
            helper.setBackgroundRes(R.id.tv_convert, R.drawable.shape_next_step_button)
                    .setText(R.id.tv_convert, R.string.red_package_convert)
                    .setVisible(R.id.tv_un_enough_money, false);
        }
        helper.addOnClickListener(R.id.tv_convert)
                .addOnClickListener(R.id.rl_layout);
    }
}
