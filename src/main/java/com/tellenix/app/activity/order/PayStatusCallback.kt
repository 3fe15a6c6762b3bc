/*
 * Handles the pay status reply that LocalOrderListActivity requests for a stored CommonBean. It
 * acts only on a non-null body with code 200. A paid order whose orderType is the boost value
 * opens InviteFriendHelpActivity with the bean as JSON. Every other case sends the
 * "local_order_bean" local broadcast. A network failure shows the error message as a toast.
 */
package com.tellenix.app.activity.order

import android.content.Intent
import android.text.TextUtils
import com.tellenix.app.activity.local.InviteFriendHelpActivity
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.CommonBean
import com.tellenix.app.enums.ActivityTypeEnum
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PayStatusCallback(private val commonBean: CommonBean, private val activity: LocalOrderListActivity) : Callback<CommonBean> {

    override fun onResponse(call: Call<CommonBean>, response: Response<CommonBean>) {
        // Replies with no body are dropped without any message.
        if (response?.body() == null) return
        val body = response.body()
        // Any code other than 200 is ignored silently.
        if (body!!.code == 200){
            if(body.data.isPaySuccess){
                // Only paid boost orders leave this screen. The original request bean, not the
                // reply, is serialised and passed on.
                if(TextUtils.equals(commonBean.orderType,ActivityTypeEnum.boost.value)){
                    commonBean.orderSn = commonBean.orderSn
                    commonBean.url = commonBean.url
                    InviteFriendHelpActivity.startAction(activity.mContext as BaseActivity, JsonUtils.toJson(commonBean))
                }else{
                    LocalBroadcastUtils.sendLocalBroadcast(activity.mContext, Intent("local_order_bean"))
                }
            }else{
                // Unpaid orders send the same broadcast as paid non-boost orders.
                LocalBroadcastUtils.sendLocalBroadcast(activity.mContext, Intent("local_order_bean"))
            }
        }
    }

    override fun onFailure(call: Call<CommonBean>, t: Throwable) {
        // Transport errors only show a toast, and the stored record has already been removed by
        // the activity.
        ToastUtil.showToast(t.message)
    }
}
