/*
 * Lists reward detail records in a paged, pull-to-refresh RecyclerView, reading from one of two
 * endpoints chosen by the flag extra: terrace or shop. init reads the flag and the saved token,
 * builds the title bar, sets up the list and sends the first request. initData loads page 1 and
 * replaces the list, while loadMore appends the next page. pageNum, pages and the two backing
 * lists are shared between the refresh and load-more callbacks. Any other flag value sends no
 * request at all.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.FenHongDetailAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.FenHongDetailBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FenHongDetailActivity extends BaseActivity {
    /**
     * Holds the flag extra; only the exact strings terrace and shop select an endpoint.
     */
    private String flag;
    @BindView(R.id.pb_linearLayout)
    ProgressLinearLayout pbLinearLayout;
    @BindView(R.id.rv_grnera)
    RecyclerView rvGrnera;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    private FenHongDetailAdapter fenHongDetailAdapter;
    /**
     * Read once in init from saved preferences, with an empty default, and sent with every
     * request.
     */
    private String token;

    /**
     * Total page count from the last successful first-page reply; it stays 0 until one arrives, so
     * load-more shows the end message before that.
     */
    private int pages;
    /**
     * 1-based number of the last page requested; load-more moves it forward before the request and
     * loadMore steps it back if the request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void init() {
        flag = getIntent().getStringExtra("flag");
        token = SpUtils.getValue(mContext, "token", "");
        StatusBarUtil.setColor(FenHongDetailActivity.this, getResources().getColor(R.color.color_fff), 0);
        TitleBarBuilder titleBar = new TitleBarBuilder(this);
        titleBar.setTitleText("奖励明细").setLeftImageRes(R.mipmap.icon_back).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        fresh.setEnableLoadMore(true);
        fresh.setEnableRefresh(true);
        initRv();
        initData();
        initListener();
    }

    private void initListener() {
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pages at 3, pulls go from page 1 to 2 to 3; on the next pull 3 < 3 is false
                // and only the toast shows.
                if (pageNum < pages) {
                    pageNum++;
                    loadMore();
                } else {
                    ToastUtil.showMessage("没有更多数据了...");
                }
                // The spinner is closed right after the request is queued, not when its reply
                // comes back.
                fresh.finishLoadMore();
            }
        });
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before initData so a refresh always asks for the first page; pages is
                // updated from that reply.
                pageNum = 1;
                initData();
                // Like load-more, this closes the header at once while the request is still
                // pending.
                fresh.finishRefresh();
            }
        });
    }

    private void loadMore() {
        if ("terrace".equals(flag)) {
            RetrofitClient.getService(ApiType.API).getTerraceFenHongDetail(token, pageNum, pageSize).enqueue(new Callback<FenHongDetailBean>() {
                @Override
                public void onResponse(Call<FenHongDetailBean> call, Response<FenHongDetailBean> response) {
                    // Any reply other than code 200 undoes the pageNum increment, so the next pull
                    // asks for the same page again.
                    if (response.body() == null || response.body().getCode() != 200) {
                        pageNum--;
                    }
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            FenHongDetailBean.DataBean dataBean = response.body().getData();
                            // Appending keeps earlier pages in place; pages is not updated here,
                            // only by initData.
                            mainTkList.addAll(dataBean.getList());
                            fenHongDetailAdapter.notifyDataSetChanged();
                        } else if (response.body().getCode() == 403) {
                            // Code 403 opens the login flow through LoginHelper; no rows change.
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }

                @Override
                public void onFailure(Call<FenHongDetailBean> call, Throwable t) {
                    // A network failure also rolls back pageNum so the failed page is requested
                    // again on the next pull.
                    pageNum--;
                    ToastUtil.showMessageRes(R.string.net_error);
                }
            });
        } else if ("shop".equals(flag)) {
            // Same flow as the terrace branch, but calling the shop endpoint and filling
            // shopTkList.
            RetrofitClient.getService(ApiType.API).getShopFenHongDetail(token, pageNum, pageSize).enqueue(new Callback<FenHongDetailBean>() {
                @Override
                public void onResponse(Call<FenHongDetailBean> call, Response<FenHongDetailBean> response) {
                    if (response.body() == null || response.body().getCode() != 200) {
                        pageNum--;
                    }
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            FenHongDetailBean.DataBean dataBean = response.body().getData();
                            shopTkList.addAll(dataBean.getList());
                            fenHongDetailAdapter.notifyDataSetChanged();
                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }

                @Override
                public void onFailure(Call<FenHongDetailBean> call, Throwable t) {
                    pageNum--;
                    ToastUtil.showMessageRes(R.string.net_error);
                }
            });
        }
    }

    private void initData() {
        if ("terrace".equals(flag)) {
            RetrofitClient.getService(ApiType.API).getTerraceFenHongDetail(token, pageNum, pageSize).enqueue(new Callback<FenHongDetailBean>() {
                // Kept as a field of the callback; only onResponse reads and writes it.
                private FenHongDetailBean.DataBean dataBean;

                @Override
                public void onResponse(Call<FenHongDetailBean> call, Response<FenHongDetailBean> response) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            dataBean = response.body().getData();
                            // pages is taken only from first-page replies and bounds the later
                            // load-more calls.
                            pages = dataBean.getPages();
                            // Clearing first means a refresh replaces the rows already shown
                            // rather than duplicating them.
                            mainTkList.clear();
                            mainTkList.addAll(dataBean.getList());
                            // An empty first page skips setNewData and only redraws the adapter.
                            if (!CheckUtils.isEmpty(mainTkList)) {
                                fenHongDetailAdapter.setNewData(mainTkList);
                            } else {
                                fenHongDetailAdapter.notifyDataSetChanged();
                            }
                        } else if (response.body().getCode() == 403) {
                            // On 403 the current rows stay as they were and the login screen is
                            // opened.
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }

                @Override
                public void onFailure(Call<FenHongDetailBean> call, Throwable t) {
                    // A failure here leaves pageNum at 1 and the old rows in place.
                    ToastUtil.showMessageRes(R.string.net_error);
                }
            });
        } else if ("shop".equals(flag)) {
            RetrofitClient.getService(ApiType.API).getShopFenHongDetail(token, pageNum, pageSize).enqueue(new Callback<FenHongDetailBean>() {
                private FenHongDetailBean.DataBean dataBean;

                @Override
                public void onResponse(Call<FenHongDetailBean> call, Response<FenHongDetailBean> response) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            dataBean = response.body().getData();
                            pages = dataBean.getPages();
                            shopTkList.clear();
                            // Like the terrace branch, this refills the same list. The list from
                            // the response can be null, so it is added only when present.
                            if (dataBean.getList() != null) {
                                shopTkList.addAll(dataBean.getList());
                            }
                            if (shopTkList!=null && shopTkList.size() > 0) {
                                fenHongDetailAdapter.setNewData(shopTkList);
                            } else {
                                fenHongDetailAdapter.notifyDataSetChanged();
                            }
                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }

                @Override
                public void onFailure(Call<FenHongDetailBean> call, Throwable t) {
                    ToastUtil.showMessageRes(R.string.net_error);
                }
            });
        }

    }

    /**
     * Separate backing lists per flag; only the one matching flag is ever filled on a given
     * screen, since flag is set only in init.
     */
    private List<FenHongDetailBean.DataBean.ListBean> mainTkList = new ArrayList<>();
    private List<FenHongDetailBean.DataBean.ListBean> shopTkList = new ArrayList<>();

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        fenHongDetailAdapter = new FenHongDetailAdapter();
        fenHongDetailAdapter.openLoadAnimation();
        // A transparent 22 dp divider spaces the rows apart without drawing a line.
        rvGrnera.addItemDecoration(Divider.builder().width(0).height(DensityUtil.dp2px(22.0F)).color(Color.TRANSPARENT).build());
        rvGrnera.setLayoutManager(linearLayoutManager);
        rvGrnera.setAdapter(fenHongDetailAdapter);
        // The inflated empty_view layout is given to the adapter as its empty view.
        fenHongDetailAdapter.setEmptyView(getErrorView());
    }

    private View getErrorView() {
        // Inflated with rvGrnera as parent for layout params but not attached, since attachToRoot
        // is false.
        View errorView = getLayoutInflater().inflate(R.layout.empty_view, rvGrnera, false);
        return errorView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fen_hong_details_layout;
    }
    public static void startAction(BaseActivity activity,String messageType) {
        // messageType becomes the flag extra, so callers must pass terrace or shop for the screen
        // to load anything.
        Intent intent=new Intent(activity,FenHongDetailActivity.class);
        intent.putExtra("flag",messageType);
        activity.startActivityByLeft(intent);
    }
}
