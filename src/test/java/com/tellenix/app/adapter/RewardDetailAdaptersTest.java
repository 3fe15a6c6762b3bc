package com.tellenix.app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.RewardDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A reward row reused for another member shows that member's level tag. */
@RunWith(RobolectricTestRunner.class)
public class RewardDetailAdaptersTest {

    private static RewardDetailBean.DataBean.ListBean member(int developLevel) {
        RewardDetailBean.DataBean.ListBean member = new RewardDetailBean.DataBean.ListBean();
        member.setNickname("好友");
        member.setCreateTime("1609502400000");
        member.setDevelopLevel(developLevel);
        member.setDevelopLevelStr("达人");
        return member;
    }

    @Test
    public void aSettlementRowReusedAfterALevelZeroMemberShowsTheNextMembersLevelTag() {
        Context context = RuntimeEnvironment.getApplication();
        WaitForSettlementAdapter adapter = new WaitForSettlementAdapter(context);
        adapter.setNewData(Arrays.asList(member(0), member(3)));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals(View.VISIBLE, holder.getView(R.id.tv_user_level).getVisibility());
    }

    @Test
    public void aRewardRowReusedAfterALevelZeroMemberShowsTheNextMembersLevelTag() {
        Context context = RuntimeEnvironment.getApplication();
        MyRewardDetailAdapter adapter = new MyRewardDetailAdapter(context);
        adapter.setNewData(Arrays.asList(member(0), member(3)));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals(View.VISIBLE, holder.getView(R.id.tv_user_level).getVisibility());
    }
}
