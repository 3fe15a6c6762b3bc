/*
 * Shows the result page after an exchange. The previous screen passes a SKU as a JSON string,
 * which is parsed to display the amount paid. The page then offers two exits: one to the order
 * list and one back to home. Its click handler receives events from the matching view binding,
 * which routes the two buttons' clicks into onViewClicked.
 */
package com.tellenix.app.activity.red;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.holder.StringHolder;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.RxBus;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.TitleBarBuilder;

public class RedExchangeActivity extends BaseActivity {

    @BindView(R.id.red_package_pay_amount_tv)
    TextView redPackagePayAmountTv;

    private RedPacketGoodsSkuAppResListBean mSkuBean;

    /**
     * The caller serializes the SKU bean to JSON; the extra key here must match the one init()
     * reads back.
     */
    public static void startAction(BaseActivity activity, String skuAppResListBeanStr) {
        Intent intent = new Intent(activity, RedExchangeActivity.class);
        intent.putExtra("skuAppResListBeanStr", skuAppResListBeanStr);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_exchange;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
        // The back arrow finishes the top activity on the app's stack rather than calling finish()
        // on this instance directly.
        new TitleBarBuilder(this)
                .setBackIcon(R.mipmap.black_back_icon)
                .setBackListener(v -> {
                    ActivityStackManager.getInstance().finishTopActivity();
                });
        String skuBeanStr = getIntent().getStringExtra("skuAppResListBeanStr");
        // The extra must parse to a non-null bean, because the next line dereferences it without a
        // check.
        mSkuBean = JsonUtils.parseObject(skuBeanStr, RedPacketGoodsSkuAppResListBean.class);
        // The label prefix depends on isFromRedPackage(), and the amount is unit price times buy
        // count; for example, a price of 5 and count of 3 format 15.
        redPackagePayAmountTv.setText(String.format("%s支付：%s", (mSkuBean.isFromRedPackage() ? "红包" : "喜豆"), FormatUtils.formatPlainPrice(mSkuBean.getRedPacketPrice() * mSkuBean.getBuyCount())));
    }

    /**
     * These ids are wired to this method by the binding class; a new button needs both an id here
     * and a case below.
     */
    @OnClick({R.id.tv_to_order, R.id.tv_to_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_order:
                finish();
                // The last argument is true only when the SKU came from a red package and not from
                // red beans; for example, true/false yields true, while true/true yields false.
                MyRedPackageOrderActivity.startAction((BaseActivity) mContext, 0, mSkuBean.isFromRedPackage() && !mSkuBean.isFromRedBean());
                break;
            case R.id.tv_to_home:
                finish();
                // Home navigation happens through the event bus: whoever subscribes to a
                // StringHolder with "to_home" switches to the home view.
                RxBus.getInstance().post(new StringHolder("to_home"));
            default:
        }
    }
}
