/*
 * Shows progress for one boost order named by the orderId extra. init styles the bars and calls
 * initData, which stores the boost order in bootOrderDetailsBean, fills the header and goods card,
 * may show the finish dialog, and takes coordinates from the cached location JSON or a permission
 * request. initGoodsDetailsData then loads the linked local order into localOrderDetailsBean for
 * the store, set-meal and notice views. Click handlers read both beans, and several return early
 * until the local order exists. A countdown for time left under a day closes the page at zero and
 * stops in onDestroy.
 */
package com.tellenix.app.activity.local;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.gyf.immersionbar.ImmersionBar;
import com.qiyukf.unicorn.api.ProductDetail;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonHtmlActivity;
import com.tellenix.app.activity.order.AvailableStoreActivity;
import com.tellenix.app.activity.order.LocalOrderDetailsActivity;
import com.tellenix.app.adapter.order.LocalOrderSetMeatDetailsAdapter;
import com.tellenix.app.adapter.order.OrderNoticeDetailsAdapter;
import com.tellenix.app.adapter.spellGroup.SpellInviteUserListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.bean.helpActivity.BootOrderDetailsBean;
import com.tellenix.app.bean.order.DiscountInfoListBean;
import com.tellenix.app.bean.order.LocalOrderDetailsBean;
import com.tellenix.app.bean.order.NoticeInfoListBean;
import com.tellenix.app.bean.order.StoreBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.dialog.HelpActivityFinishDialogFragment;
import com.tellenix.app.enums.HelpOrderStatusEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PermissionRequester;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.RoundImageView;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 描述: 助力订单详情页
 */
