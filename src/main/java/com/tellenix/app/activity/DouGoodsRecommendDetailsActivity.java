/*
 * Plays recommended goods videos in a ViewPager2, starting from a list passed in as JSON and the
 * tapped position. When the last item is selected, load-more is turned on and triggered. It
 * fetches the next page of the same category through getDouGoodsRecommendList and appends it to
 * the list the pager adapter was built with. pageNum starts at 1, so the first fetch asks for page
 * 2, and pages stops further fetches once a response arrives. Players are released on pause, and
 * the back key goes to the player first.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.home.DouGoodsVideoPagerAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.DouGoodsRecommendItemBean;
import com.tellenix.app.bean.home.DouGoodsRecommendListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.player.JCVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 抖音推荐详情
 */
public class DouGoodsRecommendDetailsActivity extends BaseActivity {

    @BindView(R.id.dou_goods_recommend_vp)
    ViewPager2 douGoodsRecommendVp;
    @BindView(R.id.goods_recommend_details_srl)
    SmartRefreshLayout goodsRecommendDetailsSrl;
    private String categoryId;
    /**
     * Starts at 1 for the list received in the intent. The load-more listener increments it before
     * each request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<DouGoodsRecommendItemBean> douGoodsRecommendItemBeans;
    private DouGoodsVideoPagerAdapter pagerAdapter;
    /**
     * Page count from the latest response, unbounded until the first one arrives. Load-more goes
     * on only while pageNum < pages.
     */
    private int pages = Integer.MAX_VALUE;

    public static void startAction(BaseActivity baseActivity,String douGoodsRecommendItemBeanJson,String categoryId,int position){
        Intent intent = new Intent(baseActivity,DouGoodsRecommendDetailsActivity.class);
        intent.putExtra("goodsRecommendListJson",douGoodsRecommendItemBeanJson);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("position",position);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setTransparent(this);
        Intent putExtraIntent = getIntent();
        String goodsRecommendListJson = putExtraIntent.getStringExtra("goodsRecommendListJson");
        int position = putExtraIntent.getIntExtra("position", 0);
        categoryId = putExtraIntent.getStringExtra("categoryId");
        douGoodsRecommendItemBeans = JsonUtils.parseList(goodsRecommendListJson, DouGoodsRecommendItemBean.class);
        goodsRecommendDetailsSrl.setEnableRefresh(false);
        goodsRecommendDetailsSrl.setEnableLoadMore(true);
        goodsRecommendDetailsSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pages is Integer.MAX_VALUE before the first response, so the first load-more
                // requests page 2.
                if (pageNum < pages) {
                    pageNum++;
                    initData();
                } else {
                    ToastUtil.showMessage("没有更多数据了...");
                }
                // The footer closes at once, and the fetched items arrive later through
                // notifyDataSetChanged.
                goodsRecommendDetailsSrl.finishLoadMore();
            }
        });
        // The adapter gets the same list object that initData appends to.
        pagerAdapter = new DouGoodsVideoPagerAdapter(this, douGoodsRecommendItemBeans);
        douGoodsRecommendVp.setAdapter(pagerAdapter);
        // The start position is applied without animation only when it lies inside the parsed
        // list. Otherwise the pager stays on item 0.
        if (!CheckUtils.isEmpty(douGoodsRecommendItemBeans) && douGoodsRecommendItemBeans.size() > position)
        douGoodsRecommendVp.setCurrentItem(position, false);
        douGoodsRecommendVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Load-more is on only at the last item. autoLoadMore fires the listener above, so
                // reaching the end fetches the next page without a pull.
                if (position == douGoodsRecommendItemBeans.size() - 1) {
                    goodsRecommendDetailsSrl.setEnableLoadMore(true);
                    goodsRecommendDetailsSrl.autoLoadMore();
                } else {
                    goodsRecommendDetailsSrl.setEnableLoadMore(false);
                }
            }
        });
    }

    private void initData() {
        Call<DouGoodsRecommendListBean> douGoodsRecommendListBeanCall = RetrofitClient.getService(ApiType.API).getDouGoodsRecommendList(categoryId,pageNum,pageSize);
        douGoodsRecommendListBeanCall.enqueue(new Callback<DouGoodsRecommendListBean>() {
            @Override
            public void onResponse(Call<DouGoodsRecommendListBean> call, Response<DouGoodsRecommendListBean> response) {
                if (response.body() != null){
                    if (response.body().getCode() == 200){
                        // pages is taken from each successful response, so load-more stops once
                        // pageNum reaches it.
                        pages = response.body().getData().getPages();
                        List<DouGoodsRecommendItemBean> list = response.body().getData().getList();
                        // Appends to the adapter's list and then notifies it, so earlier videos
                        // keep their positions.
                        douGoodsRecommendItemBeans.addAll(list);
                        pagerAdapter.notifyDataSetChanged();
                    }else  if (response.body().getCode() == 403){
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DouGoodsRecommendListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key down the player gets the press first. If JCVideoPlayer.backPress() returns
        // true the activity stays open, otherwise it finishes.
        if (event.getAction()== KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            if (JCVideoPlayer.backPress()) return false;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player whenever the activity leaves the foreground.
        JCVideoPlayer.releaseAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dou_goods_recommend_details;
    }
}
