/*
 * Binds help-boost order records into list rows, choosing the text, the buttons and a live
 * countdown from each record's status. convert runs on every bind of a recycled BootViewHolder. It
 * first cancels any timer left on the holder. For a boosting record it then starts a one-second
 * CountDownTimer that writes the remaining time into the row and records the timer in
 * countDownMap. The invite button fetches share data through Retrofit and hands a mini-program
 * share config to WxShareHelper, and the order button opens HelpOrderDetailsActivity.
 * cancelAllTimers stops every timer the map holds, for the owner to call when rows should stop
 * ticking.
 */
package com.tellenix.app.adapter.helpActivity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.HelpOrderDetailsActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.helpActivity.ActivityBoostListItem;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.enums.HelpOrderStatusEnum;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityBoostListAdapter extends BaseQuickAdapter<ActivityBoostListItem, ActivityBoostListAdapter.BootViewHolder> {

    private Context mContext;
    /**
     * Holds the timers started by convert, keyed by the hash code of the row's countdown TextView.
     * A recycled row keeps the same TextView, so rebinding it replaces its entry. Entries are
     * never removed, so cancelAllTimers may also hit timers that have already finished or been
     * cancelled.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public ActivityBoostListAdapter(Context mContext) {
        super(R.layout.local_help_record_item_layout);
        this.mContext = mContext;
        countDownMap = new SparseArray<>();
    }

    @Override
    protected void convert(BootViewHolder helper, ActivityBoostListItem item) {
        helper.setText(R.id.local_help_shop_name_tv, item.getBrandName());
        helper.setText(R.id.local_help_goods_name_tv, item.getGoodsName());
        helper.setText(R.id.local_help_goods_spe_tv, item.getSkuName());
        TextView finishHelpDownTimeTv = helper.getView(R.id.finish_help_down_time_tv);

        String helpOrderStatus = null;
        // The boolean passed to setGone picks visible (true) or GONE (false). The time line starts
        // visible, and only the failure branch with no reason hides it.
        helper.setGone(R.id.finish_help_down_time_tv, true);
        if (TextUtils.equals(item.getStatus(), HelpOrderStatusEnum.BOOSTING.getValue())) {
            helpOrderStatus = HelpOrderStatusEnum.BOOSTING.getValueCn();
            helper.setGone(R.id.local_invite_friend_tv, true);
            helper.setGone(R.id.local_look_order_tv, false);
            // A recycled holder may still own a timer from a previous item. Without this cancel,
            // that timer would keep writing another record's countdown into this row.
            if (helper.countDownTimer != null) {
                helper.countDownTimer.cancel();
                helper.countDownTimer = null;
            }
            // Clears text left by the previous item, so a row whose expiry has already passed
            // shows an empty line instead of stale text.
            helper.setText(R.id.finish_help_down_time_tv, "");
            // expireTime is compared with System.currentTimeMillis, so it is an epoch time in
            // milliseconds, and a zero or past value starts no timer. Example: an expiry 90500 ms
            // from now gives a 90500 ms timer that ticks every 1000 ms.
            if (item.getExpireTime() > 0 && item.getExpireTime() - System.currentTimeMillis() > 0) {
                helper.countDownTimer = new CountDownTimer(item.getExpireTime() - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (millisUntilFinished > 0) {
                            // Whole seconds are passed to the formatter, so 90500 ms becomes 90.
                            String result = String.format("该优惠将在 %s 后失效！", FormatUtils.formatDurationShort(millisUntilFinished / 1000));
                            // The colour span runs from index 6, just past the six-character
                            // prefix, to four characters before the end, so the duration part is
                            // drawn in the accent colour.
                            helper.setText(R.id.finish_help_down_time_tv, TextViewUtils.applyColorSpan(mContext, result, 6, result.length() - 4, R.color.color_f9434a));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the timer runs out, the row is not rebound here; a local broadcast
                        // with action refreshHelpList is sent instead.
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refreshHelpList"));
                    }
                }.start();
                countDownMap.put(finishHelpDownTimeTv.hashCode(), helper.countDownTimer);
            }
        } else if (TextUtils.equals(item.getStatus(), HelpOrderStatusEnum.SUCCESS.getValue())) {
            // A finished record keeps no timer. A success row shows the completion time and only
            // the order button.
            if (helper.countDownTimer != null) {
                helper.countDownTimer.cancel();
                helper.countDownTimer = null;
            }
            helpOrderStatus = HelpOrderStatusEnum.SUCCESS.getValueCn();
            helper.setText(R.id.finish_help_down_time_tv, String.format("完成时间：%s", DateUtil.formatDate(DateFormatEnum.YYMMDDHHMMSS.getValue(), item.getSuccessTime())));
            helper.setGone(R.id.local_invite_friend_tv, false);
            helper.setGone(R.id.local_look_order_tv, true);
        } else {
            // Every status other than boosting or success, including null, is shown with the
            // failure label.
            if (helper.countDownTimer != null) {
                helper.countDownTimer.cancel();
                helper.countDownTimer = null;
            }
            helpOrderStatus = HelpOrderStatusEnum.FAIL.getValueCn();

            // With no reason the time line is hidden; otherwise it shows the failure reason.
            if (TextUtils.isEmpty(item.getReason())) {
                helper.setGone(R.id.finish_help_down_time_tv, false);

            } else {
                helper.setGone(R.id.finish_help_down_time_tv, true);
                helper.setText(R.id.finish_help_down_time_tv, String.format("失败原因：%s", item.getReason()));
            }
            if (helper.countDownTimer != null) {
                helper.countDownTimer.onFinish();
            }

            helper.setGone(R.id.local_invite_friend_tv, false);
            helper.setGone(R.id.local_look_order_tv, false);

        }

        // Listeners are set on every bind so that they capture the current item. Without this, a
        // recycled row would act on the record it showed before.
        helper.getView(R.id.local_invite_friend_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHelpGoodsDetailsShare(item);
            }
        });

        helper.getView(R.id.local_look_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: mContext must be a BaseActivity, or this cast throws
                // ClassCastException.
                HelpOrderDetailsActivity.startAction((BaseActivity) mContext, item.getId());
            }
        });

        helper.setText(R.id.local_help_status_tv, helpOrderStatus);
        ImageLoaderHolder.loadImage(mContext, (ImageView) helper.getView(R.id.local_help_shop_logo_iv), item.getBrandImg());
        ImageLoaderHolder.loadImage(mContext, (ImageView) helper.getView(R.id.local_help_goods_img_riv), item.getGoodsImg());
        // Slots two to four are cleared first so a recycled row never shows another record's
        // avatar. Slot one is always reloaded when the list is non-empty.
        if (!CheckUtils.isEmpty(item.getHeadImgList())) {
            ((ImageView) helper.getView(R.id.local_help_head2_civ)).setImageDrawable(null);
            ((ImageView) helper.getView(R.id.local_help_head3_civ)).setImageDrawable(null);
            ((ImageView) helper.getView(R.id.local_help_head4_civ)).setImageDrawable(null);
            // With more than three avatars, the first four are shown and the rest are ignored.
            if (item.getHeadImgList().size() > 3) {
                helper.setGone(R.id.local_help_head_civ, true);
                helper.setGone(R.id.local_help_head2_civ, true);
                helper.setGone(R.id.local_help_head3_civ, true);
                helper.setGone(R.id.local_help_head4_civ, true);
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head_civ), item.getHeadImgList().get(0));
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head2_civ), item.getHeadImgList().get(1));
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head3_civ), item.getHeadImgList().get(2));
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head4_civ), item.getHeadImgList().get(3));
            } else if (item.getHeadImgList().size() == 3) {
                // With fewer than four avatars, a later slot still stays visible, with no image,
                // while getNumber exceeds its position. Example: three avatars and number 4 leave
                // slot four visible and empty, while number 3 hides it.
                helper.setGone(R.id.local_help_head_civ, true);
                helper.setGone(R.id.local_help_head2_civ, true);
                helper.setGone(R.id.local_help_head3_civ, true);
                helper.setGone(R.id.local_help_head4_civ, item.getNumber() > 3);
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head_civ), item.getHeadImgList().get(0));
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head2_civ), item.getHeadImgList().get(1));
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head3_civ), item.getHeadImgList().get(2));
            } else if (item.getHeadImgList().size() == 2) {
                helper.setGone(R.id.local_help_head_civ, true);
                helper.setGone(R.id.local_help_head2_civ, true);
                helper.setGone(R.id.local_help_head3_civ, item.getNumber() > 2);
                helper.setGone(R.id.local_help_head4_civ, item.getNumber() > 3);
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head_civ), item.getHeadImgList().get(0));
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head2_civ), item.getHeadImgList().get(1));
            } else if (item.getHeadImgList().size() == 1) {
                helper.setGone(R.id.local_help_head_civ, true);
                helper.setGone(R.id.local_help_head2_civ, item.getNumber() > 1);
                helper.setGone(R.id.local_help_head3_civ, item.getNumber() > 2);
                helper.setGone(R.id.local_help_head4_civ, item.getNumber() > 3);
                ImageLoaderHolder.loadAvatar(mContext, (ImageView) helper.getView(R.id.local_help_head_civ), item.getHeadImgList().get(0));
            }
        } else {
            // A null or empty avatar list hides all four slots.
            helper.setGone(R.id.local_help_head_civ, false);
            helper.setGone(R.id.local_help_head2_civ, false);
            helper.setGone(R.id.local_help_head3_civ, false);
            helper.setGone(R.id.local_help_head4_civ, false);
        }

    }

    /**
     * Builds the share path from the activity id and sends it with the user token. Example:
     * activityId 12 gives v1_1_4/activity/boost/12/share/activity. On a 200 code it shares a
     * mini-program page for this record, whose path carries the record id and the user's invite
     * code.
     */
    private void getHelpGoodsDetailsShare(ActivityBoostListItem item) {
        RetrofitClient.getService(ApiType.API).getShareInfo(AppPrefs.Companion.getToken(mContext), String.format("%s%d/share/%s", "v1_1_4/activity/boost/", item.getActivityId(), "activity")).enqueue(new Callback<SpellGroupShareBean>() {
            @Override
            public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
                // A missing body or missing data returns silently, so a non-200 reply without data
                // shows no toast either.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    SpellGroupShareBean shareBean = response.body().getData();
                    ShareConfigBean shareConfigBean = new ShareConfigBean();
                    shareConfigBean.setPath(String.format("/subpackages/local/boost/inviteFriends/index?id=%d&inviteCode=%s", item.getId(), AppPrefs.Companion.getInviteCode(mContext)));
                    shareConfigBean.setTitle(shareBean.getTitle());
                    // Falls back to the goods image when the server gives no cover image.
                    if (!TextUtils.isEmpty(shareBean.getImgUrl())) {
                        shareConfigBean.setCoverImg(shareBean.getImgUrl());
                    } else {
                        shareConfigBean.setCoverImg(item.getGoodsImg());
                    }
                    WxShareHelper wxShareHelper = new WxShareHelper(mContext, shareConfigBean);
                    wxShareHelper.loadCoverAndShareMiniProgram();
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }


    /**
     * Cancels each timer in countDownMap without removing it. Rows keep their current text, and
     * binding a boosting row again starts a new timer.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        // The map is not changed inside the loop, so reading the size once is enough.
        // get(keyAt(i)) fetches the i-th stored timer.
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Holds the timer that currently drives this row's countdown, so convert can cancel it when
     * the holder is rebound to another record.
     */
    public class BootViewHolder extends BaseViewHolder {

        public CountDownTimer countDownTimer;

        public BootViewHolder(View view) {
            super(view);
        }
    }
}
