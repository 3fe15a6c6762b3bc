/*
 * Shows the goods lines of one order in a RecyclerView, with buttons that depend on each line's
 * status, and sends confirm-receipt and refund requests for a single line. onBindViewHolder fills
 * a row, hides every button and then shows only the ones that line's status calls for; its click
 * listeners open other screens or start network calls. The refund path runs in two steps:
 * showCancleReasonDialog loads refund reasons into a ReasonAdapter, then refund reads the chosen
 * reason from shared fields and posts it. Order-level values from the constructor are shared by
 * all rows, and successful requests send local broadcasts so other screens reload.
 */
package com.tellenix.app.adapter.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.activity.group.SpellGroupInviteFriendsActivity;
import com.tellenix.app.activity.shop.ExpressDetailActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.Go2PayDetailBean;
import com.tellenix.app.bean.ReasonBean;
import com.tellenix.app.bean.SkuIdsBean;
import com.tellenix.app.enums.SpellOrderStatusEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderDetailAdapter extends RecyclerView.Adapter<MyOrderDetailAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Goods lines shown one per row; rows and click handlers index this list by adapter position.
     */
    private List<Go2PayDetailBean.DataBean.GoodsBean> mList;
    private int communityId;
    private int orderId;
    private String orderSn;
    /**
     * Group-buy state of the whole order. It is compared with SpellOrderStatusEnum.spellGrouping
     * to pick the invite and cancel-tip behaviour for pintuan lines.
     */
    private String pintuanStatus;
    //订单类型
    private String orderType;
    private ChildAdapter.OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnVipSaveMoneyListener(VipSaveMoneyListener onVipSaveMoneyListener) {
        this.onVipSaveMoneyListener = onVipSaveMoneyListener;
    }

    private VipSaveMoneyListener onVipSaveMoneyListener = null;

    public interface VipSaveMoneyListener {
        void onSaveMoney(long round);
    }

    private Dialog dialog;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stores the order-level values used by every row and keeps the given list by reference, so
     * later changes to it appear after a notify call. One LayoutInflater is made from context here
     * and reused for every row.
     */
    public MyOrderDetailAdapter(Context context, String communityName, int communityId, int orderId, List<Go2PayDetailBean.DataBean.GoodsBean> mList,
                                String statusCn, String statusEn,
                                String orderSn, String pintuanStatus, String orderType) {
        this.communityName = communityName;
        this.statusCn = statusCn;
        this.statusEn = statusEn;
        this.context = context;
        this.communityId = communityId;
        this.orderId = orderId;
        this.orderSn = orderSn;
        this.pintuanStatus = pintuanStatus;
        this.orderType = orderType;
        this.mList = mList;
        mInflater = LayoutInflater.from(this.context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself. The holder's
        // constructor binds its views through Butter Knife.
        View view = mInflater.inflate(R.layout.item_my_order_detail_list, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * communityName is shown as the shop name on every row; statusCn and statusEn are only stored
     * by the constructor.
     */
    private String communityName;
    private String statusCn;
    private String statusEn;
    /**
     * The fields from reason down to noRefundCarriage are shared between showCancleReasonDialog
     * and refund. The dialog writes the views and the selected reason, and refund reads that
     * selection when it builds its request. Opening another dialog overwrites all of them.
     */
    private String reason;
    private String remark;
    private ListView lvReason;
    private Button btConfirm;
    private Button btCancle;
    private RelativeLayout rlRoot;
    private ImageView ivClose;
    private ReasonAdapter reasonAdapter;
    private String reasonId;
    private List<ReasonBean.DataBean> data;
    private boolean noRefundCarriage;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Go2PayDetailBean.DataBean.GoodsBean goodsBean = mList.get(position);
        // An avatar starting with http is loaded as it is; any other value is treated as a path
        // and prefixed with the image host. A null avatar loads nothing here.
        if (goodsBean.getAvatar() != null) {
            if (goodsBean.getAvatar().startsWith("http")) {
                ImageLoader.loadImage(context, holder.ivItemGoodsPic, mList.get(position).getAvatar());
            } else {
                // relative paths are served from the image storage host
                ImageLoader.loadImage(context, holder.ivItemGoodsPic, "https://images.shop.example/" + mList.get(position).getAvatar());
            }
        }

        StringBuilder sb = new StringBuilder();
        // SKU attributes containing '[' are parsed as a JSON array of objects, and their value
        // entries are joined with spaces. For example, [{"value":"Red"},{"value":"XL"}] becomes
        // "Red XL " with a trailing space. Any other text is shown unchanged.
        if (goodsBean.getSkuAttrs().contains("[")) {
            JSONArray objects = JSONObject.parseArray(goodsBean.getSkuAttrs());
            for (int i = 0; i < objects.size(); i++) {
                JSONObject jsonObject = objects.getJSONObject(i);
                sb = sb.append(jsonObject.get("value")).append(" ");

            }
            holder.tvItemSku.setText(sb.toString());
        } else {
            holder.tvItemSku.setText(goodsBean.getSkuAttrs());
        }


        holder.tvItemShopName.setText(communityName);
        holder.tvItemGoodsName.setText(goodsBean.getTitle());
        // The quantity gets an X prefix, so 3 purchases show as X3. The price is converted and
        // formatted by PriceUtil before the ¥ sign is added.
        holder.tvItemGoodsCount.setText("X" + String.valueOf(goodsBean.getPurchases()));
        holder.tvItemGoodsPrice.setText("¥" + PriceUtil.formatPrice(PriceUtil.toPrice(goodsBean.getBuyPrice())));
        // Rows are recycled, so the status text, divider, footer and action buttons are cleared or
        // hidden first. The switch then turns on only what this line's status needs, and a status
        // not listed leaves them all hidden.
        holder.tvItemStatus.setText("");
        holder.lineParent.setVisibility(View.GONE);
        holder.rlFooter.setVisibility(View.GONE);
        holder.tvCancleOrder.setVisibility(View.GONE);
        holder.tvPay.setVisibility(View.GONE);
        holder.tvDeliver.setVisibility(View.GONE);
        holder.tvEva.setVisibility(View.GONE);
        holder.tvConfirmOrder.setVisibility(View.GONE);
        holder.tvLogistics.setVisibility(View.GONE);
        holder.tvOrderDetail.setVisibility(View.GONE);
        holder.tvCancleOrder.setVisibility(View.GONE);
        switch (mList.get(position).getStatus()) {
            // Completed lines show the logistics button restyled with the dark text colour and the
            // address-type background.
            case "completed":
                holder.tvItemStatus.setText(goodsBean.getStatusCn());
                holder.tvLogistics.setTextColor(context.getResources().getColor(R.color.color_333));
                holder.tvLogistics.setBackgroundResource(R.drawable.shape_addr_type_bg);
                holder.tvLogistics.setVisibility(View.VISIBLE);
                holder.tvEva.setVisibility(View.GONE);
                holder.lineParent.setVisibility(View.VISIBLE);
                holder.rlFooter.setVisibility(View.VISIBLE);
                break;
            case "to_comment":
                holder.tvItemStatus.setText(goodsBean.getStatusCn());
                holder.tvEva.setVisibility(View.VISIBLE);
                holder.lineParent.setVisibility(View.VISIBLE);
                holder.rlFooter.setVisibility(View.VISIBLE);
                break;
            case "to_receive":
                holder.tvItemStatus.setText(goodsBean.getStatusCn());
                holder.tvConfirmOrder.setVisibility(View.VISIBLE);
                // Restores the label read when the holder was built, because the inship group-buy
                // case replaces this button's text on the same recycled view.
                holder.tvConfirmOrder.setText(holder.confirmOrderText);

                holder.tvLogistics.setVisibility(View.VISIBLE);
                holder.lineParent.setVisibility(View.VISIBLE);
                holder.rlFooter.setVisibility(View.VISIBLE);
                break;
            // These states show only the status text, with no divider, footer or buttons.
            case "canceled":
            case "closed":
            case "refunded":
            case "unpaid":
                holder.tvItemStatus.setText(goodsBean.getStatusCn());
                break;
            case "inship":
                holder.tvItemStatus.setText(goodsBean.getStatusCn());
                // For in-shipment lines the deliver button, which opens the refund-reason dialog,
                // is shown unless the order type is voucher or the line is a pintuan item.
                if (!TextUtils.equals(orderType, "voucher") && !TextUtils.equals(goodsBean.getActivityType(), "pintuan")) {
                    holder.tvDeliver.setVisibility(View.VISIBLE);
                }
                // A pintuan line whose order is still grouping reuses the confirm button with
                // invite-friends text. The click listener checks the same condition to open the
                // invite screen instead of confirming receipt.
                if (TextUtils.equals(goodsBean.getActivityType(), "pintuan") && TextUtils.equals(pintuanStatus, SpellOrderStatusEnum.spellGrouping.getValue())) {
                    holder.tvConfirmOrder.setVisibility(View.VISIBLE);
                    holder.tvConfirmOrder.setText("邀请好友拼团");
                }
                holder.lineParent.setVisibility(View.VISIBLE);
                holder.rlFooter.setVisibility(View.VISIBLE);
                break;
            case "refunding":
                holder.tvItemStatus.setText(goodsBean.getStatusCn());
                holder.lineParent.setVisibility(View.VISIBLE);
                holder.rlFooter.setVisibility(View.VISIBLE);
                holder.tvCancleRefund.setVisibility(View.GONE);
                break;
        }

        // The cancel button reacts only for a pintuan line in a grouping order, where it shows the
        // auto-cancel tip; any other click does nothing.
        holder.tvCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(goodsBean.getActivityType(), "pintuan") && TextUtils.equals(pintuanStatus, SpellOrderStatusEnum.spellGrouping.getValue())) {
                    showCancelOrderTipDialog();
                }
            }
        });
        holder.tvDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancleReasonDialog(position);
            }
        });

        holder.tvEva.setOnClickListener(v -> {
        });
        // Listeners capture position at bind time and index mList with it, so the list must not
        // change without a rebind. Both this listener and the logistics one cast context to
        // BaseActivity, so the adapter must be built with a BaseActivity.
        holder.tvConfirmOrder.setOnClickListener(v -> {
            if (TextUtils.equals(goodsBean.getActivityType(), "pintuan") && TextUtils.equals(pintuanStatus, SpellOrderStatusEnum.spellGrouping.getValue())) {
                SpellGroupInviteFriendsActivity.Companion.startAction((BaseActivity) context, orderSn);
            } else {
                // Builds the confirm-receipt body {communityId, orderId, skuIds:[{skuId,
                // activitySkuId}]} for this one line. activitySkuId is left unset when the line
                // has none.
                JSONObject object = new JSONObject();
                JSONArray array = new JSONArray();
                SkuIdsBean skuIdsBean = new SkuIdsBean();
                skuIdsBean.setSkuId(mList.get(position).getSkuId());
                if (mList.get(position).getActivitySkuId() != null) {
                    skuIdsBean.setActivitySkuId(mList.get(position).getActivitySkuId());
                }
                array.add(skuIdsBean);
                object.put("communityId", communityId);
                object.put("orderId", orderId);
                object.put("skuIds", array);
                RetrofitClient.getService(ApiType.API).confirmReceipt(SpUtils.getValue(context, "token", ""),
                        object).enqueue(new Callback<BaseBean2>() {
                    @Override
                    public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                        // Code 200 tells other screens to reload their order lists and rebinds all
                        // rows here, and 403 sends the user to login. Other codes, an empty body
                        // and network failure are not acted on.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("fresh_order"));
                                LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("fresh_spell_group_order"));
                                notifyDataSetChanged();
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean2> call, Throwable t) {

                    }
                });

            }
        });
        // Opens logistics details for this line, passing the order number, community, SKU, title,
        // avatar, the fixed mode "single", the goods id and the order type.
        holder.tvLogistics.setOnClickListener(v -> {
            ExpressDetailActivity.startAction((BaseActivity) context, orderSn, communityId, mList.get(position).getSkuId(),
                    mList.get(position).getTitle(), mList.get(position).getAvatar(), "single", mList.get(position).getGoodId(), orderType);

        });
        holder.tvOrderDetail.setOnClickListener(v -> {
        });
    }

    /**
     * Opens the refund-reason dialog for one line. It inflates the reason layout relabelled for
     * refunds, shows it at full width, then loads reasons asynchronously, so the list stays empty
     * until the response arrives. The views go into the shared fields, so the listeners and the
     * callback work on the most recently opened dialog.
     */
    private void showCancleReasonDialog(int position) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_reason, null);
        rlRoot = (RelativeLayout) inflate.findViewById(R.id.rl_root);
        ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        lvReason = (ListView) inflate.findViewById(R.id.lv_resason);
        btConfirm = (Button) inflate.findViewById(R.id.bt_confirm);
        btCancle = (Button) inflate.findViewById(R.id.bt_cancel);
        TextView selectCancelTv = inflate.findViewById(R.id.select_cancel_tv);
        TextView cancelTv = inflate.findViewById(R.id.cancel_tv);
        selectCancelTv.setText("请选择申请退款原因：");
        cancelTv.setText("申请退款");
        btCancle.setText("申请退款");
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(inflate);
        // The window width is forced to MATCH_PARENT after setContentView and before show, so the
        // dialog spans the screen width.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();

        // Reasons are requested for this line's order term id appended to a fixed dictionary path.
        // The token comes from shared preferences and is empty if none is stored.
        RetrofitClient.getService(ApiType.API).getReasonList(SpUtils.getValue(context, "token", ""),
                "v1_1_4/dict/order/refundict/" + mList.get(position).getOrderTermId()

        ).enqueue(new Callback<ReasonBean>() {
            @Override
            public void onResponse(Call<ReasonBean> call, Response<ReasonBean> response) {
                if (response.body() != null) {
                    // A ReasonAdapter is created only for a 200 response with a non-empty list. An
                    // empty or null list leaves the reasons list without an adapter.
                    if (response.body().getCode() == 200) {
                        data = response.body().getData();
                        if (data != null) {
                            if (data.size() > 0) {
                                reasonAdapter = new ReasonAdapter(context, data);
                                lvReason.setAdapter(reasonAdapter);
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<ReasonBean> call, Throwable t) {

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // btCancle carries the refund label and is the submit button. It copies the chosen reason
        // id, text, remark and freight flag from the ReasonAdapter into the shared fields before
        // refund reads them. It does nothing while reasonAdapter is null.
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reasonAdapter == null) {
                    return;
                }
                reason = reasonAdapter.getDictValue2();
                reasonId = reasonAdapter.getDictKey2();
                remark = reasonAdapter.getRemark2();
                noRefundCarriage = reasonAdapter.isNoRefundCarriage2();
                refund(position);
                dialog.dismiss();
            }
        });
        // btConfirm only closes the dialog and sends nothing.
        btConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * Posts a refund for one line as {orders:[{communityId, orderId, reasonId, reason, remark,
     * refundFreight, skuIds:[{skuId, activitySkuId}]}]}. It uses the reason fields set by the
     * dialog's submit button, and refundFreight takes the noRefundCarriage value unchanged.
     */
    private void refund(int position) {
        JSONObject object = new JSONObject();
        JSONArray array1 = new JSONArray();
        JSONArray array2 = new JSONArray();
        JSONObject object1 = new JSONObject();
        object1.put("communityId", communityId);
        object1.put("orderId", orderId);
        object1.put("reasonId", reasonId);
        object1.put("reason", reason);
        object1.put("remark", remark);
        object1.put("refundFreight", noRefundCarriage);
        SkuIdsBean skuIdsBean = new SkuIdsBean();
        skuIdsBean.setSkuId(mList.get(position).getSkuId());
        if (mList.get(position).getActivitySkuId() != null) {
            skuIdsBean.setActivitySkuId(mList.get(position).getActivitySkuId());
        }
        array2.add(skuIdsBean);
        object1.put("skuIds", array2);
        array1.add(object1);
        object.put("orders", array1);
        RetrofitClient.getService(ApiType.API).applyRefund(SpUtils.getValue(context, "token", ""),
                object
        ).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() != null) {
                    // On success it broadcasts list reloads, finishes the top activity through
                    // ActivityStackManager and rebinds all rows. Code 403 goes to login, any other
                    // code toasts the server message, and a network failure toasts the net_error
                    // string.
                    if (response.body().getCode() == 200) {
                        LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("fresh_order"));
                        LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("refresh_spell_goods_list"));
                        ActivityStackManager.getInstance().finishTopActivity();
                        notifyDataSetChanged();
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(context);
                    } else {
                        ToastUtil.show(response.body().getMessage());

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    public void setOnItemClickListener(ChildAdapter.OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

    }


    @Override
    public int getItemCount() {
        // Returns the list size; the conditional gives the same value, 0 for an empty list.
        return mList.size() > 0 ? mList.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_shop_name)
        TextView tvItemShopName;
        @BindView(R.id.tv_item_status)
        TextView tvItemStatus;
        @BindView(R.id.iv_item_goods_pic)
        ImageView ivItemGoodsPic;
        @BindView(R.id.tv_item_goods_name)
        TextView tvItemGoodsName;
        @BindView(R.id.tv_item_sku)
        TextView tvItemSku;
        @BindView(R.id.tv_item_goods_price)
        TextView tvItemGoodsPrice;
        @BindView(R.id.tv_item_goods_count)
        TextView tvItemGoodsCount;
        @BindView(R.id.line_parent)
        View lineParent;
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
        /**
         * Confirm-button label read from the layout once, when the holder is created, so it can be
         * put back after the invite text has been used.
         */
        CharSequence confirmOrderText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            confirmOrderText = tvConfirmOrder.getText();

        }
    }

    /**
     * Shows a one-button tip saying that a group buy not completed within 24 hours is cancelled
     * and refunded automatically. The button's own click handler does nothing.
     */
    private void showCancelOrderTipDialog() {
        new DialogBuilder(context).buildOneButtonDialog().setTitle("温馨提示").setContent("发起拼团24小时后，若订单未拼成将自动取消订单并退款！").setConfirmButtonStyled("我知道了", 0, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).showOnly();
    }

    /**
     * Ids equal positions, so an id belongs to the row slot, not to a goods line.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
