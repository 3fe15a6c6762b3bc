/*
 * Shows a panel of sort options pinned to the top of the screen for a local goods list, and
 * reports each choice to one OnCategoryChangeListener. Each of the three sort buttons reports a
 * fixed sort key together with the category chosen so far. The all-type button opens
 * LocalLifeChildCategoryDialogFragment as a child dialog; its pick renames that button, stores the
 * category and reports it with an empty sort key. categoryId is the only state the two paths
 * share, so a sort choice made after a category pick carries that category. onCreateView sets the
 * dialog field, and onResume and the close button read it.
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
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;

import java.util.Objects;

public class LocalLifeGoodsCategoryDialogFragment extends DialogFragment {

    @BindView(R.id.close_dialog_iv)
    ImageView closeDialogIv;
    @BindView(R.id.local_goods_all_type_tv)
    RadioButton localGoodsAllTypeTv;
    @BindView(R.id.local_goods_price_first_tv)
    RadioButton localGoodsPriceFirstTv;
    @BindView(R.id.local_goods_overtime_first_tv)
    RadioButton localGoodsOvertimeFirstTv;
    @BindView(R.id.local_goods_distance_first_tv)
    RadioButton localGoodsDistanceFirstTv;

    /**
     * Passed to the child category picker when the all-type button is tapped.
     */
    private Context mContext;
    private Dialog dialog;

    private OnCategoryChangeListener onChangeCategoryListener = null;
    /**
     * Id of the last picked child category, or -1 when none has been picked. Each sort report
     * turns -1 into null: with no pick, a price click reports ("price", null), and after picking
     * id 12 it reports ("price", 12).
     */
    private int categoryId = -1;

    public LocalLifeGoodsCategoryDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Used when the system re-creates the panel. mContext stays null, and the category picker then
     * takes its activity instead. The listener is not restored, so a sort choice changes nothing.
     */
    public LocalLifeGoodsCategoryDialogFragment() {
    }

    public void setOnChangeCategoryListener(OnCategoryChangeListener onChangeCategoryListener) {
        this.onChangeCategoryListener = onChangeCategoryListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onResume and the close button use it later. The title feature
        // has to be requested before the content is attached to the dialog.
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_local_best_goods_category_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData(){
        // Makes the distance sort option visible each time the view is created.
        localGoodsDistanceFirstTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reapplies the window shape: full width, height wrapping the
        // content, pinned to the top of the screen.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        // With a null background drawable, only the inflated layout's own background shows.
        window.setBackgroundDrawable(null);
        window.setLayout(params.width, params.height);
        // Clearing FLAG_DIM_BEHIND leaves the content behind the panel at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A window with FLAG_NOT_FOCUSABLE does not take key input focus, so it does not bring up
        // the soft keyboard. Android also treats such a window as not touch modal, so touches
        // outside its bounds go to the window behind.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The generated binding routes all five buttons here, and the view id picks the branch.
     */
    @OnClick({R.id.close_dialog_iv, R.id.local_goods_all_type_tv, R.id.local_goods_price_first_tv, R.id.local_goods_overtime_first_tv, R.id.local_goods_distance_first_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_dialog_iv:
                dialog.dismiss();
                break;
            case R.id.local_goods_price_first_tv:
                if (onChangeCategoryListener!=null){
                    // The sort keys sent are "price", "toOff" and "distance". The stored category
                    // goes with each one, or null when none has been chosen.
                    onChangeCategoryListener.onCategoryChanged("price",categoryId==-1?null:categoryId);
                }
                break;
            case R.id.local_goods_overtime_first_tv:
                if (onChangeCategoryListener!=null){
                    onChangeCategoryListener.onCategoryChanged("toOff",categoryId==-1?null:categoryId);
                }
                break;
            case R.id.local_goods_distance_first_tv:
                if (onChangeCategoryListener!=null){
                    onChangeCategoryListener.onCategoryChanged("distance",categoryId==-1?null:categoryId);
                }
                break;
            case R.id.local_goods_all_type_tv:
                // A new child picker is built on each tap and shown through this fragment's child
                // fragment manager, so it is tied to this panel's lifecycle.
                LocalLifeChildCategoryDialogFragment childCategoryDialogFragment = new LocalLifeChildCategoryDialogFragment(mContext);
                childCategoryDialogFragment.setOnChangeChildCategoryListener(new LocalLifeChildCategoryDialogFragment.OnLifeChildCategoryChangeListener() {
                    @Override
                    public void onLifeChildCategoryChanged(HomeResourceChildItem childItem) {
                        localGoodsAllTypeTv.setText(childItem.getName());
                        if (onChangeCategoryListener!=null){
                          // categoryId is stored only when a listener is set. A null id on the
                          // child item is stored as -1.
                          categoryId = childItem.getId() != null ? childItem.getId() : -1;
                          // Unlike the sort branches, this passes the child's id unchanged, so a
                          // null id reaches the listener as null. The empty sort key marks a
                          // category change.
                          onChangeCategoryListener.onCategoryChanged("",childItem.getId());
                        }
                    }
                });
                childCategoryDialogFragment.show(getChildFragmentManager(), "lifeChildCategoryDialogFragment");
                break;
            default:
                break;
        }
    }

    /**
     * 切换分类或排序方式
     */
    public interface OnCategoryChangeListener {
        /**
         * sortType is "price", "toOff", "distance", or an empty string for a category change.
         * categoryIds is null when no category applies.
         */
        void onCategoryChanged(String sortType,Integer categoryIds);
    }
}
