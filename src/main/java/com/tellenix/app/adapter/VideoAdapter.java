/*
 * Supplies one full player item per live-list entry. Each row inflates the player layout, and its
 * holder looks up the video view, avatar, user name, viewer count, share button and close button
 * once, when the holder is created. The item count follows the size of the supplied list.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tellenix.app.R;
import com.tellenix.app.bean.LiveListBean;
import com.tellenix.app.view.CircleImageView;

import java.util.List;

public class VideoAdapter  extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder>{

    private Context context;
    /**
     * The caller's list is stored and read directly. Changes to it appear only after the caller
     * notifies the adapter.
     */
    private List<LiveListBean.DataBean.ListBean> mList;
    private LayoutInflater mInflater;



    public VideoAdapter( Context  ctx , List<LiveListBean.DataBean.ListBean> list) {
        context = ctx;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated against the parent, so the layout_ attributes on the layout's root are applied.
        View view = mInflater.inflate(R.layout.activity_player, viewGroup, false);

        VideoViewHolder holder = new VideoViewHolder(view);



        return holder;
    }



    @Override
    public int getItemCount() {
        // The list must be non-null.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int i) {


    }


    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder{

        PLVideoTextureView videoView;

        CircleImageView  avatarView ;

        TextView userNameView;

        TextView  peopleCountView;

        ImageView   shareButton ;
        ImageView    closeButton;


        /**
         * Views are resolved once per holder. The casts require these ids in the layout to be of
         * the listed widget types, or ClassCastException is thrown.
         */
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            videoView = (PLVideoTextureView) itemView.findViewById(R.id.PLVideoView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_image);
            userNameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            peopleCountView = (TextView) itemView.findViewById(R.id.tv_people_count);
            shareButton = (ImageView) itemView.findViewById(R.id.iv_share);
            closeButton = (ImageView) itemView.findViewById(R.id.iv_close);

        }
    }

}
