/*
 * Binds one shared-post row. For video posts it shows a cover that opens the video player.
 * Otherwise it parses the post's image JSON and lays the images out as one large picture plus a
 * two-column grid when there are more than three, or as a three-column grid when there are one to
 * three. It then fills the hit count, author, time and content, shows an optional goods block and
 * an optional comment block, and wires taps for sharing, buying and copying the comment. When the
 * user is logged in and the required image field is present, a share tap first fires initAddShare
 * for the item and then opens the share-creation screen with the item serialized to JSON. showType
 * is fixed at construction; it gates that tap and also becomes a segment of the hit-report URL.
 */
package com.tellenix.app.adapter.strategies;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.material.CreateShareActivity;
import com.tellenix.app.activity.mine.CourseVideoDetailsActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.strategies.ShowBigPictureActivity;
import com.tellenix.app.adapter.material.MaterialImgAdapter;
import com.tellenix.app.adapter.material.OnlyOneMaterialImgAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.MaterialListBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ContentUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;

import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotShareAdapter extends BaseQuickAdapter<MaterialListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Both image adapters are replaced with a new instance on every grid fill, so each field only
     * refers to the grid of the most recently bound row.
     */
    private MaterialImgAdapter materialImgAdapter;
    private OnlyOneMaterialImgAdapter lessThreeMaterialImgAdapter;
    /**
     * The share tap checks this for "hot" or "material". Any other value skips both image checks
     * and is still sent as-is in the hit URL path.
     */
    private String showType;

    public HotShareAdapter(List<MaterialListBean.DataBean.ListBean> data, String showType) {
        super(R.layout.item_share, data);
        this.showType = showType;
    }

    /**
     * Rows are recycled, so the visibility of each optional block is set in both branches of its
     * check; a view hidden for one item has to be shown again for the next.
     */
    @Override
    protected void convert(BaseViewHolder helper, MaterialListBean.DataBean.ListBean item) {
        ImageView ivHeader = helper.getView(R.id.iv_image);
        // Video posts hide both image layouts and show the play frame, and tapping the cover opens
        // the video screen with the post's video URL.
        if (TextUtils.equals(item.getType(), "video")) {
            helper.setGone(R.id.more_third_img_ll, false);
            helper.setGone(R.id.third_img_rv, false);
            helper.setGone(R.id.play_video_img_fl, true);
            ImageLoaderHolder.ImageLoader.loadRoundCover(mContext, helper.getView(R.id.play_video_img_iv), item.getVideoImg(), 6);
            helper.getView(R.id.play_video_img_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseVideoDetailsActivity.Companion.startAction((BaseActivity)mContext, item.getVideoUrl());
                }
            });
        } else {
            helper.setGone(R.id.play_video_img_fl, false);
            // setGone(id, true) shows a view and setGone(id, false) removes it from layout, so
            // exactly one image layout is shown for a non-empty list. For example, 5 images use
            // the large-plus-grid layout and 2 images use the three-column grid.
            if (!TextUtils.isEmpty(item.getImgJson())) {
                List<String> imgs = JSONArray.parseArray(item.getImgJson(), String.class);
                if (!CheckUtils.isEmpty(imgs)) {
                    helper.setGone(R.id.more_third_img_ll, imgs.size() > 3);
                    helper.setGone(R.id.third_img_rv, imgs.size() <= 3);
                    if (imgs.size()> 3) {
                        // first image large, the rest in a two-column grid
                        ImageLoaderHolder.ImageLoader.loadRoundImage(mContext, helper.getView(R.id.first_img_iv), imgs.get(0), 6);
                        helper.getView(R.id.first_img_iv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The viewer receives the full list and starts at index 0, the
                                // large image.
                                ShowBigPictureActivity.startAction((BaseActivity)mContext, 0, JsonUtils.toJson(imgs));
                            }
                        });
                        // The grid receives only images 1..n, so for 5 images it shows the
                        // remaining 4 in two rows of two.
                        fillMoreThreeList(helper.getView(R.id.more_third_img_rv), imgs.subList(1, imgs.size()));
                    } else {
                        fillLessThreeList(helper.getView(R.id.third_img_rv), imgs);
                    }

                } else {
                    // An empty parsed list, like missing JSON, hides both layouts and leaves the
                    // row text-only.
                    helper.setGone(R.id.more_third_img_ll, false);
                    helper.setGone(R.id.third_img_rv, false);
                }
            } else {
                helper.setGone(R.id.more_third_img_ll, false);
                helper.setGone(R.id.third_img_rv, false);
            }

        }

        // Counts of ten thousand or more are shown in units of 10,000 with one decimal and a "w"
        // suffix. For example, 12345 becomes 1.2345 and is shown as "1.2w"; smaller counts are
        // printed as they are.
        if (item.getHits() >= 10000.0) {
            helper.setText(R.id.tv_share, String.format("%sw", new DecimalFormat("0.0").format(item.getHits() / 10000.0)));
        } else {
            helper.setText(R.id.tv_share, String.valueOf(item.getHits()));
        }
        helper.setText(R.id.tv_user_name, item.getNickname())
                .setText(R.id.tv_time, DateUtil.formatDate(item.getCreateTime(), "MM-dd HH:mm"))
                .setText(R.id.tv_content, ContentUtils.parseContent(item.getContent()))
                .addOnClickListener(R.id.tv_share);
        // The head image value is always appended to the media base URL, with no check for an
        // absolute address as the other adapters make.
        Glide.with(mContext).load(Uri.parse("https://media.example/" + item.getHeadImg())).into(ivHeader);
        LinearLayout goodsLayout = helper.getView(R.id.material_goods_ll);
        LinearLayout commentLayout = helper.getView(R.id.material_comment_ll);
        // A non-null merchandise id shows the goods block. Its picture is the first entry of
        // imgJsons parsed as VipEquityBean, and the goods fields are filled only when that list
        // has entries.
        if (item.getMerchandiseId() != null) {
            goodsLayout.setVisibility(View.VISIBLE);
            List<VipEquityBean> goods = JsonUtils.parseList(item.getImgJsons(), VipEquityBean.class);
            if (!CheckUtils.isEmpty(goods)) {
                ImageLoaderHolder.ImageLoader.loadCornerImage(mContext, (ImageView) helper.getView(R.id.material_goods_img_iv), goods.get(0).getUrl(), null, DensityUtils.dp2px(mContext, 6));
                helper.setText(R.id.material_goods_name_tv, item.getName());
                helper.setText(R.id.material_goods_price_tv, FormatUtils.formatPlainPrice(item.getVipPrice()));
                // This label receives the gap between list price and member price; for example,
                // price 100 and vip price 80 give 20.
                helper.setText(R.id.material_goods_original_price_tv, FormatUtils.formatPlainPrice(item.getPrice() - item.getVipPrice()));
            }
        } else {
            goodsLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getComment())) {
            commentLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.material_comment_tv, item.getComment());
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead. For "hot" rows imgJsons must be
                // non-empty, and for "material" rows imgJson must be; otherwise the tap does
                // nothing.
                if (UserManager.getInstance().isLogin(mContext)) {
                    if (TextUtils.equals(showType, "hot") && TextUtils.isEmpty(item.getImgJsons())) {
                        return;
                    }

                    if (TextUtils.equals(showType, "material") && TextUtils.isEmpty(item.getImgJson())) {
                        return;
                    }
                    // The hit report runs asynchronously and is not awaited, so the share screen
                    // opens whether or not the report succeeds. showType is stamped onto the item
                    // so the JSON handed to that screen carries it.
                    initAddShare(item.getId());
                    item.setShowType(showType);
                    CreateShareActivity.startAction((BaseActivity)mContext, JsonUtils.toJson(item));
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
            }
        });
        helper.getView(R.id.to_buy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 the buy tap does nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, item.getMerchandiseId(), "");
                }
            }
        });

        helper.getView(R.id.copy_comment_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the comment text to the system clipboard and confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(item.getComment());
                ToastUtil.showToast("复制成功");
            }
        });
    }

    /**
     * Shows one to three images in a three-column grid with horizontal spacing only; a tap opens
     * the picture viewer at the tapped index of this same list.
     */
    private void fillLessThreeList(RecyclerView recyclerView, List<String> data) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        lessThreeMaterialImgAdapter = new OnlyOneMaterialImgAdapter(R.layout.common_only_one_img_layout);
        // The divider is added only when the RecyclerView has none, because recycled rows call
        // this again and each rebind would otherwise stack another gap.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(Divider
                    .builder()
                    .color(0)
                    .width(DensityUtil.dp2px(10.0f)).build());
        }

        lessThreeMaterialImgAdapter.openLoadAnimation();
        lessThreeMaterialImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShowBigPictureActivity.startAction((BaseActivity)mContext, position, JsonUtils.toJson(data));
            }
        });

        lessThreeMaterialImgAdapter.setNewData(data);
        recyclerView.setAdapter(lessThreeMaterialImgAdapter);
    }

    /**
     * Two columns with both vertical and horizontal spacing. Tap positions index into the sublist
     * passed in, so grid position 0 opens the viewer on that sublist at its first entry.
     */
    private void fillMoreThreeList(RecyclerView recyclerView, List<String> data) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        materialImgAdapter = new MaterialImgAdapter(R.layout.material_img_item_layout);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(Divider
                    .builder()
                    .color(0)
                    .height(DensityUtil.dp2px(7.0f))
                    .width(DensityUtil.dp2px(10.0f)).build());
        }

        materialImgAdapter.openLoadAnimation();
        materialImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShowBigPictureActivity.startAction((BaseActivity)mContext, position, JsonUtils.toJson(data));
            }
        });

        materialImgAdapter.setNewData(data);
        recyclerView.setAdapter(materialImgAdapter);
    }

    // reports a share hit for the item to the server
    private void initAddShare(int id) {
        // The token comes from shared preferences, with "" when absent. The path ends in showType
        // and the id, so "hot" and 42 give ".../hits/hot/42". A failed call only shows the
        // network-error toast.
        RetrofitClient.getService(ApiType.API).requestByUrl(SpUtils.getValue(mContext, "token", ""), "v1_1_4/markting/hotShare/add/share/hits/" + showType + "/" + id).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() != null) {
                    response.body().getCode();
                }

            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }
}
