/*
 * Opens a recommended-goods screen. startAction passes a "recommendList" string extra. init then
 * sets a white status bar, builds a title bar whose back icon closes the top activity, and adds a
 * RecommendGoodsFragment to the recommend_home_fl container with getBundle() as its arguments. The
 * activity keeps no state of its own; the goods are shown by the fragment.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.home.RecommendGoodsFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.view.TitleBarBuilder;

public class RecommendGoodsActivity extends BaseActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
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
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    /**
     * The list travels as a single string extra under "recommendList" and is not parsed in this
     * class.
     */
    public static void startAction(BaseActivity context, String recommendList) {
        Intent intent = new Intent(context, RecommendGoodsActivity.class);
        intent.putExtra("recommendList", recommendList);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // An alpha of 0 adds no translucent overlay, so the status bar is plain white like the
        // title bar.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitle("热门商品").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        // Each run of init adds a new fragment. Its arguments are set before it is passed to
        // FormatUtils.addFragment, because setArguments throws once a fragment's state has been
        // saved.
        RecommendGoodsFragment recommendGoodsFragment = new RecommendGoodsFragment();
        recommendGoodsFragment.setArguments(getBundle());
        FormatUtils.addFragment(this,R.id.recommend_home_fl,recommendGoodsFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_goods;
    }
}
