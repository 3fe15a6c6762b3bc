/*
 * Plain RecyclerView adapter over shared posts that inflates the same row layout as the quick
 * adapter and fills it through a holder that caches its views. For each position it parses the
 * image JSON into a string list for the friends-circle image layout, formats the time, and sets
 * the nickname, content and avatar. The share button copies the post's text to the clipboard. The
 * list passed in is held by reference and re-read on every size query and bind.
 */
package com.tellenix.app.adapter.strategies;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tellenix.app.R;
import com.tellenix.app.bean.MaterialListBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.ContentUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.view.FriendsCircleImageLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {

    private List<MaterialListBean.DataBean.ListBean> mList;
    private LayoutInflater mInflater;
    private Context context;

    public ShareAdapter(Context context, List<MaterialListBean.DataBean.ListBean> list) {
        this.context = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareItemHolder(mInflater.inflate(R.layout.item_share, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShareItemHolder itemHolder = (ShareItemHolder) holder;
        //朋友圈图片
        if (mList.get(position).getImgJson() != null && mList.get(position).getImgJson().length() > 0) {
            JSONArray array = JSONArray.parseArray(mList.get(position).getImgJson());
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                list.add(array.get(i).toString());
            }
            itemHolder.imageLayout.setImageUrls(list);
        }

        itemHolder.timeText.setText(DateUtil.formatDate(mList.get(position).getCreateTime(), "MM-dd HH:mm"));
        // A null nickname is shown as empty text, while the content is set only when it is
        // non-empty.
        itemHolder.nicknameText.setText(mList.get(position).getNickname() == null ? "" : mList.get(position).getNickname());
        if (mList.get(position).getContent() != null && mList.get(position).getContent().length() > 0) {
            itemHolder.contentText.setText(ContentUtils.parseContent(mList.get(position).getContent()));
        }

        // Avatars that already start with "http" are loaded as given, and other values are
        // appended to the media base URL.
        if (mList.get(position).getHeadImg() != null && mList.get(position).getHeadImg().length() > 0) {
            if (mList.get(position).getHeadImg().startsWith("http")) {
                ImageLoaderHolder.ImageLoader.loadImage(context, itemHolder.headImage, mList.get(position).getHeadImg());
            } else {
                ImageLoaderHolder.ImageLoader.loadImage(context, itemHolder.headImage, "https://media.example/" + mList.get(position).getHeadImg());
            }
        }

        // The listener reads the list at the captured position when tapped and copies that post's
        // content to the clipboard.
        itemHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //复制到剪贴板
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mList.get(position).getContent());
                ToastUtil.showToast("复制成功");
            }
        });

    }

    /**
     * Each position is its own view type, so RecyclerView's pool only hands out a holder for the
     * same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's views once in the constructor, so binding reads cached references instead
     * of searching the hierarchy each time.
     */
    private static class ShareItemHolder extends RecyclerView.ViewHolder {
        private FriendsCircleImageLayout imageLayout;

        private TextView shareButton;

        private ImageView headImage;

        private TextView nicknameText;

        private TextView timeText;

        private TextView contentText;

        private RelativeLayout footerLayout;

        public ShareItemHolder(View view) {
            super(view);
            imageLayout = (FriendsCircleImageLayout) view.findViewById(R.id.friends_circle_item_image_layout);
            shareButton = (TextView) view.findViewById(R.id.tv_share);
            headImage = (ImageView) view.findViewById(R.id.iv_image);
            nicknameText = (TextView) view.findViewById(R.id.tv_user_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
