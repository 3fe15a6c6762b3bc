package com.tellenix.app.activity.login

import com.tellenix.app.R
import com.tellenix.app.bean.SmsBean
import com.tellenix.app.util.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Success stays silent. Only a non-200 HTTP status with a body shows the server message.
 */
class SendCodeCallback : Callback<SmsBean> {
  override fun onResponse(call: Call<SmsBean>, response: Response<SmsBean>) {
    if (response.body() == null) {
      return
    }
    if (response.code() != 200) {
      ToastUtil.showMessage(response.body()!!.message)
      return
    }
  }

  override fun onFailure(call: Call<SmsBean>, t: Throwable) {
    ToastUtil.showRes(R.string.net_error)
  }
}
