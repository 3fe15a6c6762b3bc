/*
 * Shows a full-width list of order status filters and reports the chosen entry through a
 * CPSOrderStatusDialogFragment.StatusSelectListener. The index given at construction decides which
 * statuses appear: 0 gives three entries, and any other value gives four. index is also stored in
 * the arguments, so onCreate can read it back after the system re-creates the fragment.
 * onCreateView builds the list and its adapter, and an item click reports the entry's key and
 * label and then dismisses. onResume resizes the window on each resume.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.jingDong.CPSStatusAdapter;
import com.tellenix.app.bean.JingDong.CPSOrderStatusListItem;
import com.tellenix.app.enums.LocalOrderStatusEnum;
import com.tellenix.app.enums.SpellOrderStatusEnum;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LocalOrderStatusDialogFragment extends DialogFragment {

    @BindView(R.id.cps_order_status_rv)
    RecyclerView cpsOrderStatusRv;
    @BindView(R.id.close_cps_order_status_tv)
    TextView closeCpsOrderStatusTv;

    private Dialog dialog;
    private CPSStatusAdapter cpsOrderAdapter;
    /**
     * Entries built by initCPSList, in display order. The same list is given to the adapter and
     * read by position when an item is clicked.
     */
    private List<CPSOrderStatusListItem> cpsOrderStatusListItems = new ArrayList<>();
    private CPSOrderStatusDialogFragment.StatusSelectListener statusOnListener;
    private Context context;
    /**
     * 0 selects the list containing the PAID status. Any other value selects the list containing
     * the ship and receive statuses.
     */
    private int index;

    public LocalOrderStatusDialogFragment(Context context, int index) {
        this.context = context;
        this.index = index;
        // The index is saved in the arguments because the framework keeps a fragment's arguments
        // when it re-creates the fragment, while plain fields are lost.
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads index back from the
     * arguments. The listener is not restored, so a pick then only closes the dialog.
     */
    public LocalOrderStatusDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored fragment reads its values back; a new one already has them from the
        // constructor.
        if (savedInstanceState != null) {
            // The hosting activity takes the place of the context that the no-argument constructor
            // cannot receive.
            context = getActivity();
            index = getArguments().getInt("index");
        }
    }

    public void setStatusOnListener(CPSOrderStatusDialogFragment.StatusSelectListener statusOnListener) {
        this.statusOnListener = statusOnListener;
    }

    public interface OnStatusSelectedListener {
        void onStatusSelected(String status, String statusName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // The title feature must be requested before the layout is attached to the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_cps_order_status_dialog_layout, container, false);
        ButterKnife.bind(this, view);

        initCPSList();

        return view;
    }

    private void initCPSList() {
        CPSOrderStatusListItem cpsOrderStatusListItem = new CPSOrderStatusListItem();
        // An entry with an empty key always comes first in the list.
        cpsOrderStatusListItem.setKey("");
        cpsOrderStatusListItem.setValue("全部");
        cpsOrderStatusListItems.add(cpsOrderStatusListItem);

        CPSOrderStatusListItem cpsOrderStatusListItem1 = new CPSOrderStatusListItem();
        // With index 0 the keys are [empty, PAID, completed]. With index 2, for example, they are
        // [empty, inShip, toReceive, completed].
        if (index==0){
            cpsOrderStatusListItem1.setKey(LocalOrderStatusEnum.PAID.getValue());
            cpsOrderStatusListItem1.setValue("待核销");
            cpsOrderStatusListItems.add(cpsOrderStatusListItem1);
        } else {
            cpsOrderStatusListItem1.setKey(SpellOrderStatusEnum.inShip.getValue());
            cpsOrderStatusListItem1.setValue("待发货");

            CPSOrderStatusListItem cpsOrderStatusListItem2 = new CPSOrderStatusListItem();
            cpsOrderStatusListItem2.setKey(SpellOrderStatusEnum.toReceive.getValue());
            cpsOrderStatusListItem2.setValue("待收货");

            cpsOrderStatusListItems.add(cpsOrderStatusListItem1);
            cpsOrderStatusListItems.add(cpsOrderStatusListItem2);
        }

        // The completed status ends the list in both branches.
        CPSOrderStatusListItem cpsOrderStatusListItem3 = new CPSOrderStatusListItem();
        cpsOrderStatusListItem3.setKey(SpellOrderStatusEnum.completed.getValue());
        cpsOrderStatusListItem3.setValue("已完成");
        cpsOrderStatusListItems.add(cpsOrderStatusListItem3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        cpsOrderStatusRv.setLayoutManager(layoutManager);
        cpsOrderAdapter = new CPSStatusAdapter();
        cpsOrderAdapter.openLoadAnimation();
        // The divider is built with color 0, which is fully transparent as an Android ARGB int,
        // and with a height of 30 dp converted to pixels.
        cpsOrderStatusRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(30.0F)).build());
        cpsOrderAdapter.setNewData(cpsOrderStatusListItems);
        cpsOrderStatusRv.setAdapter(cpsOrderAdapter);

        cpsOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A re-created dialog has no statusOnListener, and a pick then only closes it.
                if (statusOnListener != null)
                    statusOnListener.onStatusSelected(cpsOrderStatusListItems.get(position).getKey(), cpsOrderStatusListItems.get(position).getValue());
                // The dialog closes after every pick, whether or not a listener received it.
                LocalOrderStatusDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // requireNonNull throws if the dialog has no window. Width and height are reapplied on
        // every resume.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With a null background, only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // A touch outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.close_cps_order_status_tv)
    public void onViewClicked() {
        // The close text dismisses through the dialog field that onCreateView set.
        dialog.dismiss();
    }
}
