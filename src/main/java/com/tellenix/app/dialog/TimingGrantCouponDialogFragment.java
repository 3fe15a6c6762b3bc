/*
 * Shows a centered, title-less dialog that lists timed-grant coupon items in a vertical
 * RecyclerView. The constructor receives the list and also stores it as JSON in the arguments.
 * When the system restores the fragment through the no-argument constructor, onCreate parses that
 * JSON back. onCreateView inflates the layout, binds the views with ButterKnife and fills the
 * list, and onResume sizes the window each time the dialog resumes.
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
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.adapter.home.TimingCouponListAdapter;
import com.tellenix.app.bean.home.TimeGrantCouponItem;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.Divider;

import java.util.List;
import java.util.Objects;

public class TimingGrantCouponDialogFragment extends DialogFragment {

    private Context mContext;
    private Dialog dialog;
    @BindView(R.id.timing_coupon_list_rv)
    RecyclerView timingCouponListRv;
    @BindView(R.id.timing_coupon_list_ll)
    LinearLayout timingCouponListLl;
    //数据
    private List<TimeGrantCouponItem> timeGrantCouponItems;

    /**
     * Keeps references to the context and list, and the list in the arguments too. They are first
     * read when the view is created.
     */
    public TimingGrantCouponDialogFragment(Context context, List<TimeGrantCouponItem> timeGrantCouponItems){
        this.mContext=context;
        this.timeGrantCouponItems = timeGrantCouponItems;
        Bundle bundle = new Bundle();
        // The list is stored as a JSON string under the key onCreate reads, so it survives a
        // re-creation in which the constructor's fields are lost.
        bundle.putString("timeGrantCouponItems", JsonUtils.toJson(timeGrantCouponItems));
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads the list back from the
     * arguments.
     */
    public TimingGrantCouponDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null state means the constructor has already set both fields. A non-null state may
        // mean a re-created instance with empty fields, so both are rebuilt from the host activity
        // and the arguments.
        if (savedInstanceState != null) {
            mContext = getActivity();
            timeGrantCouponItems = JsonUtils.parseList(getArguments().getString("timeGrantCouponItems"), TimeGrantCouponItem.class);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // This must run before the inflated view becomes the dialog's content, so it comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_timing_grant_coupon_dialog_layout, container, false);
        // Binding has to happen before initData, which uses timingCouponListRv.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        timingCouponListRv.setLayoutManager(linearLayoutManager);
        TimingCouponListAdapter couponListAdapter = new TimingCouponListAdapter(mContext);
        // Adds a 10 dp divider with color value 0 between rows; DensityUtil converts the dp value
        // to pixels.
        timingCouponListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).build());
        couponListAdapter.setNewData(timeGrantCouponItems);
        timingCouponListRv.setAdapter(couponListAdapter);



    }

    @Override
    public void onResume() {
        super.onResume();
        // requireNonNull throws here if the dialog has no window; the later getWindow calls rely
        // on this check.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // Touches outside the window do not cancel the dialog, so it closes through onViewClicked
        // or the system back action.
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.timing_coupon_list_ll)
    public void onViewClicked() {
        dismiss();
    }


}
