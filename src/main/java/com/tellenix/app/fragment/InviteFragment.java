/*
 * Shows one of three invitation lists, picked by the position field: normal, will-VIP or VIP. Rows
 * come from the matching paged API call. initData fetches page pageNum and replaces the adapter
 * data. loadMore fetches the next page and appends it to the list object kept from the first page,
 * then notifies the adapter. Refresh resets to page 1, and load-more advances the page while it is
 * below the page count from the last response. A 403 code sends the user to login, and network
 * failures show a toast.
 */
package com.tellenix.app.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.InviteAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.InviteListVipBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    private InviteAdapter inviteAdapter;
    private int pageSize = 10;//网络请求条目
    private int pageNum = 1;//初次加载页码
    private int pages;//总页数
    private LinearLayoutManager linearLayoutManager;
    /**
     * One list per tab. Each one holds the list object from the tab's first page, and loadMore
     * appends to that same object.
     */
    private List<InviteListVipBean.DataBean.ListBean> normalList;
    private List<InviteListVipBean.DataBean.ListBean> willVipList;
    private List<InviteListVipBean.DataBean.ListBean> vipList;
    /**
     * Picks the list: 0 is normal, 1 is will-VIP and 2 is VIP; any other value requests nothing.
     * The no-argument constructor leaves it at 0.
     */
    private int position;
    /**
     * Read once in init, so a token stored later is not used until the view is built again.
     */
    private String token;
    private String type;

    public InviteFragment() {
    }

    @SuppressLint("ValidFragment")
    public InviteFragment(int position) {
        this.position = position;
    }

    /**
     * The position is kept only in the field and is not put into the arguments.
     */
    public static InviteFragment getnewInstance(int position) {
        return new InviteFragment(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void init(View rootView) {
        token = SpUtils.getValue(mContext, "token", "");

        initRv();

        // Both pull gestures are switched on explicitly before their listeners are attached.
        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        initListener();
    }

    // SmartRefreshLayout 的监听事件
    private void initListener() {
        //为 SmartRefreshLayout 刷新设置监听事件
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, and the first-page response replaces the adapter
                // data instead of appending to it.
                pageNum = 1;
                initData();
                // Called as soon as the request is queued, so the indicator closes before any
                // response arrives.
                fresh.finishRefresh();
            }
        });

        //为 SmartRefreshLayout 上拉加载设置监听事件
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pages is 0 until a first page arrives, so an early pull only shows the toast.
                // Example: with pages 2 and pageNum 1 this loads page 2, and the next pull shows
                // the toast.
                if (pageNum < pages) {
                    pageNum++;
                    loadMore();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
                fresh.finishLoadMore();
            }
        });
    }

    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The adapter receives the tab position as well as the context.
        inviteAdapter = new InviteAdapter(mContext,position);
        inviteAdapter.openLoadAnimation();
        // Zero width, 22dp height and colour 0 only add spacing between rows.
        rvMyOrder.addItemDecoration(Divider.builder().width(0).height(DensityUtil.dp2px(22f)).color(0).build());
        rvMyOrder.setLayoutManager(linearLayoutManager);
        rvMyOrder.setAdapter(inviteAdapter);
        // The adapter shows this view while it has no rows.
        inviteAdapter.setEmptyView(getErrorView());
    }

    @Override
    protected void initLazyLoadData() {
        initData();
    }

    /**
     * Each branch stores its tab's first page in that tab's list field, which loadMore later
     * extends.
     */
    private void initData() {
        switch (position) {
            case 0:
                RetrofitClient.getService(ApiType.API).getInviteNormalList(token, pageNum, pageSize).enqueue(new Callback<InviteListVipBean>() {
                    @Override
                    public void onResponse(Call<InviteListVipBean> call, Response<InviteListVipBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                // pages is refreshed from every 200 response, and it tells the
                                // load-more listener when to stop.
                                pages = response.body().getData().getPages();
                                normalList = response.body().getData().getList();
                                // A null or empty page leaves the adapter as it was. The empty
                                // view stays if nothing was shown yet, and earlier rows stay after
                                // a refresh.
                                if (normalList != null && normalList.size() > 0) {
                                    inviteAdapter.setNewData(normalList);
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InviteListVipBean> call, Throwable t) {
                        // A failure only shows the network error toast; the page number and rows
                        // are left unchanged.
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });
                break;
            case 1:
                RetrofitClient.getService(ApiType.API).getInviteWillVipList(token, pageNum, pageSize).enqueue(new Callback<InviteListVipBean>() {
                    @Override
                    public void onResponse(Call<InviteListVipBean> call, Response<InviteListVipBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                pages = response.body().getData().getPages();
                                willVipList = response.body().getData().getList();
                                if (willVipList != null && willVipList.size() > 0) {
                                    inviteAdapter.setNewData(willVipList);
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InviteListVipBean> call, Throwable t) {
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });

                break;
            case 2:
                RetrofitClient.getService(ApiType.API).getInviteVipList(token, pageNum, pageSize).enqueue(new Callback<InviteListVipBean>() {
                    @Override
                    public void onResponse(Call<InviteListVipBean> call, Response<InviteListVipBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                pages = response.body().getData().getPages();
                                vipList = response.body().getData().getList();
                                if (vipList != null && vipList.size() > 0) {
                                    inviteAdapter.setNewData(vipList);
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InviteListVipBean> call, Throwable t) {
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });
                break;
        }
    }

    /**
     * Appends page pageNum to the tab's list field and only notifies the adapter. New rows appear
     * only if the adapter still holds the list object that initData passed to setNewData.
     */
    private void loadMore() {
        switch (position) {
            case 0:
                RetrofitClient.getService(ApiType.API).getInviteNormalList(token, pageNum, pageSize).enqueue(new Callback<InviteListVipBean>() {
                    @Override
                    public void onResponse(Call<InviteListVipBean> call, Response<InviteListVipBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                pages = response.body().getData().getPages();
                                // normalList must already hold the first page, because this
                                // extends the list filled by initData in place.
                                normalList.addAll(response.body().getData().getList());
                                inviteAdapter.notifyDataSetChanged();
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InviteListVipBean> call, Throwable t) {
                        // pageNum is not stepped back here, so the next pull asks for the page
                        // after the one that failed.
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });
                break;
            case 1:
                RetrofitClient.getService(ApiType.API).getInviteWillVipList(token, pageNum, pageSize).enqueue(new Callback<InviteListVipBean>() {
                    @Override
                    public void onResponse(Call<InviteListVipBean> call, Response<InviteListVipBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                pages = response.body().getData().getPages();
                                willVipList.addAll(response.body().getData().getList());
                                inviteAdapter.notifyDataSetChanged();
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InviteListVipBean> call, Throwable t) {
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });

                break;
            case 2:
                RetrofitClient.getService(ApiType.API).getInviteVipList(token, pageNum, pageSize).enqueue(new Callback<InviteListVipBean>() {
                    @Override
                    public void onResponse(Call<InviteListVipBean> call, Response<InviteListVipBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                pages = response.body().getData().getPages();
                                vipList.addAll(response.body().getData().getList());
                                inviteAdapter.notifyDataSetChanged();
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InviteListVipBean> call, Throwable t) {
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });
                break;
        }
    }

    /**
     * Inflated against the RecyclerView to get its layout params but not attached to it, because
     * the adapter places the view itself.
     */
    private View getErrorView() {
        View inflate = getLayoutInflater().inflate(R.layout.empty_view, rvMyOrder, false);
        return inflate;
    }

}
