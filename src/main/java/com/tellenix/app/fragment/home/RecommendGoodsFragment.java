/*
 * Shows a two-column grid of recommended goods whose data arrives as JSON text in the
 * "recommendList" bundle value. init parses that text into ExtInfoListBean items, gives them to a
 * RecommendAdapter and routes a tap to GoodsDetailActivity. Nothing is fetched from the network,
 * and initLazyLoadData is empty.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.shop.RecommendAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.home.ExtInfoListBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import java.util.List;

public class RecommendGoodsFragment extends BaseLazyLoadFragment {
    @BindView(R.id.rv_recommend)
     RecyclerView rvRecommend;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_goods_layout;
    }

    @Override
    protected void init(View view) {
        String recommendList = getStringBundle("recommendList");
        // The parsed list is captured by the click listener and also given to the adapter, so a
        // click position indexes the same items that are shown.
        List<ExtInfoListBean> extInfoList = JSON.parseArray(recommendList,ExtInfoListBean.class);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,2);
        rvRecommend.setLayoutManager(gridLayoutManager);
        RecommendAdapter recommendAdapter = new RecommendAdapter(mContext);
        recommendAdapter.setNewData(extInfoList);
        rvRecommend.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp(10.0F)).width(DensityUtil.dp(10.0F)).build());
        recommendAdapter.openLoadAnimation();
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExtInfoListBean extInfoListBean = extInfoList.get(position);
                // A null activity id opens the plain detail screen; id 1 passes "9.9" as the last
                // argument, and any other id passes an empty string.
                if (extInfoListBean.getActivityId() != null) {
                    // The null case is already handled above, so unboxing the Integer for the
                    // comparison cannot hit null here.
                    if (extInfoListBean.getActivityId()==1){
                        GoodsDetailActivity.startAction(((BaseActivity) mContext), extInfoListBean.getMerchandiseId(), extInfoListBean.getActivityId(),extInfoListBean.getSkuId(),"9.9");
                    }else {
                        GoodsDetailActivity.startAction(((BaseActivity) mContext), extInfoListBean.getMerchandiseId(), extInfoListBean.getActivityId(),extInfoListBean.getSkuId(),"");
                    }
                } else {
                    GoodsDetailActivity.startAction(((BaseActivity) mContext), extInfoListBean.getMerchandiseId(),"");
                }
            }
        });
        // The adapter is attached only after its data, divider and click listener are set up.
        rvRecommend.setAdapter(recommendAdapter);
    }

    @Override
    protected void initLazyLoadData() {

    }

}
