/*
 * Builds one share-poster page per entry in posterList for a ViewPager. Each page is inflated and
 * filled with the nickname, the entry's content, a circular avatar from url and the twoBitmap
 * image, while its background loads through a Glide SimpleTarget. The page joins the container
 * only from that target's callbacks, which also record it in viewHashMap for getViewHashMap.
 * destroyItem cancels the pending target kept in the page's tag before removing the view, so a
 * late load cannot re-add a destroyed page.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellenix.app.R;
import com.tellenix.app.bean.PosterListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsPosterAdapter<T, VH extends RecyclerView.ViewHolder> extends PagerAdapter {
    private Context mContext;
    private Bitmap twoBitmap;
    List<PosterListBean.DataBean> posterList;
    private Bitmap bitmap;
    private String url;
    private String mobile;
    private String nickName;
    private String shareType;
    private String content;
    private Map<Integer, View> viewHashMap = new HashMap<>();

    public GoodsDetailsPosterAdapter(Context mContext, ViewPager viewPager,Bitmap twoBitmap, List<PosterListBean.DataBean> posterList, String url, String mobile, String nickName, String shareType) {
        this.mContext = mContext;
        this.twoBitmap = twoBitmap;
        this.posterList = posterList;
        this.url = url;
        this.mobile = mobile;
        this.nickName = nickName;
        this.shareType = shareType;
        viewPager.clearOnPageChangeListeners();
    }

    /**
     * Null until the page at index has finished loading its background and been attached.
     */
    public View getViewHashMap(int index) {
        return viewHashMap.get(index);
    }

    /**
     * Only pages instantiated after this call pick up the new bitmap, because instantiateItem
     * copies it into the view once and existing pages are not refreshed.
     */
    public void setBitmap(Bitmap twoBitmap) {
        this.twoBitmap = twoBitmap;
    }

    @Override
    public int getCount() {
        return posterList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The tag under R.id.bg holds the SimpleTarget set in instantiateItem; clearing it through
        // Glide cancels an unfinished load, so its callback never attaches this page again.
        Object target = ((View) object).getTag(R.id.bg);
        if (target instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) target);
        }
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No parent is given because the page is attached later, from the image callback, rather
        // than during inflation.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.share_poser_item_layout, null);
        PosterListBean.DataBean dataBean = posterList.get(position);
        LinearLayout inviteFriendLl = view1.findViewById(R.id.invite_friend_ll);
        LinearLayout nineShareLl = view1.findViewById(R.id.nine_share_ll);
        ImageView imageView = view1.findViewById(R.id.bg);
        ImageView ewm = view1.findViewById(R.id.ewm);

        ImageView headIcon = view1.findViewById(R.id.iv_head);
        TextView tvName = view1.findViewById(R.id.tv_name);
        TextView nineContent = view1.findViewById(R.id.nine_discount_content_tv);
        TextView nineTipContent = view1.findViewById(R.id.nine_tip_content_tv);
        TextView tipContent = view1.findViewById(R.id.tip_content_tv);

        // A shareType of exactly "share" shows the invite layout; any other value, including null,
        // shows the nine-share layout instead.
        inviteFriendLl.setVisibility(TextUtils.equals(shareType, "share")?View.VISIBLE: View.GONE);
        nineShareLl.setVisibility(!TextUtils.equals(shareType, "share")?View.VISIBLE: View.GONE);

        if (!TextUtils.equals(shareType, "share")){
            // Only the first two lines are used: "A\nB\nC" sets A and B, while "A\n" yields a
            // single element because split drops trailing empty strings.
            String[] split = dataBean.getContent().split("\n");
            if (split.length == 1) {
                nineContent.setText(split[0]);
            }else if (split.length > 1) {
                nineContent.setText(split[0]);
                nineTipContent.setText(split[1]);
            }

        }

        tvName.setText(nickName);
        tipContent.setText(dataBean.getContent());
        String imgUrlStr = dataBean.getImgUrl();
        // Absolute URLs are kept as they are; anything else is taken as relative to the asset base
        // address.
        if (imgUrlStr.startsWith("http")) {

        } else {
            imgUrlStr = "https://assets.example/" + imgUrlStr;
        }

        // The url passed to the constructor serves as the avatar and is cropped to a circle.
        Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headIcon);

        ewm.setImageBitmap(twoBitmap);
        String finalImgUrlStr = imgUrlStr;
        // The page is only attached to the container once its background image load has finished
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);

                attach();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                attach();
            }

            // Glide may report again when it retries, so the page is added only once.
            private void attach() {
                if (view1.getParent() == null) {
                    container.addView(view1);
                }
                // Repeated callbacks just overwrite the entry for the same position.
                viewHashMap.put(position, view1);
            }

        };
        view1.setTag(R.id.bg, target);
        Glide.with(mContext).load(finalImgUrlStr).into(target);
        return view1;
    }

}
