/*
 * Shows a centred tip dialog with no dynamic content. Tapping its main layout area writes false
 * for the limit-tip flag through AppPrefs and closes the dialog. The window is sized in onResume
 * once the dialog window exists.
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
import com.tellenix.app.util.StatusBarUtils.AppPrefs;

import java.util.Objects;

public class LimitSpellGroupTipDialogFragment extends DialogFragment {
    private Context context;
    private Dialog dialog;

    public LimitSpellGroupTipDialogFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_limit_spell_group_tip_dialog_layout, container, false);
        // Binding only attaches the click handler, since this fragment has no bound view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER;
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // 4/5 of the screen width, so 1080 px gives 864 px, with the height fitting the content.
        params.width = screenWidth * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // Outside taps are ignored, so the layout tap is the only way to close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.limit_spell_group_ll)
    public void onViewClicked(View view) {
        // The preference is written before dismissing, so it is stored even though the dialog
        // closes right away.
        AppPrefs.companion.setLimitTipShown(context, false);
        dialog.dismiss();
    }
}
