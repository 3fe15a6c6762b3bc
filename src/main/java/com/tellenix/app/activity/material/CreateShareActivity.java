/*
 * Builds a share screen for one material item passed in as JSON: the item's images become a
 * selectable horizontal list, its share text is shown, and a button press saves the chosen images
 * to the gallery or sends them to WeChat. For "hot" items the chain first fetches a QR code,
 * renders an off-screen poster layout with it and the main image, and captures that as
 * mainImgBitmap before loading the selected images. Other items go straight to loading the images.
 * The click handler records shareChannelType before any loading starts, and the asynchronous Glide
 * callbacks read it later to decide between saving, sharing to a chat and sharing to moments.
 * Downloads and multi-image shares first pass through the storage permission request, whose
 * success callback restarts the same chain.
 */
package com.tellenix.app.activity.material;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.adapter.material.ShareGoodsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.MaterialListBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.dialog.ChangeTwoCodeImgDialogFragment;
import com.tellenix.app.dialog.ShareTipDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the dialog listener so that a new main-image choice made in
 * ChangeTwoCodeImgDialogFragment comes back through onReturnSelectMainImg.
 */
public class CreateShareActivity extends BasePermissionActivity implements ChangeTwoCodeImgDialogFragment.MainImgSelectListener {


    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.create_share_ll)
    RelativeLayout createShareLl;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.save_img_iv)
    ImageView saveImgIv;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.select_img_num_tv)
    TextView selectImgNumTv;
    @BindView(R.id.change_code_img_tv)
    TextView changeCodeImgTv;
    @BindView(R.id.share_img_list_rv)
    RecyclerView shareImgListRv;
    @BindView(R.id.share_font_tv)
    TextView shareFontTv;
    @BindView(R.id.copy_font_tv)
    TextView copyFontTv;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.rl_share_wx)
    RelativeLayout rlShareWx;
    @BindView(R.id.rl_share_wx_circle)
    RelativeLayout rlShareWxCircle;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.share_img_tv)
    TextView shareImgTv;

    /**
     * Every image the item offers, each wrapped as a VipEquityBean whose url, selected flag and
     * main-image flag drive the adapter and the save and share loops.
     */
    private List<VipEquityBean> goodsImgLists;
    /**
     * Parsed from the "itemJson" extra in init; every later method reads it without a null check.
     */
    private MaterialListBean.DataBean.ListBean itemBean;
    private ShareGoodsAdapter shareGoodsAdapter;
    /**
     * Subset of goodsImgLists that is flagged selected, kept in list order; init seeds it with the
     * first image, and the item click handler and onReturnSelectMainImg rebuild it from the flags.
     */
    private List<VipEquityBean> selectedGoodsImgLists = new ArrayList<>();
    /**
     * The item's show type; the value "hot" switches on the QR-code poster path in every method
     * that checks it.
     */
    private String shareType = "";
    /**
     * Channel set by the last button press: "down", "shareFriend" or "shareFriendCircle". While it
     * is still empty, the image callbacks match no branch and do nothing.
     */
    private String shareChannelType = "";
    /**
     * QR code bitmap delivered to getTwoCode's Glide target and drawn into the poster.
     */
    private Bitmap twoCodeBitmap;
    /**
     * Captured poster bitmap, assigned only for "hot" items; getImgBitmapList returns early for
     * "hot" while it is still null.
     */
    private Bitmap mainImgBitmap;
    /**
     * Poster view currently attached to createShareLl, kept so that the next rebuild can remove
     * it.
     */
    private View shareMainView;

    /**
     * Takes the item already serialized to JSON, which init parses back with JsonUtils.
     */
    public static void startAction(BaseActivity context, String itemBean) {
        Intent intent = new Intent(context, CreateShareActivity.class);
        intent.putExtra("itemJson", itemBean);
        context.startActivityByLeft(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_share;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitle("创建分享").setLeftIcon(R.mipmap.icon_back).setLeftIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        // The extra must hold a MaterialListBean list item in JSON form.
        itemBean = JsonUtils.parseObject(getIntent().getStringExtra("itemJson"), MaterialListBean.DataBean.ListBean.class);
        shareType = itemBean.getShowType();
        // Video items get no download button.
        if (TextUtils.equals(itemBean.getType(), "video")) {
            rlDownload.setVisibility(View.GONE);
        }
        // "hot" items carry structured images in imgJsons; other items carry a plain list of URL
        // strings in imgJson, or for videos only the cover image.
        if (TextUtils.equals("hot", shareType)) {
            goodsImgLists = JsonUtils.parseList(itemBean.getImgJsons(), VipEquityBean.class);
            // A hot video with no structured images falls back to its video cover as the only
            // image.
            if (CheckUtils.isEmpty(goodsImgLists) && TextUtils.equals(itemBean.getType(), "video")) {
                VipEquityBean vipEquityBean = new VipEquityBean();
                vipEquityBean.setUrl(itemBean.getVideoImg());
                goodsImgLists.add(vipEquityBean);
            }
            changeCodeImgTv.setVisibility(View.VISIBLE);
        } else {
            List<String> goodsImgList = new ArrayList<>();
            if (TextUtils.equals(itemBean.getType(), "video")) {
                goodsImgList.add(itemBean.getVideoImg());
            } else {
                goodsImgList.addAll(JsonUtils.parseList(itemBean.getImgJson(), String.class));
            }
            // Wraps each URL in a VipEquityBean so both kinds of item share the adapter and the
            // selection logic; an imgJson holding three URLs yields three beans.
            goodsImgLists = new ArrayList<>(goodsImgList.size());
            for (String goodsImg : goodsImgList) {
                VipEquityBean vipEquityBean = new VipEquityBean();
                vipEquityBean.setUrl(goodsImg);
                goodsImgLists.add(vipEquityBean);
            }
            // INVISIBLE keeps the view's layout space while hiding the change-QR option, which
            // only applies to hot posters.
            changeCodeImgTv.setVisibility(View.INVISIBLE);
        }
        // With no images, the list, the adapter and the click handler are never set up, and only
        // the share text is filled in.
        if (CheckUtils.isEmpty(goodsImgLists)) {
            shareFontTv.setText(!TextUtils.isEmpty(itemBean.getShareContent()) ? itemBean.getShareContent() : itemBean.getContent());
            return;
        }
        // The first image starts out selected, matching the adapter's initial choice at position 0
        // below.
        selectedGoodsImgLists.add(goodsImgLists.get(0));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Color -1 is the int form of opaque white (0xFFFFFFFF).
        Divider itemDecoration = Divider.builder()
                .color(-1)
                .height(DensityUtil.dp2px(10.0F))
                .build();
        shareImgListRv.addItemDecoration(itemDecoration);
        shareImgListRv.setLayoutManager(linearLayoutManager);
        shareGoodsAdapter = new ShareGoodsAdapter();
        shareGoodsAdapter.setNewData(goodsImgLists);
        // Hot items also flag position 0 as the main image, which is the flag getShareMainImg
        // looks for when it picks the poster picture.
        if (TextUtils.equals("hot", itemBean.getShowType())) {
            shareGoodsAdapter.multipleChoose(0);
            shareGoodsAdapter.setMainImg(0);
        } else {
            shareGoodsAdapter.materialMultipleChoose(0);
        }
        shareImgListRv.setAdapter(shareGoodsAdapter);
        shareGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter toggles the flag at this position, and the selection list is rebuilt
                // from all the flags so that it follows list order. Selecting positions 0 and 2
                // gives a list of two and a count label showing 2.
                shareGoodsAdapter.multipleChoose(position);
                selectedGoodsImgLists.clear();
                for (VipEquityBean vipEquityBean : goodsImgLists) {
                    if (vipEquityBean.isSelected()) {
                        selectedGoodsImgLists.add(vipEquityBean);
                    }
                }
                selectImgNumTv.setText(String.format("已选%d张", selectedGoodsImgLists.size()));
            }
        });
        // The share text prefers shareContent and falls back to content.
        if (!TextUtils.isEmpty(itemBean.getShareContent())) {
            shareFontTv.setText(itemBean.getShareContent());
        } else {
            shareFontTv.setText(itemBean.getContent());
        }
    }

    /**
     * 获取商品二维码，加载完成后生成分享主图
     */
    private void getTwoCode() {
        // The scene string is merchandiseId, 0, the stored invitation code and an empty last
        // field. Id 42 with code AB12 gives "42,0,AB12,".
        String invitationCode = SpUtils.getValue(mContext, "invitationCode", "");
        String param = String.format("%d,0,%s,%s", itemBean.getMerchandiseId(), invitationCode, "");
        JsonObject jse = new JsonObject();
        jse.addProperty("scene",param);
        // The login token stored in preferences is passed with the request.
        RetrofitClient.getService(ApiType.API).getTwoCode(SpUtils.getValue(mContext, "token", ""),jse).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                // A null body is ignored, and any code other than 200 only shows the server's
                // message.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        String path = (String) response.body().getData();
                        // A path that contains "http" is used as-is; any other path gets the fixed
                        // static host prefixed.
                        if(!path.contains("http")){
                            path = "https://static.example/" + path;
                        }
                        // Glide delivers the bitmap asynchronously, and getShareMainImg runs only
                        // inside this callback, so the poster is built after the QR code has
                        // arrived.
                        Glide.with(mContext).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                twoCodeBitmap = bitmap;
                                getShareMainImg();
                            }
                        });
                    } else {
                        ToastUtil.showMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable th) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Inflates the poster layout into createShareLl so it gets laid out and can be captured as a
     * bitmap, then fills it from itemBean and the QR code.
     */
    private void getShareMainImg() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_goods_layout, createShareLl, false);
        // Removes the poster from an earlier press first, so only one poster stays attached;
        // without this, repeated presses would stack posters in the layout.
        if (shareMainView != null) {
            createShareLl.removeView(shareMainView);
        }
        shareMainView = view;
        createShareLl.addView(view);
        TextView shareGoodsNameTv = view.findViewById(R.id.share_goods_name_tv);
        TextView saleCountTv = view.findViewById(R.id.sale_count_tv);
        TextView discountPriceTv = view.findViewById(R.id.discount_price_tv);
        TextView topDiscountPriceTv = view.findViewById(R.id.top_discount_price_tv);
        TextView downPriceTv = view.findViewById(R.id.down_price_tv);
        TextView originalPriceTv = view.findViewById(R.id.original_price_tv);
        TextView recommendReasonTv = view.findViewById(R.id.recommend_reason_tv);
        ImageView shareGoodsImgIv = view.findViewById(R.id.share_goods_img_iv);
        ImageView twoCodeIv = view.findViewById(R.id.two_code_iv);
        shareGoodsNameTv.setText(itemBean.getName());
        saleCountTv.setText(String.format("已售%d件", itemBean.getSales()));
        discountPriceTv.setText(FormatUtils.formatPrice(itemBean.getVipPrice()));
        topDiscountPriceTv.setText(FormatUtils.formatPrice(itemBean.getVipPrice()));
        // The saving shown is price minus vipPrice, cast to long before formatting: a price of
        // 1999 and a vipPrice of 1499 display 500.
        downPriceTv.setText(FormatUtils.formatMoney((long) (itemBean.getPrice() - itemBean.getVipPrice())));
        twoCodeIv.setImageBitmap(twoCodeBitmap);
        view.invalidate();
        if (!TextUtils.isEmpty(itemBean.getSubName())) {
            recommendReasonTv.setText(itemBean.getSubName());
        }

        // Only selected images flagged as main start a load. If none is flagged, no poster is
        // captured and getImgBitmapList is not reached from here; each flagged image starts its
        // own load and its own getImgBitmapList call.
        if (!CheckUtils.isEmpty(selectedGoodsImgLists)) {
            for (VipEquityBean goodsImg : selectedGoodsImgLists) {
                if (goodsImg.isMainImg()) {
                    String imgUrl = goodsImg.getUrl();
                    if(!imgUrl.contains("http")){
                        imgUrl = "https://static.example/" + imgUrl;
                    }
                    Glide.with(mContext).load(imgUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            shareGoodsImgIv.setImageDrawable(drawable);
                            // The capture happens after the product image is set, so the poster
                            // includes it; only hot items keep the capture.
                            if(TextUtils.equals(shareType,"hot")){
                                mainImgBitmap = ImageUtils.captureView(view);
                            }
                            getImgBitmapList();
                        }
                    });

                }
            }
        }
    }

    /**
     * Runs once storage permission is granted and resumes the chain the single-image share uses:
     * the QR code first for hot items, otherwise straight to image loading.
     */
    @Override
    public void requestPermissionsSuccrsListener(int code) {
        if(TextUtils.equals(shareType,"hot")){
            getTwoCode();
        }else{
            getImgBitmapList();
        }
    }

    /**
     * 加载选中的图片，按分享渠道保存到相册或分享到微信
     */
    private void getImgBitmapList() {
        // Ends silently when nothing is selected, or when a hot item's poster has not been
        // captured yet.
        if(CheckUtils.isEmpty(selectedGoodsImgLists) || (mainImgBitmap == null && TextUtils.equals(shareType,"hot"))){
            return;
        }
        // A one-element array lets the anonymous callbacks increment a shared counter; Glide
        // delivers results on the main thread, in whatever order the loads finish.
        final int[] savedCount = {0};
        final int total = selectedGoodsImgLists.size();
        for(int i = 0; i < selectedGoodsImgLists.size(); i++){
            final VipEquityBean selected = selectedGoodsImgLists.get(i);
            String imgUrl = selected.getUrl();
            if(!imgUrl.contains("http")){
                imgUrl = "https://static.example/" + imgUrl;
            }
            final int fi = i;
            // Each selected image loads on its own, and its callback reads shareChannelType when
            // the bitmap arrives, not when the load was requested.
            Glide.with(mContext).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (TextUtils.equals(shareChannelType, "down")) {
                        boolean saved;
                        // For hot items the main image is replaced by the captured poster, so the
                        // gallery receives the poster rather than the bare photo.
                        if(selected.isMainImg() && TextUtils.equals(shareType,"hot")){
                            saved = saveToSystemGallery(mContext, mainImgBitmap);
                        }else{
                            saved = saveToSystemGallery(mContext, bitmap);
                        }
                        // The toast appears only when every save has succeeded. With three images
                        // and one failed save, the counter stops at 2 and no toast is shown.
                        if (saved && ++savedCount[0] == total) {
                            ToastUtil.show("保存成功");
                        }
                    } else if (TextUtils.equals(shareChannelType, "shareFriend")) {
                        // A single image goes straight to WeChat; the scene argument 0 is the chat
                        // session and 1 is moments, matching the SDK's WXSceneSession and
                        // WXSceneTimeline values.
                        if(selectedGoodsImgLists.size() == 1){
                            // A video item with empty imgJsons is sent as a video link with this
                            // bitmap as its thumbnail; anything else is sent as an image.
                            if(TextUtils.equals(itemBean.getType(),"video") && TextUtils.isEmpty(itemBean.getImgJsons())){
                                shareVideo(TextUtils.equals(shareType,"hot")?mainImgBitmap:bitmap,0);
                            }else {
                                share(TextUtils.equals(shareType, "hot") ? mainImgBitmap : bitmap, 0);
                            }
                        }else{
                            // With several images, every image is saved to the gallery, and the
                            // one at list index 0 (by list position, not by arrival order) also
                            // opens the tip dialog carrying that bitmap.
                            if(fi == 0){
                                saveToSystemGallery(mContext, TextUtils.equals(shareType, "hot")?mainImgBitmap:bitmap);
                                ShareTipDialogFragment shareTipDialogFragment = new ShareTipDialogFragment();
                                shareTipDialogFragment.getNewInstance(mContext,"shareFriend",TextUtils.equals(shareType, "hot")?mainImgBitmap:bitmap);
                                shareTipDialogFragment.show(getSupportFragmentManager(),"share_type");
                            }else{
                                saveToSystemGallery(mContext, bitmap);
                            }
                        }
                    } else if (TextUtils.equals(shareChannelType, "shareFriendCircle")) {
                        if(selectedGoodsImgLists.size() == 1){
                            // This branch judges emptiness on the parsed list rather than on the
                            // raw imgJsons string.
                            List<VipEquityBean> vipEquityBeans = JsonUtils.parseList(itemBean.getImgJsons(), VipEquityBean.class);
                            if(TextUtils.equals(itemBean.getType(),"video") && CheckUtils.isEmpty(vipEquityBeans)){
                                shareVideo(TextUtils.equals(shareType, "hot")?mainImgBitmap:bitmap,1);
                            }else{
                                share(TextUtils.equals(shareType,"hot")?mainImgBitmap:bitmap,1);
                            }
                        }else {
                            if(fi == 0){
                                saveToSystemGallery(mContext, TextUtils.equals(shareType, "hot")?mainImgBitmap:bitmap);
                                ShareTipDialogFragment shareTipDialogFragment = new ShareTipDialogFragment();
                                shareTipDialogFragment.getNewInstance(mContext,"shareFriendCircle",TextUtils.equals(shareType, "hot")?mainImgBitmap:bitmap);
                                shareTipDialogFragment.show(getSupportFragmentManager(),"share_type");
                            }else{
                                saveToSystemGallery(mContext, bitmap);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void requestPermissionsFaild(int code) {
        super.requestPermissionsFaild(code);
    }

    /**
     * Writes the bitmap as a JPEG named by the current time in milliseconds into a folder on
     * external storage, then registers it with the gallery. It returns false only when writing the
     * file throws; a failed MediaStore insert still returns true.
     */
    public static boolean saveToSystemGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "vgmap");
        // The mkdir result is not checked; a directory that cannot be created surfaces as
        // FileNotFoundException when the stream is opened.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100. Failures are printed and reported as an unsaved image.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // 其次把文件插入到系统图库
        String insertedUri = null;
        try {
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (insertedUri == null) {
            // When insertImage gives no URI, a media-scanner broadcast for the written file lets
            // the gallery still pick it up.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return true;
    }

    /**
     * Each share or download button first sends the local "refreshMaterialHits" broadcast and
     * records the channel before starting any load, because the asynchronous callbacks branch on
     * shareChannelType.
     */
    @OnClick({R.id.change_code_img_tv, R.id.rl_download, R.id.rl_share_wx, R.id.rl_share_wx_circle, R.id.copy_font_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_code_img_tv:
                // Without a parsed item the dialog has nothing to show.
                if(itemBean == null){
                    return;
                }
                ChangeTwoCodeImgDialogFragment fragment = new ChangeTwoCodeImgDialogFragment();
                fragment.getNewInstance(mContext,itemBean,goodsImgLists);
                fragment.show(getSupportFragmentManager(), "change_two_code");
                break;
            case R.id.rl_download:
                LocalBroadcastUtils.sendLocalBroadcast(this, new Intent("refreshMaterialHits"));
                shareChannelType = "down";
                // Downloading requires login. Logged-in users get the text copied and then the
                // permission request, whose success starts loading; logged-out users are sent to
                // LoginActivity and nothing is saved.
                if (UserManager.getInstance().isLogin(mContext)) {
                    getCopyFont();
                    String[] type = phoneState;
                    onRequestPermissions(type, 1000, "请允许此读取手机存储权限");
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.rl_share_wx:
                LocalBroadcastUtils.sendLocalBroadcast(this, new Intent("refreshMaterialHits"));
                shareChannelType = "shareFriend";
                // With nothing selected, the broadcast has still been sent and the channel
                // recorded, but nothing is shared or copied.
                if(CheckUtils.isEmpty(selectedGoodsImgLists)){
                    return;
                }
                // A single image starts the chain directly, with no permission request; several
                // images go through the storage permission request first, since that branch saves
                // them to the gallery.
                if(selectedGoodsImgLists.size() == 1){
                    if(TextUtils.equals(shareType,"hot")){
                        getTwoCode();
                    }else{
                        getImgBitmapList();
                    }
                }else {
                    String[] type = phoneState;
                    onRequestPermissions(type, 1000, "请允许此读取手机存储权限");
                }
                // Copies the share text to the clipboard; this runs right after the asynchronous
                // chain starts, not after it finishes.
                getCopyFont();
                break;
            case R.id.rl_share_wx_circle:
                LocalBroadcastUtils.sendLocalBroadcast(this, new Intent("refreshMaterialHits"));
                // Same flow as the chat button; the callbacks later send this channel with scene
                // 1.
                shareChannelType

         = "shareFriendCircle";
                if(CheckUtils.isEmpty(selectedGoodsImgLists)){
                    return;
                }
                if(selectedGoodsImgLists.size() == 1){
                    if(TextUtils.equals(shareType,"hot")){
                        getTwoCode();
                    }else{
                        getImgBitmapList();
                    }
                }else {
                    String[] type = phoneState;
                    onRequestPermissions(type, 1000, "请允许此读取手机存储权限");
                }
                getCopyFont();
                break;
            case R.id.copy_font_tv:
                getCopyFont();
                ToastUtil.show("复制成功");
                break;
            default:
                break;
        }
    }


    /**
     * 微信分享图片
     */
    private void share(Bitmap bitmap, int type) {
        // The full image is compressed through BitmapUtils with limit 300. The thumbnail is scaled
        // to 120x120 and compressed with limit 110 to fill thumbData.
        WXImageObject mediaObject = new WXImageObject(BitmapUtils.compressToBitmap(bitmap, false, 300));
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = mediaObject;
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        message.thumbData = BitmapUtils.compressToMaxSize(bitmap2, false, 110);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "img" followed by the current milliseconds.
        req.transaction = buildTransaction("img");
        req.message = message;
        // The scene is the 0 or 1 passed in by getImgBitmapList.
        req.scene = type;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * 微信分享视频
     */
    private void shareVideo(Bitmap bitmap, int type) {
        // The video link goes through the same static-host prefix rule as the images.
        String videoUrl = itemBean.getVideoUrl();
        if(!videoUrl.contains("http")){
            videoUrl = "https://static.example/" + videoUrl;
        }
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = videoUrl;
        WXMediaMessage message = new WXMediaMessage(videoObject);
        String shareContent = itemBean.getShareContent();
        // The title comes from shareContent and the description from content, with no fallback
        // between them.
        message.title = shareContent;
        message.description = itemBean.getContent();
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        message.thumbData = BitmapUtils.compressToMaxSize(bitmap2, false, 110);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = message;
        req.scene = type;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        BaseApplication.mWxApi.sendReq(req);
    }



    /**
     * A null type gives only the timestamp; otherwise the type is prepended to it.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Copies whatever the share text view currently shows, which init set to shareContent or
     * content.
     */
    private void getCopyFont() {
        String content = shareFontTv.getText().toString();
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
    }

    /**
     * Receives the list edited in the dialog, replaces goodsImgLists with it and rebuilds the
     * selection from its flags, then asks the adapter to redraw.
     */
    @Override
    public void onReturnSelectMainImg(List<VipEquityBean> list) {
        goodsImgLists = list;
        selectedGoodsImgLists.clear();
        for (VipEquityBean vipEquityBean : list) {
            if (vipEquityBean.isSelected()) {
                selectedGoodsImgLists.add(vipEquityBean);
            }
        }
        shareGoodsAdapter.notifyDataSetChanged();
    }
}
