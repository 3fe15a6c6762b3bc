/*
 * Runs a screen whose back, share and reward-record controls are wired up by Butter Knife and
 * routed through one click handler. The launcher stores an integer under "position", init reads it
 * back, and the reward-record row passes it on to MyRewardDetailActivity. Sharing opens a bottom
 * dialog with two WeChat targets. Each target inflates a layout, renders it off-screen to a
 * bitmap, compresses it into a JPEG thumbnail, and sends a request through BaseApplication.mWxApi.
 * The request carries the stored invitation code as JSON. The listeners share the WeChatView and
 * viewBitmap fields, and each tap overwrites them.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.activity.MyRewardDetailActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.SpUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class SaveMoneyActivity extends BaseActivity {

    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.tv_shouyi)
    TextView tvShouyi;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_shouyi_record)
    RelativeLayout rlShouyiRecord;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_today_people)
    TextView tvTodayPeople;
    @BindView(R.id.tv_yestoday_money)
    TextView tvYestodayMoney;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_share)
    Button btShare;
    /**
     * Not used by this screen itself: it is read once in init and forwarded unchanged when the
     * reward-record row is clicked.
     */
    private int position;

    /**
     * Callers must pass a BaseActivity because startActivityByLeft is defined there; the int
     * travels as the "position" extra.
     */
    public static void startAction(BaseActivity activity, int i) {
        Intent intent = new Intent(activity, SaveMoneyActivity.class);
        intent.putExtra("position", i);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // Falls back to 0 when the launching Intent carries no "position" extra, for example when
        // the screen is started without startAction.
        position = getIntent().getIntExtra("position", 0);
        setStatusBar();

    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivit_save_money;
    }

    /**
     * Only the five ids listed here reach this method. bt_share and rl_invite fall through to the
     * same case, so both open the share dialog.
     */
    @OnClick({R.id.rl_invite, R.id.rl_shouyi_record, R.id.tv_rule, R.id.iv_back, R.id.bt_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.bt_share:
            case R.id.rl_invite:
                share();
                break;
            case R.id.rl_shouyi_record: //收益记录
                // The cast assumes mContext is the hosting BaseActivity; a plain Context here
                // would throw ClassCastException.
                MyRewardDetailActivity.startAction((BaseActivity) mContext, position);
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.view_alertdialog_share, null);
        //分享
        RelativeLayout rl_share_wx_circle = dialogView.findViewById(R.id.rl_share_wx_circle);
        RelativeLayout rl_share_wx = dialogView.findViewById(R.id.rl_share_wx);
        Button bt_cancel = dialogView.findViewById(R.id.bt_cancel);

        // Forces the timeline row visible whatever visibility the inflated layout declares, so
        // both share targets always appear.
        rl_share_wx_circle.setVisibility(View.VISIBLE);

        // The dialog window is pinned to the bottom edge and stretched to MATCH_PARENT width. The
        // attributes are re-applied with setAttributes so the width change takes effect.
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        dialog.show();

        //朋友圈
        rl_share_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout is inflated and rendered again on every tap rather than reused.
                // getThumb recycles the bitmap it is given, so a bitmap from an earlier tap could
                // not be drawn again.
                WeChatView = getLayoutView(R.layout.share_strategies);
                viewBitmap = getViewBitmap(WeChatView);
                WXWebpageObject webpageObject = new WXWebpageObject();
                JSONObject jsonObject = new JSONObject();
                // The code is read from shared preferences and defaults to "" when unset. fastjson
                // serialises it to {"inviteCode":"..."}, which is appended to the URL as-is,
                // without URL encoding.
                jsonObject.put("inviteCode", SpUtils.getValue(mContext, "invitationCode", ""));
                webpageObject.webpageUrl = "https://api.app.example//#/recharge/index?data=" + jsonObject.toJSONString();
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.mediaObject = webpageObject;
                msg.title = "省钱小绝招+赚钱大秘籍，3亿元油卡、话费补贴来嗨~冲鸭！";

                msg.thumbData = getThumb(viewBitmap, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneTimeline posts to the moments feed, whereas the friend-share listener
                // below uses WXSceneSession for a chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                BaseApplication.mWxApi.sendReq(req);
            }
        });

        //微信好友
        rl_share_wx.setOnClickListener(view -> {
            WeChatView = getLayoutView(R.layout.share_strategies);
            viewBitmap = getViewBitmap(WeChatView);
            WXMiniProgramObject miniprogram = new WXMiniProgramObject();
            miniprogram.webpageUrl = " ";//兼容低版本网页链接
            miniprogram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniprogram.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("inviteCode", SpUtils.getValue(mContext, "invitationCode", ""));
            // The same JSON payload as the timeline share is built here but appended to a
            // mini-program page path instead of a web URL.
            miniprogram.path = "/pages/shareRechargeMiddlePage/index?data=" + jsonObject.toJSONString();            //小程序页面路径
            WXMediaMessage msg2 = new WXMediaMessage(miniprogram);
            msg2.title = "省钱小绝招+赚钱大秘籍，3亿元油卡、话费补贴来嗨~冲鸭！";                    // 小程序消息title
            msg2.description = "小程序描述";               // 小程序消息desc
            msg2.thumbData = getThumb(viewBitmap, true);                      // 小程序消息封面图片
            LogUtil.log("" + viewBitmap.getByteCount());
            LogUtil.log("" + msg2.thumbData.length);
            SendMessageToWX.Req req2 = new SendMessageToWX.Req();
            req2.transaction = buildTransaction("miniProgram");
            req2.message = msg2;
            req2.scene = SendMessageToWX.Req.WXSceneSession;
            BaseApplication.mWxApi.sendReq(req2);

        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Compresses at JPEG quality 80 into memory. When needRecycle is true the bitmap is recycled
     * after compressing and must not be drawn again; both share listeners pass true. Closing a
     * ByteArrayOutputStream has no effect, so the catch only guards the declared exception.
     */
    public static byte[] getThumb(Bitmap image, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, output);

        if (needRecycle) {
            image.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // Unique transaction id: type prefix plus current time
    private static String buildTransaction(String type) {
        // A null type yields just the millisecond timestamp. Otherwise the type is prefixed, e.g.
        // "webpage" + 1234 gives "webpage1234". Two requests built in the same millisecond with
        // the same type get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Written by both share listeners on every tap and read only within that tap; nothing else in
     * the class consumes them.
     */
    View WeChatView;
    private Bitmap viewBitmap;

    /**
     * Despite the parameter name, any layout id works as long as it contains a view with id
     * R.id.iv. Its image is replaced with the red-package mipmap before the view is returned
     * unattached.
     */
    public View getLayoutView(int share_taobao) {
        View inflate = getLayoutInflater().inflate(share_taobao, null);
        ImageView iv = inflate.findViewById(R.id.iv);

        iv.setImageResource(R.mipmap.icon_red_package);
        return inflate;

    }

    // Renders the view off-screen into a Bitmap
    private Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the unattached view size itself to its content. layout() must
        // follow measure so the drawing cache has non-zero bounds to draw into.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        // createBitmap copies the cached bitmap, so the returned image is separate from the view's
        // drawing cache.
        return Bitmap.createBitmap(view.getDrawingCache());
    }
}
