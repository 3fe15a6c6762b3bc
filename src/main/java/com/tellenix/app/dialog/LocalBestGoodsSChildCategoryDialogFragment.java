/*
 * Shows a grid of local goods child categories fetched from the server, pinned to the top of the
 * screen, and reports the id of the tapped entry to OnChildCategoryChangeListener. onCreateView
 * binds the views, falls back to getContext() when no context was passed in, and starts the
 * request. The response callback prepends an extra first entry and builds a four-column grid. A
 * tap leaves at most one entry highlighted and, when a listener is set, reports that entry's id
 * and closes the dialog; onResume sets the window layout.
 */
package com.tellenix.app.dialog;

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

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalBestGoodsSChildCategoryDialogFragment extends DialogFragment {
    @BindView(R.id.close_dialog_iv)
    ImageView closeDialogIv;
    @BindView(R.id.local_all_category_list_rv)
    RecyclerView localAllCategoryLitRv;
    private Dialog dialog;
    private Context mContext;
    /**
     * Checked on every tap; when it is null, taps only toggle the highlight and the dialog stays
     * open.
     */
    private OnChildCategoryChangeListener onChangeChildCategoryListener = null;

    public interface OnChildCategoryChangeListener {
        void onChildCategoryChanged(Integer childId);
    }

    public void setOnChangeChildCategoryListener(OnChildCategoryChangeListener onChangeChildCategoryListener) {
        this.onChangeChildCategoryListener = onChangeChildCategoryListener;
    }

    /**
     * This no-arg constructor leaves mContext null; onCreateView fills it in.
     */
    public LocalBestGoodsSChildCategoryDialogFragment() {
    }

    public LocalBestGoodsSChildCategoryDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_local_best_goods_child_category_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        // Needed on the no-arg constructor path, because both the token lookup and the grid layout
        // manager use mContext.
        if (mContext == null) {
            mContext = getContext();
        }
        initData();
        return view;
    }

    private void initData() {
        initGoodsLocalGoodsCategoryList();
    }

    private void initGoodsLocalGoodsCategoryList() {
        // The request is asynchronous: results arrive on the callback after onCreateView has
        // returned, and Retrofit on Android runs the callbacks on the main thread, so they may
        // touch views.
        RetrofitClient.getService(ApiType.API).getLocalGoodsCategoryList(AppPrefs.Companion.getToken(mContext), true).enqueue(new Callback<HomeTopTabsBean>() {
            @Override
            public void onResponse(Call<HomeTopTabsBean> call, Response<HomeTopTabsBean> response) {
                // The grid is built only when the body is non-null, its data is non-null and its
                // code is 200; any other response leaves the grid empty and shows no message.
                if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                    initCategoryData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<HomeTopTabsBean> call, Throwable t) {
                // Network or conversion failures show the throwable's message as a toast.
                ToastUtil.show(t.getMessage());
            }
        });
    }

    private void initCategoryData(List<HomeResourceChildItem> categoryList) {
        // The list is modified in place. The new entry becomes index 0 and server entries shift to
        // index 1 onward, so an adapter position indexes categoryList directly. Only the entry's
        // name is set, so the id it reports on tap is the bean's default.
        HomeResourceChildItem item = new HomeResourceChildItem();
        item.setName("全部");
        categoryList.add(0, item);

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        localAllCategoryLitRv.setLayoutManager(manager);
        LocalBestGoodsCategoryTopAdapter categoryAdapter = new LocalBestGoodsCategoryTopAdapter();
        // A transparent divider, used only to space the grid cells.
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
                // Tapping the highlighted entry clears it; tapping any other entry clears them all
                // and highlights that one. Example: with entry 2 highlighted, tapping 3 leaves
                // only 3 highlighted, and tapping 2 leaves none.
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
                    // The id is reported and the dialog closed even when this tap only cleared the
                    // highlight.
                    onChangeChildCategoryListener.onChildCategoryChanged(categoryList.get(position).getId());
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
