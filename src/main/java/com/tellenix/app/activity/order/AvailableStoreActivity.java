/*
 * Lists the stores that apply to one goods item. startAction passes the goods id and the caller's
 * location as a JSON string. init sets up the title bar and the list, then makes a single request
 * whose path contains the id and whose query carries the latitude and longitude taken from that
 * JSON. Results are appended to the list given to the adapter; there is no paging or refresh.
 */
package com.tellenix.app.activity.order;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.order.AvailableStoreListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.order.AvailableStoreBean;
import com.tellenix.app.bean.order.AvailableStoreItemBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvailableStoreActivity extends BaseActivity {

    @BindView(R.id.available_store_list_rv)
    RecyclerView availableStoreListRv;
    private AvailableStoreListAdapter confirmOrderAdapter;
    /**
     * This list is handed to the adapter; the response appends to it and then notifies the
     * adapter.
     */
    private List<AvailableStoreItemBean> availableStoreItemBeans = new ArrayList<>();

    /**
     * aMapLocationJson is parsed back into a CommonBean when the request is built. If parsing
     * gives null, the coordinates are sent as null.
     */
    public static void startAction(final BaseActivity baseActivity, String goodsId, String aMapLocationJson) {
        Intent intent = new Intent(baseActivity, AvailableStoreActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("aMapLocationStr", aMapLocationJson);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_available_store;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        // The left icon closes the top activity through the app's stack manager.
        new TitleBarBuilder(this).setTitleText("适用门店").setLeftIcon(R.mipmap.icon_back).setLeftIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        availableStoreListRv.setLayoutManager(linearLayoutManager);
        confirmOrderAdapter = new AvailableStoreListAdapter(this);
        availableStoreListRv.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dp2px(10.0F)).build());
        confirmOrderAdapter.openLoadAnimation();
        confirmOrderAdapter.setNewData(availableStoreItemBeans);
        availableStoreListRv.setAdapter(confirmOrderAdapter);
        // The only load for this screen; nothing in the activity requests it again.
        initGoodsDetailsData();
        confirmOrderAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        return this.getLayoutInflater().inflate(R.layout.tabs_empty_view, availableStoreListRv, false);
    }

    private void initGoodsDetailsData() {
        String goodsId = getIntent().getStringExtra("goodsId");
        // A missing extra or a null parse result makes both coordinates null, which the request
        // code below allows.
        final CommonBean aMapLocation = JsonUtils.parseObject(getIntent().getStringExtra("aMapLocationStr"), CommonBean.class);
        // The goods id goes into the relative path; for example, id 42 gives
        // "v1_1_4/local/goods/id/42/available/store". The coordinates are boxed with
        // Double.valueOf so that null can be passed when no location was parsed.
        RetrofitClient.getService(ApiType.API).getAvailableStoreList(
                AppPrefs.Companion.getToken(mContext),
                String.format("%s%s%s", "v1_1_4/local/goods/id/", goodsId, "/available/store"),
                aMapLocation == null ? null : Double.valueOf(aMapLocation.getLatitude()),
                aMapLocation == null ? null : Double.valueOf(aMapLocation.getLongitude())
        ).enqueue(new Callback<AvailableStoreBean>() {
            @Override
            public void onResponse(Call<AvailableStoreBean> call, Response<AvailableStoreBean> response) {
                // Any non-null data list is appended without checking a result code. Failures are
                // ignored and leave the list as it was.
                if (response.body() != null && response.body().getData() != null) {
                    availableStoreItemBeans.addAll(response.body().getData());
                    confirmOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AvailableStoreBean> call, Throwable t) {

            }
        });
    }

}
