/*
 * Confirms and places an exchange order for one SKU, paid with red packages or the other balance.
 * init decodes the SKU JSON from the Intent, fills the goods section through setData and loads the
 * user's addresses through getAddr, after which setAddr or onActivityResult sets addrId.
 * Confirming needs the notice checkbox, a chosen address and, for goods needing delivery, a
 * getFreight reply marking the address sendable. createOrder picks one of two endpoints from the
 * SKU's flags. On success it opens RedExchangeActivity and posts a finish event on RxBus.
 */
package com.tellenix.app.activity.red;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.AddressManagerActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AddrListBean;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.DvyFeeBean;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.bean.red.RedSkuValueListBean;
import com.tellenix.app.holder.StringHolder;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.RxBus;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView ivHead;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_select_sku)
    TextView tvSelectSku;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rl_add_addr)
    RelativeLayout rlAddAddr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr_type)
    TextView tvAddrType;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.bt_add_addr)
    Button btAddAddr;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_price)
    TextView tvRedPrice;

    /**
     * Used as the request code for the address manager and as the result code that
     * onActivityResult checks.
     */
    private final int CHOOSEADDR = 1;
    /**
     * Address list from the last successful getAddr. setAddr reads it and assumes it holds at
     * least one entry.
     */
    private List<AddrListBean.DataBean> addrData;
    /**
     * 0 means no address is chosen yet. The checkbox listener enables confirm only when this is
     * above zero.
     */
    private int addrId;
    private String address, fullAddress, mobile, name, label, goodsName, allPrice;
    private boolean isChecked;
    /**
     * Set only from a getFreight reply. It starts false, so confirm is refused for goods needing
     * delivery until the server says the address can be served.
     */
    private boolean sendable;
    /**
     * Decoded from the Intent in init. Its isFromRedPackage and isFromRedBean flags decide pay
     * wording, freight checks and which order endpoint is called.
     */
    private RedPacketGoodsSkuAppResListBean mSkuBean;
    private int buyCount;

    /**
     * skuAppResListBeanStr must be JSON of a RedPacketGoodsSkuAppResListBean; buyCount is the
     * quantity ordered.
     */
    public static void startAction(BaseActivity activity, String skuAppResListBeanStr, String goodsName, int buyCount) {
        Intent intent = new Intent(activity, RedConfirmOrderActivity.class);
        intent.putExtra("skuAppResListBeanStr", skuAppResListBeanStr);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("buyCount", buyCount);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        TitleBarBuilder titleBar = new TitleBarBuilder(this);
        titleBar.setTitleRes(R.string.checkstand).setLeftIcon(R.mipmap.icon_back).setLeftClickListener(view -> {
            ActivityStackManager.getInstance().finishTopActivity();
        });
        mSkuBean = JsonUtils.parseObject(getIntent().getStringExtra("skuAppResListBeanStr"), RedPacketGoodsSkuAppResListBean.class);
        goodsName = getIntent().getStringExtra("goodsName");
        // Defaults to -1 when the extra is missing.
        buyCount = getIntent().getIntExtra("buyCount", -1);

        tvCount.setText("X" + buyCount);

        setData();
        getAddr();

        // Runs on every toggle. For example, checking the box while addrId is still 0 keeps
        // confirm disabled until an address is set.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
            if (isChecked && addrId > 0) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        });
    }

    private void setData() {
        tvGoodsName.setText(goodsName);
        ImageLoader.load(mContext, ivHead, mSkuBean.getImg());
        // Prices are stored in hundredths. For example, redPacketPrice 1250 divided by 100 at
        // scale 2 gives "12.50".
        String redPacketGoodsPrice = DecimalMath.divideScaled(String.valueOf(mSkuBean.getRedPacketPrice()), String.valueOf(100), 2);
        tvGoodsPrice.setText(redPacketGoodsPrice);

        TextViewUtils.setDrawable(mContext, tvGoodsPrice, mSkuBean.isFromRedPackage() ? R.mipmap.ic_red : R.mipmap.xidou_icon);
        TextViewUtils.setDrawable(mContext, tvRedPrice, mSkuBean.isFromRedPackage() ? R.mipmap.ic_red : R.mipmap.xidou_icon);

        payTypeTv.setText(mSkuBean.isFromRedPackage() ? "红包支付" : "喜豆支付");
        // The total is unit price times quantity at scale 2. For example, "12.50" times 3 gives
        // "37.50", which the confirmation dialog also shows.
        allPrice = DecimalMath.multiplyScaled(redPacketGoodsPrice, String.valueOf(buyCount), 2);
        tvRedPrice.setText(allPrice);
        // SKU attribute values are joined with spaces and the trailing space is cut. For example,
        // values Red and XL give "Red XL", and an empty list gives "".
        List<RedSkuValueListBean> list = JSONObject.parseArray(mSkuBean.getSkuJson(), RedSkuValueListBean.class);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getValue() + " ");
        }
        tvSelectSku.setText(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
    }

    private void getAddr() {
        // Both callbacks close this dialog before doing anything else.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getAddressList(SpUtils.getValue(mContext, "token", ""))
                .enqueue(new Callback<AddrListBean>() {
                    @Override
                    public void onResponse(Call<AddrListBean> call, Response<AddrListBean> response) {
                        stopProgressDialog();
                        // With no body, the address section stays as laid out and confirm is left
                        // as it was.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                addrData = response.body().getData();

                                // With at least one address, the address card replaces the add
                                // card. Confirm then depends only on the checkbox.
                                if (addrData != null && addrData.size() > 0) {
                                    rlAddAddr.setVisibility(View.GONE);
                                    rlAddr.setVisibility(View.VISIBLE);
                                    if (isChecked) {
                                        btnConfirm.setEnabled(true);
                                    } else {
                                        btnConfirm.setEnabled(false);
                                    }
                                    setAddr();
                                } else {
                                    // With no addresses, the add card is shown and confirm stays
                                    // disabled.
                                    rlAddAddr.setVisibility(View.VISIBLE);
                                    rlAddr.setVisibility(View.GONE);
                                    btnConfirm.setEnabled(false);
                                }
                            }
                        } else if (response.body().getCode() == 403) {
                            // 403 sends the user to log in again.
                            LoginHelper.getInstance().forceLogin(mContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<AddrListBean> call, Throwable t) {
                        stopProgressDialog();
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    private void setAddr() {
        // Use the first address until the default one is found
        for (int i = 0; i < addrData.size(); i++) {
            // For example, with default flags [false, true], pass 0 copies element 0 and pass 1
            // copies element 1 and stops. With no default at all, element 0 is what remains.
            if (!addrData.get(i).isDefaultFlag()) {
                addrId = addrData.get(0).getId();
                address = addrData.get(0).getAddress();
                fullAddress = addrData.get(0).getFullAddress();
                name = addrData.get(0).getName();
                mobile = addrData.get(0).getMobile();
                label = addrData.get(0).getLabel();
                addrData.get(0).getArea();
            } else {
                addrId = addrData.get(i).getId();
                address = addrData.get(i).getAddress();
                fullAddress = addrData.get(i).getFullAddress();
                name = addrData.get(i).getName();
                mobile = addrData.get(i).getMobile();
                label = addrData.get(i).getLabel();
                addrData.get(i).getArea();
                break;
            }
        }
        // Freight is requested for every SKU except a pure red-package one. The same test gates
        // the sendable check when confirming.
        if (!mSkuBean.isFromRedPackage() || mSkuBean.isFromRedBean()) {
            getFreight();
        }

        tvAddr.setText(fullAddress);
        tvName.setText(name);
        // formatPhone is called only when a mobile number is present.
        if (mobile != null) {
            tvPhone.setText(PriceUtil.formatPhone(mobile));
        }

        if (!TextUtils.isEmpty(label)) {
            tvAddrType.setText(label);
            tvAddrType.setVisibility(View.VISIBLE);
        } else {
            tvAddrType.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.rl_addr, R.id.btn_confirm, R.id.bt_add_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_addr:
            case R.id.bt_add_addr:
                // Both the address card and the add button open the address manager for a result.
                // The chosen address comes back through onActivityResult.
                AddressManagerActivity.startAction((BaseActivity) mContext, CHOOSEADDR);
                break;
            case R.id.btn_confirm:
                // Checks run in order: the notice checkbox, then deliverability for goods needing
                // freight, then a dialog showing allPrice.
                if (!isChecked) {
                    ToastUtil.showToast("请先勾选须知晓内容");
                    return;
                }

                if (!sendable && (!mSkuBean.isFromRedPackage() || mSkuBean.isFromRedBean())) {
                    ToastUtil.showToast("暂不支持配送该地区");
                    return;
                }

                DialogBuilder dialogBuilder = new DialogBuilder(mContext);
                // The dialog message is chosen by payment kind and formatted with allPrice. Cancel
                // only dismisses it.
                dialogBuilder.builder().setCancelable(true).setTitle(getResources().getString(R.string.affirm_change))
                        .setMessage(mSkuBean.isFromRedPackage() ? getResources().getString(R.string.red_package_exchange) :
                                getResources().getString(R.string.xi_dou_exchange), allPrice).setPositiveButton("确认", 0, "", ""
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order is placed only from the positive button of this
                                // dialog.
                                createOrder();
                            }
                        })
                        .setNegativeButton("取消", 0, "", "", view1 -> dialogBuilder.dismiss()).show();
                break;
        }
    }

    private void createOrder() {
        Call<BaseBean> call;
        JSONObject jsonObject = new JSONObject();
        // buyCount is stored in the bean so the JSON handed to RedExchangeActivity carries the
        // quantity.
        mSkuBean.setBuyCount(buyCount);
        // Pure red-package SKUs go to createRedOrder with buyCount, goodsSkuId and userAddressId.
        // Every other SKU goes to createGoodsOrder with number, the real goods id, addressId and
        // skuId.
        if (mSkuBean.isFromRedPackage() && !mSkuBean.isFromRedBean()) {
            jsonObject.put("buyCount", buyCount);
            jsonObject.put("goodsSkuId", mSkuBean.getId());
            jsonObject.put("userAddressId", addrId);
            call = RetrofitClient.getService(ApiType.API).createRedOrder(SpUtils.getValue(mContext, "token", ""), jsonObject);
        } else {
            jsonObject.put("number", buyCount);
            jsonObject.put("id", mSkuBean.getRealGoodsId());
            jsonObject.put("addressId", addrId);
            jsonObject.put("skuId", mSkuBean.getId());
            call = RetrofitClient.getService(ApiType.API).createGoodsOrder(SpUtils.getValue(mContext, "token", ""), jsonObject);
        }

        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    // On success this screen closes, the result screen opens with the SKU as JSON,
                    // and a "red_finish" event is posted for any subscribers.
                    finish();
                    RedExchangeActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(mSkuBean));
                    RxBus.getInstance().post(new StringHolder("red_finish"));
                } else {
                    // Any code other than 200 shows the server's message and leaves the screen
                    // open for another try.
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode rather than requestCode, so the address manager must return
        // CHOOSEADDR as its result code.
        if (resultCode == CHOOSEADDR) {
            if (data != null) {
                rlAddAddr.setVisibility(View.GONE);
                rlAddr.setVisibility(View.VISIBLE);

                if (isChecked) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }

                // Falls back to 0 if the result has no addrId, which keeps the checkbox listener
                // from enabling confirm.
                addrId = data.getIntExtra("addrId", 0);
                address = data.getStringExtra("addr");
                mobile = data.getStringExtra("mobile");
                name = data.getStringExtra("name");
                data.getStringExtra("areaCode");
                label = data.getStringExtra("label");
                data.getStringExtra("area");

                tvAddr.setText(address);
                tvPhone.setText(PriceUtil.formatPhone(mobile));
                tvName.setText(name);
                tvAddrType.setText(label);

                if (!TextUtils.isEmpty(label)) {
                    tvAddrType.setText(label);
                    tvAddrType.setVisibility(View.VISIBLE);
                } else {
                    tvAddrType.setVisibility(View.GONE);
                }

                // A new address can change deliverability, so freight is fetched again. sendable
                // stays false until the reply arrives.
                if (!mSkuBean.isFromRedPackage() || mSkuBean.isFromRedBean()) {
                    sendable = false;
                    getFreight();
                }
            } else {
                // A result with no data shows the add card again and leaves addrId and the button
                // state unchanged.
                rlAddAddr.setVisibility(View.VISIBLE);
                rlAddr.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Asks the server whether the current addrId can receive buyCount of this SKU. Only a 200
     * reply with data updates sendable. A 403 forces login, and other codes show the server
     * message.
     */
    private void getFreight() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Runs once, so the goods array always holds a single entry for this SKU.
        for (int i = 0; i < 1; i++) {
            JSONObject object = new JSONObject();
            object.put("goodId", mSkuBean.getGoodsId());
            object.put("addressId", addrId);
            object.put("purchase", buyCount);
            object.put("skuId", mSkuBean.getId());
            jsonArray.add(object);
        }
        jsonObject.put("goods", jsonArray);
        RetrofitClient.getService(ApiType.API).getDvyFee(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<DvyFeeBean>() {
            @Override
            public void onResponse(Call<DvyFeeBean> call, Response<DvyFeeBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            DvyFeeBean.DataBean data = response.body().getData();
                            sendable = data.isSendable();
                        }
                    } else if (response.body().getCode() == 403) {

                        LoginHelper.getInstance().forceLogin(mContext);
                    } else {
                        ToastUtil.showMessage(response.body().getMessage());
                    }
                }
            }

            // A network failure leaves sendable unchanged, so a false set before the request keeps
            // confirm blocked for goods needing delivery.
            @Override
            public void onFailure(Call<DvyFeeBean> call, Throwable t) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_confirm_order;
    }
}
