/*
 * Receives callbacks from the WeChat SDK and turns them into app navigation. Messages sent from
 * WeChat open the main screen, mini-program payment results are routed by their tag to a success
 * page, a refresh broadcast or an order list, and login or bind authorisations continue over the
 * network. onCreate and onNewIntent hand the intent to the shared BaseApplication.mWxApi, which
 * calls back onReq or onResp on this activity. An authorisation code goes to bindWechat when its
 * state is "wechat_sdk_bind" and to wechatLogin otherwise, and both continue in checkLoginStatus
 * once a token exists. checkLoginStatus sends the user to area selection, invite-code entry or the
 * main screen, and saves the token only in the last case.
 */
package com.tellenix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.group.SpellGroupInviteFriendsActivity;
import com.tellenix.app.activity.local.InviteFriendHelpActivity;
import com.tellenix.app.activity.local.LocalLifeGoodsPaySuccessActivity;
import com.tellenix.app.activity.login.BoundPhoneActivity;
import com.tellenix.app.activity.login.InputInviteNumActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.login.SelectBindAreaActivity;
import com.tellenix.app.activity.mine.ConversionAndGroupActivity;
import com.tellenix.app.activity.order.LocalOrderListActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.shop.ConversionSuccessActivity;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.activity.shop.PaySuccessActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.StatusBean;
import com.tellenix.app.bean.WeChatLoginBean;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.JsonUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private int errorCount;
    private String token,state,code,key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // handleIntent reads the WeChat extras and dispatches them to onReq or onResp of this
            // handler; a false result means the intent held no WeChat data it could use, so the
            // activity closes.
            Boolean result = BaseApplication.mWxApi.handleIntent(getIntent(), this);
            if (!result) {
                //参数不对
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest launch before the intent is
        // dispatched as in onCreate; finish() runs right after the dispatch, before any network
        // callback started from onResp has returned.
        setIntent(intent);
        BaseApplication.mWxApi.handleIntent(intent, this);
        finish();
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {
        // Only messages sent from WeChat to the app are handled, and every other request type is
        // ignored.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                openApp((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    //打开应用
    public void openApp(ShowMessageFromWX.Req showReq) {
        WXAppExtendObject obj = (WXAppExtendObject) showReq.message.mediaObject;
        // Whatever the message carries, the user lands on MainActivity and this entry screen
        // closes.
        Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResp(final BaseResp resp) {
        //小程序支付结果回调
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // extMsg is the JSON the mini program passes back; its wxPayStatus and extraData
            // fields choose the page in handlePayResult, and an empty extMsg skips payment
            // handling entirely.
            final WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
            if (!TextUtils.isEmpty(launchMiniProgramResp.extMsg)) {
                final CommonBean commonBean = JsonUtils.parseObject(extraData,CommonBean.class);
                handlePayResult(commonBean);
            }
        }
        //微信登录和绑定
        switch (resp.errCode) {
            //用户拒绝授权
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // Denied or cancelled authorisation only closes the screen, and the second switch
                // does nothing for these codes.
                finish();
                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            default:
                break;
        }
        //微信登录和绑定继续
        switch (resp.errCode) {
            //用户同意
            case BaseResp.ErrCode.ERR_OK:
                // 只有授权回调才带有code
                if (resp instanceof SendAuth.Resp) {
                    // The state is echoed back from the auth request: "wechat_sdk_bind" sends the
                    // code to bindWechat, and any other value, null included, sends it to
                    // wechatLogin.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    //用户换取access_token的code，仅在ErrCode为0时有效
                    String code = authResp.code;
                    if (TextUtils.equals(authResp.state, "wechat_sdk_bind")) {
                        bindWechat(code);
                    } else {
                        wechatLogin(code);
                    }
                } else {
                    // Other successful responses close here, and that includes a mini-program
                    // payment result that handlePayResult has already handled above.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理不同类型的支付结果显示页
     *
     */
    private void handlePayResult(CommonBean commonBean) {
        // The branches test extraData in order and the first match wins, so a tag checked with
        // contains has to stay ahead of any branch its text could also match. Prefixed tags carry
        // a payload after the tag name, which substring cuts off.
        String extraData = commonBean.getExtraData();
        // Only the "success" and "fail" statuses are acted on, and any other status runs no
        // branch.
        if (TextUtils.equals(commonBean.getWxPayStatus(), "success")) {
            if ("goods".equals(extraData)) {
                // The goods and gift tags both broadcast fresh_order and then open
                // PaySuccessActivity, passing the tag as its type extra.
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("fresh_order"));
                startActivity(new Intent(WXEntryActivity.this, PaySuccessActivity.class).putExtra("type", "goods"));
                finish();
            } else if (extraData.contains("spellGroupGoods")) {
                // The offset 15 is the length of "spellGroupGoods", so "spellGroupGoodsSN1" gives
                // the orderSn "SN1"; this holds when the tag starts the string.
                startActivity(new Intent(WXEntryActivity.this, SpellGroupInviteFriendsActivity.class)
                        .putExtra("orderSn",extraData.substring(15,extraData.length())));
                finish();
            }  else if (extraData.contains("localGoods")) {
                //跳转至付款成功页面
                startActivity(new Intent(WXEntryActivity.this, LocalLifeGoodsPaySuccessActivity.class)
                        .putExtra("localGoodsInfo",extraData.substring(10,extraData.length())));
                finish();
            } else if (extraData.contains("localHelpGoods")) {
                // Likewise 14 is the length of "localHelpGoods", while the localGoods branch above
                // strips 10 characters; "localHelpGoods" does not contain "localGoods", so the
                // earlier branch never captures it.
                startActivity(new Intent(WXEntryActivity.this, InviteFriendHelpActivity.class)
                        .putExtra("helpGoodsInfo",extraData.substring(14,extraData.length())));
                finish();
            } else if ("gift".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("fresh_order"));
                startActivity(new Intent(WXEntryActivity.this, PaySuccessActivity.class).putExtra("type", "gift"));
                finish();
            } else if ("nineNineVIP".equals(extraData)) {
                // This tag opens no page and leaves showing the result to whatever receives
                // show_pay_success.
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("show_pay_success"));
                finish();
            } else if ("nineNineReturnVIP".equals(extraData)) {
                //更新缓存数据
                SpUtils.putValue(WXEntryActivity.this,"popularizeVip",true);
                // popularizeVip is written before refresh_goods is broadcast, and afterwards every
                // OpenVipActivity the stack manager holds is closed.
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("refresh_goods"));
                ActivityStackManager.getInstance().finishActivitiesOfClass(OpenVipActivity.class);
                finish();
            } else if ("nineNineReturnCash".equals(extraData)) {
                //更新缓存数据
                SpUtils.putValue(WXEntryActivity.this,"popularizeVip",true);
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("nineNineReturnCash"));
                // Unlike the previous tag, this one closes only the activity the stack manager
                // reports on top.
                ActivityStackManager.getInstance().finishTopActivity();
                finish();
            } else if ("recharge".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("fresh_recharge_h5"));
                finish();
            } else if ("gasTelPayType".equals(extraData)) {
                // 加油充值
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("freshRechargeRecord"));
                finish();
            } else if ("giftConversion".equals(extraData)) {
                startActivity(new Intent(WXEntryActivity.this, ConversionSuccessActivity.class));
                finish();
            } else if ("orderDetails".equals(extraData)) {
                // MyOrderActivity opens at position 0 after a successful payment here, and the
                // failure branch below uses position 1 for goods and gift.
                startActivity(new Intent(WXEntryActivity.this, MyOrderActivity.class).putExtra("currentPosition", 0));
                finish();
            }else if ("videoPay".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("otherOrderFresh"));
                finish();
            }else if ("orderPayType".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("fresh_order"));
                finish();
            }  else if (extraData.contains("localOrderGoods")) {
                // localOrderGoods is matched with contains, so any extraData that holds that text
                // broadcasts local_order_bean.
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("local_order_bean"));
                finish();
            } else if ("spellOrderPayType".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("fresh_spell_group_order"));
                finish();
            } else if ("yuanNanYouPay".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("fresh_yuan_nan_you_pay"));
                finish();
            }
        } else if (TextUtils.equals(commonBean.getWxPayStatus(), "fail")) {
            //            各种情况的支付失败处理页面
            if ("goods".equals(extraData) || "gift".equals(extraData)) {
                // After a failure, goods and gift open MyOrderActivity at position 1, while
                // giftConversion opens it at position 0.
                startActivity(new Intent(WXEntryActivity.this, MyOrderActivity.class).putExtra("currentPosition", 1));
                finish();
            } else if (extraData.contains("spellGroupGoods")) {
                startActivity(new Intent(WXEntryActivity.this, SpellGroupRecordListActivity.class).putExtra("position",1));
                finish();
            }  else if ("recharge".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("fresh_recharge_fail_h5"));
                finish();
            } else if ("giftConversion".equals(extraData)) {
                startActivity(new Intent(WXEntryActivity.this, MyOrderActivity.class).putExtra("currentPosition", 0));
                finish();
            }  else if (extraData.contains("localGoods")) {
                // The text after the 10-character "localGoods" tag is parsed as JSON, and its
                // orderType picks the group-buy record list, the exchange list or the local order
                // list; a null parse starts nothing but still finishes.
                CommonBean orderCommonBean = JsonUtils.parseObject(extraData.substring(10,extraData.length()),CommonBean.class);
                if (orderCommonBean != null) {
                    if (TextUtils.equals(orderCommonBean.getOrderType(), OrderTypeEnum.pintuan.getValue())) {
                        startActivity(new Intent(WXEntryActivity.this, SpellGroupRecordListActivity.class).putExtra("position",1));
                    } else if (TextUtils.equals(orderCommonBean.getOrderType(), OrderTypeEnum.xiDouToPay.getValue())) {
                        startActivity(new Intent(WXEntryActivity.this, ConversionAndGroupActivity.class).putExtra("position",1));
                    } else {
                        startActivity(new Intent(WXEntryActivity.this, LocalOrderListActivity.class));
                    }
                }
                finish();
            } else if (extraData.contains("localHelpGoods")) {
                startActivity(new Intent(WXEntryActivity.this, LocalOrderListActivity.class));
                finish();
            } else if ("videoPay".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXEntryActivity.this,new Intent("otherOrderFresh"));
                finish();
            }else {
                 // Failed tags without a page of their own only close the screen.
                 finish();
            }
        }
    }

    private void wechatLogin(String code) {
        JSONObject jsonObject = new JSONObject();
        // The authorisation code is posted as a JSON body with a single "code" field.
        jsonObject.put("code",code);
        RetrofitClient.getService(ApiType.API).loginByCode(jsonObject)
                .enqueue(new Callback<WeChatLoginBean>() {
                    private String key;
                    private String token;

                    @Override
                    public void onResponse(Call<WeChatLoginBean> call, Response<WeChatLoginBean> response) {
                        // A 200 response that carries a token moves on to checkLoginStatus.
                        // Without a token, the returned key is passed to BoundPhoneActivity so
                        // that a phone number can be bound.
                        if (response.body() != null && response.body().getCode() == 200) {
                            token = response.body().getData().getToken();
                            if (token != null) {
                                checkLoginStatus(token);
                            } else {
                                key = response.body().getData().getKey();
                                ToastUtil.showToast("绑定手机号");
                                startActivity(new Intent(WXEntryActivity.this, BoundPhoneActivity.class).putExtra("key",key));
                                finish();
                            }
                        } else {
                            // A non-200 response or an empty body closes the screen without a
                            // message.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<WeChatLoginBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                        finish();
                    }
                });
    }

    private void bindWechat(String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code",code);
        // The bind call is authorised with the token saved under "temToken", which is read with an
        // empty default; on success the same stored token goes on to checkLoginStatus.
        RetrofitClient.getService(ApiType.API).bindWithToken(SpUtils.getValue(ActivityStackManager.getInstance().getTopActivity(),"temToken",""),jsonObject)
                .enqueue(new Callback<WeChatLoginBean>() {
                    @Override
                    public void onResponse(Call<WeChatLoginBean> call, Response<WeChatLoginBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                checkLoginStatus(SpUtils.getValue(ActivityStackManager.getInstance().getTopActivity(),"temToken",""));
                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                                // A failed bind shows the server's message and logs the user out
                                // through UserManager before closing.
                                UserManager.getInstance(ActivityStackManager.getInstance().getTopActivity()).logout();
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WeChatLoginBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                        finish();
                    }
                });
    }

    private void checkLoginStatus(String value) {
        RetrofitClient.getService(ApiType.API).checkLogin(value)
                .enqueue(new Callback<StatusBean>() {
                    private boolean haveAreaCode;
                    private boolean haveInvCode;
                    @Override
                    public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                StatusBean.DataBean data = response.body().getData();
                                haveAreaCode = data.isHaveAreaCode();
                                haveInvCode = data.isHaveInvCode();
                                // The checked token is copied into the returned data, so the area
                                // and invite screens receive it inside the JSON they are started
                                // with.
                                data.setToken(value);
                                // A missing area is handled first, then a missing invite code.
                                // Only when both exist is the token stored under "token", along
                                // with the login and weChatLogin flags, and the main screen
                                // opened.
                                if (!haveAreaCode) {
                                    SelectBindAreaActivity.startAction(ActivityStackManager.getInstance().getTopActivity(),JsonUtils.toJson(data));
                                } else if (!haveInvCode) {
                                    InputInviteNumActivity.startAction(ActivityStackManager.getInstance().getTopActivity(),"",JsonUtils.toJson(data));
                                } else {
                                    SpUtils.putValue(WXEntryActivity.this.getApplicationContext(),"token",value);
                                    SpUtils.putValue(WXEntryActivity.this.getApplicationContext(),"login",true);
                                    SpUtils.putValue(WXEntryActivity.this.getApplicationContext(),"weChatLogin",true);
                                    UserManager.getInstance().setLoggedIn(true);
                                    LocalBroadcastUtils.sendLocalBroadcast(ActivityStackManager.getInstance().getTopActivity(),new Intent("login_san_ren"));
                                    // Screens are started from the activity the stack manager
                                    // reports on top, not from this one.
                                    MainActivity.startAction(ActivityStackManager.getInstance().getTopActivity());
                                    ToastUtil.showToast(getString(R.string.login_success));
                                }
                            } else {
                                // A non-200 status sends the user back to LoginActivity.
                                LoginActivity.startAction(ActivityStackManager.getInstance().getTopActivity());
                            }
                            // finish() runs for every non-null body, after whichever screen was
                            // started.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusBean> call, Throwable t) {
                        // A network failure also falls back to LoginActivity.
                        LoginActivity.startAction(ActivityStackManager.getInstance().getTopActivity());
                        finish();
                    }
                });
    }
}
