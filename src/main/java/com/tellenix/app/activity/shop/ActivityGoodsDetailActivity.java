/*
 * Shows one product's detail page and drives adding it to the cart or buying it. initData fetches
 * the detail for the intent's goodsId and calls initGoodsData, which flattens the no-delivery area
 * codes into sbAreaCode, picks a default SKU and fills prices, carousel and description. When
 * logged in, getAddr picks an address, tests its area code against sbAreaCode and asks getFreight
 * for the fee. A bottom SKU sheet, built once by show(), sets selectedSku and the quantity; its
 * buttons call add2Car or go through getUserStatus to checkout. selectSkuId, skuId, goodsCount and
 * chooseValue carry the choice between steps.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.ShareActivity;
import com.tellenix.app.activity.login.InputAreaCodeActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.adapter.shop.GoodsDetailAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AddrListBean;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.DvyFeeBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.MerchandiseImgListBean;
import com.tellenix.app.bean.StatusBean;
import com.tellenix.app.bean.UnSendAreaBean;
import com.tellenix.app.bean.shopCar.CarListBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.image.ImageLoadUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.NoScrollWebView;
import com.tellenix.app.view.skuview.SkuSelectListener;
import com.tellenix.app.view.skuview.SkuSelectScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail screen for one product. ButterKnife binds the annotated view fields from getLayoutId's
 * layout, and the class listens to the page ScrollView itself so onScrollChange can fade the title
 * bar in as the user scrolls.
 */
