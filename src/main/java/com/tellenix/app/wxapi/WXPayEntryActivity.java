/*
 * Receives WeChat Pay results and routes each one by the extData tag that was set on the payment
 * request. On success (errCode 0) it opens a success page or sends a refresh broadcast, on user
 * cancel (errCode -2) it opens the matching order list, and any other code just closes. onCreate
 * makes the window fully transparent, creates an IWXAPI of its own and hands the launch intent to
 * it, which calls back onResp. Every branch of onResp ends in finish(), so the screen lasts for a
 * single result.
 */
package com.tellenix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.group.SpellGroupInviteFriendsActivity;
import com.tellenix.app.activity.local.InviteFriendHelpActivity;
import com.tellenix.app.activity.local.LocalLifeGoodsPaySuccessActivity;
import com.tellenix.app.activity.mine.ConversionAndGroupActivity;
import com.tellenix.app.activity.order.LocalOrderListActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.shop.ConversionSuccessActivity;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.activity.shop.PaySuccessActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.JsonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI wxApi;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Window _window = getWindow();
		WindowManager.LayoutParams params = _window.getAttributes();
		// FLAG_KEEP_SCREEN_ON is or-ed into the existing window flags, and alpha 0 makes the whole
		// window invisible while the result is handled.
		params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.alpha = 0f;
		_window.setAttributes(params);
    	setContentView(R.layout.activity_pay_restult);
		StatusBarUtil.setColor(this,getResources().getColor(R.color.color_fff),0);

    	wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        
        // This activity uses its own IWXAPI rather than BaseApplication.mWxApi; handleIntent
        // passes the payment result on to onResp.
        wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// A new intent is dispatched without a direct finish() here, because onResp does the
		// closing.
		wxApi.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored, since only payment responses matter here.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// extData returns unchanged from the payment request and selects the branch below, where
		// tags are compared in order and the first match wins.
		PayResp payResp = (PayResp) resp;
		String extraData = payResp.extData;
		if (resp.errCode == 0) {//支付成功
			if ("goods".equals(extraData)) {
				//发送Fresh_order广播
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("fresh_order"));
				startActivity(new Intent(WXPayEntryActivity.this, PaySuccessActivity.class).putExtra("type", "goods"));
				finish();
			} else if (extraData.contains("spellGroupGoods")) {
				// 15 is the length of "spellGroupGoods", so "spellGroupGoodsSN1" yields the
				// orderSn "SN1".
				startActivity(new Intent(WXPayEntryActivity.this, SpellGroupInviteFriendsActivity.class)
						.putExtra("orderSn",extraData.substring(15,extraData.length())));
				finish();
			}  else if (extraData.contains("localGoods")) {
				//跳转至付款成功页面
				startActivity(new Intent(WXPayEntryActivity.this, LocalLifeGoodsPaySuccessActivity.class)
						.putExtra("localGoodsInfo",extraData.substring(10,extraData.length())));
				finish();
			} else if (extraData.contains("localHelpGoods")) {
				// 14 strips "localHelpGoods", just as the localGoods branch above strips 10
				// characters.
				startActivity(new Intent(WXPayEntryActivity.this, InviteFriendHelpActivity.class)
						.putExtra("helpGoodsInfo",extraData.substring(14,extraData.length())));
				finish();
			} else if ("gift".equals(extraData)) {
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("fresh_order"));
				startActivity(new Intent(WXPayEntryActivity.this, PaySuccessActivity.class).putExtra("type", "gift"));
				finish();
		    } else if ("nineNineVIP".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("show_pay_success"));
                finish();
            } else if ("nineNineReturnVIP".equals(extraData)) {
				//更新缓存数据
				SpUtils.putValue(WXPayEntryActivity.this,"popularizeVip",true);
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("refresh_goods"));
				// popularizeVip is stored before refresh_goods is broadcast, and then every
				// OpenVipActivity the stack manager holds is closed.
				ActivityStackManager.getInstance().finishActivitiesOfClass(OpenVipActivity.class);
				finish();
			} else if ("nineNineReturnCash".equals(extraData)) {
				//更新缓存数据
				SpUtils.putValue(WXPayEntryActivity.this,"popularizeVip",true);
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("nineNineReturnCash"));
				ActivityStackManager.getInstance().finishTopActivity();
				finish();
			}  else if ("recharge".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("fresh_recharge_h5"));
                finish();
            } else if ("gasTelPayType".equals(extraData)) {
               // 加油充值
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("freshRechargeRecord"));
				finish();
            }else if ("giftConversion".equals(extraData)) {
				startActivity(new Intent(WXPayEntryActivity.this, ConversionSuccessActivity.class));
				finish();
			} else if ("orderDetails".equals(extraData)) {
				startActivity(new Intent(WXPayEntryActivity.this, MyOrderActivity.class).putExtra("currentPosition", 0));
				finish();
			} else if ("videoPay".equals(extraData)) {
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("otherOrderFresh"));
				finish();
			}else if ("orderPayType".equals(extraData)) {
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("fresh_order"));
				finish();
			}  else if ("localOrderGoods".equals(extraData)) {
				// Here localOrderGoods has to equal extData exactly, whereas WXEntryActivity
				// accepts the text anywhere in the string.
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("local_order_bean"));
				finish();
			} else if ("spellOrderPayType".equals(extraData)) {
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("fresh_spell_group_order"));
				finish();
			}else if ("yuanNanYouPay".equals(extraData)) {
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("fresh_yuan_nan_you_pay"));
				finish();
			} else {
				// Unknown tags on success only close the screen.
				finish();
			}
		} else if (resp.errCode == -2) {//用户取消支付
//            各种情况的支付失败处理页面
			if ("goods".equals(extraData) || "gift".equals(extraData)) {
				// On cancel, goods and gift open MyOrderActivity at position 1, while
				// giftConversion opens it at position 0.
				startActivity(new Intent(WXPayEntryActivity.this, MyOrderActivity.class).putExtra("currentPosition", 1));
				finish();
			} else if (extraData.contains("spellGroupGoods")) {
				startActivity(new Intent(WXPayEntryActivity.this, SpellGroupRecordListActivity.class).putExtra("position",1));
				finish();
			}  else if ("recharge".equals(extraData)) {
                LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("fresh_recharge_fail_h5"));
                finish();
            } else if ("giftConversion".equals(extraData)) {
                startActivity(new Intent(WXPayEntryActivity.this, MyOrderActivity.class).putExtra("currentPosition", 0));
                finish();
            }  else if (extraData.contains("localGoods")) {
				// After the 10-character "localGoods" tag, the rest is JSON whose orderType picks
				// the group-buy records, the exchange list or the local order list; a null parse
				// opens nothing.
				CommonBean orderCommonBean = JsonUtils.parseObject(extraData.substring(10,extraData.length()),CommonBean.class);
				if (orderCommonBean != null) {
					if (TextUtils.equals(orderCommonBean.getOrderType(), OrderTypeEnum.pintuan.getValue())) {
						startActivity(new Intent(WXPayEntryActivity.this, SpellGroupRecordListActivity.class).putExtra("position",1));
					} else if (TextUtils.equals(orderCommonBean.getOrderType(), OrderTypeEnum.xiDouToPay.getValue())) {
						startActivity(new Intent(WXPayEntryActivity.this, ConversionAndGroupActivity.class).putExtra("position",1));
					} else {
						startActivity(new Intent(WXPayEntryActivity.this, LocalOrderListActivity.class));
					}
				}
				finish();
			}else if (extraData.contains("localHelpGoods")) {
				startActivity(new Intent(WXPayEntryActivity.this, LocalOrderListActivity.class));
				finish();
			}else if ("videoPay".equals(extraData)) {
				LocalBroadcastUtils.sendLocalBroadcast(WXPayEntryActivity.this,new Intent("otherOrderFresh"));
				finish();
			}else {
				finish();
			}
		} else {
			// Any errCode other than 0 and -2 closes the screen without opening a page.
			finish();
		}
	}
}
