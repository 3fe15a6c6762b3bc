/*
 * Shows a centered, untitled dialog sized to four fifths of the screen width that cannot be closed
 * by touching outside it. Both of its buttons, the close icon and the invite button, only dismiss
 * it.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.util.ScreenUtil;

import java.util.Objects;

//活动失败弹框
public class HelpActivityFailDialogFragment extends DialogFragment {

    /**
     * Used only to measure the screen width in onResume.
     */
    private Context context;

    public HelpActivityFailDialogFragment(Context context) {
        this.context = context;
    }



    private Dialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // The title feature is requested before the content view is returned, which removes the
        // title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.help_activity_fail_dialog_layout, container, false);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER; // 中央居中
        // Multiplying before dividing keeps integer precision; a 1080 px wide screen gives a width
        // of 864.
        params.width = ScreenUtil.getScreenWidth(context)*4/5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(false); // 点击其他地方不消失

    }

    private void initData() {

    }


    @OnClick({R.id.close_help_iv, R.id.invite_friend_help_btn_tv})
    public void onViewClicked(View view) {
        // Both ids lead to the same dismissal.
        switch (view.getId()) {
            case R.id.close_help_iv:
                dismiss();
                break;
            case R.id.invite_friend_help_btn_tv:
                dismiss();
                break;

        }
    }

}
