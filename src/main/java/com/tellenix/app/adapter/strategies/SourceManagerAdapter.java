/*
 * Shows material posts in a RecyclerView: each row has images, creation time, author name,
 * formatted content, avatar and a delete button. The flag given at construction decides which
 * delete endpoint is used: "source" uses the material path, and any other value uses the hot-share
 * path. Both delete methods make an asynchronous Retrofit call. On success they remove the item
 * from the held list, which is the caller's own list, and refresh the whole adapter.
 */
package com.tellenix.app.adapter.strategies;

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
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.MaterialListBean;
import com.tellenix.app.util.ContentUtils;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.FriendsCircleImageLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourceManagerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MaterialListBean.DataBean.ListBean> mList;
    private LayoutInflater mInflater;
    /**
     * Compared with "source" in the delete click handler; null or any other value routes deletes
     * to deleteHotShare.
     */
    private String flag;

    public SourceManagerAdapter(Context context, List<MaterialListBean.DataBean.ListBean> list, String flag) {
        this.context = context;
        this.mList = list;
        this.flag = flag;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same item layout; the type from getItemViewType only keeps
        // holders apart.
        return new SourceViewHolder(mInflater.inflate(R.layout.item_source, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SourceViewHolder viewHolder = (SourceViewHolder) holder;
        // imgJson is parsed as a JSON array, and each element's toString becomes one URL. Images
        // and content are cleared when they are empty.
        if (mList.get(position).getImgJson() != null && mList.get(position).getImgJson().length() > 0) {
            List<String> itemData = new ArrayList<>();
            JSONArray imageArray = JSONArray.parseArray(mList.get(position).getImgJson());
            for (int i = 0; i < imageArray.size(); i++) {
                String url = imageArray.get(i).toString();
                itemData.add(url);
            }
            viewHolder.imageLayout.setImageUrls(itemData);
        } else {
            viewHolder.imageLayout.setImageUrls(new ArrayList<String>());
        }
        // The time shows only month-day and hour:minute.
        viewHolder.timeView.setText(DateUtil.formatDate(mList.get(position).getCreateTime(), "MM-dd HH:mm"));
        // A null nickname is shown as empty text so the view does not keep an older name.
        viewHolder.nameView.setText(mList.get(position).getNickname() == null ? "" : mList.get(position).getNickname());
        if (mList.get(position).getContent() != null && mList.get(position).getContent().length() > 0) {
            viewHolder.contentView.setText(ContentUtils.formatContent(mList.get(position).getContent()));
        } else {
            viewHolder.contentView.setText("");
        }
        // When the head image is null or empty the avatar view is left untouched; a relative path
        // gets the media host prefix.
        if (mList.get(position).getHeadImg() != null && mList.get(position).getHeadImg().length() > 0) {
            if (mList.get(position).getHeadImg().startsWith("http")) {
                ImageLoader.loadHeadImage(context, viewHolder.avatarView, mList.get(position).getHeadImg());
            } else {
                ImageLoader.loadHeadImage(context, viewHolder.avatarView, "https://media.example/" + mList.get(position).getHeadImg());
            }
        }
        // The click handler captures the position from this bind, and the delete methods read
        // mList at that index when the click happens.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("source".equals(flag)) {
                    deleteMaterial(position);
                } else {
                    deleteHotShare(position);
                }
            }
        });
        viewHolder.connectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast with the link label followed by the position; no navigation
                // happens here.
                ToastUtil.showToast("链接" + position);
            }
        });
    }

    /**
     * Sends the delete with the stored token (empty string if none) and the item's id in the path.
     * Code 200 removes the row and redraws the whole list, and 403 opens login. Other codes or a
     * null body() change nothing. A transport failure only shows the network-error toast.
     */
    private void deleteMaterial(final int position) {
        // The item is read now and later removed by reference in the callback. If the list shifts
        // before the reply arrives, the same item is still removed rather than whatever then sits
        // at that position.
        final MaterialListBean.DataBean.ListBean item = mList.get(position);
        // The item id is appended to the material path; for example, id 42 gives a path ending in
        // "material/42".
        RetrofitClient.getService(ApiType.API).deleteMaterial(SpUtils.getValue(context, "token", ""), "v1_1_4/markting/material/" + item.getId()).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showToast("删除成功");
                        mList.remove(item);
                        notifyDataSetChanged();
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    /**
     * Same flow as deleteMaterial but with the hot-share path and the item's id: code 200 removes
     * the item and refreshes the list, 403 opens login, and a transport failure shows the
     * network-error toast.
     */
    private void deleteHotShare(final int position) {
        final MaterialListBean.DataBean.ListBean item = mList.get(position);
        RetrofitClient.getService(ApiType.API).deleteHotShare(SpUtils.getValue(context, "token", ""), "v1_1_4/markting/hotShare/" + item.getId()).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showToast("删除成功");
                        mList.remove(item);
                        notifyDataSetChanged();
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    /**
     * Every position has its own view type, so holders are not shared between items.
     */
    @Override
    public int getItemViewType(int position) {
        // For example, a list of 20 rows yields 20 view types, so RecyclerView's pool only hands a
        // holder back to the same position.
        return position;
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding only has to set
     * data.
     */
    private static class SourceViewHolder extends RecyclerView.ViewHolder {

        private FriendsCircleImageLayout imageLayout;
        private ImageView deleteView;
        private ImageView avatarView;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private RelativeLayout connectionLayout;

        public SourceViewHolder(View itemView) {
            super(itemView);
            imageLayout = (FriendsCircleImageLayout) itemView.findViewById(R.id.friends_circle_item_image_layout);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            connectionLayout = (RelativeLayout) itemView.findViewById(R.id.rl_goods_connection);
        }
    }
}
