/*
 * Shows a full-width dialog whose code image and tip text come from the getRedCode request, sent
 * with the stored token when the view is created. The two static factories set a shared context
 * and localStr before building the fragment. The last factory call therefore decides both for
 * every instance. A non-empty localStr replaces the server's tip text with a fixed two-option
 * message. Once data has arrived, the copy button puts the returned account on the clipboard.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tellenix.app.R;
import com.tellenix.app.bean.red.GetRedCodeBean;
import com.tellenix.app.bean.red.GetRedCodeDataBean;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetRedBottomDialogFragment extends DialogFragment {

    private Dialog dialog;
    /**
     * Static, so it is shared by all instances and replaced by each factory call; it is used for
     * the request token, Glide and the clipboard.
     */
    private static Context context;

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_tips_content)
    TextView tvTipsContent;

    /**
     * Stays null until a code 200 response arrives; the copy button relies on this null check.
     */
    private GetRedCodeDataBean data;

    /**
     * Static and reset by getnewInstance, so a value set by an earlier getNewInstance call
     * does not carry over.
     */
    private static String localStr;


    public static GetRedBottomDialogFragment getnewInstance(Context ctx) {
        context = ctx;
        localStr = null;
        return new GetRedBottomDialogFragment();
    }

    /**
     * A non-empty str selects the fixed tip text. Null or "" behaves like getnewInstance.
     */
    public static GetRedBottomDialogFragment getNewInstance(Context ctx, String str) {
        context = ctx;
        localStr = str;
        return new GetRedBottomDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_get_red, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {

        // The request is sent each time the view is created; the image and text are filled only in
        // the callback.
        RetrofitClient.getService(ApiType.API).getRedCode(SpUtils.getValue(context, "token", "")).enqueue(new Callback<GetRedCodeBean>() {
            @Override
            public void onResponse(Call<GetRedCodeBean> call, Response<GetRedCodeBean> response) {
                // A null body or any code other than 200 is silently ignored. The layout's default
                // image and text stay in place and data stays null.
                if (response.body()!=null && response.body().getCode() == 200) {
                    data = response.body().getData();
                    // The image URL is a fixed base address followed by the path returned by the
                    // server.
                    Glide.with(context).load(Uri.parse("https://oss.example/" + data.getUrl())).into(ivCode);
                    if (TextUtils.isEmpty(localStr)) {
                        tvTipsContent.setText(data.getContent());
                    } else {
                        tvTipsContent.setText("方式一：添加客服助手，回复“进群领红包”\n" +
                                "方式二：搜索公众号“示例公众号”关注，回复“进群领红包”");
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRedCodeBean> call, Throwable t) {
                ToastUtil.showToastRes(R.string.net_error);

            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER;
        // Unlike the other dialogs, this one spans the full screen width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
    }



    @OnClick({R.id.iv_dialog_close, R.id.btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dialog.dismiss();
                break;

            case R.id.btn_copy:
                // Before data arrives, or after a failed request, the copy tap does nothing and
                // shows no toast.
                if (data == null) {
                    break;
                }
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the account from the response, not the displayed tip text.
                cmb.setText(data.getWechatAccount());
                ToastUtil.showToast("复制成功");
                break;


        }

    }


}
