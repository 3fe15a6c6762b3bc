/*
 * Shows a centred dialog that tells the user how many more invitations unlock an offer, with an
 * optional payment-success tip. The constructor stores the activity id and boosting info in fields
 * and also writes them into the arguments bundle, and onCreate reads them back when the fragment
 * is recreated from saved state. onCreateView binds the views and fills them, and onResume sizes
 * the window. Tapping the invite button asks the server for share settings, builds a mini program
 * share config from the reply and passes it to WxShareHelper. Either button closes the dialog.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.bean.helpActivity.ActivityBoostingInfoBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendHelpDialogFragment extends DialogFragment {
    @BindView(R.id.help_invite_num_tv)
    TextView helpInviteNumTv;
    @BindView(R.id.invite_friend_help_btn_tv)
    TextView inviteFriendHelpBtnTv;
    @BindView(R.id.close_help_iv)
    ImageView closeHelpIv;
    @BindView(R.id.limit_spell_group_ll)
    LinearLayout limitSpellGroupLl;
    @BindView(R.id.pay_success_tip_ll)
    LinearLayout paySuccessTipLl;

    private Context context;
    private Dialog dialog;
    private ActivityBoostingInfoBean activityBoostInfoBean;//活动商品详情
    private int activityId;

    /**
     * Writes the same values into the arguments so that a recreated instance, built through the
     * no-argument constructor, can restore them in onCreate.
     */
    public InviteFriendHelpDialogFragment(Context context, int activityId, ActivityBoostingInfoBean boostingInfoBean) {
        this.context = context;
        this.activityId = activityId;
        this.activityBoostInfoBean = boostingInfoBean;
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        // The bean travels as a JSON string and is parsed back with JsonUtils.parseObject in
        // onCreate.
        bundle.putString("activityBoostInfoBean", JsonUtils.toJson(boostingInfoBean));
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads its data back from the
     * arguments.
     */
    public InviteFriendHelpDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only on recreation; on first creation the fields set by the constructor are
        // used as they are. The context is taken from the hosting activity because it is not kept
        // in the bundle.
        if (savedInstanceState != null) {
            context = getActivity();
            activityId = getArguments().getInt("activityId");
            activityBoostInfoBean = JsonUtils.parseObject(getArguments().getString("activityBoostInfoBean"), ActivityBoostingInfoBean.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature must be requested before the dialog gets its content, which is why
        // this comes before returning the inflated view.
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_invite_friend_help_dialog_layout, container, false);
        // Binding has to happen before initData, which reads the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The payment-success tip is shown only when isPaySuccess is true; otherwise it is removed
        // from the layout.
        paySuccessTipLl.setVisibility(activityBoostInfoBean.isPaySuccess() ? View.VISIBLE : View.GONE);
        // For example, getNumber() of 3 gives "再邀3人 解锁优惠！".
        helpInviteNumTv.setText(String.format("再邀%d人 解锁优惠！", activityBoostInfoBean.getNumber()));//解锁X个优惠的邀请数
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window exists by onResume, so sizing is done here: centred, 4/5 of the screen width
        // (1080 px gives 864 px), with the height fitting the content.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER;
        int screenWidth = ScreenUtil.getScreenWidth(context);
        params.width = screenWidth * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A null background removes the default dialog frame, so only the layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // Taps outside are ignored, so the dialog closes only through its buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 助力小程序商品详情链接页分享小程序
     */
    private void getHelpGoodsDetailsShare() {
        // The request path embeds the activity id; for example, activityId 12 gives
        // "v1_1_4/activity/boost/12/share/activity". The user's token is sent with it.
        RetrofitClient.getService(ApiType.API).getActivityShare(AppPrefs.companion.getToken(context), String.format("%s%d/share/%s", "v1_1_4/activity/boost/", activityId, "activity"))
                .enqueue(new Callback<SpellGroupShareBean>() {
                    @Override
                    public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
                        // If the body or its data is missing, nothing is shown and no share
                        // happens.
                        if (response.body() != null && response.body().getData() != null) {
                            // Only code 200 leads to a share; any other code shows the server's
                            // message as a toast.
                            if (response.body().getCode() == 200) {
                                SpellGroupShareBean shareBean = response.body().getData();
                                ShareConfigBean shareConfigBean = new ShareConfigBean();
                                // The share path uses the boosting bean's id, not activityId, plus
                                // the stored invite code; id 5 and code "AB12" give
                                // "/subpackages/local/boost/inviteFriends/index?id=5&inviteCode=AB12".
                                shareConfigBean.setPath(String.format("/subpackages/local/boost/inviteFriends/index?id=%d&inviteCode=%s", activityBoostInfoBean.getId(), AppPrefs.companion.getInviteCode(context)));
                                shareConfigBean.setTitle(shareBean.getTitle());
                                // Uses the server's cover image when one is given, otherwise falls
                                // back to the bean's URL.
                                if (!TextUtils.isEmpty(shareBean.getImgUrl())) {
                                    shareConfigBean.setCoverImg(shareBean.getImgUrl());
                                } else {
                                    shareConfigBean.setCoverImg(activityBoostInfoBean.getUrl());
                                }
                                // Runs after the dialog has already closed, so it depends on the
                                // context held in the field, not on the dialog.
                                WxShareHelper shareHelper = new WxShareHelper(context, shareConfigBean);
                                shareHelper.loadCoverAndShareMiniProgram();
                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
                        // Any transport failure shows the generic network error text.
                        ToastUtil.showTip(R.string.net_error);
                    }
                });
    }

    @OnClick({R.id.invite_friend_help_btn_tv, R.id.close_help_iv})
    public void onViewClicked(View view) {
        // Only the invite button starts the share request; the request is enqueued and the dialog
        // closes right away without waiting for the reply.
        if (view.getId() == R.id.invite_friend_help_btn_tv) {//立即邀请
            getHelpGoodsDetailsShare();
        }
        //关闭弹框
        dismiss();
        // The dialog reference is cleared after cancelling, so later calls in this fragment must
        // not assume it is still set.
        dialog.cancel();
        dialog = null;
    }
}
