/*
 * Shows a list of products fetched for the "merchandiseType" fragment argument. init decides
 * whether the top grid is shown and sends one request. The callback passes the items to
 * fillEpidemicTravel when the type equals the yqTravel value, and otherwise straight to
 * fillEpidemicMerchandise. The travel path splits the items between a four-column grid on top and
 * a full-width image list below, reusing the list filler for the rest. Each filler creates its
 * adapter on first data and, on a tap, opens the item's redirect through SkipHandler.
 */
package com.tellenix.app.fragment.home;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.home.EpidemicTripAdapter;
import com.tellenix.app.adapter.home.FullWidthImgAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.home.EpidemicMerchandiseBean;
import com.tellenix.app.bean.home.EpidemicMerchandiseItem;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 疫情游相关产品列表
 */
public class EpidemicTripFragment extends BaseLazyLoadFragment {


    /**
     * A four-column grid for the first items of the travel type; init hides it for every other
     * type.
     */
    @BindView(R.id.epidemic_top_gird_rv)
    RecyclerView epidemicTopGirdRv;
    /**
     * A full-width list that holds all items for other types, and the items after the fourth for
     * the travel type.
     */
    @BindView(R.id.epidemic_trip_list_rv)
    RecyclerView epidemicTripListRv;
    /**
     * Both adapters stay null until data first arrives. The fillers test for null to choose
     * between first setup and a refresh.
     */
    private EpidemicTripAdapter epidemicTripAdapter;
    private FullWidthImgAdapter fullWidthImgAdapter;

    @Override
    protected void init(View view) {
        // The grid is visible only when merchandiseType matches the yqTravel value. With a null or
        // any other argument it is GONE and takes no space.
        epidemicTopGirdRv.setVisibility(TextUtils.equals(getStringBundle("merchandiseType"), HomeSkipTypeEnum.yqTravel.getTypeValue()) ? View.VISIBLE : View.GONE);
        getEpidemicMerchandise();
    }

    /**
     * Requests the items of the "merchandiseType" argument, which is appended to the request path.
     * A null body, or null data with code 200, does nothing, and failures are ignored.
     */
    private void getEpidemicMerchandise() {
        // The token comes from app preferences and the product type ends the path, so type "x"
        // requests "v1_1_4/epidemic/merchandise/x".
        RetrofitClient.getService(ApiType.API).getEpidemicMerchandiseList(AppPrefs.Companion.getToken(mContext), "v1_1_4/epidemic/merchandise/" + getStringBundle("merchandiseType")).enqueue(new Callback<EpidemicMerchandiseBean>() {
            @Override
            public void onResponse(Call<EpidemicMerchandiseBean> call, Response<EpidemicMerchandiseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    // The argument is read again here, so it must not change between init and the
                    // response.
                    if (TextUtils.equals(getStringBundle("merchandiseType"), HomeSkipTypeEnum.yqTravel.getTypeValue())) {
                        fillEpidemicTravel(response.body().getData());
                    } else {
                        fillEpidemicMerchandise(response.body().getData());
                    }
                } else {
                    // Any code other than 200 only shows the server's message; the lists keep what
                    // they already had.
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<EpidemicMerchandiseBean> call, Throwable t) {

            }
        });
    }

    /*填充疫情游*/
    private void fillEpidemicTravel(List<EpidemicMerchandiseItem> data) {
        // A null or empty list returns before any view is touched, so neither adapter is created.
        if (CheckUtils.isEmpty(data)) return;
        List<EpidemicMerchandiseItem> listSecond = new ArrayList<>();
        List<EpidemicMerchandiseItem> listTop = new ArrayList<>();
        // Example: 7 items put items 0–3 in the top grid and items 4–6 in the full-width list.
        // With 4 or fewer items, all go to the grid and the list is left untouched.
        if (data.size() > 4) {
            listSecond.addAll(data.subList(4, data.size()));
            listTop.addAll(data.subList(0, 4));
            fillEpidemicMerchandise(listSecond);
        } else {
            //不足四个时全部放入顶部列表
            listTop.addAll(data);
        }
        if (epidemicTripAdapter == null) {
            // Four columns fit the four top items in one row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            epidemicTripAdapter = new EpidemicTripAdapter();
            epidemicTripAdapter.openLoadAnimation();
            // A transparent divider (color 0) that only adds a 12dp gap. It sits inside the
            // first-setup branch, so repeated fills do not stack gaps.
            epidemicTopGirdRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(12.0F)).width(0).build());
            epidemicTopGirdRv.setLayoutManager(gridLayoutManager);
            epidemicTripAdapter.setNewData(listTop);
            epidemicTripAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the listTop captured by this listener, so position maps onto the items
                    // the grid was created with.
                    EpidemicMerchandiseItem epidemicMerchandiseItem = listTop.get(position);
                    new SkipHandler((BaseActivity) mContext).handleSkip(epidemicMerchandiseItem.getRedirectType(), epidemicMerchandiseItem.getRedirectParamJson());
                }
            });
            epidemicTopGirdRv.setAdapter(epidemicTripAdapter);
        } else {
            epidemicTripAdapter.notifyDataSetChanged();
        }
    }

    //填充普通商品
    private void fillEpidemicMerchandise(List<EpidemicMerchandiseItem> data) {
        // Same empty guard as the grid: with no data the list gets no adapter.
        if (CheckUtils.isEmpty(data)) return;
        if (fullWidthImgAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            fullWidthImgAdapter = new FullWidthImgAdapter();
            fullWidthImgAdapter.openLoadAnimation();
            epidemicTripListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(12.0F)).width(0).build());
            epidemicTripListRv.setLayoutManager(linearLayoutManager);
            fullWidthImgAdapter.setNewData(data);
            fullWidthImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position indexes the data list this listener captured when the adapter was
                    // created.
                    EpidemicMerchandiseItem epidemicMerchandiseItem = data.get(position);
                    new SkipHandler((BaseActivity) mContext).handleSkip(epidemicMerchandiseItem.getRedirectType(), epidemicMerchandiseItem.getRedirectParamJson());
                }
            });
            epidemicTripListRv.setAdapter(fullWidthImgAdapter);
        } else {
            fullWidthImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epidemic_trip_layout;
    }

    /**
     * Loading already starts in init, so this lazy-load hook has nothing to do.
     */
    @Override
    protected void initLazyLoadData() {

    }
}
