/*
 * Runs the invite-friends page for a help activity order: it reads an order passed as JSON in the
 * intent, fetches that order's share info, then fills the banner, goods name, avatar row and a
 * countdown to the expiry time, and opens the invite dialog. Taps open the rule agreement, the
 * goods details, the share flow, the record list or the main screen; the goods and share taps do
 * nothing until the share info has arrived. On resume it checks the payment status of an order
 * left in shared preferences and starts this page again for that order when it is paid. The
 * countdown is stopped in onDestroy.
 */
package com.tellenix.app.activity.local;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonHtmlActivity;
import com.tellenix.app.adapter.spellGroup.SpellInviteUserListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.bean.helpActivity.ActivityBoostingInfoBean;
import com.tellenix.app.bean.helpActivity.ActivityBootShareInfoBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.dialog.InviteFriendHelpDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 助力活动邀请好友助力的页面
 */
public class InviteFriendHelpActivity extends BaseActivity {

  @BindView(R.id.help_activity_tip_bg_iv)
  ImageView helpActivityTipBgIv;
  @BindView(R.id.help_activity_tip_tv)
  TextView helpActivityTipTv;
  @BindView(R.id.goods_name_tv)
  TextView goodsNameTv;
  @BindView(R.id.need_invite_num_tv)
  TextView needInviteNumTv;
  @BindView(R.id.invite_help_down_time_tv)
  TextView inviteHelpDownTimeTv;
  @BindView(R.id.help_group_rv)
  RecyclerView helpGroupRv;
  @BindView(R.id.now_invite_friend_tv)
  TextView nowInviteFriendTv;
  @BindView(R.id.goods_name_rl)
  RelativeLayout goodsNameRl;
  @BindView(R.id.look_help_order_rl)
  RelativeLayout lookHelpOrderRl;
  @BindView(R.id.continue_look_tv)
  TextView continueLookTv;
  @BindView(R.id.help_activity_tip_fl)
  FrameLayout helpActivityTipFl;
  @BindView(R.id.help_rule_rl)
  RelativeLayout helpRuleRl;
  /**
   * Order parsed from the intent; it stays null when the extra is missing or cannot be parsed, and
   * then no share info is ever requested.
   */
  private CommonBean helpGoodsInfo;
  /**
   * Share info from the server; null until the first successful reply, so the click handler checks
   * it before use.
   */
  private ActivityBootShareInfoBean bootShareInfoBean;
  /**
   * Ticks are handled only when the data tag is help, which initBootShareInfoData sets before
   * starting; view changes are posted through runOnMainThread so they run on the main thread.
   */
  private CountdownTimer<String> countdownExecutor = new CountdownTimer<String>() {
    @Override
    protected void onTick(long remaining, String data) {
      super.onTick(remaining, data);
      try {
        FormatUtils.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            if (TextUtils.equals(data, "help")) {
              // While time remains the text is redrawn; once it reaches zero the timer stops and
              // both the countdown and the invite button are hidden, so the share flow can no
              // longer start from this page.
              if (remaining > 0) {
                String date = FormatUtils.formatDurationShort(remaining);
                inviteHelpDownTimeTv.setText(date);
              } else {
                countdownExecutor.stop();
                inviteHelpDownTimeTv.setVisibility(View.GONE);
                nowInviteFriendTv.setVisibility(View.GONE);
                ToastUtil.showToast("活动已结束");
              }
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The finish callback stops the timer too, so the end is handled whether it arrives as a zero
    // tick or as a finish call.
    @Override
    protected void onFinish(String data) throws InterruptedException {
      super.onFinish(data);
      countdownExecutor.stop();
    }
  };

  /**
   * The order travels as a JSON string under helpGoodsInfo, which initActivityBootShareInfo parses
   * back into a CommonBean.
   */
  public static void startAction(BaseActivity mContext, String helpGoodsInfo) {
    Intent intent = new Intent(mContext, InviteFriendHelpActivity.class);
    intent.putExtra("helpGoodsInfo", helpGoodsInfo);
    mContext.startActivityByLeft(intent);
  }

  @Override
  protected void init() {
    // Dark status bar text on white, with fitsSystemWindows so the content is laid out below the
    // bar.
    ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
    new TitleBarBuilder(this).setTitle("邀请好友").setLeftIcon(R.mipmap.icon_back)
        .setLeftClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ActivityStackManager.getInstance().finishTopActivity();
          }
        });

    // The share info request is sent once per page creation, and the rest of the page content
    // waits for it.
    initActivityBootShareInfo();
  }

