/*
 * Shows the "usual_question" entries from the API as a paged, pull-to-refresh list, and tapping an
 * entry of type "html" opens BusinessSchoolDetailActivity with that entry's id. initData fetches
 * the current page and replaces both the list and the adapter, while loadMore appends the next
 * page to that same list, so loadMore relies on initData having set list and schoolAdapter first.
 * pageNum and pages are shared between the two listeners: refresh resets pageNum to 1, and
 * load-more advances it only while it is below the server-reported page count. A response code of
 * 403 sends the user to login, and the back key and onPause both go through the video player
 * first.
 */
package com.tellenix.app.activity.strategies;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.strategies.BusinessSchoolAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BusinessSchoolBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;
import com.tellenix.app.view.player.JCVideoPlayer;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionActivity extends BaseActivity {
    /**
     * One-based page index sent with each request; a failed load-more steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<BusinessSchoolBean.DataBean.ListBean> list;
    private BusinessSchoolAdapter schoolAdapter;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives, so
     * load-more before then only shows the no-more-data toast.
     */
    private int pages;
    @BindView(R.id.lv_course_table)
    ListView lvCourseTable;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    @BindView(R.id.pb_linearLayout)
    ProgressLinearLayout pbLinearLayout;



    public static void startAction(BaseActivity activity){
        activity.startActivityByLeft(new Intent(activity,QuestionActivity.class));
    }
    @Override
    public int getLayoutId() {
        return R.layout.genera_listview;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this)
                .setTitle("常见问题")
                .setLeftImage(R.mipmap.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ActivityStackManager.getInstance().finishTopActivity();

                    }
                });
        lvCourseTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list is the same object the adapter displays, so the clicked position indexes
                // the entry that was tapped.
                if ("html".equals(list.get(position).getType())){
                    BusinessSchoolDetailActivity.startAction((BaseActivity) mContext,list.get(position).getId());
                }
            }
        });
        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        initData();
        initListener();
    }

    private void initListener() {
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before initData so the first page replaces the whole list instead of being
                // appended.
                pageNum = 1;
                initData();
                // Called right after the request is queued, so the indicator stops before the data
                // arrives.
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pages = 3, pageNum 2 becomes 3 and is fetched, while pageNum 3 only shows
                // the toast.
                if (pageNum < pages){
                    pageNum++;
                    loadMore();
                }else{
                    ToastUtil.showMessage("没有更多数据了....");
                }
                // Ends the load-more indicator in both branches, without waiting for the request.
                fresh.finishLoadMore();
            }
        });
    }

    private void loadMore() {
        RetrofitClient.getService(ApiType.API).getBusinessSchoolList("usual_question",pageNum,pageSize)
                .enqueue(new Callback<BusinessSchoolBean>() {
                    private BusinessSchoolBean.DataBean dataBean;
                    @Override
                    public void onResponse(Call<BusinessSchoolBean> call, Response<BusinessSchoolBean> response) {
                        // A null body, as with a non-2xx HTTP status, is ignored without any
                        // message.
                        if (response.body() != null){
                            if (response.body().getCode() == 200){
                                dataBean = response.body().getData();
                                if (dataBean != null){
                                    // Updated on every page, so the load-more limit follows the
                                    // latest count from the server.
                                    pages = dataBean.getPages();
                                    // Appends to the list the adapter already holds, so notifying
                                    // the adapter is enough and no new adapter is needed.
                                    list.addAll(dataBean.getList());
                                    schoolAdapter.notifyDataSetChanged();
                                }
                            }else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().redirectToLogin(mContext);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<BusinessSchoolBean> call, Throwable t) {
                        ToastUtil.showMessageRes(R.string.net_error);
                        // Undoes the increment from onLoadMore so the next scroll asks for the
                        // same page again, never going below 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });    }

    private void initData() {
        RetrofitClient.getService(ApiType.API).getBusinessSchoolList("usual_question",pageNum,pageSize)
                .enqueue(new Callback<BusinessSchoolBean>() {
                    private BusinessSchoolBean.DataBean dataBean;
                    @Override
                    public void onResponse(Call<BusinessSchoolBean> call, Response<BusinessSchoolBean> response) {
                        if (response.body() != null){
                            if (response.body().getCode() == 200){
                                dataBean = response.body().getData();
                                if (dataBean != null){
                                    pages = dataBean.getPages();
                                    // Swaps in the server's list and builds a new adapter, so any
                                    // pages appended earlier are dropped.
                                    list = dataBean.getList();
                                    schoolAdapter = new BusinessSchoolAdapter(mContext,list);
                                    lvCourseTable.setAdapter(schoolAdapter);
                                }
                            }else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().redirectToLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BusinessSchoolBean> call, Throwable t) {
                        // Unlike loadMore, pageNum is left as is, since initData does not advance
                        // it.
                        ToastUtil.showMessageRes(R.string.net_error);

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // If the player handles the back press itself, the key is reported as unhandled and
            // the activity stays open.
            if (JCVideoPlayer.backPress()) {
                return false;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action-bar home button closes the screen like the back key, then the event is still
        // passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);

    }
}
