/*
 * Shows a centred dialog after a VIP purchase and lists the user's VIP rights, which it fetches
 * from the server. onCreateView inflates and binds the layout, then initData requests the voucher
 * list with the stored token. A 200 reply goes to fillRightsListData, which fills a grid with at
 * most five rights plus a trailing "more" cell. The static context set by getNewInstance is used
 * for every request, navigation and broadcast, and the dialog field captured in onCreateView is
 * reused by onResume and by the click handler. Either button saves a flag, sends the main screen
 * to position 1, sends two local broadcasts, and finishes the top activity before dismissing the
 * dialog.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.adapter.rights.OpenSuccessRightsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.rights.VipEquityListBean;
import com.tellenix.app.bean.rights.VipVoucherListBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenVipSuccessDialogFragment extends DialogFragment {


    /**
     * Static, so every instance shares it: the Context from the latest getNewInstance call is the
     * one used. The casts to BaseActivity below need it to be one.
     */
    private static Context context;

    @BindView(R.id.rights_list_gv)
    GridView rightsListGv;
    @BindView(R.id.skip_vip_center_tv)
    TextView skipVipCenterTv;
    @BindView(R.id.vip_center_info_fl)
    FrameLayout vipCenterInfoFl;
    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    /**
     * Captured from getDialog() in onCreateView. onResume and onViewClicked dereference it, so
     * both rely on onCreateView having run first.
     */
    private Dialog dialog;

    /**
     * The new fragment carries no arguments, so the Context has to reach it through the static
     * field before the dialog is shown.
     */
    public static OpenVipSuccessDialogFragment getNewInstance(Context context) {
        OpenVipSuccessDialogFragment.context = context;
        return new OpenVipSuccessDialogFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // A window feature must be requested before content is added, so this runs before the
        // layout is inflated and attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.open_vip_success_dialog_layout, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; the request's callback writes
        // to rightsListGv, so binding must come first.
        ButterKnife.bind(this, v);
        initData();
        return v;

    }

    private void initData() {


        // Runs asynchronously, so the grid fills only after the view has been returned. The token
        // is read from preferences under "token" with an empty default.
        RetrofitClient.getApi(ApiType.API).getVipVoucherList(SpUtils.getValue(context, "token", ""))

                .enqueue(new Callback<VipVoucherListBean>() {
                    @Override
                    public void onResponse(Call<VipVoucherListBean> call, Response<VipVoucherListBean> response) {
                        // Retrofit leaves the body null for non-success HTTP replies; such replies
                        // are ignored with no message.
                        if (response.body() != null) {
                            // Code 200 fills the grid, 403 sends the user to log in, and any other
                            // code shows the server's message as a toast.
                            if (response.body().getCode() == 200) {

                                VipVoucherListBean vipListBean = response.body().getData();
                                fillRightsListData(vipListBean);
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(context);
                            } else {
                                ToastUtil.showMessage(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VipVoucherListBean> call, Throwable t) {
                        // Network or parsing failures only show a generic toast, and the grid
                        // stays empty.
                        ToastUtil.showToast(R.string.net_error);
                    }
                });

    }

    /**
     * A null bean or an empty rights list leaves the grid untouched. For example, 8 rights give
     * the first five at indexes 0 to 4 plus a blank placeholder at index 5, while 4 rights give
     * indexes 0 to 3 and no placeholder.
     */
    private void fillRightsListData(VipVoucherListBean vipListBean) {
        if (vipListBean != null && !CheckUtils.isEmpty(vipListBean.getVipEquityList())) {
            //超过5个显示一个查看更多
            List<VipEquityListBean> vipEquityList = vipListBean.getVipEquityList();
            List<VipEquityListBean> rightsList = new ArrayList<>();
            if (vipEquityList.size() > 5) {
                VipEquityListBean moreItem = new VipEquityListBean();
                rightsList.addAll(vipEquityList.subList(0, 5));
                rightsList.add(moreItem);
            } else {
                rightsList.addAll(vipEquityList);
            }

            OpenSuccessRightsAdapter adapter = new OpenSuccessRightsAdapter(context, rightsList);

            rightsListGv.setAdapter(adapter);

            rightsListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only index 5 reacts, and it exists only as the placeholder added when there
                    // are more than five rights, so taps on real rights do nothing. Logged-in
                    // users open the VIP page; everyone else gets the login screen.
                    if (position == 5) {
                        //跳转到会员页面
                        if (UserManager.getInstance().isLogin(context)) {
                            OpenVipActivity.startAction((BaseActivity) context, false);
                        } else {
                            LoginActivity.startAction((BaseActivity) context);
                        }

                    }
                }
            });
        }
    }




    //在onResume()方法,对窗口进行大小的设置
    @Override
    public void onResume() {
        super.onResume();
        // The window fills the width and is centred.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // Taps outside do not dismiss the dialog, which leaves the two buttons, and the navigation
        // they trigger, as the way out.
        dialog.setCanceledOnTouchOutside(false);
    }



    @OnClick({R.id.iv_dialog_close, R.id.skip_vip_center_tv})
    public void onViewClicked(View view) {

        // Both ids fall into one branch, so closing and skipping behave identically.
        switch (view.getId()) {
            case R.id.iv_dialog_close:
            case R.id.skip_vip_center_tv:
                // The steps run in this order: the popularizeVip flag is saved, MainActivity is
                // started at position 1, "changepos" is broadcast with skipPosition 1, then
                // "fresh_vip_info" is broadcast.
                SpUtils.putValue(context, "popularizeVip", true);
                MainActivity.startAction((BaseActivity) context, 1);
                Intent intent = new Intent("changepos");
                intent.putExtra("skipPosition", 1);
                LocalBroadcastUtils.sendLocalBroadcast(context, intent);

                LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("fresh_vip_info"));

                // Finishes whichever activity ActivityStackManager reports on top at this point;
                // the dialog is dismissed only afterwards.
                ActivityStackManager.getInstance().getTopActivity().finish();

                dialog.dismiss();


                break;
        }
    }
}