  private void initActivityBootShareInfo() {
    String goodsInfo = getIntent().getStringExtra("helpGoodsInfo");
    helpGoodsInfo = JsonUtils.parseObject(goodsInfo, CommonBean.class);
    if (helpGoodsInfo == null) {
      return;
    }

    // The request sends the stored login token and the order's serial number.
    RetrofitClient.getService(ApiType.API).getBootShareInfo(
        StatusBarUtils.AppPrefs.Companion.getToken(mContext), helpGoodsInfo.getOrderSn()).enqueue(new Callback<ActivityBootShareInfoBean>() {
      @Override
      public void onResponse(Call<ActivityBootShareInfoBean> call, Response<ActivityBootShareInfoBean> response) {
        ActivityBootShareInfoBean body = response.body();
        // An empty body or any code other than 200 is ignored silently, and so is a reply that comes
        // after the page is gone. Only a network failure shows a message.
        if (body != null && body.getCode() == 200 && !isDestroyed()) {
          bootShareInfoBean = body.getData();
          initBootShareInfoData();
        }
      }

      @Override
      public void onFailure(Call<ActivityBootShareInfoBean> call, Throwable t) {
        ToastUtil.showMessage(t.getMessage());
      }
    });
  }

  private void initBootShareInfoData() {
    // Relies on bootShareInfoBean being set, which holds because it is only called from the
    // success branch of the share info request.
    ImageLoaderHolder.loadImage(mContext, helpActivityTipBgIv, bootShareInfoBean.getFrameImg());
    // The saving shown is originalPrice minus price, passed to formatYuan; values of 3000 and 2000
    // give formatYuan(1000).
    helpActivityTipTv.setText(String.format("该商品正在活动中，找%d人，可省%s", bootShareInfoBean.getNumber(), FormatUtils.formatYuan(bootShareInfoBean.getOriginalPrice() - bootShareInfoBean.getPrice())));

    initHelpUserImgList(bootShareInfoBean.getHeadImgList(), bootShareInfoBean.getNumber());
    String text = String.format("邀请%d位好友助力，解锁优惠套餐！", bootShareInfoBean.getNumber());
    goodsNameTv.setText(bootShareInfoBean.getGoodsName());
    // The color span runs from index 2 to length minus 12; with number 5 the text has 16
    // characters and the span covers indices 2 and 3, the digit and the character after it, while
    // number 10 covers both digits and that character.
    needInviteNumTv.setText(TextViewUtils.applyColorSpan(mContext, text, 2, text.length() - 12, R.color.color_f76340));
    // Remaining time in seconds, since expireTime is compared with epoch milliseconds; an expiry
    // 90,000 ms away gives 90, and an already expired order gives zero or less.
    long time = (bootShareInfoBean.getExpireTime() - System.currentTimeMillis()) / 1000;
    countdownExecutor.setCount(time);
    countdownExecutor.setData("help");
    countdownExecutor.start();
    // The invite dialog opens as soon as the share info arrives, unless the system restored it with
    // the page, and commitAllowingStateLoss lets it be added after the user has left the page, so it
    // shows on return. It is marked as following a successful payment and carries the goods image
    // url from the intent.
    ActivityBoostingInfoBean bean = new ActivityBoostingInfoBean();
    bean.setNumber(bootShareInfoBean.getNumber());
    bean.setId(bootShareInfoBean.getId());
    bean.setUrl(helpGoodsInfo.getUrl());
    bean.setPaySuccess(true);
    if (getSupportFragmentManager().findFragmentByTag("inviteFriendHelpDialogFragment") == null)
      getSupportFragmentManager().beginTransaction().add(new InviteFriendHelpDialogFragment(mContext, bootShareInfoBean.getActivityId(), bean), "inviteFriendHelpDialogFragment").commitAllowingStateLoss();
  }

