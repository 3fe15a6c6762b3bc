/*
 * Binds each order in a list to a row: picture, name, SKU text, unit price, item count, total paid
 * and a status label. It also decides which of three action buttons (left, right, invite) show and
 * what each does, based on the order's status and pintuanStatus. Button actions call the server
 * through RetrofitClient with the stored token. On success they either remove the row locally or
 * send the local broadcast "fresh_spell_group_order" so a listener can reload the list. The reason
 * dialog's submit writes the reason and remark fields, and the cancel and refund request methods
 * then read them.
 */
package com.tellenix.app.adapter.spellGroup

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.activity.group.SpellGroupInviteFriendsActivity
import com.tellenix.app.activity.shop.ExpressDetailActivity
import com.tellenix.app.adapter.shop.ReasonAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.BaseBean2
import com.tellenix.app.bean.PayResultBean
import com.tellenix.app.bean.QueryOrderBean
import com.tellenix.app.bean.ReasonBean
import com.tellenix.app.bean.SkuIdsBean
import com.tellenix.app.bean.VipEquityBean
import com.tellenix.app.bean.spellGroup.ShareConfigBean
import com.tellenix.app.dialog.WhatIsFreeOrderDialogFragment
import com.tellenix.app.enums.SpellOrderStatusEnum
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.myapp.BaseApplication
import com.tellenix.app.rxpays.ali.AliPayController
import com.tellenix.app.rxpays.ali.PayResultType
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.FormatUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.LoginHelper
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.TextViewUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.WxShareHelper
import com.tellenix.app.util.ImageLoader
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.DialogBuilder
import com.tencent.mm.opensdk.modelpay.PayReq
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each row is inflated from my_spell_group_order_item_layout. childFragmentManager is used only to
 * show the free-order rule dialog. isLocalSpell selects the endpoints for paying
 * (postLocalDelayedPay vs patchDelayedPay) and for cancelling (cancelLocalOrder vs cancelOrder).
 */
