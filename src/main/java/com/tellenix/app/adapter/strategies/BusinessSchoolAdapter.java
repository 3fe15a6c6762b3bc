/*
 * Feeds a ListView of school entries, drawing each row as either an image-and-text card or an
 * inline video card. getItemViewType picks the layout from the item's type field. getView reuses a
 * recycled row only when its tag holds the matching holder class, and otherwise inflates a fresh
 * one. Both branches fill the title, pinned badge, category icon and creation date the same way.
 * Relative media paths get the media host prefix before playback or image loading. The caller's
 * list is kept and read at bind time, so it must stay in step with change notifications.
 */
package com.tellenix.app.adapter.strategies;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.bean.BusinessSchoolBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.view.RoundImageView;
import com.tellenix.app.view.player.JCVideoPlayerStandard;

import java.util.List;

public class BusinessSchoolAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    private List<BusinessSchoolBean.DataBean.ListBean> list;
    /**
     * View type ids. getItemViewType only ever returns TYPE_HTML or TYPE_VIDEO, and both must stay
     * below getViewTypeCount (3), because ListView uses them to index its recycling pools.
     */
    private int TYPE_HTML = 0;
    private int TYPE_VIDEO = 2;
    private int TYPE_OTHER = 1;

    public BusinessSchoolAdapter(Context context, List<BusinessSchoolBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows, so getView is never called for it.
        return list.size() > 0 ? list.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean, so a caller that needs the entry must
        // read the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder imageHolder;
        VideoHolder videoHolder;
        // The type is worked out again for each row from the item's own type field.
        if (getItemViewType(position) == TYPE_VIDEO) {
            // The instanceof check guards against a recycled row that was built for the image-text
            // layout. Only a view tagged with a VideoHolder is reused; any other view is replaced
            // by a newly inflated video layout.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof VideoHolder) {
                videoHolder = (VideoHolder) convertView.getTag();
            } else {
                videoHolder = new VideoHolder();
                convertView = inflater.inflate(R.layout.item_videoview, null);
                videoHolder.videoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
                videoHolder.titleView = (TextView) convertView.findViewById(R.id.tv_item_tittle);
                videoHolder.topStatusView = (TextView) convertView.findViewById(R.id.tv_top_status);
                videoHolder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_item_type);
                videoHolder.timeView = (TextView) convertView.findViewById(R.id.tv_item_time);
                convertView.setTag(videoHolder);
            }
            videoHolder.titleView.setText(list.get(position).getTitle());
            String videoUrl = list.get(position).getVideo();
            if (!TextUtils.isEmpty(videoUrl)) {
                String videoUrl1 = "";
                // A URL that does not start with "http" (this also covers "https") is treated as a
                // path on the media host. For example, "v/a.mp4" becomes the host prefix plus
                // "v/a.mp4", while a full URL passes through unchanged.
                if (!videoUrl.startsWith("http")) {
                    videoUrl1 = "https://media.example/" + list.get(position).getVideo();
                } else {
                    videoUrl1 = videoUrl;
                }
                // When the URL is null or empty, the player gets an empty source instead, so a
                // recycled row does not keep the previous item's video.
                videoHolder.videoPlayer.setUp(videoUrl1, 1, list.get(position).getTitle());
            } else {
                videoHolder.videoPlayer.setUp("", 1, list.get(position).getTitle());
            }
            // Visibility is set in both branches because a recycled row may still show the badge
            // of the item it held before.
            if (list.get(position).isTopFlag()) {
                videoHolder.topStatusView.setVisibility(View.VISIBLE);
            } else {
                videoHolder.topStatusView.setVisibility(View.GONE);
            }
            // The two known category names choose their own icons, and any other or null category
            // falls back to the third icon. The image-text branch repeats the same mapping.
            if ("新人必学".equals(list.get(position).getCategoryName())) {
                videoHolder.typeIcon.setImageResource(R.mipmap.icon_xinren);
            } else if ("常见问题".equals(list.get(position).getCategoryName())) {
                videoHolder.typeIcon.setImageResource(R.mipmap.icon_question2);
            } else {
                videoHolder.typeIcon.setImageResource(R.mipmap.icon_save_money2);
            }
            videoHolder.timeView.setText(DateUtil.formatDate(list.get(position).getCreateTime(), "yyyy-MM-dd"));
            // The thumbnail is the video URL, host-prefixed when relative, with a fixed snapshot
            // query string appended. A null or empty video clears the thumbnail so a recycled row
            // does not show the previous item's picture.
            if (list.get(position).getVideo() != null && list.get(position).getVideo().length() > 0) {
                if (list.get(position).getVideo().startsWith("http")) {
                    ImageLoader.loadImageWithOptions(context, videoHolder.videoPlayer.thumbImageView, list.get(position).getVideo() + "?x-oss-process=video/snapshot,t_1000,f_jpg",
                            null, 8);
                } else {
                    ImageLoader.loadImageWithOptions(context, videoHolder.videoPlayer.thumbImageView, "https://media.example/"
                            + list.get(position).getVideo() + "?x-oss-process=video/snapshot,t_1000,f_jpg", null, 8);
                }
            } else {
                videoHolder.videoPlayer.thumbImageView.setImageDrawable(null);
            }
        } else if (getItemViewType(position) == TYPE_HTML) {
            // Same reuse rule as the video branch: only a view tagged with an ImageTextHolder is
            // reused, so a row left over from the video layout is never bound as an image-text
            // card.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ImageTextHolder) {
                imageHolder = (ImageTextHolder) convertView.getTag();
            } else {
                imageHolder = new ImageTextHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_image_text, null);
                imageHolder.coverImage = (RoundImageView) convertView.findViewById(R.id.iv_item_pic);
                imageHolder.titleView = (TextView) convertView.findViewById(R.id.tv_item_tittle);
                imageHolder.topStatusView = (TextView) convertView.findViewById(R.id.tv_top_status);
                imageHolder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_item_type);
                imageHolder.timeView = (TextView) convertView.findViewById(R.id.tv_item_time);
                convertView.setTag(imageHolder);
            }
            imageHolder.titleView.setText(list.get(position).getTitle());
            if (list.get(position).isTopFlag()) {
                imageHolder.topStatusView.setVisibility(View.VISIBLE);
            } else {
                imageHolder.topStatusView.setVisibility(View.GONE);
            }
            if ("新人必学".equals(list.get(position).getCategoryName())) {
                imageHolder.typeIcon.setImageResource(R.mipmap.icon_xinren);
            } else if ("常见问题".equals(list.get(position).getCategoryName())) {
                imageHolder.typeIcon.setImageResource(R.mipmap.icon_question2);
            } else {
                imageHolder.typeIcon.setImageResource(R.mipmap.icon_save_money2);
            }
            imageHolder.timeView.setText(DateUtil.formatDate(list.get(position).getCreateTime(), "yyyy-MM-dd"));

            // With no cover the image view is hidden, which collapses that part of the row. With a
            // cover it is made visible again, because a recycled row may have been hidden for an
            // earlier item.
            if (list.get(position).getCoverImg() != null && list.get(position).getCoverImg().length() > 0) {
                imageHolder.coverImage.setVisibility(View.VISIBLE);
                if (list.get(position).getCoverImg().startsWith("http")) {
                    ImageLoader.loadImageWithOptions(context, imageHolder.coverImage, list.get(position).getCoverImg(), null, 8);
                } else {
                    ImageLoader.loadImageWithOptions(context, imageHolder.coverImage, "https://media.example/"
                            + list.get(position).getCoverImg(), null, 8);
                }
            } else {
                imageHolder.coverImage.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        int p = 0;
        // Only the exact string "html" maps to TYPE_HTML; every other value, including null, maps
        // to TYPE_VIDEO.
        if ("html".equals(list.get(position).getType())) {
            p = TYPE_HTML;
        } else {
            p = TYPE_VIDEO;
        }
        return p;
    }

    /**
     * Cached child views of a video row, stored as the row's tag so that later getView calls skip
     * findViewById.
     */
    class VideoHolder {
        JCVideoPlayerStandard videoPlayer;
        TextView titleView;
        TextView topStatusView;
        ImageView typeIcon;
        TextView timeView;
    }

    class ImageTextHolder {
        RoundImageView coverImage;
        TextView titleView;
        TextView topStatusView;
        ImageView typeIcon;
        TextView timeView;
    }
}
