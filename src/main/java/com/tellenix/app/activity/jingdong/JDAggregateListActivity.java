/*
 * Hosts a product-list fragment under a title bar whose text comes from that fragment, with a
 * fallback chosen by the launch type. Both starters put "eliteId" and "skipType" into the intent,
 * and one also puts "titleName". init reads "skipType" into a field so that the fragment's title
 * callback can use it later. It then registers that callback, sets the fragment's arguments and
 * adds the fragment into the jd_home_fl container.
 */
package com.tellenix.app.activity.jingdong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.fragment.cps.CPSAggregateListFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.view.TitleBarBuilder;

/**
 * 京东、淘宝、拼多多合集
 */
public class JDAggregateListActivity extends BaseActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    /**
     * Kept as a field because the fragment's title callback sets the title text through it after
     * init has returned.
     */
    private TitleBarBuilder titleBuilder;
    /**
     * Launch type from the "skipType" extra; it is null when the intent has no such extra, and the
     * title fallback then treats it as an unmatched type.
     */
    private String skipType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_j_d_aggregate_list;
    }

    public static void startAction(BaseActivity baseActivity, String id, String skipType){
        Intent intent = new Intent(baseActivity, JDAggregateListActivity.class);
        intent.putExtra("eliteId", id);
        intent.putExtra("skipType", skipType);
        baseActivity.startActivityByLeft(intent);
    }

    /**
     * Same as the two-argument starter, plus a "titleName" extra; both open the screen through
     * startActivityByLeft.
     */
    public static void startAction(BaseActivity baseActivity, String id, String skipType, String title){
        Intent intent = new Intent(baseActivity, JDAggregateListActivity.class);
        intent.putExtra("eliteId", id);
        intent.putExtra("skipType", skipType);
        intent.putExtra("titleName", title);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(JDAggregateListActivity.this, getResources().getColor(R.color.color_fff),0);
        // The back icon closes the activity on top of ActivityStackManager's stack instead of
        // calling finish() on this instance.
        titleBuilder = new TitleBarBuilder(this)
                .setTitleTextColor(getResources().getColor(R.color.color_333))
                .setLeftIco(R.mipmap.icon_back).setLeftIcoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        // Must be read before the fragment is added, because the title callback reads this field
        // whenever the fragment reports a title.
        skipType = getIntent().getStringExtra("skipType");
        getIntent().getStringExtra("eliteId");
        getIntent().getStringExtra("titleName");
        CPSAggregateListFragment cpsSpecialFragment = new CPSAggregateListFragment();
        // The listener is registered before the fragment is attached, so it is already in place
        // for any title the fragment reports.
        cpsSpecialFragment.setTitleBackListener(new CPSAggregateListFragment.TitleBackListener() {
            @Override
            public void onTitleChanged(String title) {
                // isEmpty treats both null and "" as no title. With title "" and skipType equal to
                // jdAggregate's value, the title becomes "京东联盟"; with any unmatched skipType, null
                // included, it becomes "拼多多".
                if (TextUtils.isEmpty(title)){
                    if (TextUtils.equals(skipType, HomeSkipTypeEnum.jdAggregate.getTypeValue())){
                        titleBuilder.setTitleText("京东联盟");
                    }else if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())){
                        titleBuilder.setTitleText("淘宝");
                    }else {
                        titleBuilder.setTitleText("拼多多");
                    }
                }else {
                    titleBuilder.setTitleText(title);
                }
            }
        });
        cpsSpecialFragment.setArguments(getBundle());
        // The fragment goes into the jd_home_fl container of the layout returned by getLayoutId.
        FormatUtils.addFragment(this,R.id.jd_home_fl,cpsSpecialFragment);
    }
}
