/*
 * Sets a white status bar and a title bar with a back icon, then fills data with thirty UserBean
 * entries. It then sets up rvSearchResult with a linear layout manager, a spacing divider, an
 * InviteAdapter and an empty view.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.InviteAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.UserBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OnRoadActivity extends BaseActivity {
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;

    private InviteAdapter inviteAdapter;

    private List<UserBean> data;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Opens this screen through startActivityByLeft with an Intent that carries no extras.
     */
    public static void startAction(BaseActivity activity, int account) {
        Intent intent = new Intent(activity, OnRoadActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitleText("在路上的佣金").setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        }).setLeftIcon(R.mipmap.icon_back);
        data = new ArrayList<>();
        // Entry k, for k from 0 to 29, gets k as its level, money and people values and as the
        // text of its name and phone. Each entry's time is the current epoch milliseconds as a
        // string.
        for (int k = 0; k < 30; k++) {
            UserBean userBean = new UserBean();
            userBean.setName("" + k);
            userBean.setLevel(k);
            userBean.setMoney(k);
            userBean.setPeople(k);
            userBean.setPhone("" + k);
            userBean.setTime("" + System.currentTimeMillis());
            data.add(userBean);
        }
        initRv();
    }

    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        inviteAdapter = new InviteAdapter(mContext, 0);
        inviteAdapter.openLoadAnimation();
        // The divider uses color 0, a height of 22.0F passed through DensityUtil.dip2px, and no
        // margin.
        rvSearchResult.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dip2px(22.0F)).margin(0).build());
        rvSearchResult.setLayoutManager(linearLayoutManager);
        rvSearchResult.setAdapter(inviteAdapter);
        // The adapter shows this view when it has no items.
        inviteAdapter.setEmptyView(getErrorView());
    }


    private View getErrorView() {
        // Inflating with rvSearchResult as parent but attachToRoot false gives the view layout
        // params from the RecyclerView without adding it, which leaves placement to the adapter.
        return getLayoutInflater().inflate(R.layout.empty_view, rvSearchResult, false);

    }

    @Override
    public int getLayoutId() {

        // Reuses activity_search_result, which must contain rv_search_result and fresh or binding
        // throws.
        return R.layout.activity_search_result;
    }
}
