/*
 * Feeds a RecyclerView of shop orders. Each row shows the community name, total amount, item
 * count, a nested list of goods and a status label, plus only the action buttons that suit the
 * order's English status code. Delete, confirm receipt, cancel and refund send token-carrying
 * Retrofit requests; on a 200 reply they remove the order from the shared mList and redraw the
 * list, and 403 opens the login prompt. Cancel and refund first go through a reason dialog, which
 * loads reasons from the server and stores the chosen reason and remark in fields that cancleOrder
 * and refund then read. Payment picks a WeChat mini-program launch or an Alipay route from the
 * server's payType, and tapping a goods row opens a detail screen chosen by status.
 */
package com.tellenix.app.adapter.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.ExpressDetailActivity;
import com.tellenix.app.activity.shop.Go2PayDetailActivity2;
import com.tellenix.app.activity.shop.OrderCancleDetailActivity2;
import com.tellenix.app.activity.shop.OrderCompleteDetailActivity2;
import com.tellenix.app.activity.shop.RefundingDetailActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.PayResultBean;
import com.tellenix.app.bean.QueryOrderBean;
import com.tellenix.app.bean.ReasonBean;
import com.tellenix.app.bean.SkuIdsBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so removals after delete, confirm, cancel or refund also change the
     * caller's list. Every bind and every callback reads orders from it by position.
     */
    private List<QueryOrderBean.DataBean.ListBean> mList;
    /**
     * Replaced on every bind, so it points at the goods adapter of the row bound last. Each row's
     * item click listener is set on that row's own adapter inside onBindViewHolder.
     */
    private ChildAdapter childAdapter;
    private LayoutInflater mInflater;

    /**
     * Filled by the reason dialog's submit button just before cancleOrder or refund runs, and
     * those methods copy it into the request. remark works the same way, but only refund sends it.
     */
    private String reason;

    /**
     * These dialog views are fields shared by all rows. Each call to showCancleReasonDialog
     * overwrites them with the views of the new dialog.
     */
    private Dialog dialog;
    private RelativeLayout rlRoot;
    private ListView lvReason;
    private Button btCancle;
    private Button btConfirm;
    private ImageView ivClose;

    /**
     * The last reason list returned by either reason endpoint.
     */
    private List<ReasonBean.DataBean> data;
    private ReasonAdapter reasonAdapter;
    private String remark;
    private int prePos = -1;

    public MyOrderAdapter(Context context, List<QueryOrderBean.DataBean.ListBean> mList) {
        this.context = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot set to false gives the row layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View view = mInflater.inflate(R.layout.item_my_order_shop_name, parent, false);
        MyOrderAdapter.ViewHolder viewHolder = new MyOrderAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so every value shown must be set again on each bind from the order at
        // this position.
        holder.tvItemShopName.setText(mList.get(position).getCommunityName());
        holder.tvFooterOrderGoodsMoney.setText(TextViewUtils.formatMoney(PriceUtil.formatAmount(PriceUtil.parseAmount(mList.get(position).getOrderAmount()))));
        // Label placed before the amount. With getKinds() of 3 it reads 共3件商品合计¥, so the number is
        // the order's kinds count, not a sum over the goods list.
        holder.tvFooterOrderGoodsCount.setText("共" + String.valueOf(mList.get(position).getKinds()) + "件商品合计¥");

        String orderTypeEn = mList.get(position).getOrderTypeEn();
        List<QueryOrderBean.DataBean.ListBean.GoodsBean> goods = mList.get(position).getGoods();
        // For gift_package and voucher orders, the first goods entry is flagged as a gift before
        // the child list is built. goods must then hold at least one entry, or get(0) throws
        // IndexOutOfBoundsException. The flag is written on the bean itself, so it stays set on
        // later binds.
        if ("gift_package".equals(orderTypeEn) || TextUtils.equals(orderTypeEn,"voucher")) {
            goods.get(0).setGift(true);
        }

        // A new goods adapter and layout manager are built on every bind, both fed with the
        // order's own goods list.
        childAdapter = new ChildAdapter(context, goods);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        holder.rvChild.setLayoutManager(linearLayoutManager2);
        holder.rvChild.setAdapter(childAdapter);

        // A recycled row keeps the visibility of whatever order it showed before. So every action
        // view and the footer are hidden first, and the status branch below turns on only the ones
        // it needs.
        holder.tvItemOrderStatus.setText("");
        holder.ivItemDelete.setVisibility(View.GONE);
        holder.tvCancleOrder.setVisibility(View.GONE);
        holder.tvPay.setVisibility(View.GONE);
        holder.tvEva.setVisibility(View.GONE);
        holder.tvOrderDetail.setVisibility(View.GONE);
        holder.tvLogistics.setVisibility(View.GONE);
        holder.tvCancleRefund.setVisibility(View.GONE);
        holder.tvDeliver.setVisibility(View.GONE);
        holder.rlFooter.setVisibility(View.GONE);
        holder.tvConfirmOrder.setVisibility(View.GONE);
        holder.tvItemOrderStatus.setText(mList.get(position).getStatusCn());
        // Each status is compared with the literal on the left, so a null getStatusEn() matches no
        // branch instead of throwing. Example: unpaid shows the cancel and pay buttons and the
        // footer, with the status in color_c83023.
        if ("unpaid".equals(mList.get(position).getStatusEn())) {
            //待支付
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_c83023));

            //取消订单
            holder.tvCancleOrder.setVisibility(View.VISIBLE);
            //立即支付
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.rlFooter.setVisibility(View.VISIBLE);
        } else if ("inship".equals(mList.get(position).getStatusEn()) && !TextUtils.equals(mList.get(position).getOrderTypeEn(),"voucher")) {
            //待发货
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_c83023));
            // Reached only when the order type is not voucher. An inship voucher order matches no
            // branch, so it keeps whatever text color the recycled view last had and shows no
            // footer.
            holder.rlFooter.setVisibility(View.VISIBLE);

        } else if ("to_receive".equals(mList.get(position).getStatusEn())) {
            //待收货
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_c83023));
            // Awaiting receipt: the footer shows the confirm-receipt and logistics buttons.
            holder.rlFooter.setVisibility(View.VISIBLE);
            holder.tvConfirmOrder.setVisibility(View.VISIBLE);
            holder.tvLogistics.setVisibility(View.VISIBLE);

        } else if ("transacted".equals(mList.get(position).getStatusEn())) {
            //已交易
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_333));

            // The finished states (transacted, to_comment, canceled, completed, closed, refunded)
            // show only the delete icon. to_comment uses color_c83023 and the others use
            // color_333.
            holder.ivItemDelete.setVisibility(View.VISIBLE);
        } else if ("to_comment".equals(mList.get(position).getStatusEn())) {
            //待评价
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_c83023));
            holder.ivItemDelete.setVisibility(View.VISIBLE);
        } else if ("canceled".equals(mList.get(position).getStatusEn())) {
            //已取消
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.ivItemDelete.setVisibility(View.VISIBLE);
        } else if ("completed".equals(mList.get(position).getStatusEn())) {
            //已完成
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.ivItemDelete.setVisibility(View.VISIBLE);
        } else if ("closed".equals(mList.get(position).getStatusEn())) {
            //已关闭
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.ivItemDelete.setVisibility(View.VISIBLE);
        } else if ("refunding".equals(mList.get(position).getStatusEn())) {
            //退款中
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_333));
        } else if ("refunded".equals(mList.get(position).getStatusEn())) {
            //退款成功
            holder.tvItemOrderStatus.setTextColor(context.getResources().getColor(R.color.color_333));
            // Unlike refunded, the refunding branch above sets only the color and shows no delete
            // icon.
            holder.ivItemDelete.setVisibility(View.VISIBLE);
        }
        // The listener captures position as it was at bind time. After a removal,
        // notifyDataSetChanged rebinds the rows, which sets new listeners with the new positions.
        holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //delete
                JSONObject jsonObject1 = new JSONObject();
                JSONArray jsonArray1 = new JSONArray();
                JSONObject jsonObject2 = new JSONObject();
                // Request shape: {"orders":[{communityId, orderId, reason, remark}]}, with reason
                // and remark set to null.
                jsonObject2.put("communityId", mList.get(position).getCommunityId());
                jsonObject2.put("orderId", mList.get(position).getOrderId());
                jsonObject2.put("reason", null);
                jsonObject2.put("remark", null);
                jsonArray1.add(jsonObject2);
                jsonObject1.put("orders", jsonArray1);
                // The order object is taken before the async call, so the reply removes that
                // object rather than whatever sits at position when the reply arrives.
                final QueryOrderBean.DataBean.ListBean order = mList.get(position);

                // The token comes from SpUtils under "token", with an empty string when none is
                // stored. Every request in this adapter sends it the same way.
                RetrofitClient.getService(ApiType.API).deleteOrders(SpUtils.getValue(context, "token", ""), jsonObject1).enqueue(new Callback<BaseBean2>() {
                    @Override
                    public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                        // A reply with no body is reported as a network error, the same as
                        // onFailure.
                        if (response.body() == null) {
                            ToastUtil.showLongToast(R.string.net_error);
                            return;
                        }
                        // A 200 reply removes the row and redraws the whole list, 403 opens the
                        // login prompt, and any other code shows the server's message.
                        if (response.body().getCode() == 200) {
                            mList.remove(order);
                            notifyDataSetChanged();
                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().showLogin(context);
                        } else {
                            ToastUtil.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean2> call, Throwable throwable) {
                        ToastUtil.showLongToast(R.string.net_error);
                    }
                });
            }
        });

        holder.tvCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the reason dialog in "cancle" mode. The cancel request itself is sent only
                // after a reason is submitted there.
                showCancleReasonDialog(position, "cancle");

            }
        });

        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requests payment data for this order and starts the matching payment flow; see
                // pay.
                pay(position);

            }
        });

        // The rating and order-detail taps only show the bound position as a toast.
        holder.tvEva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评价
                ToastUtil.showLongToast(position + "");
            }
        });

        holder.tvOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单详情
                ToastUtil.showLongToast(position + "");
            }
        });

        holder.tvConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. Only the positive button sends the receipt request;
                // the negative button runs an empty handler.
                new DialogBuilder(context).builder().setTitle("收货提醒").setMsg("您确定要收货吗?").setNegativeButton("取消", Color.TRANSPARENT, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确认", Color.TRANSPARENT, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        // Builds one SkuIdsBean per goods entry from the list captured at bind
                        // time. activitySkuId is set only when present.
                        for (int j = 0; j < goods.size(); j++) {
                            SkuIdsBean skuIdsBean = new SkuIdsBean();
                            skuIdsBean.setSkuId(goods.get(j).getSkuId());
                            if (goods.get(j).getActivitySkuId() != null) {
                                skuIdsBean.setActivitySkuId(goods.get(j).getActivitySkuId());
                            }
                            jsonArray.add(skuIdsBean);
                        }
                        jsonObject.put("communityId", mList.get(position).getCommunityId());
                        jsonObject.put("orderId", mList.get(position).getOrderId());
                        jsonObject.put("skuIds", jsonArray);
                        final QueryOrderBean.DataBean.ListBean order = mList.get(position);

                        RetrofitClient.getService(ApiType.API).confirmReceipt(SpUtils.getValue(context, "token", ""), jsonObject).enqueue(new Callback<BaseBean2>() {
                            @Override
                            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                                if (response.body() == null) {
                                    ToastUtil.showLongToast(R.string.net_error);
                                    return;
                                }
                                // On 200 the order leaves this list, and a local "fresh_order"
                                // broadcast tells other receivers to reload. Codes other than 200
                                // and 403 show nothing.
                                if (response.body().getCode() == 200) {
                                    mList.remove(order);
                                    //刷新订单列表
                                    LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("fresh_order"));
                                    notifyDataSetChanged();
                                } else if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().showLogin(context);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean2> call, Throwable throwable) {
                                ToastUtil.showLongToast(R.string.net_error);
                            }
                        });
                    }
                }).show();
            }
        });

        holder.tvLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //物流信息
                QueryOrderBean.DataBean.ListBean listBean = mList.get(position);
                // The adapter's context must be a BaseActivity, or this cast throws
                // ClassCastException. The same holds for every detail screen opened from the goods
                // list below.
                ExpressDetailActivity.startAction((BaseActivity) context, listBean.getOrderSn(), listBean.getCommunityId(), goods, "more", listBean.getOrderTypeEn());
            }
        });

        holder.tvCancleRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Opens the reason dialog in "deliver" mode, which loads refund reasons and submits
        // through refund.
        holder.tvDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择原因 退款
                showCancleReasonDialog(position, "deliver");

            }
        });


        holder.rlShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Tapping any goods row opens a detail screen chosen by the order's status, not by which
        // item was tapped.
        childAdapter.setOnItemClickListener(new ChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int itempos) {
                // A switch on a String throws NullPointerException when the value is null. So
                // getStatusEn() must be non-null here, unlike in the equals checks of
                // onBindViewHolder.
                switch (mList.get(position).getStatusEn()) {
                    case "unpaid":
                        //未支付
                        Go2PayDetailActivity2.startAction(((BaseActivity) context), mList.get(position).getCommunityId(), mList.get(position).getOrderId());
                        break;
                    case "inship":
                        //等待卖家发货
                        OrderCompleteDetailActivity2.startAction((BaseActivity) context, mList.get(position).getCommunityId(), mList.get(position).getOrderId(), "等待卖家发货", mList.get(position).getOrderTypeEn(), R.mipmap.icon_clock);
                        break;
                    case "to_receive":
                        //等待买家收货
                        OrderCompleteDetailActivity2.startAction((BaseActivity) context, mList.get(position).getCommunityId(), mList.get(position).getOrderId(), "卖家已发货", mList.get(position).getOrderTypeEn(), R.mipmap.icon_complete);
                        break;
                    case "completed":
                        //订单已完成
                        OrderCompleteDetailActivity2.startAction((BaseActivity) context, mList.get(position).getCommunityId(), mList.get(position).getOrderId(), "交易已完成", mList.get(position).getOrderTypeEn(), R.mipmap.icon_complete);
                        break;
                    // Closed and refunded orders share one screen, and a second status check
                    // chooses the title passed in.
                    case "closed":
                    case "refunded":
                        //已关闭或已退款订单
                        OrderCancleDetailActivity2.startAction((BaseActivity) context, mList.get(position).getCommunityId(), mList.get(position).getOrderId(), TextUtils.equals(mList.get(position).getStatusEn(), "closed") ? "订单已关闭" : "退款成功");
                        break;
                    case "refunding":
                        //退款中订单
                        RefundingDetailActivity.startAction((BaseActivity) context, mList.get(position).getCommunityId(), mList.get(position).getOrderId(), "退款申请中");
                        break;
                    case "canceled":
                        //已取消订单
                        OrderCancleDetailActivity2.startAction((BaseActivity) context, mList.get(position).getCommunityId(), mList.get(position).getOrderId(), "订单已取消");
                        break;
                    // transacted, to_comment and any unlisted status open nothing.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds and shows a full-width reason dialog, then loads reasons for the given type in the
     * background. Type "cancle" loads cancel reasons and submits through cancleOrder, and
     * "deliver" loads refund reasons and submits through refund. Any other type shows an empty
     * dialog whose submit button only prompts for a reason. position is kept for the submit step.
     */
    private void showCancleReasonDialog(int position, String type) {
        // Cleared so that a submit tapped before the reasons arrive, or after a failed load, is
        // stopped by the null check below instead of reading an earlier dialog's choice.
        reasonAdapter = null;
        // Inflated with no parent, because the dialog supplies its own window.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_reason, null);
        rlRoot = inflate.findViewById(R.id.rl_root);
        ivClose = inflate.findViewById(R.id.iv_close);
        lvReason = inflate.findViewById(R.id.lv_resason);
        btConfirm = inflate.findViewById(R.id.bt_confirm);
        btCancle = inflate.findViewById(R.id.bt_cancel);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(inflate);
        //获取Dialog的Window
        Window window = dialog.getWindow();
        //获取Window的LayoutParams
        WindowManager.LayoutParams params = window.getAttributes();

        // Widens the dialog window to match the screen width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Shown before the reasons load, so the list starts empty and fills when the reply
        // arrives.
        dialog.show();

        //加载数据
        if ("cancle".equals(type)) {
            RetrofitClient.getService(ApiType.API).getCancelReasons(SpUtils.getValue(context, "token", "")).enqueue(new Callback<ReasonBean>() {
                @Override
                public void onResponse(Call<ReasonBean> call, Response<ReasonBean> response) {
                    // The callback writes the data and lvReason fields when the reply arrives, so
                    // it fills the list of the dialog opened last. An empty list, a non-200 reply
                    // or a failure leaves reasonAdapter null.
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            data = response.body().getData();
                            if (data != null && data.size() > 0) {
                                reasonAdapter = new ReasonAdapter(context, data);
                                lvReason.setAdapter(reasonAdapter);
                            }
                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().showLogin(context);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReasonBean> call, Throwable throwable) {

                }
            });
        } else if ("deliver".equals(type)) {

            // Same flow as above against the refund-reason endpoint, passing an empty string as
            // its second argument.
            RetrofitClient.getService(ApiType.API).getRefundReasons(SpUtils.getValue(context, "token", ""), "").enqueue(new Callback<ReasonBean>() {
                @Override
                public void onResponse(Call<ReasonBean> call, Response<ReasonBean> response) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            data = response.body().getData();
                            if (data != null && data.size() > 0) {
                                reasonAdapter = new ReasonAdapter(context, data);
                                lvReason.setAdapter(reasonAdapter);
                            }
                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().showLogin(context);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReasonBean> call, Throwable throwable) {

                }
            });
        }
        // Item taps are not handled here; the chosen reason is read from ReasonAdapter at submit
        // time.
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // This button submits the chosen reason, while btConfirm below only closes the dialog.
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交所选原因
                if (reasonAdapter == null) {
                    ToastUtil.showToast("请选择取消原因");
                    return;
                }
                // reason and remark must be stored in the fields before the request methods run,
                // because those methods read them from there. An empty reason stops the submit
                // with a prompt.
                reason = reasonAdapter.getDictValue2();
                remark = reasonAdapter.getRemark2();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast("请选择取消原因");
                    return;
                }
                // The dialog closes as soon as the request is queued, whatever the server later
                // replies.
                if ("cancle".equals(type)) {
                    cancleOrder(position);
                } else if ("deliver".equals(type)) {
                    refund(position);
                }

                //dismiss
                dialog.dismiss();
            }
        });

        // Closes the dialog without sending anything.
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Created when the adapter is constructed, using the activity on top of the stack at that
     * moment. onPayResult reads the adapter's context field when it runs, so it uses the context
     * given to the constructor. Success sends "fresh_order", a user close shows a toast, and other
     * results show nothing.
     */
    private AliPayController aliPayController = new AliPayController(ActivityStackManager.getInstance().getTopActivity()) {
        @Override
        protected void onPayResult(PayResultType type, String msg) {
            if (type == PayResultType.PAY_SUCCESS) {
                LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("fresh_order"));
            } else if (type == PayResultType.PAY_USER_CLOSE) {
                ToastUtil.showToast("取消支付");
            }
        }
    };

    /**
     * 支付宝 通用
     */
    private void alipayCommon(String payBody) {
        // Stops with an error toast when payBody is null or empty.
        if (TextUtils.isEmpty(payBody)) {
            ToastUtil.showToast("支付信息请求错误");
            return;
        }
        // A payBody that contains the Alipay app scheme is opened as a deep link; any other
        // payBody is passed to aliPayController.startPay.
        if (payBody.contains("alipays://platformapi/startapp")) {
            Intent intentAlipay = new Intent(Intent.ACTION_VIEW, Uri.parse(payBody));
            intentAlipay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//这里注意如果用在Application中一定要加
            // Starts the link only when FormatUtils.isIntentResolvable accepts it; otherwise asks
            // the user to install the target app.
            boolean aliPayEnable = FormatUtils.isIntentResolvable(intentAlipay);
            if (aliPayEnable) {
                context.startActivity(intentAlipay);
            } else {
                ToastUtil.showLongToast("请下载需跳转的App");
            }
        } else {
            aliPayController.startPay(payBody);
        }

    }

    /**
     * Fills a WeChat PayReq from the server's pay data and sends it through
     * BaseApplication.mWxApi. The package value is fixed, and extData tags the request with
     * "orderPayType".
     */
    private void payWithWx(PayResultBean.DataBean dataBean) {
        PayReq req = new PayReq();
        req = new PayReq();
        req.appId = dataBean.getAppId();
        req.partnerId = dataBean.getPartnerId();
        req.prepayId = dataBean.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = dataBean.getNoncestr();
        req.timeStamp = dataBean.getOrderTime();
        req.sign = dataBean.getResign();
        req.extData = "orderPayType"; // optional
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Asks the server for payment data for the order at position. payType "wx_pay" launches a
     * WeChat pay mini program with the data serialized to JSON, and any other payType saves the
     * prepay id and goes through alipayCommon. A 200 reply with null data does nothing, and codes
     * other than 200 and 403 show nothing.
     */
    private void pay(int position) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("communityId", mList.get(position).getCommunityId());
        jsonObject.put("orderId", mList.get(position).getOrderId());
        RetrofitClient.getService(ApiType.API).payOrder(SpUtils.getValue(context, "token", ""), jsonObject).enqueue(new Callback<PayResultBean>() {
            @Override
            public void onResponse(Call<PayResultBean> call, Response<PayResultBean> response) {
                if (response.body() == null) {
                    ToastUtil.showLongToast(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        PayResultBean.DataBean data = response.body().getData();

                        if (TextUtils.equals(data.getPayType(), "wx_pay")) {
                            //wx
                            data.setExtraData("orderPayType");
                            // WxShareHelper gets an empty ShareConfigBean; the order-type tag set
                            // just above travels inside the JSON.
                            WxShareHelper helper = new WxShareHelper(context, new ShareConfigBean());
                            helper.launchPayMiniProgram(JsonUtils.toJson(data));
                            // The list is redrawn right after the launch, without waiting for a
                            // payment result.
                            notifyDataSetChanged();
                        } else {
                            // Stores the prepay id under "refreshGoodsOrderPayResult" in SPUtils
                            // before the Alipay step.
                            SPUtils.getInstance().put("refreshGoodsOrderPayResult", data.getPrepayId());
                            alipayCommon(data.getPayBody());
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().showLogin(context);
                }
            }

            @Override
            public void onFailure(Call<PayResultBean> call, Throwable throwable) {
                ToastUtil.showLongToast(R.string.net_error);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list gives 0; a null mList throws
        // NullPointerException.
        return mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal adapter positions, so an order's id changes once an order before it is
        // removed.
        return i;
    }

    /**
     * Sends a cancel request for the order at position, with the reason stored by the dialog.
     * Body: {"orders":[{communityId, orderId, reason}]}.
     */
    private void cancleOrder(int position) {
        JSONObject jsonObject1 = new JSONObject();
        JSONArray jsonArray1 = new JSONArray();
        List<QueryOrderBean.DataBean.ListBean.GoodsBean> list = mList.get(position).getGoods();
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("communityId", mList.get(position).getCommunityId());
        jsonObject2.put("orderId", mList.get(position).getOrderId());
        jsonObject2.put("reason", reason);
        jsonArray1.add(jsonObject2);
        jsonObject1.put("orders", jsonArray1);
        final QueryOrderBean.DataBean.ListBean order = mList.get(position);

        RetrofitClient.getService(ApiType.API).cancelOrders(SpUtils.getValue(context, "token", ""), jsonObject1).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() == null) {
                    ToastUtil.showLongToast(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    // The bean's status is set to canceled before it is removed, so other
                    // references to the same bean see the new status. A "fresh_order" broadcast
                    // then asks other receivers to reload.
                    order.setStatusEn("canceled");
                    order.setStatusCn("已取消");
                    mList.remove(order);
                    LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("fresh_order"));
                    notifyDataSetChanged();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().showLogin(context);
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable throwable) {
                ToastUtil.showLongToast(R.string.net_error);
            }
        });
    }

    /**
     * Sends a refund request for the order at position, with the stored reason and remark and one
     * skuIds entry per goods item. On 200 the order is marked canceled and removed, and a
     * "fresh_order" broadcast is sent; 403 opens login, and other codes show the server's message.
     */
    private void refund(int position) {
        JSONObject jsonObject1 = new JSONObject();
        JSONArray jsonArray1 = new JSONArray();
        JSONArray jsonArray = new JSONArray();
        List<QueryOrderBean.DataBean.ListBean.GoodsBean> list = mList.get(position).getGoods();
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("communityId", mList.get(position).getCommunityId());
        jsonObject2.put("orderId", mList.get(position).getOrderId());
        jsonObject2.put("reason", reason);
        jsonObject2.put("remark", remark);

        // activitySkuId is added only when non-null, the same rule the receipt request uses.
        for (int j = 0; j < list.size(); j++) {
            SkuIdsBean skuIdsBean = new SkuIdsBean();
            skuIdsBean.setSkuId(list.get(j).getSkuId());
            if (list.get(j).getActivitySkuId() != null) {
                skuIdsBean.setActivitySkuId(list.get(j).getActivitySkuId());
            }
            jsonArray.add(skuIdsBean);
        }
        jsonObject2.put("skuIds", jsonArray);

        jsonArray1.add(jsonObject2);
        jsonObject1.put("orders", jsonArray1);

        final QueryOrderBean.DataBean.ListBean order = mList.get(position);
        RetrofitClient.getService(ApiType.API).refundOrders(SpUtils.getValue(context, "token", ""), jsonObject1).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() == null) {
                    ToastUtil.showLongToast(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    // Success here writes the same canceled status as cancleOrder before removing
                    // the order from this list.
                    order.setStatusEn("canceled");
                    order.setStatusCn("已取消");
                    mList.remove(order);
                    LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("fresh_order"));
                    notifyDataSetChanged();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().showLogin(context);
                } else {

                    ToastUtil.showLongToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable throwable) {
                ToastUtil.showLongToast(R.string.net_error);
            }
        });
    }


    /**
     * Row holder whose annotated fields ButterKnife.bind fills through
     * MyOrderAdapter$ViewHolder_ViewBinding. The binding runs inside the constructor, so the
     * fields are set before onBindViewHolder uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_shop_name)
        TextView tvItemShopName;
        @BindView(R.id.rl_shop_name)
        RelativeLayout rlShopName;
        @BindView(R.id.tv_item_order_status)
        TextView tvItemOrderStatus;
        @BindView(R.id.iv_item_delete)
        ImageView ivItemDelete;
        @BindView(R.id.rv_child)
        RecyclerView rvChild;
        @BindView(R.id.tv_footer_order_goods_count)
        TextView tvFooterOrderGoodsCount;
        @BindView(R.id.tv_footer_order_goods_money)
        TextView tvFooterOrderGoodsMoney;
        @BindView(R.id.tv_cancle_order)
        TextView tvCancleOrder;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_deliver)
        TextView tvDeliver;
        @BindView(R.id.tv_eva)
        TextView tvEva;
        @BindView(R.id.tv_confirm_order)
        TextView tvConfirmOrder;
        @BindView(R.id.tv_logistics)
        TextView tvLogistics;
        @BindView(R.id.tv_order_detail)
        TextView tvOrderDetail;
        @BindView(R.id.tv_cancle_refund)
        TextView tvCancleRefund;
        @BindView(R.id.rl_footer)
        RelativeLayout rlFooter;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