public class HelpOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.help_status_iv)
    ImageView helpStatusIv;
    @BindView(R.id.help_status_tv)
    TextView helpStatusTv;
    @BindView(R.id.help_status_details_tv)
    TextView helpStatusDetailsTv;
    @BindView(R.id.invite_friend_help_rl)
    RelativeLayout inviteFriendHelpRl;
    @BindView(R.id.invite_friend_help_tv)
    TextView inviteFriendHelpTv;
    @BindView(R.id.help_group_rv)
    RecyclerView helpGroupRv;
    @BindView(R.id.finish_help_down_time_ll)
    LinearLayout finishHelpDownTimeLl;
    @BindView(R.id.finish_help_down_time_tv)
    TextView finishHelpDownTimeTv;
    @BindView(R.id.near_shop_logo_iv)
    ImageView nearShopLogoIv;
    @BindView(R.id.near_shop_name_tv)
    TextView nearShopNameTv;
    @BindView(R.id.near_shop_address_tv)
    TextView nearShopAddressTv;
    @BindView(R.id.near_shop_num_tv)
    TextView nearShopNumTv;
    @BindView(R.id.near_shop_navigation_tv)
    TextView nearShopNavigationTv;
    @BindView(R.id.near_shop_contract_tv)
    TextView nearShopContractTv;
    @BindView(R.id.near_shop_distance_tv)
    TextView nearShopDistanceTv;
    @BindView(R.id.local_help_shop_logo_iv)
    ImageView localHelpShopLogoIv;
    @BindView(R.id.local_help_shop_name_tv)
    TextView localHelpShopNameTv;
    @BindView(R.id.local_help_goods_img_riv)
    RoundImageView localHelpGoodsImgRiv;
    @BindView(R.id.local_help_goods_name_tv)
    TextView localHelpGoodsNameTv;
    @BindView(R.id.recommend_goods_characteristic_tv)
    TextView recommendGoodsCharacteristicTv;
    @BindView(R.id.all_coupon_num_tv)
    TextView allCouponNumTv;
    @BindView(R.id.all_price_num_tv)
    TextView allPriceNumTv;
    @BindView(R.id.again_buy_tv)
    TextView againBuyTv;
    @BindView(R.id.look_my_coupon_tv)
    TextView lookMyCouponTv;
    @BindView(R.id.set_meal_details_list_rv)
    RecyclerView setMealDetailsListRv;
    @BindView(R.id.order_user_instructions_rv)
    RecyclerView orderUserInstructionsRv;
    @BindView(R.id.about_refund_tv)
    TextView aboutRefundTv;
    @BindView(R.id.set_meal_details_tv)
    TextView setMealDetailsTv;
    @BindView(R.id.close_help_tv)
    TextView closeHelpTv;
    /**
     * Set from the 200 response in initData; initGoodsDetailsData, initInfoView, the share request
     * and the service goods card all read it.
     */
    private BootOrderDetailsBean bootOrderDetailsBean;//助力活动信息
    /**
     * Stays null until initGoodsDetailsData gets a 200 with data; several click handlers return
     * early while it is null.
     */
    private LocalOrderDetailsBean localOrderDetailsBean;
    /**
     * Holds only latitude and longitude; stays null when neither the cache nor the location
     * request supplied coordinates.
     */
    private CommonBean aMapLocation;//当前地址

    /**
     * Passes the id as the int extra "orderId"; initData and closeHelpData read it back with -1 as
     * the default when it is missing.
     */
    public static void startAction(BaseActivity activity, int orderId) {
        Intent intent = new Intent(activity, HelpOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_order_details;
    }

    @Override
    protected void init() {
        // Dark status bar icons on the light grey page colour, the same colour the title bar
        // background gets below.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_f5f5f5)
                .fitsSystemWindows(true)
                .init();
        TitleBarBuilder builder = new TitleBarBuilder(this);
        builder.setTitle("助力进度");
        builder.setLeftIcon(R.mipmap.icon_back);
        // The service icon is added only when the notch check returns false, so devices where it
        // returns true get no service icon.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            builder.setRightIcon(R.mipmap.grey_contract_service);
        }
        builder.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        builder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops whatever activity is on top of the app's own stack instead of calling
                // finish() here.
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        builder.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initContractService();
            }
        });
        // Loading starts only after the title bar is built; everything else on the page waits on
        // this request.
        initData();
    }

    private void initContractService() {
        String urlPath = "";
        if (null != bootOrderDetailsBean) {
            urlPath = bootOrderDetailsBean.getGoodsImg();
            // An image value without "http" in it is treated as a relative path and prefixed with
            // the image host; a full URL is used as it is.
            if (urlPath.contains("http")) {
            } else {
                urlPath = "https://images.example/" + urlPath;
            }
        }

        // Before the boost order has loaded the service opens without the goods card.
        ProductDetail productDetail = null == bootOrderDetailsBean ? null : new ProductDetail.Builder()
                .setTitle(bootOrderDetailsBean.getGoodsName())
                .setDesc(bootOrderDetailsBean.getSkuName())
                .setPicture(urlPath)
                .setTagString(String.valueOf(bootOrderDetailsBean.getGoodsId()))
                .setNote(FormatUtils.formatYenPlain(bootOrderDetailsBean.getPrice()))
                .setShow(1)
                .setAlwaysSend(true)
                .build();
        // The URL and title are fixed values sent with every consultation, whatever state the
        // order is in.
        String url = "https://mall.example/#/index";
        String title = "助力进度";
        consultService(HelpOrderDetailsActivity.this.mContext, url, title, productDetail);
    }

    /**
     * Both callbacks continue to initGoodsDetailsData, so the local order loads with or without a
     * location; on failure aMapLocation stays null, since this path only runs when the cache was
     * empty, and the request goes out without coordinates.
     */
    private void getLocationPermissions() {
        PermissionRequester requester = new PermissionRequester();
        requester.requestLocationPermission(mContext, getSupportFragmentManager(), "为了方便展示您购买的附近的商品订单信息详情，需获取您定位权限", new PermissionRequester.LocationResultListener() {
            @Override
            public void onLocated(AMapLocation location) {
                // A fresh CommonBean holds just the two coordinates, the same shape the cached
                // JSON is parsed into.
                aMapLocation = new CommonBean();
                aMapLocation.setLatitude(location.getLatitude());
                aMapLocation.setLongitude(location.getLongitude());
                initGoodsDetailsData();
            }

            @Override
            public void onFailure() {
                initGoodsDetailsData();
            }
        });

    }

    /**
     * The path is built from the extra, e.g. orderId 42 gives
     * "v1_1_4/activity/boost/initiate/42/detail"; the stored token goes with it.
     */
    private void initData() {
        // The dialog is dismissed first thing in both callbacks, so it closes on success, on error
        // codes and on network failure alike.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API)
                .getBoostInitiateDetail(AppPrefs.companion.getToken(mContext), String.format("%s%d/detail", "v1_1_4/activity/boost/initiate/", getIntent().getIntExtra("orderId", -1)))
                .enqueue(new Callback<BootOrderDetailsBean>() {
                    @Override
                    public void onResponse(Call<BootOrderDetailsBean> call, Response<BootOrderDetailsBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                // The bean must be stored before the location step because
                                // initGoodsDetailsData reads its orderId; initAgainShare and
                                // initInfoView below also dereference it.
                                bootOrderDetailsBean = response.body().getData();
                                //判断本地保存的经纬度是否有缓存
                                String locationInfo = AppPrefs.companion.getLocationJson(HelpOrderDetailsActivity.this.mContext);
                                // A cached location JSON skips the permission prompt; only an
                                // empty cache triggers the request.
                                if (TextUtils.isEmpty(locationInfo)) {
                                    getLocationPermissions();
                                } else {
                                    // Parsing into CommonBean gives the same type the permission
                                    // path builds, so later code sees one shape either way.
                                    aMapLocation = JsonUtils.parseObject(AppPrefs.companion.getLocationJson(HelpOrderDetailsActivity.this.mContext), CommonBean.class);
                                    initGoodsDetailsData();
                                }
                                // These run at once while the local order request is still in
                                // flight, so the header and goods card fill from the boost order
                                // alone.
                                initAgainShare();
                                initInfoView();
                            } else if (response.body().getCode() == 403) {
                                // Code 403 sends the user to login; any other code falls through
                                // with no change on screen.
                                LoginHelper.getInstance().toLogin(HelpOrderDetailsActivity.this.mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BootOrderDetailsBean> call, Throwable t) {
                        stopProgressDialog();
                    }
                });
    }

    /**
     * Close uses the same orderId extra as initData, e.g. 42 gives
     * "v1_1_4/activity/boost/initiate/42/close".
     */
    private void closeHelpData() {
        RetrofitClient.getService(ApiType.API)
                .closeBoostInitiate(AppPrefs.companion.getToken(mContext), String.format("%s%d/close", "v1_1_4/activity/boost/initiate/", getIntent().getIntExtra("orderId", -1)))
                .enqueue(new Callback<BaseDataBean>() {
                    @Override
                    public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                // On success the page is popped and a "refreshHelpList" local
                                // broadcast goes out, so a screen registered for that action can
                                // reload.
                                ActivityStackManager.getInstance().finishTopActivity();
                                Intent intent = new Intent("refreshHelpList");
                                LocalBroadcastUtils.sendLocalBroadcast(HelpOrderDetailsActivity.this.mContext, intent);
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(HelpOrderDetailsActivity.this.mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseDataBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Needs bootOrderDetailsBean already set, since its orderId is appended to
     * "v1_1_4/local/order/"; latitude and longitude are both sent as null when no location is
     * held.
     */
    private void initGoodsDetailsData() {
        RetrofitClient.getService(ApiType.API)
                .getLocalOrderDetail(AppPrefs.companion.getToken(mContext), String.format("%s%s", "v1_1_4/local/order/", bootOrderDetailsBean.getOrderId()), aMapLocation == null ? null : aMapLocation.getLatitude(), aMapLocation == null ? null : aMapLocation.getLongitude())
                .enqueue(new Callback<LocalOrderDetailsBean>() {
                    @Override
                    public void onResponse(Call<LocalOrderDetailsBean> call, Response<LocalOrderDetailsBean> response) {
                        if (response.body() != null) {
                            // This is the body code, not the HTTP status. Retrofit gives a null
                            // body for non-2xx responses, so those end in the sold-out dialog
                            // below rather than in the toast.
                            if (response.body().getCode() == 200) {
                                // A 200 with null data leaves localOrderDetailsBean null, so the
                                // store and list views stay unfilled and the guarded click
                                // handlers keep returning early.
                                if (response.body().getData() != null) {
                                    localOrderDetailsBean = response.body().getData();
                                    // Store info fills first, then the set-meal discount list and
                                    // the usage notice list, both taken from the goods inside the
                                    // same response.
                                    initStoreInfoView(localOrderDetailsBean);
                                    initSetMeatListView(localOrderDetailsBean.getGoods().getDiscountInfoList());
                                    initNoticeInfoListView(localOrderDetailsBean.getGoods().getNoticeInfoList());
                                }
                            } else {
                                ToastUtil.showMessage(response.body().getMessage());
                            }
                        } else {
                            // Its only button closes the page, so the progress page never stays
                            // open without its order detail after a missing body.
                            new DialogBuilder(mContext).initSingleButton().setTitle("温馨提示").setMessage("下手太慢,商品被买走了....").setLeftButton("返回", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityStackManager.getInstance().finishTopActivity();
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LocalOrderDetailsBean> call, Throwable t) {
                        // A network failure only toasts; unlike a missing body, the page stays
                        // open.
                        ToastUtil.showMessageRes(R.string.net_error);
                    }
                });
    }

    private void initAgainShare() {
        // The finish dialog appears only when the shortcut flag is set and at least one shortcut
        // remains, e.g. flag true with shortcutNum 0 shows nothing.
        if (bootOrderDetailsBean.isShortcutFlag() && bootOrderDetailsBean.getShortcutNum() > 0) {
            HelpActivityFinishDialogFragment finishDialogFragment = new HelpActivityFinishDialogFragment(mContext, bootOrderDetailsBean);
            finishDialogFragment.show(getSupportFragmentManager(), "finishDialogFragment");
        }
    }

    private void initStoreInfoView(LocalOrderDetailsBean localOrderDetailsBean) {
        // Store fields come from the local order response, not the boost order; the logo load is
        // skipped for an empty image, so the layout's default stays.
        StoreBean storeBean = localOrderDetailsBean.getStore();
        if (!TextUtils.isEmpty(storeBean.getImg())) {
            ImageLoader.loadImage(mContext, nearShopLogoIv, storeBean.getImg());
        }
        nearShopNameTv.setText(storeBean.getName());
        nearShopAddressTv.setText(storeBean.getAddress());
        // Distance goes through FormatUtils.formatDistance before the prefix; the store count
        // fills the second text, e.g. 3 gives "3家店通用".
        nearShopDistanceTv.setText(String.format("距您%s", FormatUtils.formatDistance(storeBean.getDistance())));
        nearShopNumTv.setText(String.format("%d家店通用", localOrderDetailsBean.getStoreNum()));
    }

    private void initSetMeatListView(List<DiscountInfoListBean> discountInfoList) {
        // Builds a fresh vertical list with an 8dp-sized divider between set-meal entries.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setMealDetailsListRv.setLayoutManager(linearLayoutManager);
        LocalOrderSetMeatDetailsAdapter adapter = new LocalOrderSetMeatDetailsAdapter();
        setMealDetailsListRv.addItemDecoration(Divider.builder().color(0).size(DensityUtil.dp2px(8.0F)).build());
        adapter.setNewData(discountInfoList);
        setMealDetailsListRv.setAdapter(adapter);
    }

    private void initNoticeInfoListView(List<NoticeInfoListBean> noticeInfoList) {
        // Same set-up as the set-meal list, but for the usage notices with their own adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderUserInstructionsRv.setLayoutManager(linearLayoutManager);
        OrderNoticeDetailsAdapter adapter = new OrderNoticeDetailsAdapter();
        orderUserInstructionsRv.addItemDecoration(Divider.builder().color(0).size(DensityUtil.dp2px(8.0F)).build());
        adapter.setNewData(noticeInfoList);
        orderUserInstructionsRv.setAdapter(adapter);
    }

    private void initInfoView() {
        // Header status first, then the goods card, all from bootOrderDetailsBean.
        initTopInfoView();
        localHelpShopNameTv.setText(bootOrderDetailsBean.getBrandName());
        localHelpGoodsNameTv.setText(bootOrderDetailsBean.getGoodsName());
        // The SKU line is shown only when a SKU name exists; otherwise it keeps the visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(bootOrderDetailsBean.getSkuName())) {
            recommendGoodsCharacteristicTv.setVisibility(View.VISIBLE);
            recommendGoodsCharacteristicTv.setText(bootOrderDetailsBean.getSkuName());
        }
        // Start 1 and end length minus 6 bracket the quantity, because the fixed tail after it is
        // six characters: quantity 2 makes an 8-character text and a span of 1 to 2, quantity 12
        // makes 9 characters and a span of 1 to 3.
        String num = String.format("共%d张券，小计 ", bootOrderDetailsBean.getQuantity());
        allCouponNumTv.setText(TextViewUtils.getColorSpan(mContext, num, 1, num.length() - 6, R.color.color_333));
        allPriceNumTv.setText(FormatUtils.formatYenPlain(bootOrderDetailsBean.getPrice()));
        ImageLoader.loadImage(mContext, localHelpShopLogoIv, bootOrderDetailsBean.getBrandImg());
        ImageLoader.loadRoundImage(mContext, localHelpGoodsImgRiv, bootOrderDetailsBean.getGoodsImg());

        String str = "此为限时特惠定制产品，无正当理由不可退改，购买即视为已阅读并同意《协议名称》";
        // The last six characters are the bracketed agreement name, so the span from length minus
        // 6 to length colours exactly that title.
        aboutRefundTv.setText(TextViewUtils.getColorSpan(mContext, str, str.length() - 6, str.length(), R.color.color_658df0));
    }

    /**
     * Status is matched against three enum values; a status matching none of them leaves every
     * header view as the layout defines it.
     */
    private void initTopInfoView() {
        if (TextUtils.equals(bootOrderDetailsBean.getStatus(), HelpOrderStatusEnum.BOOSTING.getValue())) {
            //进行中
            helpStatusTv.setText("进行中");
            helpStatusDetailsTv.setText("快邀请好友来助力吧！");
            helpStatusIv.setImageResource(R.mipmap.help_starting_icon);
            inviteFriendHelpRl.setVisibility(View.VISIBLE);
            // The invite text and the avatar row both take getRemainNumber in this branch.
            inviteFriendHelpTv.setText(String.format("邀请%d人，解锁优惠！", bootOrderDetailsBean.getRemainNumber()));
            initHelpUserImgList(bootOrderDetailsBean.getHeadImgList(), bootOrderDetailsBean.getRemainNumber());
            // The close link is underlined only in the boosting state.
            closeHelpTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 设置文本下划线
            // expireTime is compared with System.currentTimeMillis, so it is in milliseconds; a
            // value of zero or less skips the countdown row entirely.
            if (bootOrderDetailsBean.getExpireTime() > 0) {
                finishHelpDownTimeLl.setVisibility(View.VISIBLE);
                // Remaining seconds go to DateUtil.isOverOneDay; when it returns true only whole
                // days are shown, e.g. 3 days 5 hours left is 277200 seconds, which divides down
                // to 3 and shows "3天".
                if (DateUtil.isOverOneDay((bootOrderDetailsBean.getExpireTime() - System.currentTimeMillis()) / 1000)) {
                    finishHelpDownTimeTv.setText(String.format("%d天", (bootOrderDetailsBean.getExpireTime() - System.currentTimeMillis()) / 1000 / 60 / 60 / 24));
                } else {
                    // Otherwise the timer takes the remaining seconds; its ticks update the same
                    // text view and it closes the page when the count runs out.
                    countdownExecutor.setCount((bootOrderDetailsBean.getExpireTime() - System.currentTimeMillis()) / 1000);
                    countdownExecutor.start();
                }
            }
        } else if (TextUtils.equals(bootOrderDetailsBean.getStatus(), HelpOrderStatusEnum.SUCCESS.getValue())) {
            //全部助力成功
            helpStatusTv.setText("已完成");
            helpStatusDetailsTv.setText("快去使用吧！");
            helpStatusIv.setImageResource(R.mipmap.help_success_icon);
            againBuyTv.setVisibility(View.VISIBLE);
            lookMyCouponTv.setVisibility(View.VISIBLE);
            lookMyCouponTv.setText("查看我的团券");
            // A finished boost passes getNumber instead of the remaining count, so the row shows
            // up to four slots from the heads plus that number.
            initHelpUserImgList(bootOrderDetailsBean.getHeadImgList(), bootOrderDetailsBean.getNumber());
        } else if (TextUtils.equals(bootOrderDetailsBean.getStatus(), HelpOrderStatusEnum.FAIL.getValue())) {
            //助力失败
            helpStatusTv.setText("已失效");
            helpStatusDetailsTv.setText("未在规定时间内未达到条件，已退款");
            helpStatusIv.setImageResource(R.mipmap.help_fail_icon);
            // Only this branch sets the rebuy label, and onViewClicked compares the label text to
            // tell this case from the success one.
            lookMyCouponTv.setVisibility(View.VISIBLE);
            lookMyCouponTv.setText("再次购买");
        }
    }

    /**
     * Builds the avatar row from head image URLs; empty strings stand for open slots in the list
     * handed to the adapter.
     */
    private void initHelpUserImgList(List<String> userList, int remainNumber) {
        helpGroupRv.setVisibility(View.VISIBLE);
        List<String> userImgSourceList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        helpGroupRv.setLayoutManager(linearLayoutManager);
        // The adapter is created before the empty check, so an empty list is still attached even
        // when the row is hidden.
        SpellInviteUserListAdapter listAdapter = new SpellInviteUserListAdapter(true);
        if (CheckUtils.isEmpty(userList)) {
            helpGroupRv.setVisibility(View.GONE);
        } else if (userList.size() > 4) {
            // More than four heads show the first three, the last one and a trailing empty entry,
            // e.g. six heads give items 0, 1, 2, 5 and an empty string, five entries in all.
            userImgSourceList.addAll(userList.subList(0, 3));
            userImgSourceList.add(userList.get(userList.size() - 1));
            userImgSourceList.add("");
        } else {
            // Four or fewer heads are padded with empty entries up to heads plus the count, capped
            // at four, e.g. two heads and a count of five give min(7, 4) = 4, so two empty entries
            // follow; four heads add none.
            userImgSourceList.addAll(userList);
            int showPeople = Math.min(userList.size() + remainNumber, 4);
            int baseNum = userList.size();
            int userListSize = userList.size();
            for (int i = baseNum; i < showPeople; i++) {
                userImgSourceList.add("");
            }

        }
        listAdapter.setNewData(userImgSourceList);
        // A 22dp-sized divider separates the avatars.
        helpGroupRv.addItemDecoration(Divider.builder().color(0).size(DensityUtil.dp2px(22.0F)).build());
        helpGroupRv.setAdapter(listAdapter);
    }

    /**
     * The dictionary key is appended to the agreement path, e.g. "refund_rule" gives
     * "v1_1_4/dict/agreement/refund_rule"; no token is sent.
     */
    private void getDictAgreement(String agreement) {
        RetrofitClient.getService(ApiType.API)
                .getAgreement(String.format("%s%s", "v1_1_4/dict/agreement/", agreement))
                .enqueue(new Callback<UserAgreeBean>() {
                    @Override
                    public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                        if (response.body() != null) {
                            if (response.body().getData() != null) {
                                UserAgreeBean.DataBean dataBean = response.body().getData();
                                // The HTML page opens only when the body, its data and code 200
                                // are all present, with the remark and dictionary value as its
                                // arguments.
                                if (response.body().getCode() == 200) {
                                    CommonHtmlActivity.startAction((BaseActivity) mContext, dataBean.getRemark(), dataBean.getDictValue());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserAgreeBean> call, Throwable t) {

                    }
                });
    }

    private void getHelpGoodsDetailsShare() {
        // The path uses the activity id, e.g. activityId 7 gives
        // "v1_1_4/activity/boost/7/share/activity".
        RetrofitClient.getService(ApiType.API)
                .getBoostShare(AppPrefs.companion.getToken(mContext), String.format("%s%d/share/%s", "v1_1_4/activity/boost/", bootOrderDetailsBean.getActivityId(), "activity"))
                .enqueue(new Callback<SpellGroupShareBean>() {
                    @Override
                    public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
                        if (response.body() != null) {
                            // This test passes when data exists or the code is not 200, so a 200
                            // without data does nothing, while any non-200 code toasts its message
                            // below.
                            if (response.body().getData() != null || response.body().getCode() != 200) {
                                if (response.body().getCode() == 200) {
                                    SpellGroupShareBean spellGroupShareBean = response.body().getData();
                                    ShareConfigBean shareConfigBean = new ShareConfigBean();
                                    // The shared path carries the boost bean's id, not its
                                    // orderId, together with the user's stored invite code.
                                    shareConfigBean.setPath(String.format("/subpackages/local/boost/inviteFriends/index?id=%d&inviteCode=%s", bootOrderDetailsBean.getId(), AppPrefs.companion.getInviteCode(mContext)));
                                    shareConfigBean.setTitle(spellGroupShareBean.getTitle());
                                    // The cover falls back to the goods image when the share
                                    // config has none.
                                    if (!TextUtils.isEmpty(spellGroupShareBean.getImgUrl())) {
                                        shareConfigBean.setCoverImg(spellGroupShareBean.getImgUrl());
                                    } else {
                                        shareConfigBean.setCoverImg(bootOrderDetailsBean.getGoodsImg());
                                    }
                                    WxShareHelper helper = new WxShareHelper(mContext, shareConfigBean);
                                    helper.loadCoverAndShareMiniProgram();
                                } else {
                                    ToastUtil.showToast(response.body().getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
                        ToastUtil.showMessageRes(R.string.net_error);
                    }
                });
    }

    /**
     * All nine ids route here, and the switch picks the action by view id.
     */
    @OnClick({R.id.near_shop_contract_tv, R.id.near_shop_navigation_tv, R.id.near_shop_num_tv, R.id.again_buy_tv, R.id.look_my_coupon_tv, R.id.invite_friend_help_rl, R.id.about_refund_tv, R.id.set_meal_details_tv, R.id.close_help_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_refund_tv:
                //关于退款
                getDictAgreement("refund_rule");
                break;
            // Both ids fall into the same rebuy branch, which needs the local order for its goods
            // id and returns quietly until it has loaded.
            case R.id.set_meal_details_tv:
            case R.id.again_buy_tv:
                //再次购买
                if (null == localOrderDetailsBean) {
                    return;
                }
                UpdateLocalDetailsActivity.startAction(this, String.valueOf(localOrderDetailsBean.getGoods().getId()));
                break;
            case R.id.close_help_tv:
                // Closing needs confirmation: only the right button calls closeHelpData, and the
                // left button's listener is empty.
                new DialogBuilder(mContext).init().setTitle("温馨提示").setMessage("关闭助力活动将不再享受优惠价购买，且已有的助力记录将都不保留！你确认关闭吗？").setLeftButton("我再想想", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setRightButton("确认关闭", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeHelpData();
                    }
                }).show();
                break;
            case R.id.look_my_coupon_tv:
                // The label set in initTopInfoView decides the action: the FAIL label opens the
                // goods page again, any other label opens the local order by the boost order's
                // orderId.
                if (TextUtils.equals(lookMyCouponTv.getText().toString(), "再次购买")) {
                    if (null == localOrderDetailsBean) {
                        return;
                    }
                    UpdateLocalDetailsActivity.startAction(this, String.valueOf(localOrderDetailsBean.getGoods().getId()));
                } else {
                    //跳转到本地详情
                    LocalOrderDetailsActivity.startAction(this, String.valueOf(bootOrderDetailsBean.getOrderId()));
                }
                break;
            case R.id.invite_friend_help_rl:
                // The share config is fetched on each tap, so every invite uses the title and
                // image the server returns at that moment.
                getHelpGoodsDetailsShare();
                break;
            case R.id.near_shop_contract_tv:
                //一键拨打电话
                if (null == localOrderDetailsBean) {
                    return;
                }
                // The store's mobile number is handed to the call permission request.
                StoreBean storeBean = localOrderDetailsBean.getStore();
                PermissionRequester requester = new PermissionRequester();
                requester.requestCallPermission(mContext, getSupportFragmentManager(), storeBean.getMobile());
                break;
            case R.id.near_shop_num_tv:
                //点击店铺数量
                if (null == localOrderDetailsBean) {
                    return;
                }
                // The goods id and aMapLocation serialised as JSON go to the store list, whatever
                // aMapLocation holds at that moment.
                AvailableStoreActivity.startAction((BaseActivity) mContext, String.valueOf(localOrderDetailsBean.getGoods().getId()), JsonUtils.toJson(aMapLocation));
                break;
            case R.id.near_shop_navigation_tv:
                //开启导航
                if (null == localOrderDetailsBean) {
                    return;
                }
                StoreBean store = localOrderDetailsBean.getStore();
                // The store's coordinates and address become a geo URI that FormatUtils then
                // opens.
                String url = FormatUtils.geoUri(store.getLat(), store.getLon(), store.getAddress());
                FormatUtils.openUri(mContext, url);
                break;

        }
    }

    /**
     * Created with the activity but started only from the boosting branch; each tick posts its
     * work to the UI thread before touching views.
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(final long millis, Object tag) {
            super.onTick(millis, tag);
            try {
                FormatUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A positive value shows the short duration; at zero or below the timer
                        // stops, the help list is told to refresh, and the page closes.
                        if (millis > 0) {
                            if (null == finishHelpDownTimeTv) {
                                return;
                            }
                            finishHelpDownTimeTv.setText(FormatUtils.formatDurationShort(millis));
                        } else {
                            // Stopping first keeps later ticks from sending the broadcast and
                            // closing the page again.
                            countdownExecutor.stop(); //停止计时器
                            //关闭当前页面
                            Intent intent = new Intent("refreshHelpList");
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                            ActivityStackManager.getInstance().finishTopActivity();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onFinish(Object tag) throws InterruptedException {
            super.onFinish(tag);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no ticks run after the page is destroyed.
        if (null != countdownExecutor) {
            countdownExecutor.stop();
        }
    }
}
