/*
 * Shows a centered invite dialog for a group buy that is in progress; its text depends on how many
 * members are still missing. With members still missing, the main button asks the server for share
 * data and then dismisses. The reply becomes a mini-program share config, built from the order
 * number, the user's invite code and the user's id, and a cover image, which WxShareHelper then
 * shares. With no members missing, the button only closes the dialog. The context field is shared
 * by sizing, prefs reads and the share helper.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareInfoBean;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.JsonUtils;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼团分享dialog
 */
public class SpellGroupInviteGoodsDialogFragment extends DialogFragment {

    private Dialog dialog;
    /**
     * Comes from the constructor, or from getActivity when the fragment is re-created.
     */
    private Context context;

    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    @BindView(R.id.invite_friend_num_tv)
    TextView inviteFriendNumTv;
    @BindView(R.id.spell_invite_friend_rl)
    RelativeLayout spellInviteFriendRl;
    @BindView(R.id.spell_group_invite_ll)
    LinearLayout spellGroupInviteLl;
    @BindView(R.id.invite_friend_success_tv)
    TextView inviteFriendSuccessTv;
    @BindView(R.id.invite_friend_num_ll)
    LinearLayout inviteFriendNumLl;
    @BindView(R.id.spell_invite_friend_font_tv)
    TextView spellInviteFriendFontTv;
    private SpellGroupShareInfoBean spellGroupShareInfoBean;

    /**
     * The context is kept because the share callback runs after dismiss. It reads prefs and starts
     * the share with it, not with views. The share info is also kept in the arguments, from which
     * onCreate reads it back when the system re-creates the dialog. Gson is used, as for the server
     * reply, because the Kotlin bean has no no-argument constructor for JsonUtils.
     */
    public SpellGroupInviteGoodsDialogFragment(Context context, SpellGroupShareInfoBean spellGroupShareInfoBean){
        this.context = context;
        this.spellGroupShareInfoBean = spellGroupShareInfoBean;
        Bundle bundle = new Bundle();
        bundle.putString("spellGroupShareInfoBean", new Gson().toJson(spellGroupShareInfoBean));
        setArguments(bundle);
    }

    /**
     * Used on re-creation; onCreate then fills the context and the bean.
     */
    public SpellGroupInviteGoodsDialogFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are restored only on re-creation; the arguments JSON is the one the
        // constructor wrote with Gson.
        if (savedInstanceState != null) {
            context = getActivity();
            spellGroupShareInfoBean = new Gson().fromJson(getArguments().getString("spellGroupShareInfoBean"), SpellGroupShareInfoBean.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_spell_group_invite_friend_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData(){
        // All four views use the same remainNumber > 0 test. For example, 2 shows "再邀2人 拼团成功！",
        // the count row and the "邀请好友一起拼团" button. 0 shows the success text and "我知道了".
        inviteFriendNumTv.setText(spellGroupShareInfoBean.getRemainNumber() > 0 ? String.format("再邀%d人 拼团成功！", spellGroupShareInfoBean.getRemainNumber()) : "恭喜您，已拼团成功");
        inviteFriendNumLl.setVisibility(spellGroupShareInfoBean.getRemainNumber() > 0 ? View.VISIBLE : View.GONE);
        inviteFriendSuccessTv.setVisibility(spellGroupShareInfoBean.getRemainNumber() > 0 ? View.GONE : View.VISIBLE);
        spellInviteFriendFontTv.setText(spellGroupShareInfoBean.getRemainNumber() > 0 ? "邀请好友一起拼团" : "我知道了");
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER;
        // Multiplying before dividing keeps integer precision; a width of 1080 from ScreenUtil
        // gives 1080 * 4 / 5 = 864.
        params.width = ScreenUtil.getScreenWidth(context) * 4 / 5;  //设置Dialog对话框的宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置Dialog对话框的高度
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // Taps outside are ignored, so the close icon or the main button has to be used.
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.spell_invite_friend_rl, R.id.iv_dialog_close})
    public void onViewClicked(View view) {
        // When no members are missing, the main button acts as "我知道了" and only dismisses.
        if (view.getId() == R.id.spell_invite_friend_rl && spellGroupShareInfoBean.getRemainNumber() > 0){
            spellGroupShare();
        }
        // Runs straight after the request is queued, so the reply is always handled after the
        // dialog has closed.
        dialog.dismiss();
    }

    /**
     * 获取拼团分享信息
     */
    private void spellGroupShare(){
        // Sends the token from prefs, the endpoint path, two null arguments and the group id; the
        // reply arrives asynchronously in the callback.
        RetrofitClient.getService(ApiType.API).shareSpellGroup(AppPrefs.Companion.getToken(context),
                "v1_1_4/activity/pintuan/share/pintuan", null, null, spellGroupShareInfoBean.getId())
                .enqueue(new Callback<SpellGroupShareBean>() {
                    @Override
                    public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
                        // A missing body, or a success code without data, ends silently; error
                        // codes reach the toast below.
                        if (response.body() == null || (response.body().getCode() == 200 && response.body().getData() == null)){
                            return;
                        }
                        // Only a 200 with data gets here, because the earlier check returns when
                        // data is null.
                        if (response.body().getCode() == 200){
                            SpellGroupShareBean spellGroupShareBean = response.body().getData();
                            ShareConfigBean shareConfigBean = new ShareConfigBean();
                            // For example, orderSn "A1", invite code "X" and user id 7 give
                            // "/pages/groupBuy/groupWorth?orderSn=A1&inviteCode=X&shareUserId=7".
                            shareConfigBean.setPath(String.format("/pages/groupBuy/groupWorth?orderSn=%s&inviteCode=%s&shareUserId=%d", spellGroupShareInfoBean.getOrderSn(), AppPrefs.Companion.getInviteCode(context), AppPrefs.Companion.getUserInfo(context).getId()));
                            shareConfigBean.setTitle(spellGroupShareBean.getTitle());
                            // Without an image URL in the reply, the cover falls back to the first
                            // entry parsed from the bean's imgJson. An empty or absent list leaves
                            // the cover unset.
                            if (TextUtils.isEmpty(spellGroupShareBean.getImgUrl())){
                                List<VipEquityBean> vipEquityBeans = JsonUtils.parseList(spellGroupShareInfoBean.getImgJson(), VipEquityBean.class);
                                if (!CheckUtils.isEmpty(vipEquityBeans)){
                                    shareConfigBean.setCoverImg(vipEquityBeans.get(0).getUrl());
                                }
                            }else{
                                shareConfigBean.setCoverImg(spellGroupShareBean.getImgUrl());
                            }
                            WxShareHelper wxShareHelper = new WxShareHelper(context, shareConfigBean);
                            wxShareHelper.loadCoverAndShareMiniProgram();
                        }else{
                            // A non-200 reply shows the server's message.
                            ToastUtil.show(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
                        // Transport failures show a generic network-error string instead.
                        ToastUtil.showResource(R.string.net_error);
                    }
                });
    }
}
