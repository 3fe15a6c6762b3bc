/*
 * Checks two reward adapters against the same row-reuse case: one holder is bound first to a
 * level-0 member and then to a level-3 member, and the level tag must end up visible. The shared
 * helper drives both adapters through the BaseQuickAdapter type, so each test supplies only the
 * adapter.
 */
package com.tellenix.app.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

    /**
     * Builds a member that differs from the others only in develop level; nickname, creation time
     * and level text are fixed, so the tag's state can change only with the level.
     */
    private static RewardDetailBean.DataBean.ListBean member(int developLevel) {
        RewardDetailBean.DataBean.ListBean member = new RewardDetailBean.DataBean.ListBean();
        member.setNickname("好友");
        member.setCreateTime("1609502400000");
        member.setDevelopLevel(developLevel);
        member.setDevelopLevelStr("达人");
        return member;
    }

    /** Binds one row holder to a level-0 member and then to a level-3 one; the level tag's visibility after that. */
    private static int levelTagOfTheReusedRow(BaseQuickAdapter<RewardDetailBean.DataBean.ListBean, BaseViewHolder> adapter) {
        adapter.setNewData(Arrays.asList(member(0), member(3)));
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));

        // One holder is created and then bound twice, as RecyclerView does when it recycles a row
        // from position 0 to position 1.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Returns View.VISIBLE, INVISIBLE or GONE; both tests expect VISIBLE.
        return holder.getView(R.id.tv_user_level).getVisibility();
    }

    @Test
    public void aSettlementRowReusedAfterALevelZeroMemberShowsTheNextMembersLevelTag() {
        assertEquals(View.VISIBLE, levelTagOfTheReusedRow(new WaitForSettlementAdapter(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void aRewardRowReusedAfterALevelZeroMemberShowsTheNextMembersLevelTag() {
        assertEquals(View.VISIBLE, levelTagOfTheReusedRow(new MyRewardDetailAdapter(RuntimeEnvironment.getApplication())));
    }
}
