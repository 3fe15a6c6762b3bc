/*
 * Bottom sheet dialog that loads the reasons for refusing an order from the server and shows them
 * as a single-choice list. On confirm, it hands the chosen item to an optional listener and then
 * dismisses. onCreateView binds the views and starts the request; the response builds the list,
 * taps update the selection held in refuseReasonItemBean, and the buttons read that selection.
 * Each time it runs, onResume sizes the window to full width and three fifths of the screen
 * height, anchored at the bottom.
 */
package com.tellenix.app.fragment.order;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.order.RefuseReasonListAdapter;
import com.tellenix.app.bean.order.RefuseReasonItemBean;
import com.tellenix.app.bean.order.RefuseReasonListBean;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefuseReasonListDialogFragment extends DialogFragment {
    @BindView(R.id.close_refuse_reason_iv)
    ImageView closeRefuseReasonIv;

    @BindView(R.id.refuse_rule_list_rv)
    RecyclerView refuseRuleListRv;

    /**
     * Comes from the constructor when given, otherwise from onAttach; used for the token, the
     * layout manager and the screen height.
     */
    private Context mContext;

    @BindView(R.id.cancel_refuse_reason_tv)
    TextView cancelRefuseReasonTv;

    @BindView(R.id.true_refuse_reason_tv)
    TextView trueRefuseReasonTv;

    /**
     * Set in onCreateView; the close and cancel handlers and onResume all use it, so they depend
     * on the view having been created.
     */
    private Dialog refuseDialog;
    /**
     * The last tapped reason; it stays null until a tap, and while null the confirm button does
     * nothing but prompt.
     */
    private RefuseReasonItemBean refuseReasonItemBean;

    /**
     * Optional; if unset, confirming only dismisses.
     */
    private OnRefuseReasonSelectListener selectRefuseReasonOnListener;

    public RefuseReasonListDialogFragment() {
    }

    public RefuseReasonListDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context passed to the constructor takes precedence over the attaching one.
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setSelectRefuseReasonOnListener(OnRefuseReasonSelectListener selectRefuseReasonOnListener) {
        this.selectRefuseReasonOnListener = selectRefuseReasonOnListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refuseDialog = getDialog();
        // The no-title feature has to be requested before the dialog gets its content, which
        // happens after this method returns.
        refuseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.refuse_reason_list_dialog_layout, container, false);
        // Binding must come before initData, which sets a listener on a bound view.
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initData() {
        closeRefuseReasonIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseDialog.dismiss();
            }
        });

        initLocalOrderRefuseList();
    }

    /**
     * 获取拒单类型
     */
    private void initLocalOrderRefuseList() {
        // On a 200 reply with a non-empty list, the list view is built. An empty list leaves the
        // RecyclerView without an adapter, 403 goes to the login helper, and other codes are
        // ignored.
        RetrofitClient.getService(ApiType.API).getRefuseReasonList(AppPrefs.Companion.getToken(mContext)).enqueue(new Callback<RefuseReasonListBean>() {
            @Override
            public void onResponse(Call<RefuseReasonListBean> call, Response<RefuseReasonListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<RefuseReasonItemBean> data = response.body().getData();
                        if (!CheckUtils.isEmpty(data)) {
                            initRefuseReasonListView(data);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().handleUnauthorized(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<RefuseReasonListBean> call, Throwable t) {
                // Failures show the exception message as a toast.
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Builds the layout manager, the adapter and a 22 dp transparent gap each time it is called;
     * the response callback is its only caller.
     */
    private void initRefuseReasonListView(List<RefuseReasonItemBean> refuseReasonItems) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        refuseRuleListRv.setLayoutManager(linearLayoutManager);
        RefuseReasonListAdapter refuseReasonListAdapter = new RefuseReasonListAdapter();
        refuseRuleListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dpToPx(22.0F)).build());
        refuseReasonListAdapter.setNewData(refuseReasonItems);
        refuseReasonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every item first keeps at most one selected: after tapping index 0 and
                // then index 2, only item 2 is selected and stored.
                for (RefuseReasonItemBean refuseReasonItem : refuseReasonItems) {
                    refuseReasonItem.setSelect(false);
                }

                refuseReasonItems.get(position).setSelect(true);
                refuseReasonItemBean = refuseReasonItems.get(position);
                refuseReasonListAdapter.notifyDataSetChanged();
            }
        });
        refuseRuleListRv.setAdapter(refuseReasonListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取窗口属性
        WindowManager.LayoutParams attributes = Objects.requireNonNull(refuseDialog.getWindow()).getAttributes();
        //宽度铺满，高度为屏幕的五分之三
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Multiplies before dividing so integer rounding happens once: a 2000 px screen gives 1200
        // px, and a 1999 px screen gives 1199 px.
        attributes.height = DensityUtil.getScreenHeight(mContext)* 3 / 5;
        //将重心向下
        attributes.gravity = Gravity.BOTTOM;
        refuseDialog.getWindow().setAttributes(attributes);
        //去掉窗口背景
        refuseDialog.getWindow().setBackgroundDrawable(null);
        //获取窗口
        requireActivity().getWindowManager();
        // Touching outside the dialog cancels it.
        refuseDialog.setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.cancel_refuse_reason_tv, R.id.true_refuse_reason_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_refuse_reason_tv:
                refuseDialog.dismiss();
                break;
            case R.id.true_refuse_reason_tv:
                // Confirming without a selection shows a prompt and keeps the dialog open.
                if (refuseReasonItemBean == null) {
                    ToastUtil.showMessage("请选择退款原因");
                    return;
                }

                // The listener is called before dismiss, with the same item object that is marked
                // selected in the list.
                if (selectRefuseReasonOnListener != null) {
                    selectRefuseReasonOnListener.onRefuseReasonSelected(refuseReasonItemBean);
                }
                refuseDialog.dismiss();
                break;
        }
    }

    /**
     * Implemented by whichever caller needs the chosen reason; set through
     * setSelectRefuseReasonOnListener.
     */
    public  interface OnRefuseReasonSelectListener {
        void onRefuseReasonSelected(RefuseReasonItemBean refuseReasonItemBean);
    }
}
