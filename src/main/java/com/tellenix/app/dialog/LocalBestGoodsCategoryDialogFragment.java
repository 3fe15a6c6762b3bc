/*
 * Shows a panel pinned to the top of the screen with a close icon and three radio options, and
 * reports each choice to OnChangeCategoryListener as a sort key plus an optional child category
 * id. Picking the all-types option opens LocalBestGoodsSChildCategoryDialogFragment as a child
 * dialog. The id that dialog returns is kept in categoryId, so later price or end-time sort clicks
 * carry it. onCreateView inflates and binds the views before onResume styles the window, and
 * clicks are reported only once a listener has been set.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;

import java.util.Objects;

public class LocalBestGoodsCategoryDialogFragment extends DialogFragment {
    @BindView(R.id.close_dialog_iv)
    ImageView closeDialogIv;
    @BindView(R.id.local_goods_all_type_tv)
    RadioButton localGoodsAllTypeTv;
    @BindView(R.id.local_goods_price_first_tv)
    RadioButton localGoodsPriceFirstTv;
    @BindView(R.id.local_goods_overtime_first_tv)
    RadioButton localGoodsOvertimeFirstTv;
    private Dialog dialog;
    private Context mContext;
    private LinearLayout localGoodsPopLl;
    /**
     * Stays null until setOnChangeCategoryListener is called; every reporting branch checks it, so
     * clicks made before then are dropped.
     */
    private OnChangeCategoryListener onChangeCategoryListener = null;
    /**
     * -1 means no child category has been chosen yet, and the sort branches turn it into a null
     * childId. It is set only when the child dialog reports a choice while a listener is attached.
     */
    private int categoryId = -1;

    public interface OnChangeCategoryListener {
        /**
         * The sort key is "" for a category pick and "price" or "end_time" for the sort options;
         * childId is null when no child category has been chosen.
         */
        void onCategoryChanged(String sort, Integer childId);
    }

    public void setOnChangeCategoryListener(OnChangeCategoryListener onChangeCategoryListener) {
        this.onChangeCategoryListener = onChangeCategoryListener;
    }

    /**
     * Stores the caller's context, which is handed to the child category dialog this fragment
     * creates.
     */
    public LocalBestGoodsCategoryDialogFragment(Context mContext, LinearLayout localGoodsPopLl) {
        this.mContext = mContext;
        this.localGoodsPopLl = localGoodsPopLl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment builds its dialog before onCreateView, so getDialog() returns it here;
        // the no-title feature must be requested before any content is attached to the window.
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_local_best_goods_category_dialog_layout, container, false);
        // Binding must run before initData so the annotated fields are filled; the work is done by
        // LocalBestGoodsCategoryDialogFragment_ViewBinding.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, once the dialog window exists, so the panel spans the screen width,
        // sits at the top and wraps its content height.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.gravity = Gravity.TOP;
        window.setAttributes(attrs);
        window.setBackgroundDrawable(null);
        window.setLayout(attrs.width, attrs.height);
        // A null background and the cleared dim flag keep the screen behind visible;
        // FLAG_NOT_FOCUSABLE keeps key focus away from this window and lets touches outside it
        // reach the windows underneath.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void initData() {

    }

    /**
     * One handler serves all four bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.close_dialog_iv, R.id.local_goods_all_type_tv, R.id.local_goods_price_first_tv, R.id.local_goods_overtime_first_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_dialog_iv:
                dialog.dismiss();
                break;
            case R.id.local_goods_all_type_tv:
                // The child dialog is shown with this fragment's child manager, and its callback
                // stores the chosen id before forwarding it with an empty sort key. Example:
                // choosing a child with id 7 sets categoryId to 7 and reports ("", 7).
                LocalBestGoodsSChildCategoryDialogFragment childCategoryDialogFragment = new LocalBestGoodsSChildCategoryDialogFragment(mContext);
                childCategoryDialogFragment.setOnChangeChildCategoryListener(new LocalBestGoodsSChildCategoryDialogFragment.OnChildCategoryChangeListener() {
                    @Override
                    public void onChildCategoryChanged(Integer childId) {
                        if (onChangeCategoryListener != null) {
                            categoryId = childId;
                            onChangeCategoryListener.onCategoryChanged("", childId);
                        }
                    }
                });
                childCategoryDialogFragment.show(getChildFragmentManager(), "childCategoryDialogFragment");
                break;
            case R.id.local_goods_price_first_tv:
                if (onChangeCategoryListener != null) {
                    // Example: before any child pick, categoryId is -1, so this reports ("price",
                    // null); after id 7 has been picked, it reports ("price", 7).
                    onChangeCategoryListener.onCategoryChanged("price", categoryId != -1 ? categoryId : null);
                }
                break;
            case R.id.local_goods_overtime_first_tv:
                if (onChangeCategoryListener != null) {
                    // Same mapping as the price branch: categoryId -1 becomes null, and any other
                    // value is passed along with "end_time".
                    onChangeCategoryListener.onCategoryChanged("end_time", categoryId != -1 ? categoryId : null);
                }
                break;
        }
    }
}
