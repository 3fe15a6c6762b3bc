/*
 * Shows a list of rule entries in a dialog at the bottom of the screen, taking half the screen
 * height, which an outside touch does not close. The entries come from the constructor and are
 * also stored as JSON in the arguments. When the system re-creates the fragment, onCreate parses
 * them back and uses the hosting activity as the context. onCreateView hands the entries to a
 * LocalRuleListAdapter, and onResume sizes the window from the screen dimensions read through the
 * context.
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

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.adapter.order.LocalRuleListAdapter;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import java.util.List;
import java.util.Objects;

public class LocalRuleStateDialogFragment extends DialogFragment {

    @BindView(R.id.local_rule_list_rv)
    RecyclerView localRuleListRv;
    @BindView(R.id.close_free_iv)
    ImageView closeFreeIv;

    private List<CommonBean> discountInfoList;
    private Dialog dialog;
    private Context context;

    /**
     * The list is kept as given and handed to the adapter when the view is created. It is also kept
     * in the arguments, from which onCreate reads it back when the system re-creates the dialog.
     */
    public LocalRuleStateDialogFragment(Context context, List<CommonBean> discountInfoList){
        this.context = context;
        this.discountInfoList = discountInfoList;
        Bundle bundle = new Bundle();
        bundle.putString("discountInfoList", JsonUtils.toJson(discountInfoList));
        setArguments(bundle);
    }

    /**
     * The system uses this constructor when it re-creates the dialog; onCreate then fills in the
     * entries from the arguments and the context from the activity.
     */
    public LocalRuleStateDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored fragment reads the arguments; a new one already holds the list and
        // context from its constructor.
        if (savedInstanceState != null) {
            context = getActivity();
            // The list is rebuilt from JSON, so the restored entries are newly parsed objects, not
            // the caller's original ones.
            discountInfoList = JsonUtils.parseList(getArguments().getString("discountInfoList"), CommonBean.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_local_rule_state_dialog_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        initGoodsLocalGoodsListView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // The window sits at the bottom, spans the screen width and takes half the screen height.
        // On a 1080 by 2340 screen that is 1080 by 1170 pixels, and integer division turns an odd
        // height such as 2341 into 1170.
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = ScreenUtil.getScreenHeight(context)/2;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // Touches outside the window do not cancel it, so the close icon is the dismiss path this
        // code provides.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void initGoodsLocalGoodsListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        localRuleListRv.setLayoutManager(layoutManager);
        LocalRuleListAdapter localRuleListAdapter = new LocalRuleListAdapter();
        // Rows get a divider of width 8 dp and color 0, which is fully transparent as an ARGB int.
        localRuleListRv.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dp2px(8.0F)).build());
        // The adapter receives the caller's own list, unless the fragment was re-created.
        localRuleListAdapter.setNewData(discountInfoList);
        localRuleListRv.setAdapter(localRuleListAdapter);
    }

    @OnClick(R.id.close_free_iv)
    public void onViewClicked(View view) {
        // Dismisses through the dialog obtained in onCreateView.
        dialog.dismiss();
    }
}
