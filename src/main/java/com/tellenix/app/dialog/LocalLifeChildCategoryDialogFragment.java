/*
 * Shows a grid of local life categories from the server, pinned to the top of the screen, and
 * hands the whole tapped HomeResourceChildItem, not only its id, to
 * OnLifeChildCategoryChangeListener. onCreateView resolves the context first, then binds the views
 * and starts the request behind a loading dialog. On success, the callback prepends an extra first
 * entry and builds a four-column grid. Taps keep at most one entry highlighted and, when a
 * listener is set, report the item and close the dialog. The layout and adapter are the same ones
 * LocalBestGoodsSChildCategoryDialogFragment uses.
 */
package com.tellenix.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.order.LocalBestGoodsCategoryTopAdapter;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.home.HomeTopTabsBean;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.LoadingDialog;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalLifeChildCategoryDialogFragment extends DialogFragment {
    @BindView(R.id.close_dialog_iv)
    ImageView closeDialogIv;
    @BindView(R.id.local_all_category_list_rv)
    RecyclerView localAllCategoryLitRv;
    private Dialog dialog;
    private Context mContext;
    /**
     * Null until set; while it is null, taps only change the highlight.
     */
    private OnLifeChildCategoryChangeListener onChangeChildCategoryListener = null;

    public interface OnLifeChildCategoryChangeListener {
        void onLifeChildCategoryChanged(HomeResourceChildItem child);
    }

    public void setOnChangeChildCategoryListener(OnLifeChildCategoryChangeListener onChangeChildCategoryListener) {
        this.onChangeChildCategoryListener = onChangeChildCategoryListener;
    }

    /**
     * This no-arg constructor leaves mContext null; onCreateView fills it from the host activity.
     */
    public LocalLifeChildCategoryDialogFragment() {
    }

    public LocalLifeChildCategoryDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resolved before anything else, because the loading dialog casts mContext to Activity; it
        // falls back to the host activity when the no-arg constructor was used.
        if (mContext == null) {
            mContext = getActivity();
        }
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_local_best_goods_child_category_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        initGoodsLocalGoodsCategoryList();
    }

    private void initGoodsLocalGoodsCategoryList() {
        // mContext must be an Activity at this point, or the cast throws ClassCastException.
        LoadingDialog.showDefaultLoading((Activity) mContext);
        // Unlike the goods category request, this one takes only the token.
        RetrofitClient.getService(ApiType.API).getLocalLifeCategoryList(AppPrefs.Companion.getToken(mContext)).enqueue(new Callback<HomeTopTabsBean>() {
            @Override
            public void onResponse(Call<HomeTopTabsBean> call, Response<HomeTopTabsBean> response) {
                // Only code 200 with non-null data builds the grid; the loading dialog is always
                // hidden. A failure toasts the throwable's message.
                LoadingDialog.dismissLoading();
                if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                    initCategoryData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<HomeTopTabsBean> call, Throwable t) {
                LoadingDialog.dismissLoading();
                ToastUtil.show(t.getMessage());
            }
        });
    }

    private void initCategoryData(List<HomeResourceChildItem> categoryList) {
        // The list from the response is modified in place. An entry with only a name becomes index
        // 0 and the server entries shift to index 1 onward, so an adapter position maps directly
        // into categoryList.
        HomeResourceChildItem item = new HomeResourceChildItem();
        item.setName("全部");
        categoryList.add(0, item);

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        localAllCategoryLitRv.setLayoutManager(manager);
        LocalBestGoodsCategoryTopAdapter categoryAdapter = new LocalBestGoodsCategoryTopAdapter();
        // A transparent divider, used only as spacing between cells.
        localAllCategoryLitRv.addItemDecoration(Divider.builder()
                .color(Color.TRANSPARENT)
                .size(DensityUtil.dp2px(12.0F))
                .size(DensityUtil.dp2px(13.0F))
                .build());
        categoryAdapter.openLoadAnimation();
        categoryAdapter.setNewData(categoryList);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the highlighted entry clears it; tapping another clears all and
                // highlights that one. Example: with entry 1 highlighted, tapping 4 leaves only 4
                // highlighted, and tapping 1 again leaves none.
                if (categoryList.get(position).isColourEnable()) {
                    categoryList.get(position).setColourEnable(false);
                } else {
                    for (int i = 0; i < categoryList.size(); i++) {
                        categoryList.get(i).setColourEnable(false);
                    }
                    categoryList.get(position).setColourEnable(true);
                }
                categoryAdapter.notifyDataSetChanged();
                if (onChangeChildCategoryListener != null) {
                    // The whole item is passed, including the prepended entry whose only set field
                    // is its name, and even when this tap just cleared its highlight.
                    onChangeChildCategoryListener.onLifeChildCategoryChanged(categoryList.get(position));
                    dismiss();
                }
            }
        });
        localAllCategoryLitRv.setAdapter(categoryAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化专属窗口样式
        WindowManager.LayoutParams attrs = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // Reapplied on every resume: full width, content height, pinned to the top, with no window
        // background.
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.gravity = Gravity.TOP;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(attrs);
        // A touch outside the panel cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.close_dialog_iv)
    public void onViewClicked() {
        dialog.dismiss();
    }
}
