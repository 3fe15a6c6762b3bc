package com.tellenix.app.activity.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.TextViewUtils;

import java.text.DecimalFormat;

public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
    private long lowesPrice;
    private DecimalFormat decimalFormat;
    private String img, tag;
    private int activityId;
    @BindView(R.id.count_down_hour_tv)
    TextView countDownHourTv;
    @BindView(R.id.count_down_minute_tv)
    TextView countDownMinuteTv;
    @BindView(R.id.count_down_second_tv)
    TextView countDownSecondTv;



    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }


    /**
     * Inflated with a null parent so it can be rendered off-screen. selectedSku and decimalFormat
     * must be non-null before this call.
     */
    public View getLayoutView(int layoutId) {
        View contentView = getLayoutInflater().inflate(layoutId, null);
        ImageView ivGoodsPic = (ImageView) contentView.findViewById(R.id.iv_goods_pic);
        ImageView ivUserExclusiveTag = (ImageView) contentView.findViewById(R.id.iv_share_type);
        TextView tvVipPrice = contentView.findViewById(R.id.tv_vip_price);
        TextView tvPrice = contentView.findViewById(R.id.tv_price);
        ImageLoaderHolder.load(mContext, ivGoodsPic, img);
        tvVipPrice.setText("¥" + decimalFormat.format(PriceUtil.formatCents(lowesPrice)));
        tvPrice.setText("¥" + decimalFormat.format(PriceUtil.formatCents(selectedSku.getPrice())));
        TextViewUtils.format(mContext, tvVipPrice);
        // The "9.9" tag takes precedence over activityId. When neither applies, the tag image
        // keeps whatever the layout declares.
        if ("9.9".equals(tag)) {
            ivUserExclusiveTag.setImageResource(R.mipmap.icon_nine_point_nine);
        } else if (activityId > 0) {
            ivUserExclusiveTag.setImageResource(R.mipmap.icon_mini_vip_price);
        }
        return contentView;
    }

    // Shows the part of the remaining time below one day as hours, minutes and seconds.
    private void toSurplusTime(long second) {
        // Nothing is updated once the time has run out or while any count-down view is unbound.
        if (second > 0 && countDownHourTv != null && countDownMinuteTv != null && countDownSecondTv != null) {
            // Worked example: 90061 s gives day 1, temp 3661, hour 1, min 1, sec 1, shown as 01 01
            // 01. Whole days are dropped from the display.
            int day = (int) second / (24 * 3600);

            long temp = second - day * 24 * 3600;

            int hour = (int) temp / 3600;

            long temp2 = temp - hour * 3600;

            int min = (int) temp2 / 60;

            int sec = (int) (temp2 - min * 60);

            countDownHourTv.setText(FormatUtils.padTwoDigits(hour));
            countDownMinuteTv.setText(FormatUtils.padTwoDigits(min));
            countDownSecondTv.setText(FormatUtils.padTwoDigits(sec));
        }
    }

    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);

        // The view was inflated with no parent, so UNSPECIFIED lets it take its natural size.
        // layout() must follow before the drawing cache is built.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        return bitmap;
    }
}
