/*
 * Pages through poster items, inflating a poster view for each page with the user's avatar,
 * nickname and poster text, and adds that view to the pager only once its images arrive. Posters
 * with a page value first request a QR code from the API, load it, and then load the background;
 * others load the background directly. shareType picks the invite layout when it is "share" and
 * the two-line text layout otherwise. destroyItem tags a removed page so a late image callback
 * does not add it back, and viewHashMap keeps each added page by position for callers.
 */
package com.tellenix.app.adapter;

import android.app.Dialog;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.tellenix.app.R;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.PosterListBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerAdapter<C, C1 extends RecyclerView.ViewHolder> extends PagerAdapter {
    /**
     * Filled only after a page's background has loaded and the page has been added, so
     * getViewHashMap returns null for a position still loading; entries are never removed here, so
     * a destroyed page stays mapped until a later load replaces it.
     */
    Map<Integer, View> viewHashMap = new HashMap<>();
    Context mContext;
    List<PosterListBean.DataBean> posterList;
    private String url;
    private String nickName;
    private String mobile;
    private String shareType;

    public View getViewHashMap(int position) {
        return viewHashMap.get(position);
    }

    /**
     * Clears every listener already on the pager it will serve; the pager itself is not kept.
     */
    public BannerAdapter(Context mContext, ViewPager viewpager, List<PosterListBean.DataBean> posterList, String url, String mobile, String nickName, String shareType) {
        viewpager.clearOnPageChangeListeners();
        this.mContext = mContext;
        this.posterList = posterList;
        this.url = url;
        this.mobile = mobile;
        this.nickName = nickName;
        this.shareType = shareType;
    }

    @Override
    public int getCount() {
        return posterList.size();
    }

    /**
     * The inflated view is returned at once as the page key but is added to the container later,
     * from an image callback.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated with no parent because the container adds the view itself once the images have
        // loaded.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.share_poser_item_layout, null);
        final PosterListBean.DataBean dataBean = posterList.get(position);
        LinearLayout inviteFriendLl = view.findViewById(R.id.invite_friend_ll);
        LinearLayout nineShareLl = view.findViewById(R.id.nine_share_ll);
        final ImageView bgImage = view.findViewById(R.id.bg);
        ImageView ewm = view.findViewById(R.id.ewm);
        ImageView head = view.findViewById(R.id.iv_head);
        TextView nameTv = view.findViewById(R.id.tv_name);
        TextView nineDiscountContentTv = view.findViewById(R.id.nine_discount_content_tv);
        TextView nineTipContentTv = view.findViewById(R.id.nine_tip_content_tv);
        TextView tipContentTv = view.findViewById(R.id.tip_content_tv);
        inviteFriendLl.setVisibility(TextUtils.equals(shareType, "share") ? View.VISIBLE : View.GONE);
        nineShareLl.setVisibility(!TextUtils.equals(shareType, "share") ? View.VISIBLE : View.GONE);
        // Content is split on newlines: one line fills the discount text, two lines fill discount
        // and tip, and three or more leave both as inflated. Example: "A\nB" gives discount A and
        // tip B.
        if (!TextUtils.equals(shareType, "share")) {
            String[] strings = dataBean.getContent().split("\n");
            if (strings.length == 1) {
                nineDiscountContentTv.setText(strings[0]);
            } else if (strings.length == 2) {
                nineDiscountContentTv.setText(strings[0]);
                nineTipContentTv.setText(strings[1]);
            }
        }
        nameTv.setText(nickName);
        // The full content, newlines included, also goes into the invite layout's tip text,
        // whichever layout is shown.
        tipContentTv.setText(dataBean.getContent());
        Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
        if (!TextUtils.isEmpty(dataBean.getPage())) {
            getTwoCode(dataBean, ewm, container, view, bgImage, position);
        } else {
            String fillUrl;
            // Relative image paths get the media host prefix; a path starting with http is used as
            // it is.
            if (dataBean.getImgUrl().startsWith("http")) {
                fillUrl = dataBean.getImgUrl();
            } else {
                fillUrl = "https://media-cdn.example/" + dataBean.getImgUrl();
            }
            Glide.with(mContext).load(fillUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // destroyItem sets this tag, so a page destroyed while its image was loading
                    // is not added back.
                    if (view.getTag(R.id.bg) != null) {
                        return;
                    }
                    bgImage.setImageDrawable(resource);
                    container.addView(view);
                    viewHashMap.put(position, view);
                }
            });
        }
        return view;
    }

    // Loads the QR code first, then the poster background, and only then adds the page.
    private void getTwoCode(PosterListBean.DataBean dataBean, ImageView ewm, ViewGroup container, View view, ImageView bgImage, int position) {
        // The scene sent is either the stored invitation code alone or the item's scene and that
        // code joined by a comma; for example, scene "x" and code "42" send "x,42".
        String invitationCode = SpUtils.getValue(mContext, "invitationCode", "");
        JsonObject jsonObject = new JsonObject();
        if (TextUtils.isEmpty(dataBean.getScene())) {
            jsonObject.addProperty("scene", invitationCode);
        } else {
            jsonObject.addProperty("scene", String.format("%s,%s", dataBean.getScene(), invitationCode));
        }

        jsonObject.addProperty("page", dataBean.getPage());
        // Calls the QR endpoint with the stored token and the scene and page built above.
        RetrofitClient.getService(ApiType.API)
                .getQrCode(SpUtils.getValue(mContext, "token", ""), jsonObject)
                .enqueue(new Callback<BaseDataBean>() {
                    @Override
                    public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                        BaseDataBean body = response.body();
                        // A null body does nothing and shows no message, so the page is never
                        // added.
                        if (body != null) {
                            String fillUrl;
                            if (body.getCode() == 200) {
                                String data = (String) body.getData();
                                // This check uses contains rather than startsWith, so a value
                                // holding http anywhere is used as it is.
                                if (!data.contains("http")) {
                                    fillUrl = "https://media-cdn.example/" + data;
                                } else {
                                    fillUrl = data;
                                }
                                Glide.with(mContext).asBitmap()
                                        .load(fillUrl)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                ewm.setImageBitmap(resource);
                                                String fillUrl;
                                                if (dataBean.getImgUrl().startsWith("http")) {
                                                    fillUrl = dataBean.getImgUrl();
                                                } else {
                                                    fillUrl = "https://media-cdn.example/" + dataBean.getImgUrl();
                                                }
                                                // The background is decoded at getScreenSizePx for
                                                // both width and height, with no animation or
                                                // transform, and is cached on disk in both source
                                                // and result form.
                                                RequestOptions requestOptions = new RequestOptions().dontAnimate().dontTransform()
                                                        .override(DensityUtil.getScreenSizePx(mContext), DensityUtil.getScreenSizePx(mContext))
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                                                Glide.with(mContext).asBitmap()
                                                        .load(fillUrl)
                                                        .apply(requestOptions)
                                                        .into(new SimpleTarget<Bitmap>() {
                                                            @Override
                                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                                // Same destroyed-page guard as the direct load path.
                                                                if (view.getTag(R.id.bg) != null) {
                                                                    return;
                                                                }
                                                                bgImage.setImageBitmap(resource);
                                                                container.addView(view);
                                                                viewHashMap.put(position, view);
                                                            }
                                                        });
                                            }
                                        });

                            } else {
                                // A non-200 code shows the server message and leaves the page
                                // unadded.
                                ToastUtil.showToast(body.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseDataBean> call, Throwable t) {
                        // A network failure only shows a toast; the page is not added and the
                        // request is not retried.
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Tags the view under the bg id before removing it, so any image callback still pending sees
     * the tag and stops.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((View) object).setTag(R.id.bg, Boolean.TRUE);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    private Dialog showDialogForLoading = null;
    private Bitmap bitmap;


    private String content;


}
