/*
 * Shows a list of recorded videos as a vertical feed, one item per page, starting at a chosen
 * index. startAction puts the list and index into the Intent, and init reads them back and hands
 * them to initRv. initRv builds a VideoAdapter over the list and attaches a PagerSnapHelper so
 * each fling settles on a single video.
 */
package com.tellenix.app.activity.live;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.VideoAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.LiveListBean;

import java.io.Serializable;
import java.util.List;

public class LookBackActivity2 extends BaseActivity {
    @BindView(R.id.rl_video)
    RecyclerView rlVideo;
    private LinearLayoutManager linearLayoutManager;
    private VideoAdapter videoAdapter;
    private List<LiveListBean.DataBean.ListBean> videoList;
    private int position;
    private PagerSnapHelper snapHelper;

    public static void startAction(BaseActivity activity, List<LiveListBean.DataBean.ListBean> videoList, int position) {
        Intent intent = new Intent(activity, LookBackActivity2.class);
        // The list is cast to Serializable, so it must be a serializable implementation such as
        // ArrayList, or the cast throws when the screen is launched.
        intent.putExtra("video_list", (Serializable) videoList);
        intent.putExtra("position", position);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        videoList = (List<LiveListBean.DataBean.ListBean>) getIntent().getSerializableExtra("video_list");
        // A missing position defaults to 0, the first video.
        position = getIntent().getIntExtra("position", 0);
        initRv();
    }


    private void initRv() {
        snapHelper = new PagerSnapHelper();
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoAdapter = new VideoAdapter(mContext, videoList);
        rlVideo.setLayoutManager(linearLayoutManager);
        rlVideo.setAdapter(videoAdapter);
        // Jumps to the starting item before the snap helper is attached, so the first page shown
        // is the chosen video without an animated scroll.
        linearLayoutManager.scrollToPosition(position);
        snapHelper.attachToRecyclerView(rlVideo);
        rlVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapHelper.findSnapView(linearLayoutManager));

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_look_back2;
    }
}
