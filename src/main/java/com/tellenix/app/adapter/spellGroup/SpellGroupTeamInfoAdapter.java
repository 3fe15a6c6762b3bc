/*
 * Shows one banner page per group-buy team, with a row of member avatars and open invite slots,
 * the number of members still needed, a live countdown to the team's end, and an invite area that
 * shares the team as a WeChat mini-program. The countdown is stored on the holder so a rebind
 * stops the old one before starting a new one. When time runs out, a local
 * "refresh_spell_team_list" broadcast is sent so the hosting screen can reload the teams. Sharing
 * first requests share info from the server and, on success, builds the share config from this
 * adapter's name, img and the stored user prefs.
 */
package com.tellenix.app.adapter.spellGroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.bean.spellGroup.SpellGroupTeamInfoItem;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpellGroupTeamInfoAdapter extends BannerAdapter<SpellGroupTeamInfoItem, SpellGroupTeamInfoAdapter.ItemHolder> {

    /**
     * Context from the constructor, used for broadcasts, prefs, the token and the share helper;
     * layout work uses each view's own context instead.
     */
    private Context context;
    /**
     * Title used for every share made from this adapter; img is likewise the single cover image
     * for all pages.
     */
    private String name;
    private String img;

    public SpellGroupTeamInfoAdapter(Context context, List<SpellGroupTeamInfoItem> mDatas, String name, String img) {
        super(mDatas);
        this.context = context;
        this.name = name;
        this.img = img;
    }

    @Override
    public ItemHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(BannerUtils.getView(parent, R.layout.spell_group_team_info_item_layout));
    }

    @Override
    public void onBindView(ItemHolder holder, SpellGroupTeamInfoItem data, int position, int size) {
        RecyclerView shareRv = holder.itemView.findViewById(R.id.my_group_rv);
        RelativeLayout shareInviteLayout = holder.itemView.findViewById(R.id.xi_dou_share_invite_rl);
        TextView needNumTv = holder.itemView.findViewById(R.id.xi_dou_need_num_people_tv);
        TextView spellTimeTv = holder.itemView.findViewById(R.id.xi_dou_spell_time_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        initShareImgList(holder.itemView.getContext(), shareRv, data);
        String num = String.format("还差%d人拼团成功", data.getRemainNumber());
        // The highlight ends five characters before the end, which drops the fixed tail "人拼团成功".
        // For 3 missing, "还差3人拼团成功" has length 8, so the range 2 to 3 covers just the digit.
        needNumTv.setText(TextViewUtils.highlightText(holder.itemView.getContext(), num, 2, num.length() - 5, R.color.color_f76340));
        // A recycled page stops the countdown of the team it showed before.
        if (holder.countdownTimer != null) {
            holder.countdownTimer.stop();
        }
        //拼团倒计时
        CountdownTimer<TextView> mLeftCountDownTimer = new CountdownTimer<TextView>() {
            @Override
            protected void onTick(long remainMs, TextView data) {
                FormatUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (remainMs > 0) {
                            spellTimeTv.setText(String.format("%s后结束", FormatUtils.formatCountdown(remainMs)));
                        } else {
                            LocalBroadcastUtils.sendLocalBroadcast(SpellGroupTeamInfoAdapter.this.context, new Intent("refresh_spell_team_list"));
                        }

                    }
                });
            }

            @Override
            protected void onFinish(TextView data) {
                LocalBroadcastUtils.sendLocalBroadcast(SpellGroupTeamInfoAdapter.this.context, new Intent("refresh_spell_team_list"));
            }
        };
        mLeftCountDownTimer.setCount(data.getSeconds() + 1L);
        mLeftCountDownTimer.setData(spellTimeTv);
        mLeftCountDownTimer.start();
        holder.countdownTimer = mLeftCountDownTimer;
        // The click captures this bind's item, so the invite always shares the team the page shows
        // at that moment.
        shareInviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spellGroupInviteShare(data);
            }
        });
    }

    private void spellGroupInviteShare(SpellGroupTeamInfoItem data) {
        // The request carries the user's token, a fixed endpoint path, two null arguments and the
        // team id; nothing is shared until the reply is checked.
        RetrofitClient.getService(ApiType.API).requestShareInfo(AppPrefs.Companion.getToken(context), "v1_1_4/activity/pintuan/share/pintuan", null, null, data.getId()).enqueue(new Callback<SpellGroupShareBean>() {
                    @Override
                public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
                        // If the body or its data is null, nothing happens and no toast appears.
                        // Data with a code other than 200 shows the server's message instead.
                        if (response.body() != null && response.body().getData() != null) {
                            if (response.body().getCode() == 200) {
                                SpellGroupShareBean mData = response.body().getData();
                                ShareConfigBean shareConfigBean = new ShareConfigBean();
                                // For order "A1", invite code "K9" and user id 7 the path is
                                // "/pages/groupBuy/groupWorth?orderSn=A1&inviteCode=K9&shareUserId=7".
                                // The %d requires the user id to be an integer type.
                                shareConfigBean.setPath(String.format("/pages/groupBuy/groupWorth?orderSn=%s&inviteCode=%s&shareUserId=%d",data.getOrderSn(), AppPrefs.Companion.getInviteCode(context),AppPrefs.Companion.getUserInfo(context).getId()));
                                shareConfigBean.setTitle(name);
                                shareConfigBean.setCoverImg(img);
                                WxShareHelper wxShareHelper = new WxShareHelper(context, shareConfigBean);
                                wxShareHelper.loadCoverAndShareMiniProgram();
                            } else {
                                ToastUtil.showText(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                public void onFailure(Call<SpellGroupShareBean> call, Throwable throwable) {
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }

    /**
     * Builds at most four avatar slots, where an empty string marks an open slot. For example, 5
     * heads [a,b,c,d,e] give [a,b,e,""], 2 heads with a team size of 3 give [a,b,""], and 2 heads
     * with a size of 6 give [a,b,"",""].
     */
    private void initShareImgList(Context context, RecyclerView shareRv, SpellGroupTeamInfoItem dataList) {
        // The team size only sets the initial capacity and does not limit how many entries are
        // added.
        List<String> newList = new ArrayList<>(dataList.getNumber());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shareRv.setLayoutManager(layoutManager);
        SpellInviteUserListAdapter adapter = new SpellInviteUserListAdapter();
        // With more than 3 heads, the first two and the last are kept, followed by one open slot,
        // so the middle members are not shown.
        if (dataList.getHeadImg().size() > 3) {
            newList.addAll(dataList.getHeadImg().subList(0, 2));
            newList.add(dataList.getHeadImg().get(dataList.getHeadImg().size() - 1));
            newList.add("");
        } else {
            newList.addAll(dataList.getHeadImg());
            // Open slots are added until the list reaches the team size, capped at 4; if the team
            // size is at or below the head count, none are added.
            for (int i = dataList.getHeadImg().size(); i < Math.min(dataList.getNumber(), 4); i++) {
                newList.add("");
            }
        }
        adapter.setNewData(newList);
        // The divider is added only once per RecyclerView, because binding a recycled page again
        // would otherwise stack another decoration and widen the gaps each time.
        if (shareRv.getItemDecorationCount() == 0) {
            shareRv.addItemDecoration(Divider.builder().color(0).size(DensityUtil.dp2px(22)).build());
        }
        // A fresh SpellInviteUserListAdapter is set on every bind, so no avatar state carries over
        // from the team the page showed before.
        shareRv.setAdapter(adapter);
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Countdown currently running for this page; the next bind reads it to stop the old timer.
         */
        CountdownTimer<TextView> countdownTimer;

        public ItemHolder(View view) {
            super(view);
        }
    }
}
