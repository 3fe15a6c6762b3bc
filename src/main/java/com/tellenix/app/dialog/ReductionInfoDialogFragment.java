/*
 * Shows the rule list of an ActivityLimitBean as one line of text in a full-width dialog anchored
 * to the bottom of the screen. The dialog closes from its close icon or from a tap outside. The
 * bean comes from the one-argument constructor and is also saved as JSON in the arguments.
 * onCreate restores it only when the dialog is being re-created, and onCreateView then binds the
 * views and fills in the text.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.util.JsonUtils;

import java.util.Objects;

public class ReductionInfoDialogFragment extends DialogFragment {

    @BindView(R.id.close_dialog_iv)
    ImageView closeDialogIv;
    @BindView(R.id.spell_group_info_tv)
    TextView spellGroupInfoTv;
    @BindView(R.id.description_rl)
    RelativeLayout descriptionRl;
    private Dialog dialog;
    private ActivityLimitBean activityLimitBean;

    /**
     * The bean arrives through this constructor and is read in initData. It is also kept in the
     * arguments, from which onCreate reads it back when the system re-creates the dialog.
     */
    public ReductionInfoDialogFragment(ActivityLimitBean activityLimitBean) {
        this.activityLimitBean = activityLimitBean;
        Bundle bundle = new Bundle();
        bundle.putString("activityLimitBean", JsonUtils.toJson(activityLimitBean));
        setArguments(bundle);
    }

    /**
     * The system uses this no-argument constructor when it re-creates the dialog, so the bean then
     * comes only from the arguments.
     */
    public ReductionInfoDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh show, the constructor has already set the field, so parsing is skipped.
        if (savedInstanceState != null) {
            activityLimitBean = JsonUtils.parseObject(getArguments().getString("activityLimitBean"), ActivityLimitBean.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        // Requested before the content is set, as the window requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.reduction_info_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // String.join needs API 26, so on older devices the text keeps its layout value. For
        // example, the rules a and b show as a;b.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
             spellGroupInfoTv.setText(String.join(";",activityLimitBean.getActivityRuleList()));

    }

    @Override
    public void onResume() {
        super.onResume();
        final WindowManager.LayoutParams attributes = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Bottom gravity together with match-parent width makes the dialog span the bottom edge of
        // the screen.
        attributes.gravity = Gravity.BOTTOM;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.close_dialog_iv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.close_dialog_iv) {
            dialog.dismiss();
        }
    }
}
