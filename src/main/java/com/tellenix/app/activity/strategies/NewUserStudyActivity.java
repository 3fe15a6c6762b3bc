/*
 * Lists new_user_learn courses in a paged list with pull-to-refresh and load-more. initData
 * fetches page pageNum and replaces the list and the adapter. loadMore fetches a later page and
 * appends into that list, so it depends on initData having already set up list and schoolAdapter.
 * The listeners and callbacks share pageNum, pages and list: load-more raises pageNum only while
 * it is below the pages value from the last reply and lowers it again on a network failure.
 * Tapping an item of type "html" opens BusinessSchoolDetailActivity with its id.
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

public class NewUserStudyActivity extends BaseActivity {


    @BindView(R.id.lv_course_table)
    ListView lvCourseTable;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    @BindView(R.id.pb_linearLayout)
    ProgressLinearLayout pbLinearLayout;
    /**
     * Page index sent to the server, starting at 1; refresh sets it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total page count from the latest successful reply. It stays 0 until then, so an early
     * load-more only shows the toast, because 1 < 0 is false.
     */
    private int pages;
    /**
     * The adapter wraps the shared list below; loadMore appends to that list and then notifies
     * this adapter.
     */
    private BusinessSchoolAdapter schoolAdapter;
    private List<BusinessSchoolBean.DataBean.ListBean> list;

    public static void startAction(BaseActivity context) {
        Intent intent = new Intent(context, NewUserStudyActivity.class);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        //标题
        TitleBarBuilder builder = new TitleBarBuilder(this);
        builder.setTitle("新人必学").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                ActivityStackManager.getInstance().finishTopActivity();

            }
        });
        lvCourseTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list the adapter shows; items whose type is not
                // "html" do nothing on tap.
                if ("html".equals(list.get(position).getType())) {
                    BusinessSchoolDetailActivity.startAction((BaseActivity) mContext, list.get(position).getId());

                }

            }
        });
        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        initData();
        initListener();


    }

    private void initListener() {
        //下拉刷新
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and initData replaces the list and the adapter.
                pageNum = 1;
                initData();
                // The indicator closes at once, before the reply arrives.
                fresh.finishRefresh();

            }
        });

        //加载更多
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pages 2 and pageNum 1, pageNum becomes 2 and page 2 is requested; on the
                // next pull, 2 < 2 is false and the toast appears instead.
                if (pageNum < pages) {
                    pageNum++;
                    loadMore();
                } else {
                    ToastUtil.showText("没有更多数据了....");
                }
                // The load-more indicator also closes right away, independent of the request.
                fresh.finishLoadMore();

            }
        });
    }

    private void loadMore() {
        RetrofitClient.getService(ApiType.API).getCourseList("new_user_learn", pageNum, pageSize).enqueue(new Callback<BusinessSchoolBean>() {
            private BusinessSchoolBean.DataBean dataBean;

            @Override
            public void onResponse(Call<BusinessSchoolBean> call, Response<BusinessSchoolBean> response) {
                // A null body or a code other than 200 leaves pageNum at its advanced value; only
                // onFailure lowers it.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            pages = dataBean.getPages();
                            // Appends in place to the list the adapter already holds, then tells
                            // the adapter to redraw.
                            list.addAll(dataBean.getList());
                            schoolAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);

                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessSchoolBean> call, Throwable throwable) {
                // On a network failure, pageNum is lowered so the next pull asks for the same page
                // again; pageNum 2 goes back to 1.
                pageNum--;
                ToastUtil.showRes(R.string.net_error);

            }
        });

    }

    private void initData() {
        RetrofitClient.getService(ApiType.API).getCourseList("new_user_learn", pageNum, pageSize).enqueue(new Callback<BusinessSchoolBean>() {
            private BusinessSchoolBean.DataBean dataBean;

            @Override
            public void onResponse(Call<BusinessSchoolBean> call, Response<BusinessSchoolBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            pages = dataBean.getPages();
                            // Replaces the shared list with the server's list and builds a fresh
                            // adapter, dropping pages added earlier.
                            list = dataBean.getList();
                            schoolAdapter = new BusinessSchoolAdapter(mContext, list);
                            lvCourseTable.setAdapter(schoolAdapter);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);

                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessSchoolBean> call, Throwable throwable) {
                ToastUtil.showRes(R.string.net_error);

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.genera_listview;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When JCVideoPlayer.backPress() returns true, back is left unconsumed by returning false.
        // Otherwise the activity finishes.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (JCVideoPlayer.backPress()) return false;
            else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing videos when this screen is paused.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity, and the event still reaches super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
