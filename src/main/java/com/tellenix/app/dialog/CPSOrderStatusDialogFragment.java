/*
 * Pops up the CPS order statuses for one tab, as fetched from the server, and reports the tapped
 * status to a listener. onCreateView binds the views, sets up the RecyclerView over the empty
 * cpsOrderStatusListItems, and then starts the request. The response callback refills that list
 * with a leading 全部 entry and refreshes the adapter. Tapping a row passes the row's key and value
 * to the StatusSelectListener if one is set, and always closes the dialog. The tab is also stored
 * in the arguments so that a re-created instance can rebuild the request path.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.jingDong.CPSStatusAdapter;
import com.tellenix.app.bean.JingDong.CPSOrderStatusListBean;
import com.tellenix.app.bean.JingDong.CPSOrderStatusListItem;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CPSOrderStatusDialogFragment extends DialogFragment {

    @BindView(R.id.cps_order_status_rv)
    RecyclerView cpsOrderStatusRv;
    @BindView(R.id.close_cps_order_status_tv)
    TextView closeCpsOrderStatusTv;
    private Dialog dialog;
    private Context context;
    private CPSStatusAdapter cpsOrderAdapter;
    /**
     * Read by both the adapter and the network callback. After a successful load, index 0 is the
     * 全部 entry and the server items follow, so adapter positions index straight into this list.
     */
    private List<CPSOrderStatusListItem> cpsOrderStatusListItems=new ArrayList<>();
    private String tab;
    private StatusSelectListener statusOnListener;

    /**
     * Keeps tab both in the field and in the arguments bundle under "tab". The arguments survive
     * re-creation, while the fields do not.
     */
    public CPSOrderStatusDialogFragment(Context context, String tab) {
        this.context=context;
        this.tab=tab;
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads tab back from the arguments.
     * The listener is not restored, so a pick then only closes the dialog.
     */
    public CPSOrderStatusDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-created fragment reaches this branch, because a fresh one already has context
        // and tab from the constructor. Without this branch, tab would stay null and the path
        // would read "v1_1_4/cpsOrder/null/statusList".
        if (savedInstanceState != null) {
            context = getActivity();
            tab = getArguments().getString("tab");
        }
    }

    public void setStatusOnListener(StatusSelectListener statusOnListener) {
        this.statusOnListener = statusOnListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog=getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_cps_order_status_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        // initCPSList must run first, because the callback started by initData calls
        // notifyDataSetChanged on cpsOrderAdapter.
        initCPSList();
        initData();
        return view;
    }

    private void initCPSList() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        cpsOrderStatusRv.setLayoutManager(linearLayoutManager);
        cpsOrderAdapter = new CPSStatusAdapter();
        cpsOrderAdapter.openLoadAnimation();
        // Transparent 30dp dividers serve only as vertical spacing between rows.
        cpsOrderStatusRv.addItemDecoration(Divider.builder().color(Color.TRANSPARENT).height(DensityUtil.dp2px(30.0F)).build());
        cpsOrderAdapter.setNewData(cpsOrderStatusListItems);
        cpsOrderStatusRv.setAdapter(cpsOrderAdapter);
        cpsOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is optional, and the dialog is dismissed on every tap either way.
                if (statusOnListener != null)
                    statusOnListener.onStatusSelected(cpsOrderStatusListItems.get(position).getKey(),cpsOrderStatusListItems.get(position).getValue());
                CPSOrderStatusDialogFragment.this.dismiss();
            }
        });
    }

    private void initData() {
        // The path embeds tab, so tab "abc" gives "v1_1_4/cpsOrder/abc/statusList". The stored
        // token, or "" if none is saved, is passed as the first argument.
        RetrofitClient.getService(ApiType.API).getCpsOrderStatusList(SpUtils.getValue(context,"token",""),
                "v1_1_4/cpsOrder/" + tab + "/statusList").enqueue(new Callback<CPSOrderStatusListBean>() {
            @Override
            public void onResponse(Call<CPSOrderStatusListBean> call, Response<CPSOrderStatusListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // When CheckUtils reports the data empty, the method returns before
                        // clearing, so the current rows stay (none on the first load).
                        if (CheckUtils.isEmpty(response.body().getData()))
                            return;
                        // Clearing first stops a repeated response from duplicating rows.
                        cpsOrderStatusListItems.clear();
                        CPSOrderStatusListItem statusListItem=new CPSOrderStatusListItem();
                        // This synthetic first row carries only the value 全部. No key is set on it,
                        // so choosing it reports whatever key a new item holds.
                        statusListItem.setValue("全部");
                        cpsOrderStatusListItems.add(statusListItem);
                        cpsOrderStatusListItems.addAll(response.body().getData());
                        cpsOrderAdapter.notifyDataSetChanged();
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().reLogin(context);
                    }
                }

            }

            // Transport failures are ignored, and the list keeps its current rows.
            @Override
            public void onFailure(Call<CPSOrderStatusListBean> call, Throwable throwable) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied once the dialog window exists: full width, height fitting the content, default
        // background removed, and a touch outside cancels.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
    }


    @OnClick(R.id.close_cps_order_status_tv)
    public void onViewClicked() {
        dialog.dismiss();
    }
    /**
     * Callback that receives the key and value of the tapped status row.
     */
    public interface StatusSelectListener{
        void onStatusSelected(String key,String value);
    }
}