  /**
   * Builds at most four avatar slots for the horizontal row, where an empty string fills a slot
   * that has no image.
   */
  private void initHelpUserImgList(List<String> headImgList, int number) {
    List<String> helpHeadImgList = new ArrayList<>();
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    helpGroupRv.setLayoutManager(manager);
    SpellInviteUserListAdapter adapter = new SpellInviteUserListAdapter(true);
    // No avatars gives min(number, 4) empty slots, so number 2 gives two and number 7 gives four.
    if (CheckUtils.isEmpty(headImgList)) {
      for (int i = 0; i < Math.min(number, 4); i++) {
        helpHeadImgList.add("");
      }
    } else {
      // More than three avatars gives the first two, the last one, then an empty slot, always four
      // entries; six avatars give indices 0, 1 and 5 plus the empty one.
      if (headImgList.size() > 3) {
        helpHeadImgList.addAll(headImgList.subList(0, 2));
        helpHeadImgList.add(headImgList.get(headImgList.size() - 1));
        helpHeadImgList.add("");
      } else {
        // Three or fewer avatars are all kept and padded with empty slots up to min(number, 4);
        // two avatars with number 5 give two images and two empty slots, and nothing is added when
        // number is no larger than the list size.
        helpHeadImgList.addAll(headImgList);
        for (int i = headImgList.size(); i < Math.min(number, 4); i++) {
          helpHeadImgList.add("");
        }
      }
    }
    adapter.setNewData(helpHeadImgList);
    // A 22 dp divider with color 0 spaces the avatars apart.
    helpGroupRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dpToPx(22.0F)).build());
    helpGroupRv.setAdapter(adapter);
  }

  /**
   * 根据id获取协议
   */
  private void getDictAgreement(String dictCode) {
    // The path is the agreement prefix followed by dictCode. A missing body or data ends the call
    // silently, and so does a failure; a 200 reply opens the HTML page with the entry's remark and
    // dictValue.
    RetrofitClient.getService(ApiType.API).getDictAgreement(String.format("%s%s", "v1_1_4/dict/agreement/", dictCode)).enqueue(new Callback<UserAgreeBean>() {
      @Override
      public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
        if (response.body() == null || response.body().getData() == null) {
          return;
        }
        UserAgreeBean.DataBean dataBean = response.body().getData();
        if (response.body().getCode() == 200) {
          CommonHtmlActivity.startAction((BaseActivity) mContext, dataBean.getRemark(), dataBean.getDictValue());
        }
      }

      @Override
      public void onFailure(Call<UserAgreeBean> call, Throwable t) {
      }
    });
  }

  private void getHelpGoodsDetailsShare() {
    // Only reached after the click handler has checked bootShareInfoBean; the request path embeds
    // its activityId.
    RetrofitClient.getService(ApiType.API).getHelpGoodsShare(StatusBarUtils.AppPrefs.Companion.getToken(mContext), String.format("%s%d/share/%s", "v1_1_4/activity/boost/", bootShareInfoBean.getActivityId(), "activity")).enqueue(new Callback<SpellGroupShareBean>() {
      @Override
      public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
        if (response.body() == null || response.body().getData() == null) {
          return;
        }

        if (response.body().getCode() == 200) {
          SpellGroupShareBean shareBean = response.body().getData();
          ShareConfigBean configBean = new ShareConfigBean();
          // The mini program path carries the share info id and the current user's invite code.
          configBean.setPath(String.format("/subpackages/local/boost/inviteFriends/index?id=%d&inviteCode=%s", bootShareInfoBean.getId(), StatusBarUtils.AppPrefs.Companion.getInviteCode(mContext)));
          configBean.setTitle(shareBean.getTitle());
          // When the server gives no cover image, the order's image url from the intent is used
          // instead.
          if (!TextUtils.isEmpty(shareBean.getImgUrl())) {
            configBean.setCoverImg(shareBean.getImgUrl());
          } else {
            configBean.setCoverImg(helpGoodsInfo.getUrl());
          }
          new WxShareHelper(mContext, configBean).loadCoverAndShareMiniProgram();
        } else {
          // A non-200 reply shows the server's message, while a network failure shows the generic
          // net error string.
          ToastUtil.showMessage(response.body().getMessage());
        }
      }

      @Override
      public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
        ToastUtil.showToast(R.string.net_error);
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_invite_friend_help;
  }

  @OnClick({R.id.help_activity_tip_fl, R.id.goods_name_rl, R.id.now_invite_friend_tv, R.id.look_help_order_rl, R.id.continue_look_tv, R.id.help_rule_rl})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The banner and the rule row both open the same rule agreement.
      case R.id.help_activity_tip_fl:
      case R.id.help_rule_rl:
        getDictAgreement("boost_rule");
        break;
      case R.id.goods_name_rl:
        // Ignored until the share info has loaded, and the same guard applies to the invite button
        // below.
        if (bootShareInfoBean == null) {
          return;
        }

        UpdateLocalDetailsActivity.startAction(this, String.valueOf(bootShareInfoBean.getGoodsId()));
        break;
      case R.id.now_invite_friend_tv:
        if (bootShareInfoBean == null) {
          return;
        }
        getHelpGoodsDetailsShare();
        break;
      case R.id.look_help_order_rl:
        LocalHelpRecordListActivity.startAction((BaseActivity) mContext);
        break;
      case R.id.continue_look_tv:
        MainActivity.startAction((BaseActivity) mContext, 1);
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // An order saved under inviteFriendData is checked once: the key is removed right after the
    // request is sent, before the reply arrives, so a later resume does not repeat the check even
    // if that request fails.
    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("inviteFriendData"))) {
      String data = SPUtils.getInstance().getString("inviteFriendData");
      requestCommonOrderPayStatus(JsonUtils.parseObject(data, CommonBean.class));
      SPUtils.getInstance().remove("inviteFriendData");
    }
  }

  /**
   * 获取订单支付状态
   */
  private void requestCommonOrderPayStatus(CommonBean orderBean) {
    // A paid order starts this page again with the same order JSON; an unpaid one sends the
    // local_order_bean broadcast instead, and non-200 replies are ignored.
    RetrofitClient.getService(ApiType.API).getCommonOrderPayStatus(StatusBarUtils.AppPrefs.Companion.getToken(mContext), orderBean.getPrepayId()).enqueue(new Callback<CommonBean>() {
      @Override
      public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
        CommonBean data = response.body();
        if (data != null && data.getCode() == 200) {
          if (data.getData().isPaySuccess()) {
            InviteFriendHelpActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(orderBean));
          } else {
            Intent intent = new Intent("local_order_bean");
            LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
          }
        }
      }

      @Override
      public void onFailure(Call<CommonBean> call, Throwable t) {
        ToastUtil.showMessage(t.getMessage());
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The timer is stopped here so it does not keep ticking after the page is gone, and the field
    // is null from then on.
    if (countdownExecutor != null) {
      countdownExecutor.stop();
      countdownExecutor = null;
    }
  }
}
