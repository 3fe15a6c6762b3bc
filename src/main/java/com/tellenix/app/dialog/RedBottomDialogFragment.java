/*
 * Dialog for choosing a SKU and a quantity of one goods item, which then opens
 * RedConfirmOrderActivity; two mode flags decide which price field is used. getnewInstance stores
 * every input in static fields, and onCreateView, initData and the click handlers read them, so
 * getnewInstance must run before the dialog is created. initData shows the default SKU, and the
 * scroll view's callback swaps in the chosen bean. Each +, − or done action runs
 * updateQuantityOperator, which clamps the field to stock and enables confirm only while the
 * balance covers unit price times quantity.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tellenix.app.R;
import com.tellenix.app.activity.red.RedConfirmOrderActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.bean.red.RedSkuValueListBean;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.view.skuview.red.RedSkuSelectListener;
import com.tellenix.app.view.skuview.red.RedSkuSelectScrollView;

import java.util.List;
import java.util.Objects;

public class RedBottomDialogFragment extends DialogFragment {

    /**
     * These fields are static, so every instance shares the values from the last getnewInstance
     * call.
     */
    private static List<RedPacketGoodsSkuAppResListBean> mList;
    /**
     * The SKU that the quantity checks, balance checks and confirm act on; it is replaced whenever
     * the scroll view reports a complete selection.
     */
    private static RedPacketGoodsSkuAppResListBean mSkucheckBean;
    private static Context context;
    @BindView(R.id.iv_alert_goods_pic)
    ImageView ivHead;
    @BindView(R.id.tv_alert_goods_name)
    TextView tvName;
    @BindView(R.id.tv_alert_goods_price)
    TextView tvPrice;
    @BindView(R.id.tv_alert_goods_sku)
    TextView tvInventory;
    @BindView(R.id.scroll_sku_name)
    RedSkuSelectScrollView redNameScrollView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.et_number)
    EditText etNum;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Id of the default bean, compared with each list entry in initData to pick the first
     * selection.
     */
    private static int skuId;
    private static int goodsId;
    private Dialog dialog;
    private OnSkuDismissListener onListener;
    /**
     * The red-packet price is used only when this flag is true and isFromRedBean is false. In
     * every other case the exchange price is used and the remaining count stands in as stock.
     */
    private static boolean isFromRedPackage;
    private static boolean isFromRedBean;
    private static String goodsName;
    /**
     * Balance held as a decimal string; each check subtracts the order total from it at scale 2.
     */
    private static String redBalance;

    public void setOnListener(OnSkuDismissListener onListener) {
        this.onListener = onListener;
    }

    /**
     * Stores the arguments in static fields and returns a fragment with no arguments of its own;
     * defBean must be non-null because its id is read here.
     */
    public static RedBottomDialogFragment getnewInstance(Context con, boolean isFromRed, boolean isFromBean, RedPacketGoodsSkuAppResListBean defBean, List<RedPacketGoodsSkuAppResListBean> skuList, int realGoodsId, String name,String balance) {
        context = con.getApplicationContext();
        isFromRedPackage = isFromRed;
        isFromRedBean = isFromBean;
        mList = skuList;
        skuId = defBean.getId();
        goodsId = realGoodsId;
        mSkucheckBean = defBean;
        goodsName = name;
        redBalance=balance;
        return new RedBottomDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it is done here and not in onResume.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_red_details_sku, container, false);
        ButterKnife.bind(this, view);
        // Outside red packet mode the remaining quantity serves as stock
        if (!isFromRedPackage || isFromRedBean) {
            mSkucheckBean.setStock(mSkucheckBean.getRemainNum());
        }
        initData();
        // Until the first quantity change, the confirm state comes from initData and the + and −
        // enabled states stay as the layout sets them.
        updateAddDiv();
        redNameScrollView.setListener(new RedSkuSelectListener() {
            @Override
            public void onSkuValueUnselected(RedSkuValueListBean sku) {
                // Any partial selection disables confirm until onSkuSelected reports a complete
                // SKU again.
                btnConfirm.setEnabled(false);
            }

            @Override
            public void onSkuValueSelected(RedSkuValueListBean attr) {
                attr.getName();
            }

            @Override
            public void onSkuSelected(RedPacketGoodsSkuAppResListBean skuCheckBean) {

                // From here on, the quantity checks, the balance check and the confirm click all
                // use the newly chosen bean.
                mSkucheckBean = skuCheckBean;
                if (!isFromRedPackage || isFromRedBean) {
                    mSkucheckBean.setStock(mSkucheckBean.getRemainNum());
                }
                // Confirm is enabled first, and the updateQuantityOperator call below may disable
                // it again because of stock or balance.
                btnConfirm.setEnabled(true);
                // Here the image path is joined to the image host prefix before loading, while
                // initData passes the raw path to ImageLoader.
                Glide.with(context).load(Uri.parse("https://images.example/" + skuCheckBean.getImg())).into(ivHead);
                // The price choice matches the stock rule above. For example, a stored 1990
                // divided by 100 at scale 2 reads 19.90.
                String getPrice = DecimalMath.divideScaled(String.valueOf(isFromRedPackage && !isFromRedBean ? skuCheckBean.getRedPacketPrice() : skuCheckBean.getExchangePrice()), String.valueOf(100), 2);
                TextViewUtils.setIconRes(context,tvPrice,isFromRedPackage?R.mipmap.ic_red:R.mipmap.xidou_icon);
                tvPrice.setText(getPrice);
                tvInventory.setText("库存：" + skuCheckBean.getStock() + "件");
                String number = etNum.getText().toString();
                // Re-applies the current quantity to the new SKU's stock and clamps the field down
                // if it is too high. An empty field is left as it is.
                if (!TextUtils.isEmpty(number))
                    updateQuantityOperator(Integer.parseInt(number));
            }
        });
        return view;
    }

    private void updateAddDiv() {

        // + raises the field by one only while it is below the current SKU's stock; an empty field
        // or a missing bean does nothing.
        tvAdd.setOnClickListener(v -> {
            String number = etNum.getText().toString();
            if (TextUtils.isEmpty(number))
                return;
            if (null != mSkucheckBean) {
                int a = Integer.parseInt(number);
                if (a < mSkucheckBean.getStock()) {
                    a++;
                    String newNumber = String.valueOf(a);
                    etNum.setText(newNumber);
                    etNum.setSelection(newNumber.length());
                    updateQuantityOperator(a);

                }
            }
        });

        tvSub.setOnClickListener(v -> {
            String number = etNum.getText().toString();
            if (TextUtils.isEmpty(number))
                return;

            int a = Integer.parseInt(number);
            // The floor is 1, so − never turns 1 into 0.
            if (a > 1) {
                a--;
                String newNumber = String.valueOf(a);
                etNum.setText(newNumber);
                etNum.setSelection(newNumber.length());
                updateQuantityOperator(a);
            }
        });

        // The done key clamps a typed value into the range 1 to stock and then refreshes the
        // buttons. For example, with stock 5 a typed 9 becomes 5 and a typed 0 becomes 1.
        etNum.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (null == mSkucheckBean) {
                    return false;
                }
                String number = etNum.getText().toString();
                if (TextUtils.isEmpty(number))
                    return false;

                int a = Integer.parseInt(number);

                if (a <= 1) {
                    etNum.setText("1");
                    etNum.setSelection(1);
                    updateQuantityOperator(1);
                } else if (a >= mSkucheckBean.getStock()) {
                    String newNum = String.valueOf(mSkucheckBean.getStock());
                    etNum.setText(newNum);
                    etNum.setSelection(newNum.length());
                    updateQuantityOperator(mSkucheckBean.getStock());

                } else {
                    etNum.setSelection(number.length());
                    updateQuantityOperator(a);
                }
            }
            // Returning false leaves the action unconsumed, so the keyboard's default done
            // handling still runs.
            return false;
        });

    }

    /**
     * Sets the enabled states of −, + and the field for quantity num, clamps the field down to
     * stock, and sets confirm by comparing the balance with unit price times num.
     */
    private void updateQuantityOperator(int num) {

        if (mSkucheckBean == null) {
            tvSub.setEnabled(false);
            tvAdd.setEnabled(false);
            etNum.setEnabled(false);
        } else {
            // At 1, only + stays enabled. At or above stock, only − stays enabled and the field is
            // rewritten to the stock value; for example, num 8 with stock 5 shows 5.
            if (num <= 1) {
                tvSub.setEnabled(false);
                tvAdd.setEnabled(true);
            } else if (num >= mSkucheckBean.getStock()) {

                etNum.setText(String.valueOf(mSkucheckBean.getStock()));
                tvSub.setEnabled(true);
                tvAdd.setEnabled(false);
            } else {
                tvSub.setEnabled(true);
                tvAdd.setEnabled(true);
            }
            etNum.setEnabled(true);

        }

        // The total is the unit price, scaled by 100 to two places, times num. For example, unit
        // 19.90 and num 3 give 59.70.
        String price = DecimalMath.multiplyScaled(DecimalMath.divideScaled(String.valueOf(isFromRedPackage && !isFromRedBean ? mSkucheckBean.getRedPacketPrice() : mSkucheckBean.getExchangePrice()), String.valueOf(100), 2), String.valueOf(num), 2);
        // With a balance of 50.00 this leaves -9.70, so confirm is disabled and shows the
        // red_un_enough text. At num 2 it leaves 10.20 and confirm is enabled.
        String result = DecimalMath.subtractScaled(redBalance, price, 2);

        // Zero stock overrides the balance result and shows the handed_out text.
        if (mSkucheckBean.getStock() != 0) {
            if (Double.parseDouble(result) >= 0) {
                btnConfirm.setEnabled(true);
                btnConfirm.setText(getResources().getString(R.string.confirm));
            } else {
                btnConfirm.setEnabled(false);
                btnConfirm.setText(getResources().getString(R.string.red_un_enough));
            }
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setText(getResources().getString(R.string.handed_out));
        }

    }

    /**
     * Fills in the SKU list and the name, then finds the entry whose id equals skuId and shows its
     * image, price, stock and confirm state for a quantity of 1. If no entry matches, only the
     * list and the name are set.
     */
    private void initData() {

        redNameScrollView.setSkuList(mList);
        tvName.setText(goodsName);
        for (RedPacketGoodsSkuAppResListBean resListBean : mList) {
            if (skuId == resListBean.getId()) {
                redNameScrollView.setSelectedSku(resListBean);
                ImageLoader.load(context, ivHead,  resListBean.getImg() );
                String getPrice = DecimalMath.divideScaled(String.valueOf(isFromRedPackage && !isFromRedBean ? resListBean.getRedPacketPrice() : resListBean.getExchangePrice()), String.valueOf(100), 2);
                TextViewUtils.setIconRes(context,tvPrice,isFromRedPackage?R.mipmap.ic_red:R.mipmap.xidou_icon);
                tvPrice.setText(getPrice);
                tvInventory.setText("库存：" + resListBean.getStock() + "件");

                // Same balance check as in updateQuantityOperator, with the quantity fixed at 1.
                String originSting =DecimalMath.multiplyScaled( DecimalMath.divideScaled(String.valueOf(isFromRedPackage && !isFromRedBean ? resListBean.getRedPacketPrice() : resListBean.getExchangePrice()), String.valueOf(100), 2),String.valueOf(1),2);
                String result = DecimalMath.subtractScaled(redBalance, originSting, 2);

                if (resListBean.getStock() != 0) {
                    if (Double.parseDouble(result) >= 0) {
                        btnConfirm.setEnabled(true);
                        btnConfirm.setText(getResources().getString(R.string.confirm));
                    } else {
                        btnConfirm.setEnabled(false);
                        btnConfirm.setText(getResources().getString(R.string.red_un_enough));
                    }
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setText(getResources().getString(R.string.handed_out));
                }
                // Stops at the first match, so any later entries with the same id are ignored.
                break;
            }
        }
    }

    /**
     * Applied on each resume, once the dialog window exists: full width, height that fits the
     * content, no window background, and a tap outside cancels the dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        final WindowManager.LayoutParams attributes = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Callback fired only from the close icon, with the bean that is selected at that moment.
     */
    public interface OnSkuDismissListener {
        void doSomeThing(RedPacketGoodsSkuAppResListBean skucheckBean);
    }

    /**
     * Confirm runs four checks in order, and each one shows a toast and returns early: quantity
     * empty or below 1, limitNum of -1, quantity above a positive limitNum, and quantity above
     * stock. A limitNum of 0 skips the limit check, so limit 0 with quantity 3 passes.
     */
    @OnClick({R.id.iv_dialog_close, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(etNum.getText().toString()) || Integer.parseInt(etNum.getText().toString()) < 1) {
                    ToastUtil.showToast("购买数量不能为0");
                    return;
                }
                if (mSkucheckBean.getLimitNum() == -1) {
                    ToastUtil.showToast("您当前可兑换数量已用完");
                    return;
                }
                if (Integer.parseInt(etNum.getText().toString()) > mSkucheckBean.getLimitNum() && mSkucheckBean.getLimitNum() > 0) {
                    ToastUtil.showToast(String.format("您当前可兑换数量为%d件", mSkucheckBean.getLimitNum()));
                    return;
                }
                if (Integer.parseInt(etNum.getText().toString()) > mSkucheckBean.getStock()) {
                    ToastUtil.showToast(String.format("当前可兑换剩余数量为%d件", mSkucheckBean.getStock()));
                    return;
                }
                dialog.dismiss();
                // Tags the bean with both mode flags and the real goods id so that the JSON sent
                // to the order screen carries them.
                mSkucheckBean.setFromRedPackage(isFromRedPackage);
                mSkucheckBean.setFromRedBean(isFromRedBean);
                mSkucheckBean.setRealGoodsId(goodsId);
                // In exchange mode, the bean's id is replaced by its skuId before the bean is
                // serialised.
                if (!isFromRedPackage || isFromRedBean)
                    mSkucheckBean.setId(mSkucheckBean.getSkuId());
                // The host must be a BaseActivity, because getContext is cast to it.
                RedConfirmOrderActivity.startAction((BaseActivity) getContext(), JsonUtils.toJson(mSkucheckBean), goodsName, Integer.parseInt(etNum.getText().toString()));
                break;
            case R.id.iv_dialog_close:
                dialog.dismiss();
                // Only this path notifies the listener; a successful confirm dismisses the dialog
                // without calling it.
                if (null != onListener)
                    onListener.doSomeThing(mSkucheckBean);
                break;
        }
    }
}
