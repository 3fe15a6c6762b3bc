/*
 * Renders shop advertising blocks, each a banner image over a horizontal strip of advertised
 * goods. convert stores the row's RecyclerView and goods list in fields, then calls
 * initRecyclerView. initRecyclerView reads those fields to attach a new horizontal
 * AdvertisingItemAdapter, so the two steps must stay in that order within one bind. Clicks on the
 * banner and the more link go out through the base adapter's child-click listener. Taps on a
 * good's ll_layout open GoodsDetailActivity with arguments chosen by its activity id.
 */
package com.tellenix.app.adapter.shop;

import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.ExtInfoBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

import java.util.List;

/**
 * @Description:零售商城广告适配器
 */
public class ShopAdvertisingAdapter extends BaseQuickAdapter<HomeResourceChildItem, BaseViewHolder> {
    /**
     * Shared with initRecyclerView. This and extInfoList hold whichever row was bound last, so
     * they mean something only right after convert sets them.
     */
    private RecyclerView recyclerView;
    private AdvertisingItemAdapter advertisingAdapter;
    private List<ExtInfoBean> extInfoList;

    public ShopAdvertisingAdapter(List<HomeResourceChildItem> childItems) {
        super(R.layout.item_advertising_view, childItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResourceChildItem item) {
        ImageView iv = helper.getView(R.id.iv_advertising);
        recyclerView = helper.getView(R.id.rv_advertising);

        extInfoList = item.getExtInfoList();

        // rl_layout shows when there is at least one good, and tv_more only when there are more
        // than four. So 5 goods show both, 3 show only rl_layout, and none or null hides both.
        if (extInfoList!=null&&extInfoList.size()>=1){
            helper.setGone(R.id.rl_layout,true);
        }else {
            helper.setGone(R.id.rl_layout,false);
        }

        if (extInfoList!=null&&extInfoList.size()>4){
            helper.setGone(R.id.tv_more,true);
        }else {
            helper.setGone(R.id.tv_more,false);
        }

        // indexOf scans the data list by equality, so a duplicate item gets the position of its
        // first equal entry.
        int index = getData().indexOf(item);
        if (index==0){
            // The first banner goes through loadCornerImage with radius 8 and the screen width in
            // dp. Every later banner loads directly through Glide from a fixed host prefix plus
            // imgUrl.
            int screenWidth = DensityUtil.px2dp(DensityUtil.getScreenWidth(mContext));
            ImageLoader.loadCornerImage(mContext,iv,item.getImgUrl(),8,true,true,false,false,screenWidth);
        }else {
            Glide.with(mContext).load(Uri.parse("https://images.example/"+item.getImgUrl())).into(iv);
        }
        // Taps on these two views reach the OnItemChildClickListener that the owner sets on this
        // adapter.
        helper.addOnClickListener(R.id.iv_advertising)
            .addOnClickListener(R.id.tv_more);

        // Must run after recyclerView and extInfoList are assigned above, since it reads both
        // fields.
        initRecyclerView();

        // The lambda reads item from this bind, not the shared field, so position indexes the
        // goods of the row that was actually tapped.
        advertisingAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()){
                case R.id.ll_layout:
                    List<ExtInfoBean> itemExtInfoList = item.getExtInfoList();
                    if (item.getExtInfoList()!=null&&item.getExtInfoList().size()>0){
                        ExtInfoBean bean = itemExtInfoList.get(position);
                        // activityId 1 passes the label 9.9, and any other non-null id passes an
                        // empty label. A null id uses the shorter startAction overload, which
                        // takes no activity or sku.
                        if (bean.getActivityId() != null) {
                            if (bean.getActivityId() == 1) {
                                GoodsDetailActivity.startAction((BaseActivity) mContext, bean.getMerchandiseId(),
                                        bean.getActivityId(), bean.getSkuId(),"9.9");
                            } else {
                                GoodsDetailActivity.startAction((BaseActivity) mContext, bean.getMerchandiseId(),
                                        bean.getActivityId(), bean.getSkuId(),"");
                            }
                        } else {
                            GoodsDetailActivity.startAction((BaseActivity) mContext, bean.getMerchandiseId(),"");
                        }
                    }
                    break;
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new inner adapter is built on every bind, so scrolling the outer list rebuilds each
        // strip and replays openLoadAnimation.
        advertisingAdapter = new AdvertisingItemAdapter(extInfoList);
        advertisingAdapter.openLoadAnimation();
        recyclerView.setAdapter(advertisingAdapter);
    }
}
