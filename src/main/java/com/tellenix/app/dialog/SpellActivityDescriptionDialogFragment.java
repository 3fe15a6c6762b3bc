/*
 * Shows a bottom-anchored, full-width dialog that describes a group-buy activity from an
 * ActivityLimitBean. The bean comes from the constructor, or after re-creation from the JSON in
 * the arguments. onCreateView inflates the layout, binds the annotated views with ButterKnife and
 * fills them in initData. onResume sizes and places the window. The dialog field is set in
 * onCreateView and used by onResume and the click handler, so both rely on onCreateView having run
 * first.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.enums.SpellGroupTypeEnum;
import com.tellenix.app.enums.UserRangeTypeEnum;
import com.tellenix.app.util.JsonUtils;

import java.util.Objects;

/**
 * 拼团活动说明
 */
public class SpellActivityDescriptionDialogFragment extends DialogFragment {

    /**
     * Set from getDialog in onCreateView; stays null until then.
     */
    private Dialog dialog;

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared by the binding's unbind, so these
     * views are only usable between those two calls.
     */
    @BindView(R.id.spell_group_info_tv)
    TextView spellGroupInfoTv;
    @BindView(R.id.supplement_description_tv)
    TextView supplementDescriptionTv;
    @BindView(R.id.true_description_tv)
    TextView trueDescriptionTv;
    @BindView(R.id.description_rl)
    RelativeLayout descriptionRl;
    @BindView(R.id.spell_group_aim_tv)
    TextView spellGroupAimTv;
    @BindView(R.id.spell_group_aim_ll)
    LinearLayout spellGroupAimLl;
    private ActivityLimitBean activityLimitBean;

    /**
     * Stores the bean that initData reads without a null check, so a null bean fails when the view
     * is created. It is also kept in the arguments, from which onCreate reads it back when the
     * system re-creates the dialog.
     */
    public SpellActivityDescriptionDialogFragment(ActivityLimitBean activityLimitBean){
        this.activityLimitBean = activityLimitBean;
        Bundle bundle = new Bundle();
        bundle.putString("activityLimitBean", JsonUtils.toJson(activityLimitBean));
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the fragment; the bean stays null until onCreate restores it
     * from the arguments.
     */
    public SpellActivityDescriptionDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-created fragment needs this; on first creation the bean already came from the
        // constructor. It reads the key that the constructor wrote.
        if (savedInstanceState != null) {
            activityLimitBean = JsonUtils.parseObject(getArguments().getString("activityLimitBean"), ActivityLimitBean.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // A window feature has to be requested before the dialog's content is set, and the view
        // returned here becomes that content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_spell_activity_description_dialog_layout, container, false);
        // Must come before initData, which writes into the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData(){
        // The target-buyer row is hidden for the two group types and for the matching user range;
        // any other bean shows its buyer text.
        if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNormal.getValue()) ||
                TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellShanPin.getValue()) ||
                TextUtils.equals(activityLimitBean.getUserRange(), UserRangeTypeEnum.user.getValue())){
            spellGroupAimLl.setVisibility(View.GONE);
        }else {
            spellGroupAimLl.setVisibility(View.VISIBLE);
            spellGroupAimTv.setText(activityLimitBean.getBuyer());
        }
        // A limit of -1 counts as no limit. For example, orderLimit 2 and purchaseLimit -1 take
        // the third branch and give "typeCn ·  仅能参与2次", while 1 and 3 give "typeCn ·  仅能参与1次 ·
        // 仅购买3件".
        if (activityLimitBean.getOrderLimit() == -1 && activityLimitBean.getPurchaseLimit() == -1){
            spellGroupInfoTv.setText(activityLimitBean.getTypeCn());
        }else if (activityLimitBean.getOrderLimit() == -1){
            spellGroupInfoTv.setText(String.format("%s ·  仅购买%d件", activityLimitBean.getTypeCn(), activityLimitBean.getPurchaseLimit()));
        }else if (activityLimitBean.getPurchaseLimit() == -1){
            spellGroupInfoTv.setText(String.format("%s ·  仅能参与%d次", activityLimitBean.getTypeCn(),activityLimitBean.getOrderLimit()));
        }else{
            spellGroupInfoTv.setText(String.format("%s ·  仅能参与%d次 ·  仅购买%d件", activityLimitBean.getTypeCn(),activityLimitBean.getOrderLimit(), activityLimitBean.getPurchaseLimit()));
        }
        supplementDescriptionTv.setText(activityLimitBean.getRule());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so these attributes are applied again every time. requireNonNull
        // throws if the dialog has no window.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置Dialog对话框的宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置Dialog对话框的高度
        params.gravity = Gravity.BOTTOM;
        // Clearing the window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Both ids lead to dismiss; the default branch is reached only by a view the binding did not
     * register.
     */
    @OnClick({R.id.description_rl, R.id.true_description_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.description_rl:
            case R.id.true_description_tv:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
