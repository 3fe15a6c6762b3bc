/*
 * Shows a share card for one goods item: name, sales count, prices, recommend text, a code image
 * fetched from the server, and a horizontal strip of goods images from which one is shown large.
 * getNewInstance must be called before the dialog is shown, because onCreateView calls initData,
 * which reads itemBean, goodsImgLists and context. getTwoCode requests the code image
 * asynchronously, and Glide then loads it into twoCodeIv. The save button hands goodsImgLists back
 * to the hosting activity, which onAttach casts to MainImgSelectListener.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tellenix.app.R;
import com.tellenix.app.adapter.material.ShareGoodsAdapter;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.MaterialListBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeTwoCodeImgDialogFragment extends DialogFragment {
    private Dialog dialog;
    @BindView(R.id.close_two_code_iv)
    ImageView closeTwoCodeIv;
    @BindView(R.id.save_two_code_tv)
    TextView saveTwoCodeTv;
    @BindView(R.id.share_goods_img_iv)
    ImageView shareGoodsImgIv;
    @BindView(R.id.share_goods_name_tv)
    TextView shareGoodsNameTv;
    @BindView(R.id.two_code_iv)
    ImageView twoCodeIv;
    @BindView(R.id.recommend_reason_tv)
    TextView recommendReasonTv;
    @BindView(R.id.share_img_list_rv)
    RecyclerView shareImgListRv;
    @BindView(R.id.top_discount_price_tv)
    TextView topDiscountPriceTv;
    @BindView(R.id.down_price_tv)
    TextView downPriceTv;
    @BindView(R.id.sale_count_tv)
    TextView saleCountTv;
    @BindView(R.id.discount_price_tv)
    TextView discountPriceTv;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    private Context context;
    private MaterialListBean.DataBean.ListBean itemBean;
    private List<VipEquityBean> goodsImgLists;
    private MainImgSelectListener onReturnSelectMainImgListener;

    /**
     * Configures this same instance and returns it for chaining. The values live only in fields,
     * not in the arguments bundle.
     */
    public ChangeTwoCodeImgDialogFragment getNewInstance(Context context, MaterialListBean.DataBean.ListBean itemBean, List<VipEquityBean> goodsImgLists) {
        this.context = context;
        this.itemBean = itemBean;
        this.goodsImgLists = goodsImgLists;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.change_two_code_dialog_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        shareGoodsNameTv.setText(itemBean.getName());
        // %d needs getSales() to return an integer type. For example, 12 sales produces 已售12件.
        saleCountTv.setText(String.format("已售%d件", itemBean.getSales()));
        discountPriceTv.setText(FormatUtils.formatPrice(itemBean.getVipPrice()));
        topDiscountPriceTv.setText(FormatUtils.formatPrice(itemBean.getVipPrice()));
        // Shows the saving as price minus VIP price. For example, 99.0 and 79.0 give 20.0 before
        // formatting.
        downPriceTv.setText(FormatUtils.formatDiscount(itemBean.getPrice() - itemBean.getVipPrice()));
        // When subName is empty, the recommend view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(itemBean.getSubName())) {
            recommendReasonTv.setText(itemBean.getSubName());
        }
        // Starts the request before the list is set up. Its callback sets twoCodeIv whenever the
        // response arrives.
        getTwoCode();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // White 10dp dividers space the horizontal thumbnails.
        shareImgListRv.addItemDecoration(Divider.builder().color(Color.WHITE).width(DensityUtil.dp2px(10.0F)).build());
        shareImgListRv.setLayoutManager(linearLayoutManager);
        ShareGoodsAdapter shareGoodsAdapter = new ShareGoodsAdapter();
        shareGoodsAdapter.setNewData(goodsImgLists);
        // singleChoose runs for every item flagged as main, so with several flagged the large
        // image ends on the last one. With none flagged, shareGoodsImgIv is not loaded here.
        for (int j = 0; j < goodsImgLists.size(); j++) {
            if (goodsImgLists.get(j).isMainImg()) {
                shareGoodsAdapter.singleChoose(j);
                ImageLoader.load(context, shareGoodsImgIv, goodsImgLists.get(j).getUrl());
            }
        }
        shareImgListRv.setAdapter(shareGoodsAdapter);

        shareGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes goodsImgLists directly, so the adapter and this
                // list must hold the same order.
                shareGoodsAdapter.singleChoose(position);
                ImageLoader.load(context, shareGoodsImgIv, goodsImgLists.get(position).getUrl());
            }
        });

    }

    private void getTwoCode() {
        String invitationCode = SpUtils.getValue(context, "invitationCode", "");
        // Builds the scene string from the item id and the stored invitation code. For example, id
        // 42 and code "AB" give "42,0,AB,". The id must be an integer type for %d.
        String codeString = String.format("%d,0,%s,", itemBean.getId(), invitationCode);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scene", codeString);
        RetrofitClient.getService(ApiType.API).getShareTwoCode(SpUtils.getValue(context, "token", ""), jsonObject).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // The data is cast to String, so any other type throws ClassCastException.
                        String code = (String) response.body().getData();
                        // relative paths are resolved against the image host
                        if (!code.contains("http")) {
                            code = "https://images.example/" + code;
                        }

                        // Loads the result as a Bitmap into a SimpleTarget and sets it on
                        // twoCodeIv when it is ready.
                        Glide.with(context).asBitmap().load(code).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                twoCodeIv.setImageBitmap(resource);
                            }
                        });
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable throwable) {
                // Only transport failures show the network error toast. Responses with a null body
                // or a non-200 code are dropped without notice.
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Width is four fifths of the screen, computed in integer arithmetic, so 1080 px gives
        // 864. Height fits the content, and touches outside do not cancel.
        layoutParams.width = ScreenUtil.getScreenWidth(context) * 4 / 5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement MainImgSelectListener, or this cast throws
        // ClassCastException. getActivity is used here, not the context parameter.
        onReturnSelectMainImgListener = (MainImgSelectListener) getActivity();
    }

    @OnClick({R.id.close_two_code_iv, R.id.save_two_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_two_code_iv:
                dialog.dismiss();
                break;
            case R.id.save_two_code_tv:
                // Without a listener, the save tap does nothing and the dialog stays open.
                if (onReturnSelectMainImgListener != null) {
                    onReturnSelectMainImgListener.onReturnSelectMainImg(goodsImgLists);
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Receives the goods image list back when the user taps save.
     */
    public interface MainImgSelectListener {
        void onReturnSelectMainImg(List<VipEquityBean> mainImgLists);
    }
}
