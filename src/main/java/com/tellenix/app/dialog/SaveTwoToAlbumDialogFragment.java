/*
 * Shows an order's redemption code in a sheet pinned to the bottom of the screen, and saves part
 * of it to the device gallery as an image. The constructor keeps the order bean and also writes it
 * as JSON into the arguments, so onCreate can rebuild it after the system re-creates the fragment.
 * onCreateView removes the title, inflates the layout, binds the views and fills them in initData.
 * onResume then sizes and places the window. The save row captures localShopInfoLl as a bitmap,
 * writes it to the gallery and closes the dialog.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.order.LocalOrderDetailsBean;
import com.tellenix.app.bean.order.StoreBean;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.RoundImageView;

import java.util.Objects;

public class SaveTwoToAlbumDialogFragment extends DialogFragment {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.local_shop_name_logo_iv)
    CircleImageView localShopNameLogoIv;
    @BindView(R.id.local_shop_name_tv)
    TextView localShopNameTv;
    @BindView(R.id.local_order_goods_img_iv)
    RoundImageView localOrderGoodsImgIv;
    @BindView(R.id.local_order_goods_name_tv)
    TextView localOrderGoodsNameTv;
    @BindView(R.id.recommend_goods_characteristic_lv)
    LabelsView recommendGoodsCharacteristicLv;
    @BindView(R.id.local_goods_price_tv)
    TextView localGoodsPriceTv;
    @BindView(R.id.local_two_code_iv)
    ImageView localTwoCodeIv;
    @BindView(R.id.local_two_code_sn_tv)
    TextView localTwoCodeSnTv;
    @BindView(R.id.local_two_code_time_tv)
    TextView localTwoCodeTimeTv;
    @BindView(R.id.local_shop_logo_iv)
    CircleImageView localShopLogoIv;
    @BindView(R.id.shop_address_name_tv)
    TextView shopAddressNameTv;
    @BindView(R.id.shop_distance_tv)
    TextView shopDistanceTv;
    @BindView(R.id.shop_address_name_details_tv)
    TextView shopAddressNameDetailsTv;
    @BindView(R.id.save_two_code_ll)
    LinearLayout saveTwoCodeLl;
    @BindView(R.id.local_shop_info_ll)
    LinearLayout localShopInfoLl;
    /**
     * Holds the constructor's context, or the host activity after re-creation. ImageLoader and the
     * gallery save both receive it.
     */
    private Context context;
    /**
     * Set in onCreateView from getDialog(). onResume and both click branches use it, so they
     * depend on the view having been created first.
     */
    private Dialog dialog;
    private LocalOrderDetailsBean localOrderDetailsBean;

    public SaveTwoToAlbumDialogFragment(Context context, LocalOrderDetailsBean localOrderDetailsBean) {
        this.context = context;
        this.localOrderDetailsBean = localOrderDetailsBean;
        Bundle bundle = new Bundle();
        // The bean is stored as a JSON string because the arguments survive re-creation and this
        // field does not.
        bundle.putString("localOrderDetailsBean", JsonUtils.toJson(localOrderDetailsBean));
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads the bean back from the
     * arguments.
     */
    public SaveTwoToAlbumDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment came back through the empty constructor with
        // empty fields, so they are rebuilt here. On a first creation the constructor's values are
        // kept.
        if (savedInstanceState != null) {
            context = getActivity();
            localOrderDetailsBean = JsonUtils.parseObject(getArguments().getString("localOrderDetailsBean"), LocalOrderDetailsBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        // The no-title feature has to be requested before the dialog's content is shown, which is
        // why it comes ahead of inflating and returning the view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.fragment_save_two_code_dialog_layout, container, false);
        // Binding has to come before initData, because initData writes into the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The goods, store and code-info getters below are all dereferenced with no check, so the
        // bean has to carry all three.
        StoreBean storeBean = localOrderDetailsBean.getStore();
        localOrderDetailsBean.getCodeInfo();
        ImageLoader.loadImage(context, localShopNameLogoIv, localOrderDetailsBean.getGoods().getBrandLogoUrl());
        ImageLoader.loadImage(context, localOrderGoodsImgIv, localOrderDetailsBean.getGoods().getLogoUrl());
        shopAddressNameTv.setText(storeBean.getName());
        localShopNameTv.setText(localOrderDetailsBean.getGoods().getBrandName());
        localOrderGoodsNameTv.setText(localOrderDetailsBean.getGoods().getTitle());
        // Each CommonBean in the goods' service list becomes one label, and the label's text is
        // that bean's key.
        recommendGoodsCharacteristicLv.setLabels(localOrderDetailsBean.getGoods().getServiceInfoList(), new LabelsView.LabelTextProvider<CommonBean>() {
            @Override
            public CharSequence getLabelText(TextView textView, int i, CommonBean o) {
                return o.getKey();
            }
        });
        localGoodsPriceTv.setText(FormatUtils.formatPrice(localOrderDetailsBean.getGoods().getPrice()));
        ImageLoader.loadImage(context, localTwoCodeIv, localOrderDetailsBean.getCodeInfo().getQrCodeUrl());
        localTwoCodeSnTv.setText(localOrderDetailsBean.getCodeInfo().getCodeX());
        // The code's end time is formatted by DateUtil with the YYYYMMDDHHMMSS pattern, and the
        // result fills the %s of the label text.
        localTwoCodeTimeTv.setText(String.format("%s到期", com.tellenix.app.util.DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), localOrderDetailsBean.getCodeInfo().getEndTime())));
        // The store distance goes through FormatUtils.formatDistance, and the result fills the %s
        // of the label text.
        shopDistanceTv.setText(String.format("距您%s", FormatUtils.formatDistance(storeBean.getDistance())));
        shopAddressNameDetailsTv.setText(storeBean.getAddress());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window attributes are adjusted here, once the dialog window exists: full width,
        // height of the content, pinned to the bottom, and no background drawable.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(layoutParams);
        // A touch outside the sheet closes it.
        dialog.setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.back_iv, R.id.save_two_code_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                dialog.dismiss();
                break;
            case R.id.save_two_code_ll:
                // Only localShopInfoLl is captured, so the saved image holds just that layout's
                // content. The dialog closes after the save call returns.
                Bitmap bitmap = ImageUtils.captureView(localShopInfoLl);
                ImageUtils.saveBitmapToGallery(context, bitmap);
                dialog.dismiss();
                break;
        }
    }
}
