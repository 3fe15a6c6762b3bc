/*
 * Shows a confirmation dialog for exchanging one coupon item, described by a JSON string, and
 * sends the exchange request when the user confirms. The constructor stores the JSON in a field
 * and in the fragment arguments. onCreate reads the JSON back from the arguments on re-creation.
 * onCreateView binds the views and calls initData, which parses the JSON into
 * integralCouponItemBean and fills in the cost text, icon and image. The confirm button calls
 * conversionCoupon, which posts the item id with the stored token and, on code 200, notifies the
 * listener and dismisses. onResume centers the window and sizes it to 70% of the screen width.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tellenix.app.R;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.mine.IntegralCouponItemBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversionCouponDialogFragment extends DialogFragment {

    /**
     * Set by the constructor, or from getActivity when state is restored; used for text styling,
     * image loading and the screen width.
     */
    private Context context;
    /**
     * Taken from getDialog in onCreateView; onResume and the dismiss paths rely on it being set
     * there first.
     */
    private Dialog dialog;
    @BindView(R.id.use_xidou_num_tv)
    TextView useXidouNumTv;
    @BindView(R.id.xidou_num_tv)
    TextView xidouNumTv;

    @BindView(R.id.go_open_vip_bt)
    Button goOpenVipBt;
    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    @BindView(R.id.integral_coupon_img_iv)
    ImageView integralCouponImgIv;

    /**
     * Raw item JSON; initData parses it, so it must be set before the view is created.
     */
    private String conversionCouponJson;
    /**
     * Written by initData and read by conversionCoupon for the id, so the exchange can only run
     * after the view exists.
     */
    private IntegralCouponItemBean integralCouponItemBean;
    /**
     * Optional; called only after a code 200 response, before the dialog closes.
     */
    private OnConversionSuccessListener onConversionSuccessListener;

    public void setOnConversionSuccessListener(OnConversionSuccessListener onConversionSuccessListener) {
        this.onConversionSuccessListener = onConversionSuccessListener;
    }

    /**
     * Context and JSON are kept in these fields, and the JSON in the fragment arguments too.
     */
    public ConversionCouponDialogFragment(Context context, String conversionCouponJson) {
        this.context = context;
        this.conversionCouponJson = conversionCouponJson;
        Bundle bundle = new Bundle();
        bundle.putString("conversionCouponJson", conversionCouponJson);
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads the JSON back from the
     * arguments. The listener is not restored.
     */
    public ConversionCouponDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the system builds the fragment with the no-argument constructor, so the
        // values from the other constructor are gone and must be reloaded here.
        if (savedInstanceState != null) {
            context = getActivity();
            conversionCouponJson = getArguments().getString("conversionCouponJson");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        // Removes the title bar so the dialog shows only the inflated layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view =inflater.inflate(R.layout.conversion_coupon_dialog_layout, container, false);
        // Binding must come before initData, which writes into the bound views.
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initData() {

        Gson gson = new Gson();
        integralCouponItemBean = gson.fromJson(conversionCouponJson, IntegralCouponItemBean.class);

        // The same price text goes into both the highlighted sentence and the amount label.
        String price= FormatUtils.formatYenPlain(integralCouponItemBean.getExchangePrice());

        String content="";
        // Only the exact type "red_packet" uses the 红包 unit; any other value, including null,
        // falls back to 喜豆.
        if (TextUtils.equals(integralCouponItemBean.getExchangeType(),"red_packet")) {
            content = String.format("本次兑换将消耗%s%s", price, "红包");

        } else {

            content = String.format("本次兑换将消耗%s%s", price, "喜豆");

        }



        // The fixed prefix 本次兑换将消耗 is 7 characters and both units are 2 characters, so the range 7
        // to length-2 covers just the price. For example, with price text "100" the content has 12
        // characters and characters 7 to 9 are highlighted.
        useXidouNumTv.setText(TextViewUtils.highlightText(context,content ,7,content.length()-2, R.color.color_e02020));

        // The icon follows the same red_packet test as the unit, so the icon and the amount label
        // always agree.
        TextViewUtils.setTextDrawable(context, xidouNumTv, TextUtils.equals(integralCouponItemBean.getExchangeType(), "red_packet") ? R.mipmap.ic_red : R.mipmap.xidou_icon);

        // The test is negated here, but it picks the same unit as above: 红包 for red_packet and 喜豆
        // otherwise.
        String content2 = String.format("%s%s", price, !TextUtils.equals(integralCouponItemBean.getExchangeType(), "red_packet") ? "喜豆" : "红包");

        xidouNumTv.setText(content2);

        ImageLoader.loadImage(context,integralCouponImgIv,integralCouponItemBean.getGoodsImg());

    }

    @Override
    public void onResume() {
        super.onResume();

        // The window exists once the dialog is showing; requireNonNull turns a missing window into
        // an immediate exception.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();

        params.gravity = Gravity.CENTER;

        // The width is 70% of the screen. Multiplying before dividing keeps integer precision:
        // 1080 * 7 / 10 = 756.
        params.width = ScreenUtil.getScreenWidth(context) * 7 / 10;

        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Clears the window background so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(null);

        dialog.getWindow().setAttributes(params);

        // A tap outside does not close the dialog; the close icon does.
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.go_open_vip_bt, R.id.iv_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_open_vip_bt:
                conversionCoupon();
                break;
            case R.id.iv_dialog_close:
                dialog.dismiss();
                break;
        }
    }

    private void conversionCoupon() {
        JSONObject jsonObject=new JSONObject();

        // The request body carries only the item id, as a number under the key "id".
        jsonObject.put("id", Integer.valueOf(integralCouponItemBean.getId()));

        // The token comes from SpUtils under "token". The response is handled on Retrofit's
        // callback.
        RetrofitClient.getService(ApiType.API).exchangeIntegralCoupon(SpUtils.getValue(getContext(),"token",""),jsonObject).enqueue(new Callback<CreateSysOrderBean>() {

            private CreateSysOrderBean.DataBean dataBean;


            @Override

            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {

                // Retrofit gives a null body for non-2xx HTTP responses, so these are reported as
                // a network error.
                if (response.body() == null) {
                    ToastUtil.showToastRes(R.string.net_error);
                    return;
                }
                // Success is decided by the code in the body, not by the HTTP status. On any other
                // code the server message is shown and the dialog stays open, so the user can try
                // again.
                if (response.body().getCode()==200){
                    ToastUtil.showToast("兑换成功");
                    if (onConversionSuccessListener!=null){
                        onConversionSuccessListener.conversionSuccess();
                    }
                    // The listener runs before the dismiss, so the caller can refresh while the
                    // dialog is still attached.
                    dialog.dismiss();
                }else{
                    ToastUtil.showToast(response.body().getMessage());
                }

            }




            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                // A transport failure leaves the dialog open with a generic network-error toast.
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    /**
     * Implemented by the caller to react after a successful exchange.
     */
    public interface OnConversionSuccessListener {
        void conversionSuccess();
    }
}
