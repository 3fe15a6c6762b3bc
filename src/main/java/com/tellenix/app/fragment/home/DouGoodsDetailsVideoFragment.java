/*
 * Shows one recommended goods item as a video page built from a JSON string. The string is kept in
 * the fragment arguments and parsed in init into a bean that fills the text, price, first image
 * and video player. An info panel is made visible on every resume and hidden five seconds later by
 * a runnable posted on a handler; onDestroy removes that runnable. Clicks on the return icon
 * finish the top activity, and clicks on the info panel or buy-same text open the goods detail
 * screen.
 */
package com.tellenix.app.fragment.home;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseFragment;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.DouGoodsRecommendItemBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.player.JCVideoPlayerStandard;

import java.util.List;

/*
 * 斗商品视频
 * */
public class DouGoodsDetailsVideoFragment extends BaseFragment {

    @BindView(R.id.return_iv)
    ImageView returnIv;
    @BindView(R.id.sale_num_tv)
    TextView saleNumTv;
    @BindView(R.id.buy_same_tv)
    TextView buySameTv;
    @BindView(R.id.goods_recommend_jvp)
    JCVideoPlayerStandard goodsRecommendJvp;
    @BindView(R.id.goods_content_tv)
    TextView goodsContentTv;
    @BindView(R.id.goods_img_iv)
    ImageView goodsImgIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.goods_original_price_tv)
    TextView goodsOriginalPriceTv;
    @BindView(R.id.goods_info_ll)
    LinearLayout goodsInfoLl;
    /**
     * Set by the one-argument constructor and read back from the "goodsRecommendJson" argument in
     * onCreate; init parses it.
     */
    private String goodsRecommendJson;

    private DouGoodsRecommendItemBean goodsRecommendItem;
    /**
     * Created together with runnable on the first hideTipBubbleFont call and reused for all later
     * posts.
     */
    private Handler mHandler;
    private Runnable runnable;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the goods JSON back from
     * the arguments.
     */
    public DouGoodsDetailsVideoFragment() {
    }

    /**
     * The JSON goes both into the field and into the arguments bundle, so an instance re-created
     * through the no-argument constructor still finds it in onCreate.
     */
    public DouGoodsDetailsVideoFragment(String goodsRecommendJson) {
        this.goodsRecommendJson = goodsRecommendJson;
        Bundle bundle = new Bundle();
        bundle.putString("goodsRecommendJson", goodsRecommendJson);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the field keeps whatever the constructor set.
        if (getArguments() != null) {
            goodsRecommendJson = getArguments().getString("goodsRecommendJson");
        }
    }

    public static DouGoodsDetailsVideoFragment getNewInstance(String goodsRecommendJson) {
        return new DouGoodsDetailsVideoFragment(goodsRecommendJson);
    }

    @Override
    protected void init(View view) {
        // The later lines all read from this parsed bean, so goodsRecommendJson must hold the item
        // before init runs.
        goodsRecommendItem = JsonUtils.parseObject(goodsRecommendJson, DouGoodsRecommendItemBean.class);
        goodsContentTv.setText(goodsRecommendItem.getTitle());
        // The sales count is formatted with %d, so for 35 the text reads "已售35件".
        saleNumTv.setText(String.format("已售%d件",goodsRecommendItem.getSales()));
        goodsRecommendJvp.backButton.setVisibility(View.GONE);
        goodsRecommendJvp.tinyBackImageView.setVisibility(View.GONE);
        goodsNameTv.setText(goodsRecommendItem.getName());
        // Members see the VIP price and everyone else the regular price, both passed through the
        // same formatter.
        goodsPriceTv.setText(FormatUtils.formatYenPlain(FormatUtils.hasMembership(mContext)?goodsRecommendItem.getVipPrice():goodsRecommendItem.getPrice()));
        // imgJson is itself a JSON list; only the first entry's URL is loaded, and an empty or
        // missing list leaves the image view unchanged.
        List<VipEquityBean> vipEquityBeans = JsonUtils.parseList(goodsRecommendItem.getImgJson(), VipEquityBean.class);
        if (!CheckUtils.isEmpty(vipEquityBeans)){
            ImageLoader.load(mContext,goodsImgIv, vipEquityBeans.get(0).getUrl());
        }


        String videoPlayUrl = goodsRecommendItem.getVideoUrl();
        // A URL without "http" anywhere in it is treated as a relative path and prefixed with the
        // storage base, so "a/b.mp4" becomes the base followed by "a/b.mp4".
        if (!videoPlayUrl.contains("http")){
            videoPlayUrl = "https://sr-pub2.oss-cn-hangzhou.aliyuncs.com/"+videoPlayUrl;
        }
        ImageLoader.load(mContext,goodsRecommendJvp.thumbImageView,goodsRecommendItem.getImageUrl());
        goodsRecommendJvp.setUp( videoPlayUrl, 2);

        // The first hide is scheduled here; onResume schedules another.
        hideTipBubbleFont();
    }

    private void hideTipBubbleFont(){
        if (mHandler == null){
            mHandler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    goodsInfoLl.setVisibility(View.GONE);
                }
            };

        }
        // Each call posts the same runnable again without removing earlier posts, so after init
        // and onResume two are pending and the panel hides when the first one runs.
        mHandler.postDelayed(runnable,5*1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the panel again, restarts its five-second hide and starts the video.
        goodsInfoLl.setVisibility(View.VISIBLE);
        hideTipBubbleFont();
        goodsRecommendJvp.startVideo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dou_goods_video_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending post of the runnable keeps it from touching goodsInfoLl after the
        // fragment is destroyed.
        if (mHandler!=null){
            mHandler.removeCallbacks(runnable);
        }
    }

    @OnClick({R.id.return_iv, R.id.buy_same_tv,R.id.goods_info_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                ActivityStackManager.getInstance().finishTopActivity();
                break;

            case R.id.goods_info_ll:
            // The panel and the buy-same text share one action. With an activity id, the detail
            // screen gets the id, activity id, SKU id and an empty string; without one, it gets
            // only the id. Below API level 23 neither branch starts anything, and mContext must be
            // a BaseActivity for the cast.
            case R.id.buy_same_tv:{
                if (goodsRecommendItem == null){
                    return;
                }
                if (goodsRecommendItem.getActivityId() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        GoodsDetailActivity.startAction((BaseActivity) mContext,goodsRecommendItem.getId(),goodsRecommendItem.getActivityId(),goodsRecommendItem.getSkuId(),"");
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        GoodsDetailActivity.startAction((BaseActivity) mContext,goodsRecommendItem.getId());
                    }
                }
            }
            break;


        }
    }
}
