/*
 * Shows product categories as two linked lists: a menu of category names and a section list of the
 * category entries. Both lists are built from one server response in the same order, so position i
 * in one matches position i in the other. initData fetches the categories with the stored token,
 * fills both adapters and installs the linking listeners. A menu tap selects that entry and jumps
 * the section list to it. A user scroll of the section list highlights the menu entry of the first
 * visible section. Pull-to-refresh calls initData again, and the search bar opens the search
 * screen.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.CategorySectionAdapter;
import com.tellenix.app.adapter.shop.CategoryMenuAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AllClassificationsBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class AllClassificationsActivity extends BaseActivity {

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.lv_menu)
    ListView lvMenu;
    @BindView(R.id.lv_home)
    ListView lvHome;
    private List<String> menuList;
    private List<AllClassificationsBean.DataBean> homeList;
    private CategoryMenuAdapter menuAdapter;
    private CategorySectionAdapter homeAdapter;
    /**
     * Index last used to highlight the menu; onScroll compares against it so the menu is redrawn
     * only when the first visible section changes.
     */
    private int currentItem;

    @BindView(R.id.fresh)
    SmartRefreshLayout smartRefreshLayout;

    public static void startAction(BaseActivity context) {
        Intent intent = new Intent(context, AllClassificationsActivity.class);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        new TitleBarBuilder(this).setTitle("商品分类").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(v -> {
            // Finishes this activity directly and also pops the top of the app's activity stack.
            ActivityUtils.finishActivity(this);
            ActivityStackManager.getInstance().finishTopActivity();
        });
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // The indicator ends at once and does not wait for the response.
                smartRefreshLayout.finishRefresh();
            }
        });
        initData();
    }

    private void initData() {
        RetrofitClient.getService(ApiType.API).getClassifications(SpUtils.getValue(mContext, "token", ""),
                true).enqueue(new Callback<AllClassificationsBean>() {
            private List<AllClassificationsBean.DataBean> dataList;

            @Override
            public void onResponse(Call<AllClassificationsBean> call, Response<AllClassificationsBean> response) {
                if (response.body() == null) {
                    return;
                }
                // Code 200 with data replaces both lists and both adapters, and 403 sends the user
                // to login. A null body, any other code, or a network failure leaves the screen
                // unchanged.
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        dataList = response.body().getData();
                        menuList = new ArrayList<>();
                        homeList = new ArrayList<>();
                        // Both lists are filled in one pass so that their indexes line up.
                        for (int i = 0; i < dataList.size(); i++) {
                            AllClassificationsBean.DataBean dataBean = dataList.get(i);
                            menuList.add(dataBean.getName());
                            homeList.add(dataBean);
                        }
                        menuAdapter = new CategoryMenuAdapter(mContext, menuList);
                        lvMenu.setAdapter(menuAdapter);
                        homeAdapter = new CategorySectionAdapter(mContext, homeList);
                        lvHome.setAdapter(homeAdapter);
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().jumpToLogin(mContext);
                }

            }

            @Override
            public void onFailure(Call<AllClassificationsBean> call, Throwable t) {

            }
        });

        this.lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menuAdapter.setSelectedPos(position);
                menuAdapter.notifyDataSetInvalidated();
                // The menu position is used directly as the section index because both lists share
                // one order.
                lvHome.setSelection(position);
            }
        });
        lvHome.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at 0, the value of SCROLL_STATE_IDLE, so scroll callbacks caused by layout
            // before any touch are ignored.
            private int scrollState;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Callbacks while idle are skipped, so a jump made by setSelection from a menu tap
                // does not feed back into the menu selection.
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }

                // Example: scrolling until section 3 is first visible sets currentItem to 3 and
                // highlights menu entry 3; later callbacks that still report 3 change nothing.
                if (currentItem != firstVisibleItem && firstVisibleItem >= 0) {
                    currentItem = firstVisibleItem;
                    menuAdapter.setSelectedPos(currentItem);
                    menuAdapter.notifyDataSetInvalidated();
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState1) {
                scrollState = scrollState1;
            }
        });

        // These run right after the request is queued and before its response arrives, so they
        // only redraw adapters left from an earlier load.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.all_classification;
    }

    @OnClick(R.id.rl_search)
    public void onViewClicked() {
        SearchActivity.startAction((BaseActivity) mContext);
    }
}