public class ActivityGoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.vp_picture)
    ViewPager vpPicture;
    @BindView(R.id.loop_dec)
    TextView loopDec;
    @BindView(R.id.pb_linearLayout)
    RelativeLayout pbLinearLayout;
    @BindView(R.id.tv_ship_location)
    TextView tvShipLocation;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_image_list)
    NoScrollWebView tvImageList;
    /**
     * Latest detail payload, replaced on every successful initData response; initGoodsData reads
     * it and does nothing while it is null.
     */
    private GoodsDetailBean.DataBean data;
    /**
     * Set once the carousel thread has been started, so later initLoopView calls do not start
     * another one.
     */
    private boolean isThreadStart;
    /**
     * Loop flag of the carousel thread, written on the UI thread and read on the background
     * thread, hence volatile; onDestroy clears it so the loop ends.
     */
    volatile boolean isRunning = false;
    /**
     * Together with popularizeVip, read from SpUtils in initData; a positive level or a true flag
     * hides the open-VIP button.
     */
    private int vipLevel;
    private boolean popularizeVip;
    /**
     * Resource format string filled with a SKU's stock count for the sheet's stock line; init
     * loads it first because the sheet depends on it.
     */
    private String stockQuantityFormat;
    @BindView(R.id.tv_service)
    TextView tvService;
    private String[] split;
    /**
     * Carousel page shown in the counter, kept between 0 and the image count minus 1 by
     * onPageSelected.
     */
    private int currentPosition = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_goods_specification_more)
    ImageView ivGoodsSpecificationMore;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.ll_detail_title)
    RelativeLayout rvTitleLayout;
    @BindView(R.id.goods_scroll)
    ScrollView scrollView;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.rl_activity_goods_bg)
    LinearLayout rlActivityGoodsBg;
    @BindView(R.id.id_tv_goods_name)
    TextView idTvGoodsName;
    @BindView(R.id.sale_count)
    TextView saleCount;
    @BindView(R.id.rl_choose_goods)
    RelativeLayout rlChooseGoods;
    @BindView(R.id.tv_goods_desc)
    TextView goodsDesc;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @BindView(R.id.tv_usually_problem)
    TextView tvUsuallyProblem;
    @BindView(R.id.iv_location_more)
    ImageView ivLocationMore;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    private Drawable drawable;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Selected SKU's attributes as JSON array text of name/value objects, one object per
     * attribute; handed to BuyGoodsActivity as the chosen specification.
     */
    private String chooseValue;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.tv_location_selected)
    TextView tvLocationSelected;
    @BindView(R.id.tv_express_type)
    TextView tvExpressType;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChoooseAddr;
    @BindView(R.id.activity_label)
    TextView activityLabel;
    @BindView(R.id.tv_no_goods)
    TextView tvWuhuo;
    @BindView(R.id.ll_have_goods)
    LinearLayout llYouhuo;
    @BindView(R.id.view_line_location)
    View viewLineLocation;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_shop_car_num)
    TextView tvShopCarNum;
    /**
     * Product id from the intent, used in the detail path, the freight request and the share
     * payload; 0 when the extra is missing.
     */
    private long goodsId;
    /**
     * Quantity, 1 until a sheet button accepts a value; sent by getFreight, add2Car and checkout.
     */
    private int goodsCount = 1;
    /**
     * address, areaCode and addrId are filled by getAddr from the address list; addr is filled
     * only by onActivityResult, and while it stays empty onResume fetches the list again.
     */
    private String address;
    private String areaCode;
    private int addrId;
    private String addr;
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList;
    private TextView tvLabel;
    private String img;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    private StringBuilder stringBuilder;
    /**
     * selectPrice holds the chosen SKU's VIP price and selectNormalPirce its normal price, both
     * raw values that PriceUtil.toYuan turns into display amounts; the page and the share card
     * show selectPrice.
     */
    private long selectPrice;
    private long selectNormalPirce;
    /**
     * Delivery info of the detail; initGoodsData reads its no-delivery list and shipping address,
     * so it must be set before that method runs.
     */
    private GoodsDetailBean.DataBean.DeliveryResBean deliveryRes;
    /**
     * SKUs of the product. show(), add2Car and showUnSendAreaDialog iterate it directly, so they
     * expect a successful initData first.
     */
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
    private String detailTitle;
    private String detailDesc;
    private String merchandiseServe;
    private String name;
    private String subName;
    private UnSendAreaBean unSendAreaBean;
    /**
     * Comma-joined codes of every province, city and district the product is not delivered to,
     * such as "P,C,D,". initGoodsData only appends and never clears it, so codes can repeat; the
     * contains() tests in getAddr and onActivityResult give the same answer with repeats.
     */
    private StringBuilder sbAreaCode;

    /**
     * Opens this screen with the given extras; init reads back skuId and goodsId.
     */
    public static void startAction(BaseActivity activity, String type, int skuId, long goodsId) {
        Intent intent = new Intent(activity, ActivityGoodsDetailActivity.class);
        intent.putExtra("skuId", skuId);
        intent.putExtra("tag", type);
        intent.putExtra("goodsId", goodsId);
        activity.startActivityByLeft(intent);
    }


    /**
     * Cart badge count: set from the server in getShopCarNum and raised by one for each successful
     * add2Car, whatever quantity was added.
     */
    private int shopCarNum;
    /**
     * SKU used by checkout, add2Car, share and the no-delivery dialog. initGoodsData starts it at
     * the lowest-price SKU and its stock loop may move it; the sheet changes it only when a
     * confirm button accepts a quantity.
     */
    private int selectSkuId;
    private List<AddrListBean.DataBean> addrData;
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private int chooseAddr = 1;
    private TextView tvSub;
    private TextView tvAdd;
    private EditText etNum;
    private Button btAlertConfirm;
    private Button bt_confirm;
    private Button btAddCar;
    private Dialog dialog;
    private ImageView ivAlertShut;
    private ImageView ivAlertGoodsPic;
    private TextView tvAlertGoodsName;
    private TextView tvAlertGoodsPrice;
    private TextView tvAlertGoodsSku;
    /**
     * SKU chosen in the sheet; null until initSkuData or the sheet's listener sets it, and while
     * null the quantity controls stay disabled.
     */
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
    @BindView(R.id.btn_open_vip)
    Button btBuy;
    private String goodsPic;
    private TextView tvTittle;
    /**
     * Favourite state toggled by the collection button; it only decides which icon is shown.
     */
    private boolean isCol;
    /**
     * Last mode passed to show(): "choose", "buy" or "car".
     */
    private String showType;
    private int sales = 0;
    private View sku;
    private SkuSelectScrollView skuSelectScrollView;
    private RelativeLayout ll_content;
    @BindView(R.id.tv_selected_specification)
    TextView tvSelectedSpecification;
    /**
     * Offscreen share card built by getLayoutView in initGoodsData, so it carries the image and
     * VIP price of that moment; share() renders it into viewBitmap.
     */
    View WeChatView;
    private Bitmap viewBitmap;

    /**
     * Reloads the whole detail when a local "refresh_goods" broadcast arrives; registered in init
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            if (TextUtils.equals(intent.getAction(), "refresh_goods")) {
                initData();
            }
        }
    };
    /**
     * skuId extra from the intent; getFreight sends this field rather than selectSkuId, and among
     * the sheet buttons only bt_confirm overwrites it.
     */
    private int skuId;
    /**
     * Whether initGoodsData's stock loop has met an in-stock SKU yet; reset at the start of each
     * pass.
     */
    private boolean isHave = false;

    /**
     * Order matters here: the stock format and sbAreaCode must exist before initData, whose
     * response path fills and reads them, and the title bar starts fully transparent so
     * onScrollChange can fade it in. The cart count is requested alongside the detail.
     */
    @Override
    protected void init() {
        stockQuantityFormat = mContext.getString(R.string.product_detail_sku_stock);
        StatusBarUtil.setTransparent(this);
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refresh_goods", receiver);
        skuId = getIntent().getIntExtra("skuId", 0);
        goodsId = getIntent().getLongExtra("goodsId", 0);
        scrollView.setOnScrollChangeListener(this);
        rvTitleLayout.setAlpha(0);
        sbAreaCode = new StringBuilder();
        initData();
        // The service entry is made visible only when the notch check returns false; otherwise it
        // keeps the layout's visibility.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            tvService.setVisibility(View.VISIBLE);
        }
        getShopCarNum();
    }

    /**
     * Fetches the cart and shows its counter on the badge, hiding the badge at zero. Bodies with
     * any code other than 200, and network failures, leave the badge as it was.
     */
    private void getShopCarNum() {
        RetrofitClient.getService(ApiType.API).getCarList(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<CarListBean>() {
            private CarListBean carList;

            @Override
            public void onResponse(Call<CarListBean> call, Response<CarListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    carList = response.body().getData();
                    if (carList != null) {
                        if (carList.getCounter() > 0) {
                            shopCarNum = carList.getCounter();
                            tvShopCarNum.setText(String.valueOf(shopCarNum));
                            tvShopCarNum.setVisibility(View.VISIBLE);
                        } else {
                            tvShopCarNum.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CarListBean> call, Throwable t) {

            }
        });
    }

    /**
     * Gate before checkout: logged-out users go to login; otherwise the user status decides
     * between a one-button dialog that leads to InputAreaCodeActivity, when no area is set, and
     * BuyGoodsActivity with the current goodsCount, chooseValue, selectSkuId, addrId and areaCode.
     */
    private void getUserStatus() {
        if (UserManager.getInstance().isLogin(mContext)) {
            com.tellenix.app.util.netUtil.RetrofitClient.getService(ApiType.API).getUserStatus(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<StatusBean>() {
                private boolean haveAreaCode;

                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    // Unlike the other calls here this checks the HTTP status, not the body's code
                    // field; a network failure shows the error toast.
                    if (response.code() == 200 && response.body() != null) {
                        haveAreaCode = response.body().getData().isHaveAreaCode();
                        if (!haveAreaCode) {
                            new DialogBuilder(mContext).buildOneButtonDialog()
                                    .setWarningTitle()
                                    .setContent("您还没有完善区域")
                                    .setConfirmButtonStyled("去完善", 0, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            InputAreaCodeActivity.startAction((BaseActivity) mContext);
                                        }
                                    }).showOnly();
                        } else {
                            BuyGoodsActivity.startAction((BaseActivity) mContext, 1, goodsCount, chooseValue, selectSkuId, "", "", -1, addrId, areaCode);
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable t) {
                    ToastUtil.show(R.string.net_error);
                }
            });
        } else {
            LoginActivity.startAction((BaseActivity) mContext, -1);
        }
    }

    /**
     * Loads the user's addresses and picks one. A 403 body code goes to the unauthorized handler,
     * failures are silent, and an empty list shows the dash fee text.
     */
    private void getAddr() {
        RetrofitClient.getService(ApiType.API).getAddrList(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<AddrListBean>() {
            private boolean haveDefault;

            @Override
            public void onResponse(Call<AddrListBean> call, Response<AddrListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        addrData = response.body().getData();
                        if (addrData != null && addrData.size() > 0) {
                            // Takes the first default address and stops; each non-default entry
                            // resets the choice to entry 0, so without a default entry 0 stays
                            // chosen. Example: [A, B default] sets A at i = 0, then B at i = 1 and
                            // breaks, giving B; [A, B] without a default gives A.
                            for (int i = 0; i < addrData.size(); i++) {
                                haveDefault = addrData.get(i).isDefaultFlag();
                                if (haveDefault) {
                                    address = addrData.get(i).getAddress();
                                    addrId = addrData.get(i).getId();
                                    areaCode = addrData.get(i).getAreaCode();
                                    tvLocationSelected.setText(address);
                                    break;
                                } else {
                                    address = addrData.get(0).getAddress();
                                    addrId = addrData.get(0).getId();
                                    areaCode = addrData.get(0).getAreaCode();
                                    tvLocationSelected.setText(address);
                                }
                            }
                            // The area test is a substring match on the comma-joined no-delivery
                            // codes. On a match the no-stock row replaces the purchase row, the
                            // open-VIP button hides and the no-delivery dialog opens; otherwise
                            // initGoodsData runs again, redrawing the SKU defaults and appending
                            // to sbAreaCode once more. A null area code skips both branches.
                            if (areaCode != null) {
                                if (sbAreaCode.toString().contains(areaCode)) {
                                    tvWuhuo.setVisibility(View.VISIBLE);
                                    llYouhuo.setVisibility(View.GONE);
                                    btBuy.setVisibility(View.GONE);
                                    tvWuhuo.setText("该地区暂不支持配送");
                                    showUnSendAreaDialog();
                                } else {
                                    initGoodsData();
                                }
                            }
                            // The fee is requested for the chosen address even when its area
                            // matched the no-delivery list.
                            getFreight(goodsId, addrId);
                        } else {
                            tvExpressType.setText("快递:--");
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().handleUnauthorized(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddrListBean> call, Throwable t) {

            }
        });
    }


    /**
     * Requests the delivery fee of goodsCount units with a body of the form {"goods":[{goodId,
     * addressId, purchase, skuId}]}; the loop runs exactly once, so the array holds one entry. A
     * positive dvyfee is shown through PriceUtil.toYuan, zero or less as the free-shipping text,
     * other codes toast the server message, and failures are silent.
     */
    private void getFreight(long goodsId, int addrId) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        for (int i = 0; i < 1; i++) {
            JSONObject object1 = new JSONObject();
            object1.put("goodId", goodsId);
            object1.put("addressId", addrId);
            object1.put("purchase", goodsCount);
            // This is the skuId field, not selectSkuId, so the fee follows the intent's SKU until
            // bt_confirm changes it.
            object1.put("skuId", skuId);
            array.add(object1);
        }
        object.put("goods", array);
        RetrofitClient.getService(ApiType.API).getDeliveryFee(SpUtils.getValue(mContext, "token", ""), object).enqueue(new Callback<DvyFeeBean>() {
            @Override
            public void onResponse(Call<DvyFeeBean> call, Response<DvyFeeBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            DvyFeeBean.DataBean data = response.body().getData();
                            if (data.getDvyfee() > 0) {
                                tvExpressType.setText("快递:" + PriceUtil.toYuan(data.getDvyfee()));
                            } else {
                                tvExpressType.setText("快递:包邮");
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().handleUnauthorized(mContext);
                    } else {
                        ToastUtil.showMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DvyFeeBean> call, Throwable t) {

            }
        });
    }

    /**
     * Reloads everything about the product: VIP flags first, since they decide the open-VIP
     * button, then the detail request. On success it replaces data, deliveryRes and the SKU list,
     * rebuilds the service tags, calls initGoodsData and, when logged in, getAddr; a 403 goes to
     * the unauthorized handler and a failure toasts the throwable's text.
     */
    private void initData() {
        vipLevel = SpUtils.getValue(mContext, "vip_level", 0);
        popularizeVip = (boolean) SpUtils.getValue(mContext, "popularizeVip", false);
        if (vipLevel > 0 || popularizeVip == true) {
            btBuy.setVisibility(View.GONE);
            // Badge visibility here uses the last count known; getShopCarNum and add2Car keep that
            // count up to date.
            if (shopCarNum > 0) {
                tvShopCarNum.setVisibility(View.VISIBLE);
            } else {
                tvShopCarNum.setVisibility(View.INVISIBLE);
            }

        } else {
            btBuy.setVisibility(View.VISIBLE);
        }
        // The goods id is appended to the detail path as its last segment.
        RetrofitClient.getService(ApiType.API).getGoodsDetail(SpUtils.getValue(mContext, "token", ""), "v1_1_4/merchandise/detail/" + goodsId).enqueue(new Callback<GoodsDetailBean>() {
            @Override
            public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            data = response.body().getData();
                            if (data != null) {
                                deliveryRes = data.getDeliveryRes();
                                merchandiseSkuList = data.getMerchandiseSkuList();
                                merchandiseServe = data.getMerchandiseServe();
                                // Old tags are removed first so a broadcast refresh does not
                                // duplicate them. Each comma-separated entry of merchandiseServe
                                // becomes one small TextView with a check icon bounded to 45 by 45
                                // px; "A,B" gives two tags, and an empty or null string leaves the
                                // container empty.
                                llContainer.removeAllViews();
                                if (!TextUtils.isEmpty(merchandiseServe)) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    split = merchandiseServe.split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        TextView textView = new TextView(mContext);
                                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_duihao);
                                        drawable.setBounds(0, 0, 45, 45);
                                        params.setMargins(0, 5, 10, 5); //分别为左上右下
                                        textView.setTextSize(12);
                                        textView.setCompoundDrawables(drawable, null, null, null);
                                        textView.setCompoundDrawablePadding(5);
                                        textView.setText(split[i]);
                                        textView.setLayoutParams(params);
                                        llContainer.addView(textView);
                                    }
                                }
                                // initGoodsData runs before getAddr because it fills sbAreaCode,
                                // which getAddr's area test reads.
                                initGoodsData();
                                if (UserManager.getInstance().isLogin(mContext)) {
                                    getAddr();
                                } else {
                                    tvExpressType.setText("快递:--");
                                }
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().handleUnauthorized(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsDetailBean> call, Throwable t) {
                ToastUtil.show(t.toString());
            }
        });

    }

    /**
     * Until an address comes back from the picker (addr is set only in onActivityResult) every
     * resume fetches the address list again; logged-out users see the dash fee text.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (UserManager.getInstance().isLogin(mContext)) {
            if (TextUtils.isEmpty(addr)) {
                getAddr();
            }
        } else {
            tvExpressType.setText("快递:--");
        }
    }

    /**
     * Turns data into the on-page state; it may run several times, from initData, getAddr and
     * onActivityResult. It expects deliveryRes to be set, and everything after the ship-location
     * lines, including the SKU defaults, name, images and description, runs only when deliveryRes
     * has an address.
     */
    private void initGoodsData() {
        if (vipLevel > 0 || popularizeVip == true) {
            btBuy.setVisibility(View.GONE);
        } else {
            btBuy.setVisibility(View.VISIBLE);
        }
        if (data != null) {
            name = data.getName();
            subName = data.getSubName();
            detailDesc = data.getDetailDesc();
            detailTitle = data.getDetailTitle();
            selectSkuId = data.getLowestPriceSkuId();
            // The no-delivery list is JSON text of provinces, each with cities, each with
            // districts, and all three levels are appended; a province P holding city C with
            // district D appends "P,C,D,". When parsing gives null nothing is appended.
            JSONArray parseArray = JSONArray.parseArray(deliveryRes.getUnsendDest());
            if (parseArray != null) {
                for (int i = 0; i < parseArray.size(); i++) {
                    unSendAreaBean = parseArray.getObject(i, UnSendAreaBean.class);
                    sbAreaCode.append(unSendAreaBean.getCode()).append(",");
                    //市级
                    for (int j = 0; j < unSendAreaBean.getChildList().size(); j++) {
                        sbAreaCode.append(unSendAreaBean.getChildList().get(j).getCode()).append(",");

                        //区县
                        for (int k = 0; k < unSendAreaBean.getChildList().get(j).getChildList().size(); k++) {
                            sbAreaCode.append(unSendAreaBean.getChildList().get(j).getChildList().get(k).getCode()).append(",");
                        }
                    }

                }
            }
            LogUtil.debug(sbAreaCode.toString());
            if (data.getDeliveryRes().getAddress() != null) {
                // The shipping origin comes from the comma-separated address: the second part,
                // unless it equals the literal tested here or is empty, in which case the first
                // part. Example: "A,B" shows B, "A," or "A" shows A.
                if (data.getDeliveryRes().getAddress().split(",").length > 1) {
                    if ("市辖区".equals(data.getDeliveryRes().getAddress().split(",")[1])) {
                        tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
                    } else if ("".equals(data.getDeliveryRes().getAddress().split(",")[1])) {
                        tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
                    } else {
                        tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[1]);
                    }
                } else {
                    tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
                }
                // The fee text is reset to the dash here; getFreight replaces it once an address
                // is known.
                tvExpressType.setText("快递:--");
                TextViewUtils.setPriceTypeface(mContext, tvGoodsPrice);
                JSONArray jsonArraySkuAttrs = null;
                isHave = false;
                // Each in-stock SKU in turn overwrites selectSkuId, both prices, skuValueList,
                // chooseValue and the spec text. An out-of-stock SKU switches the page to the
                // no-stock row only while no in-stock SKU has been met. Whatever the loop touches
                // last is what stays on screen, unless it breaks on a match first.
                for (int i = 0; i < merchandiseSkuList.size(); i++) {
                    // Because the non-matching branch overwrites selectSkuId, each later SKU is
                    // compared with the previous in-stock id, not the lowest-price one. The loop
                    // ends on the lowest-price SKU only when it is the first in-stock SKU,
                    // otherwise on the last in-stock SKU. Example: in-stock ids 5, 9, 7 with
                    // lowest-price 9: 5 sets 5, 9 differs from 5 and sets 9, 7 differs from 9 and
                    // sets 7, so 7 is shown. If every SKU is out of stock, selectSkuId and
                    // chooseValue keep their earlier values.
                    if (merchandiseSkuList.get(i).getStock() > 0) {
                        isHave = true;
                        if (merchandiseSkuList.get(i).getId() == selectSkuId) {
                            stringBuilder = new StringBuilder();
                            jsonArraySkuAttrs = new JSONArray();
                            selectSkuId = merchandiseSkuList.get(i).getId();
                            selectNormalPirce = merchandiseSkuList.get(i).getPrice();
                            selectPrice = merchandiseSkuList.get(i).getVipPrice();
                            // The page shows the VIP price; the sheet shows getPrice, the normal
                            // price.
                            tvGoodsPrice.setText(TextViewUtils.toPriceText(PriceUtil.formatPrice(PriceUtil.toYuan(selectPrice))));
                            skuValueList = merchandiseSkuList.get(i).getSkuValueList();
                            for (int j = 0; j < skuValueList.size(); j++) {
                                stringBuilder.append(skuValueList.get(j).getValue()).append(" ");
                                JSONObject object = new JSONObject();
                                object.put("name", skuValueList.get(j).getName());
                                object.put("value", skuValueList.get(j).getValue());
                                jsonArraySkuAttrs.add(object);
                            }
                            tvWuhuo.setVisibility(View.GONE);
                            llYouhuo.setVisibility(View.VISIBLE);
                            rlChooseGoods.setClickable(true);
                            chooseValue = jsonArraySkuAttrs.toString();
                            tvGoodsSpecification.setText(stringBuilder.toString());
                            break;
                        } else {
                            jsonArraySkuAttrs = new JSONArray();
                            stringBuilder = new StringBuilder();
                            selectSkuId = merchandiseSkuList.get(i).getId();
                            selectPrice = merchandiseSkuList.get(i).getVipPrice();
                            selectNormalPirce = merchandiseSkuList.get(i).getPrice();
                            tvGoodsPrice.setText(TextViewUtils.toPriceText(PriceUtil.formatPrice(PriceUtil.toYuan(selectPrice))));
                            skuValueList = merchandiseSkuList.get(i).getSkuValueList();
                            for (int j = 0; j < skuValueList.size(); j++) {
                                stringBuilder.append(skuValueList.get(j).getValue()).append(" ");
                                JSONObject object = new JSONObject();
                                object.put("name", skuValueList.get(j).getName());
                                object.put("value", skuValueList.get(j).getValue());
                                jsonArraySkuAttrs.add(object);
                            }
                            tvWuhuo.setVisibility(View.GONE);
                            llYouhuo.setVisibility(View.VISIBLE);
                            rlChooseGoods.setClickable(true);
                            chooseValue = jsonArraySkuAttrs.toString();
                            tvGoodsSpecification.setText(stringBuilder.toString());
                        }
                    } else if (!isHave) {
                        tvWuhuo.setVisibility(View.VISIBLE);
                        llYouhuo.setVisibility(View.GONE);
                        rlChooseGoods.setClickable(false);
                    }
                }
                idTvGoodsName.setText(name);
                TextViewUtils.setText(mContext, idTvGoodsName, name, 60);
                // A null subName hides the subtitle; an empty one still shows it.
                if (subName != null) {
                    goodsDesc.setText(subName);
                    goodsDesc.setVisibility(View.VISIBLE);
                } else {
                    goodsDesc.setVisibility(View.GONE);
                }
                sales = data.getSales();
                saleCount.setText("已售:" + sales + "件");
                initLoopView(data.getMerchandiseImgList());
                // The first image becomes the share card picture, so this line needs a non-empty
                // image list even though initLoopView accepts an empty one.
                img = data.getMerchandiseImgList().get(0).getUrl();
                // Built after the SKU loop so the card carries the final selectPrice; it is
                // rebuilt on each pass.
                WeChatView = getLayoutView(R.layout.mini_project_pic);
                // The description HTML is rendered with JavaScript enabled.
                tvImageList.getSettings().setJavaScriptEnabled(true);
                HtmlContentLoader helper = new HtmlContentLoader();
                helper.loadRichText(data.getDetailMobileHtml(), tvImageList);
                // Every link opens inside this same WebView; returning true tells the WebView the
                // client handled the URL.
                tvImageList.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                });
            }
        }
    }

    /**
     * Sets up the image carousel: a fresh adapter on every call, the counter at currentPosition,
     * and a page listener that keeps the counter in step. A null or empty list leaves the pager
     * untouched.
     */
    private void initLoopView(final List<MerchandiseImgListBean> images) {
        if (images != null && images.size() > 0) {
            vpPicture.setAdapter(new GoodsDetailAdapter(mContext, images));
            vpPicture.setCurrentItem(currentPosition);
            loopDec.setText((currentPosition + 1) + "/" + images.size());
            vpPicture.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The counter follows the selected page, wrapped by the image count. With 3
                    // images pages 0, 1, 2, 3 read 1/3, 2/3, 3/3, 1/3.
                    currentPosition = i % images.size();
                    loopDec.setText((currentPosition + 1) + "/" + images.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

            });

            // Auto-advance runs only for two or more images. The thread is started at most once
            // per activity; it wakes every 3 seconds and posts a move to the next page on the UI
            // thread, and an interrupt is printed and the loop goes on. If the first call had one
            // image that thread exits at once while isThreadStart stays set, so a later call with
            // more images sets isRunning but starts no thread.
            isRunning = images.size() == 1 ? false : true;
            if (!isThreadStart) {
                new Thread() {
                    @Override
                    public void run() {
                        while (isRunning) {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (vpPicture != null) {
                                        vpPicture.setCurrentItem(vpPicture.getCurrentItem() + 1);
                                    }
                                }
                            });
                        }
                    }
                }.start();
                isThreadStart = !isThreadStart;
            }
        }
    }

    /**
     * Both tabs keep the same colour and only the bold face moves: tv_goods bolds the goods tab,
     * any other id bolds the detail tab.
     */
    private void changeTitleButtonStatus(int buttonId) {
        if (buttonId == R.id.tv_goods) {
            tvDetail.setTextColor(getResources().getColor(R.color.color_333));
            tvDetail.setTypeface(Typeface.DEFAULT);
            tvGoods.setTextColor(getResources().getColor(R.color.color_333));
            tvGoods.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvGoods.setTextColor(getResources().getColor(R.color.color_333));
            tvGoods.setTypeface(Typeface.DEFAULT);
            tvDetail.setTextColor(getResources().getColor(R.color.color_333));
            tvDetail.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_goods_detail;
    }

    /**
     * Fades the title bar in over the WebView's height H: alpha is scrollY / (H - 200) * 255 /
     * 100. Example: H = 1200 and scrollY = 100 give 100 / 1000 * 255 / 100 = 0.255, and the value
     * passes 1 near scrollY 392. At the top the bar is fully transparent. From H on, only the
     * detail tab is bolded while scrollY exceeds 50; the final branch, which paints the status and
     * title bars light grey, is reached only when H is at most 50.
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 0) { //滑到顶部Y值为0
            rvTitleLayout.setAlpha(0);
        } else if (scrollY < tvImageList.getHeight()) {
            changeTitleButtonStatus(R.id.tv_detail);
            float alpha = (float) scrollY / (tvImageList.getHeight() - 200) * 255;
            rvTitleLayout.setAlpha(alpha / 100);
        } else if (scrollY > 50) {
            changeTitleButtonStatus(R.id.tv_detail);
        } else {
            StatusBarUtil.setColor(this, Color.argb(255, 242, 242, 242), 120);
            rvTitleLayout.setBackgroundColor(Color.argb(255, 242, 242, 242));
        }
    }

    /**
     * Routes every bound click. Cart, share, open-VIP and buy check UserManager.isLogin, while
     * add-to-cart checks the stored "login" flag. The three sheet entries differ only in the mode
     * passed to show(): "choose" for the spec row, "buy" and "car" for the bottom buttons.
     */
    @OnClick({R.id.rl_choose_goods, R.id.iv_back, R.id.rl_car, R.id.tv_add_car, R.id.rl_question,
            R.id.tv_buy, R.id.tv_collection, R.id.rl_choose_address, R.id.btn_open_vip, R.id.tv_goods,
            R.id.tv_detail, R.id.tv_service, R.id.iv_title_right, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_address:
                AddressManagerActivity.startAction((BaseActivity) mContext, chooseAddr);
                break;
            case R.id.tv_goods:
                scrollView.scrollTo(0, 0);
                changeTitleButtonStatus(R.id.tv_goods);
                break;
            case R.id.tv_detail:
                // Jumps to the WebView height minus 200 px, the same offset the fade formula
                // divides by.
                scrollView.scrollTo(0, tvImageList.getHeight() - 200);
                changeTitleButtonStatus(R.id.tv_detail);
                break;
            case R.id.rl_choose_goods:
                showType = "choose";
                show(showType);
                break;
            case R.id.tv_service:
                consultService(mContext, "https://mall.shop.example/#/index", "商品详情页", null);
                break;
            case R.id.iv_share:
            case R.id.iv_title_right:
                if (UserManager.getInstance().isLogin(mContext)) {
                    share();
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.btn_open_vip:
                if (UserManager.getInstance().isLogin(mContext)) {
                    OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnVIP", false);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                return;
            // Only the icon and the local isCol flag change; no request is made.
            case R.id.tv_collection:
                if (!isCol) {
                    drawable = mContext.getResources().getDrawable(
                            R.mipmap.icon_col_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCollection.setCompoundDrawables(null, drawable, null, null);
                } else {
                    drawable = mContext.getResources().getDrawable(
                            R.mipmap.collection_detail);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCollection.setCompoundDrawables(null, drawable, null, null);
                }
                isCol = !isCol;
                break;
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.tv_buy:
                if (UserManager.getInstance().isLogin(mContext)) {
                    showType = "buy";
                    show(showType);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext, -1);
                }
                break;
            case R.id.tv_add_car:
                if (SpUtils.getValue(mContext, "login", false)) {
                    showType = "car";
                    show(showType);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext, -1);
                }
                break;
            case R.id.rl_car:
                if (UserManager.getInstance().isLogin(mContext)) {
                    ShopCarActivity.startAction((BaseActivity) mContext);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the bottom SKU sheet in the given mode. The dialog, its views, the SKU data and the
     * first quantity state are built only on the first call, so later detail refreshes do not
     * reach a sheet already built. All listeners are reattached on every call, which lets
     * bt_confirm's handler see the current type.
     */
    public void show(String type) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            sku = LayoutInflater.from(this).inflate(
                    R.layout.view_alertdialog_new_sku, null, false);
            tvSub = (TextView) sku.findViewById(R.id.tv_sub);
            etNum = (EditText) sku.findViewById(R.id.et_number);
            skuSelectScrollView = sku.findViewById(R.id.scroll_sku_list);
            tvLabel = sku.findViewById(R.id.activity_label);
            tvAdd = (TextView) sku.findViewById(R.id.tv_add);
            btAlertConfirm = sku.findViewById(R.id.bt_alert_confirm);
            bt_confirm = sku.findViewById(R.id.bt_confirm);
            btAddCar = sku.findViewById(R.id.bt_add_car);
            ivAlertShut = sku.findViewById(R.id.iv_dialog_close);
            ivAlertGoodsPic = sku.findViewById(R.id.iv_alert_goods_pic);
            tvAlertGoodsName = sku.findViewById(R.id.tv_alert_goods_name);
            tvAlertGoodsPrice = sku.findViewById(R.id.tv_alert_goods_price);
            tvAlertGoodsSku = sku.findViewById(R.id.tv_alert_goods_sku);
            tvTittle = sku.findViewById(R.id.tv_title);
            dialog.setContentView(sku);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            initSkuData();
            updateQuantityOperator(1);
        }
        dialog.show();
        // Only bt_confirm depends on the mode: hidden for "choose", shown for "car" and "buy"; any
        // other type leaves it as it was. btAlertConfirm and btAddCar keep the layout's
        // visibility.
        if ("choose".equals(type)) {
            bt_confirm.setVisibility(View.GONE);
        } else if ("car".equals(type)) {
            bt_confirm.setVisibility(View.VISIBLE);
        } else if ("buy".equals(type)) {
            bt_confirm.setVisibility(View.VISIBLE);
        }
        // Plus raises the quantity by one only while it is below the selected SKU's stock, so it
        // never passes the stock; empty text or no SKU does nothing.
        tvAdd.setOnClickListener(view -> {
            String trim = etNum.getText().toString();
            if (TextUtils.isEmpty(trim) || selectedSku == null) {
                return;
            }
            int num = Integer.parseInt(trim);
            if (num < selectedSku.getStock()) {
                num++;
                etNum.setText(String.valueOf(num));
                etNum.setSelection(etNum.length());
                updateQuantityOperator(num);
            }

        });
        // Minus lowers the quantity by one, never below 1.
        tvSub.setOnClickListener(view -> {
            String trim = etNum.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            int num = Integer.parseInt(trim);
            if (num > 1) {
                num--;
                etNum.setText(String.valueOf(num));
                etNum.setSelection(etNum.length());
                updateQuantityOperator(num);
            }

        });
        // On Done the typed quantity is clamped to 1..stock. Example with stock 5: 8 becomes 5, 0
        // becomes 1, 3 stays 3. Returning false lets the default Done handling run.
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE && selectedSku != null) {
                    String trim = etNum.getText().toString();
                    if (TextUtils.isEmpty(trim)) {
                        return false;
                    }
                    int num = Integer.parseInt(trim);
                    if (num <= 1) {
                        etNum.setText("1");
                        etNum.setSelection(1);
                        updateQuantityOperator(1);
                    } else if (num >= selectedSku.getStock()) {
                        etNum.setText(String.valueOf(selectedSku.getStock()));
                        etNum.setSelection(etNum.length());
                        updateQuantityOperator(selectedSku.getStock());
                    } else {
                        etNum.setSelection(etNum.length());
                        updateQuantityOperator(num);
                    }
                }
                return false;
            }
        });
        // When the user picks a SKU this updates the sheet's picture, price (normal price with the
        // ¥ sign) and stock line, rewrites chooseValue and the page's spec text, enables both
        // action buttons and recomputes the quantity buttons, treating empty text as 0.
        // selectSkuId is left alone here; only the confirm handlers set it.
        skuSelectScrollView.setListener(new SkuSelectListener() {
            @Override
            public void onSkuSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean skuBean) {
                selectedSku = skuBean;
                JSONArray jsonArray = new JSONArray();
                //加载图片
                if (selectedSku.getImg() != null) {
                    // Paths without the http prefix are treated as relative and get the image host
                    // prepended.
                    if (selectedSku.getImg().startsWith("http")) {
                        ImageLoadUtil.loadWithPlaceholder(mContext, ivAlertGoodsPic, selectedSku.getImg(), R.mipmap.goods_list_bg);
                    } else {
                        ImageLoadUtil.loadWithPlaceholder(mContext, ivAlertGoodsPic, "https://images.shop.example/" + selectedSku.getImg(), R.mipmap.goods_list_bg);
                    }
                }
                List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> valueListBeans = selectedSku.getSkuValueList();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < valueListBeans.size(); i++) {
                    if (i != 0) {
                        stringBuilder.append("");
                    }
                    GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean bean = valueListBeans.get(i);
                    JSONObject object = new JSONObject();
                    object.put("name", bean.getName());
                    object.put("value", bean.getValue());
                    jsonArray.add(object);
                    stringBuilder.append(bean.getValue()).append(" ");
                }
                chooseValue = jsonArray.toJSONString();
                tvGoodsSpecification.setText(stringBuilder.toString());
                tvAlertGoodsSku.setText(String.format(stockQuantityFormat, selectedSku.getStock()));
                btAlertConfirm.setEnabled(true);
                btAddCar.setEnabled(true);
                tvAlertGoodsPrice.setText("¥" + PriceUtil.formatPrice(PriceUtil.toYuan(selectedSku.getPrice())));
                String number = etNum.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    updateQuantityOperator(Integer.valueOf(number));
                } else {
                    updateQuantityOperator(0);
                }
            }

            @Override
            public void onValueSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean groupName) {

            }

            @Override
            public void onValueUnselected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean groupName) {

            }
        });
        ivAlertShut.setOnClickListener(view -> dialog.dismiss());
        // For "car" and "buy" the quantity must lie in 1..stock, otherwise a toast appears; the
        // sheet closes after either outcome, but empty text returns early and leaves it open. In
        // "choose" mode this button is hidden and the handler matches no branch.
        bt_confirm.setOnClickListener(view -> {
            if ("car".equals(type)) {
                String trim = etNum.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    return;
                }
                int num = Integer.parseInt(trim);
                if (num <= 0 || num > selectedSku.getStock()) {
                    ToastUtil.show("商品数量超出库存，请修改数量");
                } else {
                    goodsCount = num;
                    // This sets skuId, the field that getFreight sends, and selectSkuId, which
                    // add2Car and checkout read.
                    selectSkuId = skuId = selectedSku.getId();
                    add2Car();
                }
                dialog.dismiss();
            } else if ("buy".equals(type)) {
                String trim = etNum.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    return;
                }
                int num = Integer.parseInt(trim);
                if (num <= 0 || num > selectedSku.getStock()) {
                    ToastUtil.show("商品数量超出库存，请修改数量");
                } else {
                    goodsCount = num;
                    selectSkuId = skuId = selectedSku.getId();
                    getUserStatus();
                }
                dialog.dismiss();
            }
        });
        // Checkout straight from the sheet: the same checks as bt_confirm, but skuId is left as it
        // was, so getFreight keeps its previous SKU.
        btAlertConfirm.setOnClickListener(view -> {
            String trim = etNum.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            int num = Integer.parseInt(trim);
            if (num <= 0 || num > selectedSku.getStock()) {
                ToastUtil.show("商品数量超出库存，请修改数量");
            } else {
                goodsCount = num;
                selectSkuId = selectedSku.getId();
                getUserStatus();
            }
            dialog.dismiss();
        });
        // Add to cart straight from the sheet: the same checks, and again only selectSkuId
        // changes.
        btAddCar.setOnClickListener(view -> {
            String trim = etNum.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            int num = Integer.parseInt(trim);
            if (num <= 0 || num > selectedSku.getStock()) {
                ToastUtil.show("商品数量超出库存，请修改数量");
            } else {
                goodsCount = num;
                selectSkuId = selectedSku.getId();
                add2Car();
            }
            dialog.dismiss();
        });
    }

    /**
     * Gives the SKU list to the selector and picks the sheet's starting SKU. Among in-stock SKUs
     * it stops at the one whose id equals selectSkuId, or ends on the last in-stock one if none
     * matches; selectSkuId itself is not changed. The attribute array is cleared for each in-stock
     * SKU, so chooseValue describes the SKU chosen. With no in-stock SKU selectedSku keeps its
     * previous value and chooseValue becomes "[]".
     */
    private void initSkuData() {
        JSONArray jsonArraySkuAttrs = new JSONArray();
        skuSelectScrollView.setData(merchandiseSkuList, false);
        tvAlertGoodsName.setText(name);
        for (int i = 0; i < merchandiseSkuList.size(); i++) {
            if (merchandiseSkuList.get(i).getStock() > 0) {
                jsonArraySkuAttrs.clear();
                if (selectSkuId == merchandiseSkuList.get(i).getId()) {
                    selectedSku = merchandiseSkuList.get(i);
                    skuSelectScrollView.setSelectedSku(selectedSku);
                    tvAlertGoodsPrice.setText("¥" + PriceUtil.formatPrice(PriceUtil.toYuan(selectedSku.getPrice())));
                    tvAlertGoodsSku.setText(String.format(stockQuantityFormat, selectedSku.getStock()));
                    goodsPic = selectedSku.getImg();
                    if (goodsPic != null) {
                        if (goodsPic.startsWith("http")) {
                            ImageLoadUtil.load(mContext, ivAlertGoodsPic, goodsPic);
                        } else {
                            ImageLoadUtil.load(mContext, ivAlertGoodsPic, "https://images.shop.example/" + goodsPic);
                        }
                    }
                    List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> valueListBeans1 = selectedSku.getSkuValueList();
                    StringBuilder stringBuilder1 = new StringBuilder();
                    for (int j = 0; j < valueListBeans1.size(); j++) {
                        if (j != 0) {
                            stringBuilder1.append("");
                        }
                        GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean bean1 = valueListBeans1.get(j);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("name", bean1.getName());
                        jsonObject.put("value", bean1.getValue());
                        jsonArraySkuAttrs.add(jsonObject);
                        stringBuilder1.append(bean1.getValue()).append(" ");
                    }
                    tvGoodsSpecification.setText(stringBuilder1.toString());
                    break;
                } else {
                    selectedSku = merchandiseSkuList.get(i);
                    skuSelectScrollView.setSelectedSku(selectedSku);
                    tvAlertGoodsPrice.setText("¥" + PriceUtil.formatPrice(PriceUtil.toYuan(selectedSku.getPrice())));
                    tvAlertGoodsSku.setText(String.format(stockQuantityFormat, selectedSku.getStock()));
                    // In this branch the image path is passed as given, without the host prefix
                    // and null check used in the matching branch.
                    goodsPic = selectedSku.getImg();
                    ImageLoadUtil.load(mContext, ivAlertGoodsPic, goodsPic);
                    List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> valueListBeans1 = selectedSku.getSkuValueList();
                    StringBuilder stringBuilder1 = new StringBuilder();
                    for (int j = 0; j < valueListBeans1.size(); j++) {
                        if (j != 0) {
                            stringBuilder1.append("");
                        }
                        GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean bean1 = valueListBeans1.get(j);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("name", bean1.getName());
                        jsonObject.put("value", bean1.getValue());
                        jsonArraySkuAttrs.add(jsonObject);
                        stringBuilder1.append(bean1.getValue()).append(" ");
                    }
                    tvGoodsSpecification.setText(stringBuilder1.toString());
                }
            }
        }
        chooseValue = jsonArraySkuAttrs.toString();
    }

    /**
     * Enables the quantity controls for num against the selected SKU's stock. Example with stock
     * 3: 1 disables minus, 2 enables both, 3 disables plus. The num <= 1 test comes first, so with
     * stock 1 and num 1 plus stays enabled, though its handler will not go past the stock. Without
     * a selected SKU all three controls are disabled.
     */
    private void updateQuantityOperator(int num) {
        if (selectedSku == null) {
            tvSub.setEnabled(false);
            tvAdd.setEnabled(false);
            etNum.setEnabled(false);
            return;
        }
        if (num <= 1) {
            tvSub.setEnabled(false);
            tvAdd.setEnabled(true);
        } else if (num >= selectedSku.getStock()) {
            tvSub.setEnabled(true);
            tvAdd.setEnabled(false);
        } else {
            tvSub.setEnabled(true);
            tvAdd.setEnabled(true);
        }
        etNum.setEnabled(true);
    }

    /**
     * Adds goodsCount units of selectSkuId to the cart. The body carries communityId 1, purchases,
     * skuId and skuAttrs, where skuAttrs is the SKU's name/value array serialised to a string
     * rather than nested; with no matching SKU it is "[]".
     */
    private void add2Car() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        object.put("communityId", 1);
        object.put("purchases", goodsCount);
        object.put("skuId", selectSkuId);
        for (int i = 0; i < merchandiseSkuList.size(); i++) {
            if (selectSkuId == merchandiseSkuList.get(i).getId()) {
                for (int j = 0; j < merchandiseSkuList.get(i).getSkuValueList().size(); j++) {
                    JSONObject object1 = new JSONObject();
                    object1.put("name", merchandiseSkuList.get(i).getSkuValueList().get(j).getName());
                    object1.put("value", merchandiseSkuList.get(i).getSkuValueList().get(j).getValue());
                    array.add(object1);
                }
            }
        }
        object.put("skuAttrs", array.toString());
        LogUtil.debug(object.toString());
        RetrofitClient.getService(ApiType.API).addCar(SpUtils.getValue(mContext, "token", ""), object).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    return;
                }
                // On success with data a local "refresh" broadcast goes out and the badge rises by
                // one; a null body is ignored and a network failure shows the error toast.
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh"));
                        shopCarNum = shopCarNum + 1;
                        tvShopCarNum.setVisibility(View.VISIBLE);
                        tvShopCarNum.setText(String.valueOf(shopCarNum));
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleUnauthorized(mContext);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Handles the address picker (request code chooseAddr) whenever result data is present,
     * whatever the result code. The picked address replaces addr, addrId and areaCode, which stops
     * onResume from refetching. An area in the no-delivery list switches to the no-stock row and
     * opens the dialog; otherwise the fee is requested and initGoodsData redraws the SKU defaults.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == chooseAddr && data != null) {
            addr = data.getStringExtra("addr");
            addrId = data.getIntExtra("addrId", 0);
            areaCode = data.getStringExtra("areaCode");
            tvLocationSelected.setText(addr);
            if (sbAreaCode.toString().contains(areaCode)) {
                tvWuhuo.setVisibility(View.VISIBLE);
                llYouhuo.setVisibility(View.GONE);
                btBuy.setVisibility(View.GONE);
                tvWuhuo.setText("该地区暂不支持配送");
                showUnSendAreaDialog();
            } else {
                getFreight(goodsId, addrId);
                initGoodsData();
            }
        }
    }

    /**
     * Bottom dialog shown when the chosen address is outside the delivery area. Its dialog is its
     * own, so the SKU sheet that show() keeps in dialog is left alone; this dialog's views are
     * held in locals, so the shared alert view fields keep the sheet's views. The price is the raw toYuan value
     * without a currency sign, and the stock is a bare number. If no SKU matches selectSkuId,
     * goodsPic keeps its earlier value.
     */
    private void showUnSendAreaDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_unsend_area, null);
        ImageView ivAlertShut = view.findViewById(R.id.iv_close);
        ImageView ivAlertGoodsPic = view.findViewById(R.id.iv_alert_goods_pic);
        TextView tvAlertGoodsName = view.findViewById(R.id.tv_alert_goods_name);
        TextView tvAlertGoodsPrice = view.findViewById(R.id.tv_alert_goods_price);
        TextView tvAlertGoodsSku = view.findViewById(R.id.tv_alert_goods_sku);
        Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        ivAlertShut.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        // With no matching SKU the price and stock lines keep the layout's text.
        for (int i = 0; i < merchandiseSkuList.size(); i++) {
            if (selectSkuId == merchandiseSkuList.get(i).getId()) {
                tvAlertGoodsPrice.setText(String.valueOf(PriceUtil.toYuan(merchandiseSkuList.get(i).getPrice())));
                tvAlertGoodsSku.setText(String.valueOf(merchandiseSkuList.get(i).getStock()));
                goodsPic = merchandiseSkuList.get(i).getImg();
            }
        }
        if (goodsPic != null) {
            if (goodsPic.startsWith("http")) {
                ImageLoadUtil.loadWithPlaceholder(mContext, ivAlertGoodsPic, goodsPic, R.mipmap.goods_list_bg);
            } else {
                ImageLoadUtil.loadWithPlaceholder(mContext, ivAlertGoodsPic, "https://images.shop.example/" + goodsPic, R.mipmap.goods_list_bg);
            }
        }
        tvAlertGoodsName.setText(name);
        dialog.show();
    }

    /**
     * Clearing isRunning ends the carousel thread, but only after its current sleep, so one more
     * page move can still be posted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        isRunning = false;
    }

    /**
     * Shows the share sheet. The chat option renders WeChatView, the card from the last
     * initGoodsData, into a JPEG thumbnail and sends a WeChat mini-program message whose page path
     * carries JSON with goodsId, selectSkuId, type 2 and the stored invitation code. The QR option
     * opens ShareActivity, the link option only shows a toast, and cancel closes the sheet; the
     * chat option leaves it open.
     */
    private void share() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_share, null);
        RelativeLayout linkLayout = view.findViewById(R.id.rl_copy_connect);
        RelativeLayout ewmLayout = view.findViewById(R.id.rl_ewm);
        RelativeLayout wxLayout = view.findViewById(R.id.rl_share_wx);
        Button bt = view.findViewById(R.id.bt_cancel);
        Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();
        wxLayout.setOnClickListener(view1 -> {
            viewBitmap = getViewBitmap(WeChatView);
            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
            miniProgramObject.webpageUrl = " ";
            miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // 正式版:0，测试版:1，体验版:2
            miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
            JSONObject object = new JSONObject();
            object.put("id", goodsId);
            object.put("skuId", selectSkuId);
            object.put("type", 2);
            object.put("inviteCode", SpUtils.getValue(mContext, "invitationCode", ""));
            // The JSON text is appended to the page path as is, with no URL encoding.
            miniProgramObject.path = "/pages/goods/index?data=" + object.toJSONString();            //小程序页面路径
            LogUtil.debug(miniProgramObject.path);
            WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
            msg.title = name;                   // 小程序消息title
            msg.description = "小程序描述";               // 小程序消息desc
            // getThumb recycles viewBitmap after compressing it, so that bitmap cannot be drawn
            // again.
            msg.thumbData = getThumb(viewBitmap, true);
            LogUtil.debug(viewBitmap.getByteCount() + "");
            LogUtil.debug(msg.thumbData.length + "");
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            // WXSceneSession sends the message to a chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            BaseApplication.mWxApi.sendReq(req);
        });
        ewmLayout.setOnClickListener(view1 -> {
            ShareActivity.startAction((BaseActivity) mContext);
        });
        linkLayout.setOnClickListener(view1 -> {
            ToastUtil.show("开发中..");
        });
        bt.setOnClickListener(view1 -> dialog.dismiss());
    }

    /**
     * Compresses the bitmap to JPEG at quality 80 in memory and returns the bytes; with recy true
     * the source is recycled afterwards and must not be used again. Closing a
     * ByteArrayOutputStream has no effect.
     */
    public static byte[] getThumb(Bitmap bitmap, boolean recy) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (recy) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the prefix followed by the current time in milliseconds, or the time alone for a
     * null prefix; two calls in the same millisecond give the same id.
     */
    private static String buildTransaction(String url) {
        return url == null ? String.valueOf(System.currentTimeMillis()) : url + System.currentTimeMillis();
    }

    /**
     * Inflates the share card and fills it from the current fields: img for the picture and
     * selectPrice as the ¥ VIP price, with the price row hidden. Values are copied in at
     * inflation, so later SKU choices do not change a card already built.
     */
    public View getLayoutView(int resId) {
        View view = getLayoutInflater().inflate(resId, null);
        ImageView goodsPic = view.findViewById(R.id.iv_goods_pic);
        ImageView iv_share_type = view.findViewById(R.id.iv_share_type);
        RelativeLayout layout = view.findViewById(R.id.rl_price);
        TextView price = view.findViewById(R.id.tv_vip_price);
        TextView lowPrice = view.findViewById(R.id.tv_price);
        ImageLoadUtil.loadPicture(mContext, goodsPic, img);
        iv_share_type.setImageResource(R.mipmap.icon_mini_vip_price);
        price.setText("¥" + PriceUtil.formatPrice(PriceUtil.toYuan(selectPrice)));
        TextViewUtils.setPriceTypeface(mContext, price);
        layout.setVisibility(View.GONE);
        return view;
    }

    //获取View截图
    private Bitmap getViewBitmap(View v) {
        // The view is never attached to a window, so it is measured with UNSPECIFIED specs to take
        // its natural size and laid out at the origin before the drawing cache is built.
        v.setDrawingCacheEnabled(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        return bitmap;
    }
}
