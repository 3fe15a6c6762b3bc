/*
 * Binds a live-room list row with title, rounded cover, host avatar and nickname, plus a status
 * overlay chosen by the room type string. Three types are matched: live now, waiting to start and
 * playback. Each one toggles the lock icon, tag icon, viewer count and start-time row to its own
 * combination.
 */
package com.tellenix.app.adapter.strategies;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.LiveListBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.ImageLoaderHolder;

public class LiveAdapter extends BaseQuickAdapter<LiveListBean.DataBean.ListBean, BaseViewHolder> {


    /**
     * Kept apart from the base class's context and used for every image load in the row.
     */
    private Context context;

    public LiveAdapter(Context context) {
        super(R.layout.item_live);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_room_tittle, item.getRoomTitle());
        ImageLoaderHolder.ImageLoader.loadRoundImage(context, (ImageView) helper.getView(R.id.iv_media_pic), item.getImageUrl(), 8);
        // setVisible hides with INVISIBLE and keeps the view's space, whereas setGone removes the
        // view from layout. A room type other than the three matched changes none of these views.
        if ("Live_broadcast".equals(item.getRoomType())) {
            // The lock shows only for password-protected rooms, and the live and playback branches
            // both apply this check.
            if (item.isNeedPwd()) {
                helper.setGone(R.id.iv_lock,true);
            } else {
                helper.setGone(R.id.iv_lock,false);
            }
            helper.setImageResource(R.id.iv_media_tag, R.mipmap.icon_living);
            helper.setVisible(R.id.iv_media_tag, true);
            helper.setVisible(R.id.rl_people_count, true);
            helper.setGone(R.id.rl_live_time,false);
            helper.setImageResource(R.id.iv_media_tag2, R.mipmap.icon_prople);
            helper.setText(R.id.tv_play_count, String.valueOf(item.getPlayCount()));
        } else if ("waiting_start".equals(item.getRoomType())) {
            helper.setGone(R.id.iv_lock,false);
            helper.setImageResource(R.id.iv_media_tag, R.mipmap.icon_live_notice);
            helper.setVisible(R.id.iv_media_tag, true);
            helper.setVisible(R.id.rl_people_count, false);
            helper.setGone(R.id.rl_live_time,true);
            helper.setText(R.id.tv_live_start_time, "开播时间:" + DateUtil.formatDate(item.getStartTime(), "MM-dd HH:mm"));
        } else if ("play_back".equals(item.getRoomType())) {
            if (item.isNeedPwd()) {
                helper.setGone(R.id.iv_lock,true);
            } else {
                helper.setGone(R.id.iv_lock,false);
            }
            helper.setVisible(R.id.iv_media_tag, false);
            helper.setVisible(R.id.rl_people_count, true);
            helper.setGone(R.id.rl_live_time,false);
            helper.setImageResource(R.id.iv_media_tag2, R.mipmap.icon_look_back_num);
            helper.setText(R.id.tv_play_count, String.valueOf(item.getPlayCount()));
        }
        // The avatar load is skipped when headImg is null.
        if (item.getHeadImg() != null) {
            ImageLoaderHolder.ImageLoader.loadImage(context, helper.getView(R.id.iv_image), item.getHeadImg());
        }
        helper.setText(R.id.tv_user_name, item.getNickName());
    }
}
