/*
 * Shows the details of one order opened from an order list, loads them from one of two endpoints,
 * and lets the user confirm receipt, delete the order, view logistics or contact support.
 * startAction passes the list item as a JSON string, and init parses it into redOrderListBean.
 * That bean's isFromRedPackage flag picks either the red-packet detail request or the XiDou detail
 * request. Both requests end by filling redOrderDetailsDataBean and calling setData, which formats
 * amounts and SKU text and shows buttons according to status. A successful confirm or delete
 * broadcasts "fresh_red_package_order" and closes the screen.
 */
package com.tellenix.app.activity.red;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.ExpressDetailActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.Go2PayDetailBean;
import com.tellenix.app.bean.SkuIdsBean;
import com.tellenix.app.bean.red.RedOrderDetailsBean;
import com.tellenix.app.bean.red.RedOrderDetailsDataBean;
import com.tellenix.app.bean.red.RedOrderListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 红包订单详情
 */
public class RedOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddress;
    @BindView(R.id.iv_item_goods_pic)
    ImageView ivGoods;
    @BindView(R.id.tv_item_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_item_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_buy_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_red_pay_count)
    TextView tvRedPay;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_logistics)
    Button btnLogistics;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.tv_item_goods_count)
    TextView tvItemGoodsCount;
    /**
     * Order summary passed in from the list; it supplies the order number or order id that each
     * network call here uses.
     */
    private RedOrderListBean redOrderListBean;
    /**
     * Detail data shown on screen; it stays null until a detail request succeeds, which is why the
     * XiDou confirm path checks it before use. For XiDou orders it is built locally from the first
     * goods entry.
     */
    private RedOrderDetailsDataBean redOrderDetailsDataBean;

    /**
     * The list item travels as JSON under the "redOrderBeanStr" extra, the same key init reads
     * back.
     */
    public static void startAction(BaseActivity baseActivity, String redOrderBeanStr) {
        Intent intent = new Intent(baseActivity, RedOrderDetailActivity.class);
        intent.putExtra("redOrderBeanStr", redOrderBeanStr);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_c83023), 0);
        String redOrderBeanStr = getIntent().getStringExtra("redOrderBeanStr");
        // The extra must parse into a RedOrderListBean, because initData dereferences it straight
        // away.
        redOrderListBean = JsonUtils.parseObject(redOrderBeanStr, RedOrderListBean.class);
        initData();
    }

    private void initData() {
        // The progress dialog opened here is closed in every response and failure branch of both
        // detail requests.
        startProgressDialog();
        if (redOrderListBean.isFromRedPackage()) {
            initRedOrderDetails();
        } else {
            initXiDouDetailsData();
        }
    }

    private void initRedOrderDetails() {
        // Builds the path by appending the order number and sends the stored token, or an empty
        // string if none is stored. Only code 200 with non-null data reaches setData; 403 sends
        // the user to login; any other code or a null body leaves the screen unfilled.
        RetrofitClient.getService(ApiType.API)
                .getRedOrderDetail(SpUtils.getValue(mContext, "token", ""), "v1_1_4/redPacket/order/detail/" + redOrderListBean.getOrderSn())
                .enqueue(new Callback<RedOrderDetailsBean>() {
                    @Override
                    public void onResponse(Call<RedOrderDetailsBean> call, Response<RedOrderDetailsBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                if (response.body().getData() != null) {
                                    redOrderDetailsDataBean = response.body().getData();
                                    setData(redOrderDetailsDataBean);
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RedOrderDetailsBean> call, Throwable t) {
                        stopProgressDialog();
                    }
                });
    }

    private void initXiDouDetailsData() {
        RetrofitClient.getService(ApiType.API)
                .getXiDouOrderDetail(SpUtils.getValue(mContext, "token", ""), 1, redOrderListBean.getOrderId())
                .enqueue(new Callback<Go2PayDetailBean>() {
                    @Override
                    public void onResponse(Call<Go2PayDetailBean> call, Response<Go2PayDetailBean> response) {
                        if (response.body() == null) {
                            stopProgressDialog();
                            return;
                        }
                        if (response.body().getCode() == 200) {
                            stopProgressDialog();
                            if (response.body().getData() != null) {
                                Go2PayDetailBean.DataBean data = response.body().getData();
                                List<Go2PayDetailBean.DataBean.GoodsBean> goods = data.getGoods();
                                // Only the first goods entry is shown and the rest are ignored; an
                                // empty list leaves the screen blank and redOrderDetailsDataBean
                                // null.
                                if (!CheckUtils.isEmpty(goods)) {
                                    Go2PayDetailBean.DataBean.GoodsBean goodsBean = goods.get(0);
                                    // Maps goods and order fields into the red-packet detail shape
                                    // so setData can render both order kinds. integralPrice goes
                                    // into goodsRedPacketPrice, which is the field setData divides
                                    // and multiplies by the count.
                                    redOrderDetailsDataBean = new RedOrderDetailsDataBean();
                                    redOrderDetailsDataBean.setGoodsSkuJson(goodsBean.getSkuAttrs());
                                    redOrderDetailsDataBean.setGoodsSkuImg(goodsBean.getAvatar());
                                    redOrderDetailsDataBean.setGoodsName(goodsBean.getTitle());
                                    redOrderDetailsDataBean.setRedPacketAmount(goodsBean.getPrice());
                                    redOrderDetailsDataBean.setGoodsRedPacketPrice(goodsBean.getIntegralPrice());
                                    redOrderDetailsDataBean.setStatusCN(goodsBean.getStatusCn());
                                    redOrderDetailsDataBean.setStatus(goodsBean.getStatus());
                                    redOrderDetailsDataBean.setSkuId(goodsBean.getSkuId());
                                    redOrderDetailsDataBean.setGoodsId(goodsBean.getGoodId());
                                    redOrderDetailsDataBean.setBuyCounts(goodsBean.getPurchases());
                                    redOrderDetailsDataBean.setDeliveryAmount(data.getDeliveryAmount());
                                    redOrderDetailsDataBean.setOrderSn(data.getOrderSn());
                                    redOrderDetailsDataBean.setCreateTime(data.getOrderTime());
                                    redOrderDetailsDataBean.setToUser(data.getToUser());
                                    redOrderDetailsDataBean.setToPhone(data.getToPhone());
                                    redOrderDetailsDataBean.setProvince(data.getProvince());
                                    redOrderDetailsDataBean.setCity(data.getCity());
                                    redOrderDetailsDataBean.setDistrict(data.getDistrict());
                                    redOrderDetailsDataBean.setDestDetail(data.getDetail());
                                    redOrderDetailsDataBean.setExchangeType(data.getExchangeType());
                                    setData(redOrderDetailsDataBean);
                                }

                            }
                        } else {
                            stopProgressDialog();
                            if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Go2PayDetailBean> call, Throwable t) {
                        stopProgressDialog();
                    }
                });
    }


    private void setData(RedOrderDetailsDataBean redOrderDetailsData) {
        // The four address parts are joined with no separator.
        String address = redOrderDetailsData.getProvince() + redOrderDetailsData.getCity() +
                redOrderDetailsData.getDistrict() + redOrderDetailsData.getDestDetail();

        // Each amount is divided by 100 to two decimals, so a goodsRedPacketPrice of 1990 shows as
        // 19.90. The paid total multiplies the unit price by buyCounts before dividing: 1990 × 3 =
        // 5970 shows as 59.70.
        String redPacketPrice = String.valueOf(redOrderDetailsData.getGoodsRedPacketPrice());
        String subNum = String.valueOf(100);
        //商品红包价格
        String goodsRedPrice = DecimalMath.divideScaled(redPacketPrice, subNum, 2);
        //邮费
        String freight = DecimalMath.divideScaled(String.valueOf(redOrderDetailsData.getDeliveryAmount()), String.valueOf(100), 2);
        //支付红包数量
        String redPay = DecimalMath.divideScaled(String.valueOf(redOrderDetailsData.getGoodsRedPacketPrice() * redOrderDetailsData.getBuyCounts()), String.valueOf(100), 2);

        // createTime must be a numeric timestamp string for Long.parseLong; for XiDou orders it
        // comes from orderTime.
        String orderTime = DateUtil.formatTimestamp(Long.parseLong(redOrderDetailsData.getCreateTime()), DateUtil.DATE_FORMAT);

        //sku
        JSONArray jsonArray = JSON.parseArray(redOrderDetailsData.getGoodsSkuJson());
        // goodsSkuJson is a JSON array of objects, and only the values are collected, each
        // followed by a comma. For example, [{"color":"red"},{"size":"L"}] builds "red,L," before
        // trimming.
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : jsonArray) {
            // Each element is turned back into JSON text and parsed again into a Map so its
            // entries can be walked; the keys are not used.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) JSON.parse(object.toString())).entrySet()) {
                stringBuilder.append(entry.getValue()).append(",");
            }
        }

        ImageLoader.load(mContext, ivGoods, redOrderDetailsData.getGoodsSkuImg());
        tvAddress.setText(address);
        // Drops the final comma; an empty array gives an empty label.
        tvSku.setText(stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "");
        tvName.setText(redOrderDetailsData.getToUser());
        tvPhone.setText(redOrderDetailsData.getToPhone());
        tvGoodsName.setText(redOrderDetailsData.getGoodsName());
        tvGoodsPrice.setText(goodsRedPrice);
        tvFreight.setText("¥" + freight);
        tvOrderNum.setText(redOrderDetailsData.getOrderSn());
        tvOrderTime.setText(orderTime);
        // When exchangeType is "integral", the xidou icon and the XiDou pay label are used; any
        // other value, null included, gives the red-packet icon and label. These lines read the
        // field rather than the parameter, and both callers set the field to the same object
        // before calling.
        TextViewUtils.setTextDrawable(mContext, tvRedPay,
                TextUtils.equals(this.redOrderDetailsDataBean.getExchangeType(), "integral") ? R.mipmap.xidou_icon : R.mipmap.ic_red);
        TextViewUtils.setTextDrawable(mContext, tvGoodsPrice,
                !TextUtils.equals(this.redOrderDetailsDataBean.getExchangeType(), "integral") ? R.mipmap.ic_red : R.mipmap.xidou_icon);
        payTypeTv.setText(TextUtils.equals(this.redOrderDetailsDataBean.getExchangeType(), "integral") ? "喜豆支付：" : "红包支付：");
        tvRedPay.setText(redPay);
        tvOrderStatus.setText(redOrderDetailsData.getStatusCN());
        tvItemGoodsCount.setText(String.format("x %s", redOrderDetailsData.getBuyCounts()));
        // Logistics shows for completed, to_receive and delivering; confirm shows only for the
        // last two. Nothing is hidden here, and btnDelete's visibility is never set in this class,
        // so the initial state comes from the layout.
        switch (redOrderDetailsData.getStatus()) {
            case "completed":
                //物流可见
                btnLogistics.setVisibility(View.VISIBLE);
                break;
            case "to_receive":
            case "delivering":
                //物流 领取可见
                btnLogistics.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_order_detail;
    }

    /**
     * Single handler for all five bound views, wired up by the binding class.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm, R.id.btn_delete, R.id.btn_logistics, R.id.iv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:   //领取
                confirmReceiveGoods(redOrderListBean.getOrderSn());
                break;
            case R.id.btn_delete:    //删除
                deteleOrder(redOrderListBean.getOrderSn());
                break;
            case R.id.btn_logistics:     //物流
                // Red-packet orders open express detail with the list item's order number and
                // fixed values for the remaining arguments. Other orders use a different overload
                // fed from the fetched detail, so that branch needs redOrderDetailsDataBean
                // loaded.
                if (redOrderListBean.isFromRedPackage()) {
                    ExpressDetailActivity.startAction(((BaseActivity) mContext), redOrderListBean.getOrderSn(), -1, 0, "", "", "single", -1, "", 1);
                } else {
                    ExpressDetailActivity.startAction(((BaseActivity) mContext), redOrderDetailsDataBean.getOrderSn(),
                            1, redOrderDetailsDataBean.getSkuId(), redOrderDetailsDataBean.getGoodsName(), redOrderDetailsDataBean.getGoodsSkuImg(),
                            "single", redOrderDetailsDataBean.getGoodsId(), "");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_kefu:
                consultService(mContext, "https://mall.example/#/index", "红包订单详情", null);
                break;
        }
    }

    /***
     * 领取
     */
    private void confirmReceiveGoods(String orderSn) {
        // Red-packet orders confirm through a path carrying the order number. Other orders need
        // the loaded detail for the SKU id, so nothing is sent while redOrderDetailsDataBean is
        // still null.
        if (redOrderListBean.isFromRedPackage()) {
            confirmRedReceiveGoods();
        } else {
            if (redOrderDetailsDataBean == null) {
                return;
            }
            confirmXiDouGoods();
        }
    }

    private void confirmRedReceiveGoods() {
        // On 200, broadcasts "fresh_red_package_order" so listeners can reload, then finishes and
        // shows a success toast. A 403 routes to login, and a network failure shows the
        // throwable's message.
        RetrofitClient.getService(ApiType.API).receiveRedOrder(SpUtils.getValue(mContext, "token", ""), "v1_1_4/redPacket/order/receive/" + redOrderListBean.getOrderSn())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_red_package_order"));
                                finish();
                                ToastUtil.showSuccess(getResources().getString(R.string.confirm_get_goods));
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.showError(t.getMessage());
                    }
                });
    }

    private void confirmXiDouGoods() {
        // The body is {"communityId":1,"orderId":<list order id>,"skuIds":[<one SkuIdsBean>]},
        // carrying the single SKU kept from the first goods entry.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        SkuIdsBean skuIdsBean = new SkuIdsBean();
        skuIdsBean.setSkuId(redOrderDetailsDataBean.getSkuId());
        jsonArray.add(skuIdsBean);
        jsonObject.put("communityId", 1);
        jsonObject.put("orderId", redOrderListBean.getOrderId());
        jsonObject.put("skuIds", jsonArray);
        RetrofitClient.getService(ApiType.API).confirmXiDouOrder(SpUtils.getValue(mContext, "token", ""), jsonObject)
                .enqueue(new Callback<BaseBean2>() {
                    @Override
                    public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                        // Both branches check for a null body first; a reply that is neither 200
                        // nor 403 does nothing, and the screen stays open.
                        if (response.body() != null && response.body().getCode() == 200) {
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_red_package_order"));
                            finish();
                            ToastUtil.showSuccess(getResources().getString(R.string.confirm_get_goods));
                        } else if (response.body() != null && response.body().getCode() == 403) {
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean2> call, Throwable t) {
                        ToastUtil.showError(t.getMessage());
                    }
                });
    }

    private void deteleOrder(String orderSn) {
        // Uses the red-packet order path with the list item's order number for any order. Success
        // triggers the same refresh broadcast, finish and toast as confirmation.
        RetrofitClient.getService(ApiType.API)
                .deleteRedOrder(SpUtils.getValue(mContext, "token", ""), "v1_1_4/redPacket/order/" + orderSn)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_red_package_order"));
                                finish();
                                ToastUtil.showSuccess(getResources().getString(R.string.delete));
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.showError(t.getMessage());
                    }
                });
    }
}