class SpellGroupOrderListAdapter(private var childFragmentManager: FragmentManager, private var isLocalSpell: Boolean) :
    BaseQuickAdapter<QueryOrderBean.DataBean.ListBean, BaseViewHolder>(
        R.layout.my_spell_group_order_item_layout,
    ) {

    /**
     * Holds the reason chosen on the latest dialog submit, taken from
     * ReasonAdapter.getDictValue2(). It is overwritten on every submit and read by cancleOrder,
     * localCancelOrder and refund when they build their request body.
     */
    private var reason: String? = ""
    /**
     * Set together with reason on submit, but only refund puts it in a request.
     */
    private var remark: String? = ""

    /**
     * Runs for every row that is bound. The status branches are tested in order and the first
     * match wins, so an order whose status is unPaid takes the first branch whatever its
     * pintuanStatus is. Click handlers look up the row index with getData().indexOf(item) at tap
     * time, not at bind time. They therefore follow the list as it is when the button is pressed,
     * and they need the item to still be in the list.
     */
    override fun convert(helper: BaseViewHolder, item: QueryOrderBean.DataBean.ListBean) {
        val spellPayStatusTxt = helper.getView<TextView>(R.id.spell_pay_status_tv)
        helper.setText(R.id.spell_order_status_tv, item.statusCn)
        val deleteOrderTxt = helper.getView<TextView>(R.id.delete_order_tv)
        val getOrderTxt = helper.getView<TextView>(R.id.get_order_goods_tv)
        val inviteFriendsTxt = helper.getView<TextView>(R.id.spell_invite_friend_tv)
        val orderQuestionTxt = helper.getView<TextView>(R.id.spell_order_question_tv)
        // The question link and the free tag below appear only for free orders. Tapping the link
        // opens WhatIsFreeOrderDialogFragment with this order's freeRule.
        orderQuestionTxt.visibility = if (item.isFree) View.VISIBLE else View.GONE
        orderQuestionTxt.setOnClickListener {
            WhatIsFreeOrderDialogFragment(item.freeRule).show(
                childFragmentManager,
                "whatIsFreeOrderDialog",
            )
        }
        ImageLoader.loadImage(
            mContext,
            helper.getView<ImageView>(R.id.spell_order_img_iv),
            item.merchandiseAvatar,
        )
        helper.getView<TextView>(R.id.free_order_tag_tv).visibility =
            if (item.isFree) View.VISIBLE else View.GONE
        helper.setText(R.id.spell_order_goods_name_tv, item.merchandiseName)
        // merchandiseAttr is a JSON list of VipEquityBean. Their values are joined with ", ", so
        // values "Red" and "XL" show as "Red, XL". If the field is empty or parses to an empty
        // list, the SKU text is left empty.
        helper.setText(R.id.spell_order_goods_sku_tv, "")
        if (!TextUtils.isEmpty(item.merchandiseAttr)) {
            val vipEquityList = JsonUtils.parseList(item.merchandiseAttr, VipEquityBean::class.java)
            if (!CheckUtils.isEmpty(vipEquityList)) {
                val skuValue = StringBuilder()
                vipEquityList.forEach {
                    // The separator goes in only before the second and later values, so a single
                    // value "Red" shows as "Red" with no leading comma.
                    if (skuValue.isNotEmpty()) {
                        skuValue.append(", ")
                    }
                    skuValue.append(it.value)
                }
                helper.setText(R.id.spell_order_goods_sku_tv, skuValue.toString())
            }
        }

        // Unit price: item.price is formatted by formatPlainPrice, then styled by getPriceSpan
        // with both sizes set to 12f. The total further down uses the same styling.
        helper.setText(
            R.id.spell_order_goods_price_tv,
            TextViewUtils.getPriceSpan(mContext, FormatUtils.formatPlainPrice(item.price), 12f, 12f),
        )
        // Unpaid order: the left and right buttons are shown and invite is hidden. The left button
        // opens the reason dialog in cancel mode. The right button requests payment details for
        // this order.
        if (TextUtils.equals(item.status, SpellOrderStatusEnum.unPaid.value)) {
            spellPayStatusTxt.text = SpellOrderStatusEnum.unPaid.text
            deleteOrderTxt.visibility = View.VISIBLE
            getOrderTxt.visibility = View.VISIBLE
            inviteFriendsTxt.visibility = View.GONE
            deleteOrderTxt.text = "取消订单"
            getOrderTxt.text = "立即支付"
            spellPayStatusTxt.text = SpellOrderStatusEnum.unPaid.text
            deleteOrderTxt.setOnClickListener {
                // The flag "cancle" makes the dialog load cancel reasons and, on submit, call
                // localCancelOrder or cancleOrder.
                showCancleReasonDialog(getData().indexOf(item), "cancle")
            }
            getOrderTxt.setOnClickListener {
                // Local orders call postLocalDelayedPay with only the orderId. Other orders call
                // patchDelayedPay, which also sends communityId 1. Both paths handle the reply the
                // same way.
                if (isLocalSpell) {
                    spellLocalOrderDelayedPay(getData().indexOf(item))
                } else {
                    pay(getData().indexOf(item))
                }
            }
        } else if (TextUtils.equals(
                item.pintuanStatus,
                SpellOrderStatusEnum.spellGrouping.value,
            )
        ) {//拼团中
            // Group still forming: only the invite button shows. The cancel handler here only
            // opens an informational dialog and sends nothing to the server.
            spellPayStatusTxt.text = "待分享"
            deleteOrderTxt.visibility = View.GONE
            inviteFriendsTxt.visibility = View.VISIBLE
            getOrderTxt.visibility = View.GONE
            deleteOrderTxt.text = "取消订单"
            deleteOrderTxt.setOnClickListener {
                showCancelOrderTipDialog()
            }
            inviteFriendsTxt.setOnClickListener {
                // Opens the invite screen for this orderSn. The cast requires the adapter's
                // context to be a BaseActivity, otherwise the tap throws ClassCastException.
                SpellGroupInviteFriendsActivity.startAction(
                    mContext as BaseActivity,
                    item.orderSn,
                )
            }
        } else if (TextUtils.equals(
                item.pintuanStatus,
                SpellOrderStatusEnum.spellGroupSuccess.value,
            )
        ) {//拼团成功
            // Group formed: the refund button shows only while status equals inShip. For example,
            // a formed group with status inShip shows the refund button, and the same group with
            // status toReceive shows no action button in this branch.
            inviteFriendsTxt.visibility = View.GONE
            spellPayStatusTxt.text = "已成团"//拼团成功
            getOrderTxt.visibility =
                if (TextUtils.equals(item.status, SpellOrderStatusEnum.inShip.value)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            deleteOrderTxt.visibility = View.GONE
            getOrderTxt.text = "申请退款"
            getOrderTxt.setOnClickListener {
                // The refund dialog opens only on API 23 and above. On older devices the tap does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showCancleReasonDialog(getData().indexOf(item), "deliver")
                }
            }
        } else if (TextUtils.equals(item.status, SpellOrderStatusEnum.refunding.value)) {
            // Refunding: the label comes straight from statusCn and no action button is offered.
            spellPayStatusTxt.text = item.statusCn
            getOrderTxt.visibility = View.GONE
            inviteFriendsTxt.visibility = View.GONE
            deleteOrderTxt.visibility = View.GONE
        } else if (TextUtils.equals(item.status, SpellOrderStatusEnum.toReceive.value)) {// 待确认收货
            // Awaiting receipt: the right button confirms receipt. The left button becomes a
            // logistics link unless the group is still forming; in that case the invite button is
            // shown instead.
            spellPayStatusTxt.text = SpellOrderStatusEnum.toReceive.text
            if (!TextUtils.equals(
                    item.pintuanStatus,
                    SpellOrderStatusEnum.spellGrouping.value,
                )
            ) {
                deleteOrderTxt.visibility = View.VISIBLE
                inviteFriendsTxt.visibility = View.GONE
                deleteOrderTxt.text = "查看物流"
            } else {
                inviteFriendsTxt.visibility = View.VISIBLE
            }
            getOrderTxt.visibility = View.VISIBLE
            getOrderTxt.text = "确认收货"
            spellPayStatusTxt.text = SpellOrderStatusEnum.toReceive.text
            deleteOrderTxt.setOnClickListener {
                // Opens the logistics screen with the order's orderSn, communityId, goods and
                // pintuanStatus, plus the fixed mode string "more".
                ExpressDetailActivity.startAction(
                    mContext as BaseActivity,
                    item.orderSn,
                    item.communityId,
                    item.goods,
                    "more",
                    item.pintuanStatus,
                )
            }
            getOrderTxt.setOnClickListener {
                toTrueReceive(getData().indexOf(item))
            }
        } else if (TextUtils.equals(item.status, SpellOrderStatusEnum.closed.value) ||
            TextUtils.equals(item.status, SpellOrderStatusEnum.canceled.value) ||
            TextUtils.equals(item.pintuanStatus, SpellOrderStatusEnum.spellGroupFail.value) ||
            TextUtils.equals(item.status, SpellOrderStatusEnum.refunded.value) ||
            TextUtils.equals(item.status, SpellOrderStatusEnum.spellGroupFail.value) ||
            TextUtils.equals(item.status, SpellOrderStatusEnum.completed.value)
        ) {
            // Terminal group states. Any one of the six checks selects this branch, mixing status
            // and pintuanStatus values. The invite button shows only if pintuanStatus is still
            // spellGrouping.
            if (!TextUtils.equals(
                    item.pintuanStatus,
                    SpellOrderStatusEnum.spellGrouping.value,
                )
            ) {
                inviteFriendsTxt.visibility = View.GONE

            } else {
                inviteFriendsTxt.visibility = View.VISIBLE
            }
            // Only status canceled gets the first label. Every other order that reaches this
            // branch gets the second label.
            spellPayStatusTxt.text =
                if (TextUtils.equals(item.status, SpellOrderStatusEnum.canceled.value)) "已取消" else "拼团失败"
            deleteOrderTxt.visibility = View.GONE
            // The refund button needs both pintuanStatus spellGroupFail and status inShip. For
            // example, a failed group with status inShip shows it, and a failed group with status
            // refunded does not.
            getOrderTxt.visibility =
                if (TextUtils.equals(
                        item.pintuanStatus,
                        SpellOrderStatusEnum.spellGroupFail.value,
                    )
                ) {
                    if (TextUtils.equals(item.status, SpellOrderStatusEnum.inShip.value)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }
            getOrderTxt.text = "申请退款"
            getOrderTxt.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showCancleReasonDialog(getData().indexOf(item), "deliver")
                }
            }
            // Deletes the order on the server. deleteSpellOrder removes the row itself on a 200
            // reply rather than waiting for a reload.
            deleteOrderTxt.setOnClickListener {
                deleteSpellOrder(getData().indexOf(item))
            }
        }
        val payPrice =
            TextViewUtils.getPriceSpan(mContext, FormatUtils.formatPlainPrice(item.payAmount), 12f, 12f)
        // %d requires buyCounts to be an integer type. With buyCounts 3 the text becomes "共3件商品
        // 合计：", and the total span from payAmount is set next to it.
        val orderNum = String.format("共%d件商品 合计：", item.buyCounts)
        helper.setText(R.id.spell_order_goods_num_tv, orderNum)
        helper.setText(R.id.spell_order_pay_price_tv, payPrice)
    }

    /**
     * Shows a one-button notice. The confirm action has an empty body, so the dialog only informs
     * and changes nothing.
     */
    private fun showCancelOrderTipDialog() {
        DialogBuilder(mContext).buildOneButtonDialog()
            .setTitle("温馨提示")
            .setContent("发起拼团24小时后，若订单未拼成将自动取消订单并退款！")
            .setConfirmButtonStyled("我知道了", 0, "", "") {

            }.showOnly()
    }

    /**
     * Sends {"orders":[{"communityId":1,"orderId":…,"reason":null,"remark":null}]} to deleteOrder.
     * On a 200 reply it removes the entry at the same position, so the list must not shift between
     * the tap and the reply.
     */
    private fun deleteSpellOrder(position: Int) {
        val json = JSONObject()
        val orderArray = JSONArray()
        val item = JSONObject()
        item["communityId"] = 1
        item.put("orderId", data[position].orderId)
        item["reason"] = null
        item["remark"] = null
        orderArray.add(item)
        json["orders"] = orderArray

        val service = RetrofitClient.getService(ApiType.API)
        val token = "token"
        // The token is read from SpUtils under the key "token" with "" as the default.
        // toTrueReceive reads it through AppPrefs.getToken instead.
        val token1 = SpUtils.getValue(mContext, token, "") as String
        service.deleteOrder(token1, json)
            .enqueue(object : Callback<BaseBean2> {
                override fun onResponse(
                    call: Call<BaseBean2>,
                    response: Response<BaseBean2>,
                ) {
                    // Retrofit gives a null body for non-2xx HTTP responses, so those are reported
                    // as a network error before the business code is checked.
                    if (response.body() == null) {
                        ToastUtil.showLong(R.string.net_error)
                        return
                    }
                    when (response.body()!!.code) {
                        200 -> {
                            // Removes the first element equal to the entry at position, then
                            // redraws all rows.
                            data.remove(data[position])
                            notifyDataSetChanged()
                        }
                        403 -> {
                            // A 403 business code sends the user to log in; the row is left
                            // unchanged.
                            LoginHelper.getInstance().toLogin(mContext)
                        }
                        else -> {
                            ToastUtil.showShort(response.body()!!.message)
                        }
                    }
                }

                override fun onFailure(call: Call<BaseBean2>, t: Throwable) {
                    ToastUtil.showLong(R.string.net_error)
                }
            })
    }

    /**
     * Created once per adapter, with the activity that is on top of ActivityStackManager at
     * construction time. A successful payment broadcasts a list reload, a user close shows a
     * toast, and every other result is ignored.
     */
    private val aliPayController: AliPayController = object :
        AliPayController(ActivityStackManager.getInstance().topActivity) {
        override fun onPayResult(payResult: PayResultType, resultInfo: String) {
            when (payResult) {
                PayResultType.PAY_SUCCESS -> {
                    // 支付成功
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("fresh_spell_group_order"))
                }
                PayResultType.PAY_USER_CLOSE -> {
                    ToastUtil.showShort("取消支付")
                }
                else -> {
                }
            }
        }
    }

    /**
     * 发起支付请求
     * @param position
     */
    private fun pay(position: Int) {
        val json = JSONObject()
        json["communityId"] = 1
        json["orderId"] = data[position].orderId
        val service = RetrofitClient.getService(ApiType.API)
        val token = "token"
        val token1 = SpUtils.getValue(mContext, token, "") as String
        service.patchDelayedPay(token1, json).enqueue(object : Callback<PayResultBean> {
            override fun onResponse(
                call: Call<PayResultBean>,
                response: Response<PayResultBean>,
            ) {
                if (response.body() == null) {
                    ToastUtil.showLong(R.string.net_error)
                    return
                }
                // A 200 reply with null data does nothing, and neither payment path starts.
                when (response.body()!!.code) {
                    200 -> {
                        if (response.body()!!.data != null) {
                            val data = response.body()!!.data
                            // The payType "wx_pay" launches a mini program. Before the whole data
                            // object is serialized to JSON and passed to launchPayMiniProgram, its
                            // extraData is set to the tag "spellOrderPayType". Any other payType
                            // stores prepayId in SPUtils under "refreshCouponPayResult" and passes
                            // payBody to alipayCommon.
                            if (TextUtils.equals(
                                    data.payType,
                                    "wx_pay",
                                )
                            ) {//需要发起小程序支付
                                data.extraData = "spellOrderPayType"
                                WxShareHelper(mContext, ShareConfigBean()).launchPayMiniProgram(
                                    JsonUtils.toJson(
                                        data,
                                    ),
                                )
                                notifyDataSetChanged()
                            } else {
                                SPUtils.getInstance().put("refreshCouponPayResult", response.body()!!.data.prepayId)
                                alipayCommon(data.payBody)
                            }
                        }
                    }
                    403 -> {
                        LoginHelper.getInstance().toLogin(mContext)
                    }
                    else -> {
                        ToastUtil.showShort(response.body()!!.message)
                    }
                }

            }

            override fun onFailure(call: Call<PayResultBean>, t: Throwable) {
                ToastUtil.showLong(R.string.net_error)
            }

        })
    }

    /**
     * Same flow as pay, but the body holds only orderId and is sent to postLocalDelayedPay.
     */
    private fun spellLocalOrderDelayedPay(position: Int) {
        val json = JSONObject()
        json["orderId"] = data[position].orderId
        val service = RetrofitClient.getService(ApiType.API)
        val token = "token"
        val token1 = SpUtils.getValue(mContext, token, "") as String
        service.postLocalDelayedPay(token1, json).enqueue(object : Callback<PayResultBean> {
            override fun onResponse(
                call: Call<PayResultBean>,
                response: Response<PayResultBean>,
            ) {
                if (response.body() == null) {
                    ToastUtil.showLong(R.string.net_error)
                    return
                }
                when (response.body()!!.code) {
                    200 -> {
                        if (response.body()!!.data != null) {
                            val data = response.body()!!.data
                            if (TextUtils.equals(data.payType, "wx_pay")) {//需要发起小程序支付
                                data.extraData = "spellOrderPayType"
                                WxShareHelper(mContext, ShareConfigBean()).launchPayMiniProgram(
                                    JsonUtils.toJson(
                                        data,
                                    ),
                                )
                                notifyDataSetChanged()
                            } else {
                                SPUtils.getInstance().put("refreshCouponPayResult", response.body()!!.data.prepayId)
                                alipayCommon(data.payBody)
                            }
                        }
                    }
                    403 -> {
                        LoginHelper.getInstance().toLogin(mContext)
                    }
                    else -> {
                        ToastUtil.showShort(response.body()!!.message)
                    }
                }

            }

            override fun onFailure(call: Call<PayResultBean>, t: Throwable) {
                ToastUtil.showLong(R.string.net_error)
            }

        })
    }

    /**
     * Empty payment info ends with a toast. A payBody containing the Alipay app URI prefix is
     * opened as a VIEW intent. Anything else is treated as an SDK order string for
     * aliPayController.
     */
    private fun alipayCommon(alipayInfo: String) {
        if (TextUtils.isEmpty(alipayInfo)) {
            ToastUtil.showShort("支付信息请求错误")
            return
        }
        //需要跳转到支付宝app
        if (alipayInfo.contains("alipays://platformapi/startapp")) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(alipayInfo),
            )
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
            // Activity. The resolvable check means a device without a handler app gets a toast
            // instead of ActivityNotFoundException.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (FormatUtils.isIntentResolvable(intent)) {
                mContext.startActivity(intent)
            } else {
                ToastUtil.showLong("请下载需跳转的App")
            }
        } else {
            aliPayController.pay(alipayInfo)
        }
    }

    /**
     * Builds a WeChat PayReq from the payment data: noncestr maps to nonceStr, orderTime to
     * timeStamp and resign to sign, with the fixed packageValue "Sign=WXPay". It is sent through
     * BaseApplication.mWxApi.
     */
    private fun payWithWx(data: PayResultBean.DataBean) {
        PayReq()
        val request = PayReq()
        request.appId = data.appId
        request.partnerId = data.partnerId
        request.prepayId = data.prepayId
        request.packageValue = "Sign=WXPay"
        request.nonceStr = data.noncestr
        request.timeStamp = data.orderTime
        request.sign = data.resign
        //extra参数 用于区别支付状态返回
        request.extData = "spellOrderPayType"
        BaseApplication.mWxApi.sendReq(request)
    }

    /**
     * Asks for confirmation first. Only the confirm action calls patchOrderReceipt. The body uses
     * the order's own communityId, not the constant 1 used elsewhere, plus orderId and a
     * one-element skuIds array.
     */
    private fun toTrueReceive(position: Int) {
        DialogBuilder(mContext).buildUnSendDialog()
            .setTitle("收货提醒")
            .setContent("您确定要收货吗?")
            .setCancelButtonStyled("取消", 0, "", "") {
            }.setConfirmButtonStyled("确认", 0, "", "") {
                val json = JSONObject()
                val idsArray = JSONArray()
                val skuIdsBean = SkuIdsBean()
                skuIdsBean.skuId = data[position].skuId
                // activitySkuId is converted with toInt() and set only when present. Otherwise the
                // SkuIdsBean keeps its default for that field.
                if (data[position].activitySkuId != null) {
                    skuIdsBean.activitySkuId = data[position].activitySkuId.toInt()
                }
                idsArray.add(skuIdsBean)
                json["communityId"] = data[position].communityId
                json["orderId"] = data[position].orderId
                json["skuIds"] = idsArray
                val service = RetrofitClient.getService(ApiType.API)
                service.patchOrderReceipt(AppPrefs.getToken(mContext), json)
                    .enqueue(object : Callback<BaseBean2> {
                        override fun onResponse(
                            call: Call<BaseBean2>,
                            response: Response<BaseBean2>,
                        ) {
                            // On success the list is told to reload. Other codes and network
                            // failures show a toast.
                            if (response.body() == null) {
                                ToastUtil.showLong(R.string.net_error)
                                return
                            }
                            when (response.body()!!.code) {
                                200 -> {
                                    LocalBroadcastUtils.sendLocalBroadcast(
                                        mContext,
                                        Intent("fresh_spell_group_order"),
                                    )
                                    notifyDataSetChanged()
                                }
                                403 -> {
                                    LoginHelper.getInstance().toLogin(mContext)
                                }
                                else -> {
                                    ToastUtil.showShort(response.body()!!.message)
                                }
                            }
                        }

                        override fun onFailure(call: Call<BaseBean2>, t: Throwable) {
                            ToastUtil.showLong(R.string.net_error)
                        }

                    })
            }.showOnly()
    }

    /**
     * 显示取消理由弹框
     */
    private fun showCancleReasonDialog(position: Int, flag: String) {
        var layoutParams: WindowManager.LayoutParams? = null
        val inflater = LayoutInflater.from(mContext)
        //找到dialog的布局
        val view = inflater.inflate(R.layout.view_alertdialog_reason, null)
        //对话框
        val root = view.findViewById<RelativeLayout>(R.id.rl_root)
        val close = view.findViewById<ImageView>(R.id.iv_close)
        val lvReason = view.findViewById<ListView>(R.id.lv_resason)
        val confirm = view.findViewById<Button>(R.id.bt_confirm)
        val cancel = view.findViewById<Button>(R.id.bt_cancel)
        // 对话框
        val builder = Dialog(mContext, R.style.AlertDialogStyle)
        builder.setContentView(view)
        //获取对话框所在的窗体
        val dialogWindow: Window? = builder.window
        //Dialog的宽度为屏幕宽度
        layoutParams = dialogWindow?.attributes
        // The width is applied to the window's attributes after setContentView and before show, so
        // the dialog opens at full width.
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = layoutParams
        //显示
        builder.show()

        // Cancel mode loads reasons from getCancelReasons. Refund mode loads them from the fixed
        // refund dictionary path and relabels the submit button.
        if ("cancle" == flag) {//取消订单
            val service = RetrofitClient.getService(ApiType.API)
            val token = "token"
            val token1 = SpUtils.getValue(mContext, token, "") as String
            service.getCancelReasons(token1).enqueue(object : Callback<ReasonBean> {
                override fun onResponse(
                    call: Call<ReasonBean>,
                    response: Response<ReasonBean>,
                ) {
                    if (response.body() != null) {
                        when (response.body()!!.code) {
                            200 -> {
                                val data3 = response.body()!!.data
                                // An empty or null list leaves the ListView without an adapter.
                                // The dialog stays usable but cannot be submitted.
                                if (data3 != null && data3.size > 0) {
                                    lvReason.adapter = ReasonAdapter(mContext, data3)
                                }
                            }
                            // Only 200 and 403 are acted on. Any other code leaves the dialog
                            // showing no reasons and gives no message.
                            403 -> {
                                LoginHelper.getInstance().toLogin(mContext)
                            }
                        }
                    }

                }

                // A network failure while loading reasons is ignored, so the dialog stays open
                // with an empty list.
                override fun onFailure(call: Call<ReasonBean>, t: Throwable) {
                }

            })
        } else if ("deliver" == flag) {//申请退款

            cancel.text = "申请退款"
            val service = RetrofitClient.getService(ApiType.API)
            val token = "token"
            val token1 = SpUtils.getValue(mContext, token, "") as String
            // The refund reasons come from a path string passed to getReasonByUrl, not from a
            // dedicated endpoint method.
            service.getReasonByUrl(token1, "v1_1_4/dict/order/refundict/")
                .enqueue(object : Callback<ReasonBean> {
                    override fun onResponse(
                        call: Call<ReasonBean>,
                        response: Response<ReasonBean>,
                    ) {
                        if (response.body() != null) {
                            when (response.body()!!.code) {
                                200 -> {
                                    val data3 = response.body()!!.data
                                    if (data3 != null && data3.size > 0) {
                                        lvReason.adapter = ReasonAdapter(mContext, data3)
                                    }
                                }
                                403 -> {
                                    LoginHelper.getInstance().toLogin(mContext)
                                }
                            }
                        }

                    }

                    override fun onFailure(call: Call<ReasonBean>, t: Throwable) {
                    }

                })
        }

        //关闭对话框
        close.setOnClickListener {
            builder.dismiss()
        }
        //取消订单/申请退款
        cancel.setOnClickListener {
            // The button named cancel is the submit action. The one named confirm only closes the
            // dialog. With no reason chosen, a toast is shown and the dialog stays open.
            // The chosen reason and remark come from the adapter of this dialog's own list.
            val reasonAdapter = lvReason.adapter as? ReasonAdapter
            // Both fields are nullable because the adapter may be missing. reason null and reason
            // "" both stop at the emptiness check below.
            reason = reasonAdapter?.getDictValue2()
            remark = reasonAdapter?.getRemark2()
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.showShort("请选择取消原因")
                return@setOnClickListener
            }
            // The request is only started here. The dialog is dismissed straight after, before any
            // reply. The result then arrives through a broadcast or a toast, not through the
            // dialog.
            if ("cancle" == flag) {//调用取消订单接口
                if (isLocalSpell) {
                    localCancelOrder(position)
                } else {
                    cancleOrder(position)
                }
            } else if ("deliver" == flag) {
                //申请退款接口
                refund(position)
            }
            builder.dismiss()
        }
        //仅关闭对话框
        confirm.setOnClickListener {
            builder.dismiss()
        }
    }

    /**
     * 取消订单接口
     *
     * @param position
     */
    private fun cancleOrder(position: Int) {
        // Sends {"orders":[{"communityId":1,"orderId":…,"reason":reason}]} to cancelOrder. remark
        // is not included.
        val json = JSONObject()
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject["communityId"] = 1
        jsonObject.put("orderId", data[position].orderId)
        jsonObject["reason"] = reason
        jsonArray.add(jsonObject)
        json["orders"] = jsonArray
        val service = RetrofitClient.getService(ApiType.API)
        val token = "token"
        val token1 = SpUtils.getValue(mContext, token, "") as String
        service.cancelOrder(token1, json).enqueue(object : Callback<BaseBean2> {
            override fun onResponse(
                call: Call<BaseBean2>,
                response: Response<BaseBean2>,
            ) {
                // Success broadcasts a reload. A 403 goes to login. Other codes are silent, and
                // only a network failure or a missing body shows a toast.
                if (response.body() == null) {
                    ToastUtil.showLong(R.string.net_error)
                    return
                }
                when (response.body()!!.code) {
                    200 -> {
                        // The broadcast asks the owner of the list to reload it.
                        // notifyDataSetChanged only redraws the rows with the data they already
                        // have.
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("fresh_spell_group_order"))
                        notifyDataSetChanged()
                    }
                    403 -> {
                        LoginHelper.getInstance().toLogin(mContext)
                    }
                }
            }

            override fun onFailure(call: Call<BaseBean2>, t: Throwable) {
                ToastUtil.showLong(R.string.net_error)
            }
        })

    }

    /**
     * Local cancel sends a flat body with only orderId and reason to cancelLocalOrder. As in
     * cancleOrder, business codes other than 200 and 403 give no feedback.
     */
    private fun localCancelOrder(position: Int) {
        val json = JSONObject()
        json["orderId"] = data[position].orderId
        json["reason"] = reason
        val service = RetrofitClient.getService(ApiType.API)
        val token = "token"
        val token1 = SpUtils.getValue(mContext, token, "") as String
        service.cancelLocalOrder(token1, json).enqueue(object : Callback<BaseBean2> {
            override fun onResponse(
                call: Call<BaseBean2>,
                response: Response<BaseBean2>,
            ) {
                if (response.body() == null) {
                    ToastUtil.showLong(R.string.net_error)
                    return
                }
                when (response.body()!!.code) {
                    200 -> {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("fresh_spell_group_order"))
                        notifyDataSetChanged()
                    }
                    403 -> {
                        LoginHelper.getInstance().toLogin(mContext)
                    }
                }
            }

            override fun onFailure(call: Call<BaseBean2>, t: Throwable) {
                ToastUtil.showLong(R.string.net_error)
            }
        })
    }

    /**
     * 申请退款
     *
     * @param position
     */
    private fun refund(position: Int) {
        // Sends {"orders":[{"communityId":1,"orderId","reason","remark","skuIds":[{skuId,
        // activitySkuId?}]}]} to refundOrder. Unlike the cancel methods, any other business code
        // shows the server's message in a toast.
        val json = JSONObject()
        val jsonArray = JSONArray()
        val skuArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject["communityId"] = 1
        jsonObject.put("orderId", data[position].orderId)
        jsonObject["reason"] = reason
        jsonObject["remark"] = remark
        val skuIdsBean = SkuIdsBean()
        skuIdsBean.skuId = data[position].skuId
        // activitySkuId is converted with toInt() and added only when present, matching the body
        // built in toTrueReceive.
        if (data[position].activitySkuId != null) {
            skuIdsBean.activitySkuId = data[position].activitySkuId.toInt()
        }
        skuArray.add(skuIdsBean)
        jsonObject["skuIds"] = skuArray
        jsonArray.add(jsonObject)
        json["orders"] = jsonArray
        val service = RetrofitClient.getService(ApiType.API)
        val token = "token"
        val token1 = SpUtils.getValue(mContext, token, "") as String
        service.refundOrder(token1, json).enqueue(object : Callback<BaseBean2> {
            override fun onResponse(
                call: Call<BaseBean2>,
                response: Response<BaseBean2>,
            ) {
                if (response.body() == null) {
                    ToastUtil.showLong(R.string.net_error)
                    return
                }
                when (response.body()!!.code) {
                    200 -> {
                        // On success the list is reloaded through the broadcast; the row is not
                        // removed locally as in deleteSpellOrder.
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("fresh_spell_group_order"))
                        notifyDataSetChanged()
                    }
                    403 -> {
                        LoginHelper.getInstance().toLogin(mContext)
                    }
                    else -> {
                        ToastUtil.showLong(response.body()!!.message)
                    }
                }
            }

            override fun onFailure(call: Call<BaseBean2>, t: Throwable) {
                ToastUtil.showLong(R.string.net_error)
            }
        })

    }

}
