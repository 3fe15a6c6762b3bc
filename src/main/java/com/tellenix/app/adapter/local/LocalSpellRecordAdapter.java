/*
 * Feeds a banner of group-buy records, one page per record, each showing goods details, the number
 * of people still missing and a live hours-minutes-seconds countdown. Each SpellViewHolder owns at
 * most one CountdownTimer. onBindView stops and drops the old timer before starting a new one, and
 * onViewRecycled stops it when the page leaves. Ticks are posted to the UI thread and are ignored
 * once that timer is no longer the holder's current one. When a countdown reaches zero, the
 * adapter sends a local refreshLocalRecord broadcast and hides the countdown.
 */
package com.tellenix.app.adapter.local;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.local.LocalSpellRecordItemBean;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.view.RoundImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class LocalSpellRecordAdapter  extends BannerAdapter<LocalSpellRecordItemBean, LocalSpellRecordAdapter.SpellViewHolder> {
    /**
     * Context used for image loading, price spans and the refresh broadcast; it is kept for the
     * adapter's lifetime.
     */
    private Context context;

    public LocalSpellRecordAdapter(Context context,List<LocalSpellRecordItemBean> datas) {
        super(datas);
        this.context = context;
    }

    /**
     * 剩余时间，单位秒
     */
    private void toSurplusTime(long surplusTime,TextView hourView,TextView minuteView,TextView secondView) {
        // Zero or negative input returns early and leaves the digits from the last positive tick
        // on screen. Hours do not wrap at a day: 90061 seconds gives hour 25, minute 1 and second
        // 1, while 3725 seconds gives hour 1, minute 2 and second 5, each passed to padTwoDigits.
        if (surplusTime <= 0) {
            return;
        }
        long day = surplusTime / 86400;
        int hour = (int)(surplusTime / 3600);
        surplusTime = surplusTime - hour * 3600;
        int minute = (int)(surplusTime / 60);
        surplusTime = surplusTime - minute * 60;
        int second = (int)surplusTime;
        hourView.setText(FormatUtils.padTwoDigits(hour));
        minuteView.setText(FormatUtils.padTwoDigits(minute));
        secondView.setText(FormatUtils.padTwoDigits(second));
    }

    @Override
    public SpellViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new SpellViewHolder(BannerUtils.getView(parent, R.layout.my_local_group_goods_item_layout));
    }

    @Override
    public void onBindView(SpellViewHolder holder,final LocalSpellRecordItemBean data, int position, int size) {

        ImageLoaderHolder.ImageLoader.loadImage(context,holder.image, data.getMerchandiseImg());
        holder.goodsName.setText(data.getMerchandiseName());
        holder.storeName.setText(String.format("%s %s", FormatUtils.formatDistance(data.getDistance()),data.getBrandName()));
        holder.price.setText(TextViewUtils.buildPriceSpan(context, FormatUtils.formatYenPlain(data.getActivityPrice()), 12));
        holder.lackNum.setText(String.format("还差%d人成团",data.getRemainNumber()));
        holder.xiDouNum.setText(FormatUtils.formatCentsPlain(data.getRewardNumber()));
        // Stopping and clearing the previous timer first ensures only one countdown can write to
        // this holder, since banner pages reuse holders for other records.
        if (holder.countdownTimer != null) holder.countdownTimer.stop();
        holder.countdownTimer = null;
        // Only records with time left get a timer and a visible countdown; the count is given in
        // the same seconds unit that toSurplusTime expects.
        if (data.getRemainSeconds()>0) {
            holder.downTimeLayout.setVisibility(View.VISIBLE);
            CountdownTimer countdownTimer = new CountdownTimer() {
                @Override
                protected void onTick(long seconds, Object tag) {
                    super.onTick(seconds,tag);
                    // The timer captures itself so the posted runnable can compare it with
                    // holder.countdownTimer. A tick queued just before a rebind or recycle is then
                    // dropped instead of writing another record's time.
                    final CountdownTimer self = this;
                    try {
                        FormatUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.countdownTimer != self) {
                                    return;
                                }
                                if (seconds > 0) {//此处改变倒计时
                                    long surPlusTime = seconds;
                                    toSurplusTime(surPlusTime,holder.hourView,holder.minuteView,holder.secondView);
                                } else {
                                   // At zero, the list is asked to refresh through a local
                                   // broadcast with the refreshLocalRecord action, and the
                                   // countdown block is hidden.
                                   LocalBroadcastUtils.sendLocalBroadcast(context,new Intent("refreshLocalRecord"));
                                   holder.downTimeLayout.setVisibility(View.GONE);
                                }

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onFinish(@Nullable Object tag) throws InterruptedException {
                    super.onFinish(tag);

                }
            };
            // The holder reference is set before start, so the identity check already passes on
            // the first tick.
            holder.countdownTimer = countdownTimer;
            countdownTimer.setCount(data.getRemainSeconds());
            countdownTimer.start();
        }
    }

    @Override
    public void onViewRecycled(@NonNull SpellViewHolder holder) {
        super.onViewRecycled(holder);
        // A page that leaves the banner, or whose banner gets a new adapter, stops its countdown.
        if (holder.countdownTimer != null) holder.countdownTimer.stop();
        holder.countdownTimer = null;
    }
    /**
     * View holder for one banner page; it caches the page's views and the CountdownTimer currently
     * driving its countdown, or null when none runs.
     */
    class SpellViewHolder extends RecyclerView.ViewHolder {
        private  LinearLayout contentLayout;
        private final RoundImageView image;
        private TextView  hourView,minuteView,secondView,price,lackNum,xiDouNum,goodsName,storeName;
        private   LinearLayout downTimeLayout;
        private CountdownTimer countdownTimer;

        public SpellViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.local_spell_goods_img_iv);
            hourView = itemView.findViewById(R.id.localSpellHourT);
            minuteView = itemView.findViewById(R.id.localSpellMinuteT);
            secondView = itemView.findViewById(R.id.localSpellSecondT);
            price = itemView.findViewById(R.id.local_spell_goods_price_tv);
            lackNum = itemView.findViewById(R.id.local_spell_lack_num_tv);
            xiDouNum = itemView.findViewById(R.id.return_xi_dou_num_tv);
            goodsName = itemView.findViewById(R.id.local_spell_goods_name_tv);
            storeName = itemView.findViewById(R.id.local_spell_store_name_tv);
            downTimeLayout = itemView.findViewById(R.id.localSpellDownTimeL);
        }
    }
}
