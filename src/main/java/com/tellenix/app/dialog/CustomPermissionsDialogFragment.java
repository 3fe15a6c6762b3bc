/*
 * Shows a centered dialog with a title and a line of text given to the constructor, plus open and
 * close controls. onCreateView binds the views and calls initData, which fills the texts and wires
 * both controls. Each control first calls the matching method of the optional listener and then
 * dismisses the dialog. onResume sizes the window to 80% of the screen width and blocks dismissal
 * by an outside tap.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.tellenix.app.R;
import com.tellenix.app.util.ScreenUtil;

import java.util.Objects;

public class CustomPermissionsDialogFragment extends DialogFragment {
    /**
     * Held from the constructor and used only to read the screen width in onResume.
     */
    private Context context;
    private Dialog dialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_items_1)
    TextView tvItems1;
    @BindView(R.id.btn_open)
    TextView btnOpen;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * title and item replace the layout's texts only when they are not empty; null or "" keeps the
     * layout's default text.
     */
    private String  title;
    private String item;


    /**
     * Optional. Set it through the setter before the user taps, or the taps only close the dialog.
     */
    private OnWatchPermissionListener openWatchPermissionListener;
    public CustomPermissionsDialogFragment(Context context, String title, String item) {
        this.context = context;
        this.title = title;
        this.item = item;
    }

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.custom_permission_dialog, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {



        if (ObjectUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }

        if (ObjectUtils.isNotEmpty(item)) {
            tvItems1.setText(item);
        }
        // The close callback runs before the dismiss, so the listener still sees the dialog
        // attached.
        ivClose.setOnClickListener(view -> {
            if (openWatchPermissionListener != null) {
                openWatchPermissionListener.onCloseClicked();
            }
            this.dismiss();
        });

        // The open control works the same way: notify, then close. The dialog offers no path that
        // leaves it open after a tap.
        btnOpen.setOnClickListener(view -> {
            if (openWatchPermissionListener != null) {
                openWatchPermissionListener.onOpenClicked();
            }
            this.dismiss();
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 80% of the screen: 1080 * 4 / 5 = 864.
        params.width = ScreenUtil.getScreenWidth(context) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // Outside taps are ignored, so the two controls are the intended way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setOpenWatchPermissionListener(OnWatchPermissionListener openWatchPermissionListener) {
        this.openWatchPermissionListener = openWatchPermissionListener;
    }




    /**
     * Both methods are called before the dialog dismisses itself.
     */
    public interface OnWatchPermissionListener {
        /**
         * 点击开启按钮
         */
        void onOpenClicked();

        /**
         * 点击关闭按钮
         */
        void onCloseClicked();
    }
}
