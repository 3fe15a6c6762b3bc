/*
 * Lets the user build an order filter in a bottom dialog: a time range, taken either from preset
 * labels or from a date picker, and a commission type, taken from a list fetched from the server.
 * Every choice is written into the single CommissionTypeItem field, with start and end as
 * epoch-millisecond strings and the type as a key, so later choices overwrite earlier ones. After
 * the views are bound, initData sets up the picker, the preset labels and the type request, in
 * that order. Reset clears the item and the selections; confirm checks the range, hands the item
 * to OnSelectDataListener and dismisses the dialog.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;
import com.tellenix.app.bean.mine.CommissionTypeItem;
import com.tellenix.app.bean.mine.CommissionTypeListBean;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDataSelectDialogFragment extends DialogFragment {
    @BindView(R.id.close_dialog_iv)
    ImageView closeDialogIv;
    @BindView(R.id.select_start_time_tv)
    TextView selectStartTimeTv;
    @BindView(R.id.select_end_time_tv)
    TextView selectEndTimeTv;
    @BindView(R.id.date_list_lv)
    LabelsView dateListLv;
    @BindView(R.id.commission_type_list_lv)
    LabelsView commissionTypeListLv;
    @BindView(R.id.resetting_tv)
    TextView resettingTv;
    @BindView(R.id.true_select_tv)
    TextView trueSelectTv;
    @BindView(R.id.description_rl)
    RelativeLayout descriptionRl;
    /**
     * Built once in initTimePicker and shared by both time fields; isStartTime records which field
     * opened it.
     */
    private TimePickerView pvTime;
    private Dialog dialog;

    /**
     * Set by the click that opens the picker and read in its select callback, where it decides
     * whether the picked date becomes the start or the end.
     */
    private boolean isStartTime;
    /**
     * Supplied by the one-argument constructor; when the no-argument constructor is used,
     * onCreateView fills it from getContext().
     */
    private Context context;


    public OnSelectDataListener getOnSelectDataListener() {
        return onSelectDataListener;
    }

    public void setOnSelectDataListener(OnSelectDataListener onSelectDataListener) {
        this.onSelectDataListener = onSelectDataListener;
    }

    /**
     * Optional; when it is null, confirming only dismisses the dialog.
     */
    private OnSelectDataListener onSelectDataListener = null;
    /**
     * The one filter object: startTime and endTime hold milliseconds as strings, and
     * commissionTypeName holds the chosen type's key. The listener receives this same instance,
     * not a copy.
     */
    private CommissionTypeItem commissionTypeItem=new CommissionTypeItem();


    public interface OnSelectDataListener {
        void onSelectDataListener(CommissionTypeItem mCommissionTypeItem);
    }


    /**
     * The framework recreates fragments through a public no-argument constructor; the context then
     * comes from getContext().
     */
    public OrderDataSelectDialogFragment() {
    }

    public OrderDataSelectDialogFragment(Context context) {
        this.context = context;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) {
            context = getContext();
        }
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_order_select_data_dialog_layout, container, false);
        ButterKnife.bind(this, v);
        initData();
        return v;

    }

    /**
     * The picker needs context and resources, and the label setup needs the bound LabelsViews, so
     * this must run after ButterKnife.bind.
     */
    private void initData() {
        initTimePicker();
        initTimeLabels();
        getCommissionOrderType();
    }

    private void initTimeLabels() {
        // The click handler below matches these exact texts, so any change to a label here must
        // also be made there.
        ArrayList<String> labels = new ArrayList<>();
        labels.add("今天");
        labels.add("昨天");
        labels.add("近7日");
        labels.add("近30日");

        dateListLv.setLabels(labels);
        dateListLv.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            // Each click recomputes midnight of the current day in the device's time zone and
            // derives the range from it.
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                //获取零时时间戳
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long todayStartTime = calendar.getTimeInMillis();
                long currentTime = System.currentTimeMillis();
                // The first label runs from today's midnight to now. The second runs from
                // 86,400,000 ms before midnight to midnight minus 1 ms, which covers the whole
                // previous day. The third and fourth start 7 and 30 whole days before midnight and
                // end now.
                if (TextUtils.equals("今天", String.valueOf(data))) {
                    commissionTypeItem.setStartTime(String.valueOf(todayStartTime));
                    commissionTypeItem.setEndTime(String.valueOf(System.currentTimeMillis()));
                } else if (TextUtils.equals("昨天", String.valueOf(data))) {
                    commissionTypeItem.setStartTime(String.valueOf(todayStartTime - 24 * 3600 * 1000));
                    commissionTypeItem.setEndTime(String.valueOf(todayStartTime - 1));
                } else if (TextUtils.equals("近7日", String.valueOf(data))) {
                    // The product 7 * 24 * 3600 * 1000 is 604,800,000 and fits in an int; the
                    // 30-day product, 2,592,000,000, does not, which is why that line starts with
                    // 30L.
                    commissionTypeItem.setStartTime(String.valueOf(todayStartTime - 7 * 24 * 3600 * 1000));
                    commissionTypeItem.setEndTime(String.valueOf(System.currentTimeMillis()));
                } else if (TextUtils.equals("近30日", String.valueOf(data))) {
                    commissionTypeItem.setStartTime(String.valueOf(todayStartTime - 30L * 24 * 3600 * 1000));
                    commissionTypeItem.setEndTime(String.valueOf(System.currentTimeMillis()));
                }
            }
        });
    }

    /**
     * On failure, on a non-200 code or on an empty list, the type labels stay unset and no error
     * is shown.
     */
    private void getCommissionOrderType() {


        RetrofitClient.getApi(ApiType.API).getCommissionTypeList(AppPrefs.Companion.getToken(context))

                .enqueue(new Callback<CommissionTypeListBean>() {
                    @Override
                    public void onResponse(Call<CommissionTypeListBean> call, Response<CommissionTypeListBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {


                                if (!CheckUtils.isEmpty(response.body().getData())) {
                                    List<CommissionTypeItem> commissionTypeList = new ArrayList<>();

                                    // An extra first entry is prepended so the user can pick no
                                    // particular type; choosing it stores an empty key, the same
                                    // value that reset stores.
                                    CommissionTypeItem defaultCommissionTypeItem =new CommissionTypeItem();
                                    defaultCommissionTypeItem.setKey("");
                                    defaultCommissionTypeItem.setValue("全部");
                                    commissionTypeList.add(defaultCommissionTypeItem);

                                    commissionTypeList.addAll(response.body().getData());
                                    commissionTypeListLv.setLabels(commissionTypeList, new LabelsView.LabelTextProvider<CommissionTypeItem>() {
                                        @Override
                                        public CharSequence getLabelText(TextView label, int position, CommissionTypeItem data) {
                                            // The labels show each item's value, but the click
                                            // handler below stores its key.
                                            return data.getValue();
                                        }
                                    });

                                    commissionTypeListLv.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                                        @Override
                                        public void onLabelClick(TextView label, Object data, int position) {
                                            CommissionTypeItem item = (CommissionTypeItem) data;
                                          // Only the key reaches the shared item, so its displayed
                                          // value is not kept.
                                          commissionTypeItem.setCommissionTypeName(item.getKey());

                                        }
                                    });

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommissionTypeListBean> call, Throwable t) {
                    }
                });
    }

    //在onResume()方法,对窗口进行大小的设置
    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // The window fills the width at the bottom, and touching outside closes the dialog.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
    }


    @OnClick({R.id.close_dialog_iv, R.id.select_start_time_tv, R.id.select_end_time_tv, R.id.resetting_tv, R.id.true_select_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_dialog_iv:
                // Closing leaves the shared item as it is and does not call the listener.
                dialog.dismiss();
                break;
            case R.id.select_start_time_tv:
                // Both time fields open the same picker; the flag tells the picker's callback
                // which field to fill.
                isStartTime = true;
                pvTime.show();
                break;
            case R.id.select_end_time_tv:
                isStartTime = false;
                pvTime.show();
                break;
            case R.id.resetting_tv:
                // Clears both text fields, both label selections and all three values on the item;
                // the listener hears nothing until confirm.
                selectStartTimeTv.setText("");
                selectEndTimeTv.setText("");
                dateListLv.clearAllSelect();
                commissionTypeListLv.clearAllSelect();
                commissionTypeItem.setStartTime("");
                commissionTypeItem.setEndTime("");
                commissionTypeItem.setCommissionTypeName("");

                break;
            case R.id.true_select_tv:
                // The order check runs only when both times are set, and an item with either time
                // empty passes straight through. For example, start 5000 and end 4000 show the
                // toast, and the return keeps the dialog open.
                if (!TextUtils.isEmpty(commissionTypeItem.getStartTime()) && !TextUtils.isEmpty(commissionTypeItem.getEndTime())) {

                    // The parse relies on both strings being plain millisecond numbers; every
                    // assignment in this class writes either one of those or an empty string, and
                    // the check above excludes empty strings.
                    if (Long.parseLong(commissionTypeItem.getStartTime()) > Long.parseLong(commissionTypeItem.getEndTime())) {
                        ToastUtil.showToast("请选择正确的时间范围");
                        return;
                    }
                }

                if (onSelectDataListener != null) {
                    onSelectDataListener.onSelectDataListener(commissionTypeItem);
                }
                dialog.dismiss();
                break;
        }
    }


    private void initTimePicker() {//在底部弹出
        // The picked date is shown using the YYYYMMDD pattern and stored as its millisecond value;
        // the start field updates only the start, and the end field only the end.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (isStartTime) {
                    //选择起始时间
                    selectStartTimeTv.setText(DateUtil.format(DateFormatEnum.YYYYMMDD.getValue(), date.getTime()));
                    commissionTypeItem.setStartTime(String.valueOf(date.getTime()));

                } else {
                    //选择结束时间
                    commissionTypeItem.setEndTime(String.valueOf(date.getTime()));
                    selectEndTimeTv.setText(DateUtil.format(DateFormatEnum.YYYYMMDD.getValue(), date.getTime()));
                }
            }
        }).isDialog(true).setCancelColor(getResources().getColor(R.color.color_333)).setSubmitColor(getResources().getColor(R.color.color_ff1e1e)).build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The picker content is stretched to full width with no side margins and pinned to the
            // bottom, and its window slides in, sits at the bottom and dims what lies behind it to
            // 30%.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

}
