/*
 * Business school page with three image buttons that open question, save-money and new-user-study
 * screens, above a paged ListView of school entries with pull-to-refresh and load-more. init
 * enables both gestures, fetches page 1 at once instead of in the lazy step, sets the row click
 * handler and registers the listeners. initData builds a new BusinessSchoolAdapter over the
 * returned list each time; loadMore appends to that list and redraws the same adapter. Videos
 * played through JCVideoPlayer are released whenever the fragment is paused or hidden.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.activity.strategies.BusinessSchoolDetailActivity;
import com.tellenix.app.activity.strategies.GetAndSaveMoneyActivity;
import com.tellenix.app.activity.strategies.NewUserStudyActivity;
import com.tellenix.app.activity.strategies.QuestionActivity;
import com.tellenix.app.adapter.strategies.BusinessSchoolAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.BusinessSchoolBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.player.JCVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商学院页面
 */

public class BusinessSchoolFragment extends BaseLazyLoadFragment {

    /**
     * Creates the fragment with no arguments; nothing needs restoring.
     */
    public static BusinessSchoolFragment getnewInstance() {
        return new BusinessSchoolFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_school;
    }

    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_save_money)
    ImageView ivSaveMoney;
    @BindView(R.id.lv_school)
    ListView lvSchool;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    @BindView(R.id.iv_new_user_study)
    ImageView ivNewUserStudy;

    /**
     * Left empty because init already requests page 1.
     */
    @Override
    protected void initLazyLoadData() {

    }

    /**
     * 1-based page index; refresh resets it to 1 and load-more raises it by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Stays 0 until the first successful response, so load-more before then only shows the toast.
     */
    private int pages;

    /**
     * Set by initData, extended by loadMore, and indexed by row clicks.
     */
    private List<BusinessSchoolBean.DataBean.ListBean> list;


    @Override
    protected void init(View view) {


        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        initData();

        // Only rows of type "html" open the detail screen, with the row's id; other types do
        // nothing here. Positions match list because the adapter is built on that same list.
        lvSchool.setOnItemClickListener((parent, view1, position, id) -> {
            if (!"html".equals(list.get(position).getType())) {

            } else {
                BusinessSchoolDetailActivity.startAction(((BaseActivity) mContext), list.get(position).getId());
            }
        });
        initListener();
    }

    private void initListener() {

        fresh.setOnRefreshListener(
                refreshlayout -> {
                    // Refresh resets to page 1 and rebuilds the adapter; the indicator closes at
                    // once and the rows change when the response arrives.
                    pageNum = 1;
                    initData();
                    fresh.finishRefresh();
                }
        );
        fresh.setOnLoadMoreListener(
                refreshlayout -> {
                    // Example: with pages 2 and pageNum 2 the toast shows; with pageNum 1, pageNum
                    // becomes 2 and loadMore asks for page 2.
                    if (pageNum < pages) {
                        pageNum++;
                        loadMore();
                    } else {
                        ToastUtil.showText("没有更多数据了....");
                    }
                    fresh.finishLoadMore();
                }
        );
    }

    //请求网络数据
    private void initData() {
        // The request carries no token, only an empty type, page and size.
        RetrofitClient.getService(ApiType.API).getBusinessSchoolList("", pageNum, pageSize)
                .enqueue(new Callback<BusinessSchoolBean>() {
                    private BusinessSchoolBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<BusinessSchoolBean> call,
                                           Response<BusinessSchoolBean> response) {
                        // A 403 is not routed to login here, unlike loadMore; any code other than
                        // 200 leaves the list as it was.
                        if (response.body() != null && response.body().getCode() == 200) {
                            dataBean = response.body().getData();
                            if (dataBean != null) {
                                pages = dataBean.getPages();
                                list = dataBean.getList();
                                // A new adapter per success shows only this page, so a refresh
                                // drops the pages appended before it.
                                schoolAdapter = new BusinessSchoolAdapter(mContext, list);
                                lvSchool.setAdapter(schoolAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BusinessSchoolBean> call, Throwable t) {
                        // A failed request only shows the network error toast; pageNum is not
                        // changed.
                        ToastUtil.show(R.string.net_error);
                    }
                });
    }

    @OnClick({R.id.iv_question, R.id.iv_save_money, R.id.iv_new_user_study})
    public void onClick(View view) {
        // Each image opens its own screen; mContext must be a BaseActivity for the casts.
        switch (view.getId()) {
            case R.id.iv_question:
                QuestionActivity.startAction(((BaseActivity) mContext));
                break;
            case R.id.iv_save_money:
                GetAndSaveMoneyActivity.startAction(((BaseActivity) mContext));
                break;
            case R.id.iv_new_user_study:
                NewUserStudyActivity.startAction(((BaseActivity) mContext));
                break;
        }
    }

    private void loadMore() {
        // Later pages are requested with an empty type, as page 1 is, and appended to list. Both list and
        // schoolAdapter must be set by a successful initData.
        RetrofitClient.getService(ApiType.API).getBusinessSchoolList("", pageNum, pageSize)
                .enqueue(new Callback<BusinessSchoolBean>() {
                    private BusinessSchoolBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<BusinessSchoolBean> call,
                                           Response<BusinessSchoolBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    pages = dataBean.getPages();
                                    // Appending to the list the adapter was built on lets
                                    // notifyDataSetChanged show the new rows.
                                    list.addAll(dataBean.getList());
                                    schoolAdapter.notifyDataSetChanged();
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BusinessSchoolBean> call, Throwable t) {
                        // pageNum keeps the value load-more gave it, since nothing steps it back
                        // on failure.
                        ToastUtil.show(R.string.net_error);
                    }
                });
    }

    /**
     * Replaced on every successful initData; loadMore only notifies it.
     */
    private BusinessSchoolAdapter schoolAdapter;

    /**
     * 视频播放停止
     * 对切换Fragment的情况进行视频播放暂停
     **/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also releases playback, which covers leaving the screen while this fragment is
        // still the visible tab.
        JCVideoPlayer.releaseAllVideos();
    }
}
