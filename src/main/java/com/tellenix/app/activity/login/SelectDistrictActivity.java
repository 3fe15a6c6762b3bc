/*
 * Lets the user pick a district and returns it to the caller. The pick is a JSON-encoded
 * DistrictBasicInfoBean in the "districtJson" extra with result code 1235, and it is also sent as
 * a local "refreshLocationInfo" broadcast when fromLocal is set. init reads the launch extras and
 * asks for location permission. It then starts several loads: the full indexed district list,
 * which the search box filters on every edit; hot cities when fromLocal is set; and the grid of
 * one city's districts, chosen by districtCode or else by cityCode. The permission callbacks
 * either start a location lookup that fills the current-location row, or turn that row into a
 * retry prompt. Picks from the indexed list, the city grid and the current or history rows all set
 * the result, finish, then broadcast when fromLocal is set. A hot-city pick only broadcasts and
 * closes the top activity.
 */
package com.tellenix.app.activity.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.contact.ContactIndexAdapter;
import com.tellenix.app.adapter.home.HotCityListAdapter;
import com.tellenix.app.adapter.home.SelectDistrictAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.AreaBean;
import com.tellenix.app.bean.DistrictBasicInfoBean;
import com.tellenix.app.bean.DistrictListBean;
import com.tellenix.app.bean.DistrictListItem;
import com.tellenix.app.bean.OneCityDistrictBean;
import com.tellenix.app.bean.home.HotCityBean;
import com.tellenix.app.bean.home.HotCityItemBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LocationHelper;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择地区
 */
public class SelectDistrictActivity extends BasePermissionActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.current_district_tv)
    TextView currentDistrictTv;
    @BindView(R.id.change_district_tv)
    TextView changeDistrictTv;
    @BindView(R.id.district_history_name_tv)
    TextView districtHistoryNameTv;
    @BindView(R.id.current_district_name_tv)
    TextView currentDistrictNameTv;
    @BindView(R.id.district_indexable_layout)
    IndexableLayout districtIndexableLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.city_district_rv)
    RecyclerView cityDistrictRv;
    @BindView(R.id.search_city_et)
    EditText searchCityEt;
    @BindView(R.id.hot_city_list_rv)
    RecyclerView hotCityListRv;
    @BindView(R.id.hot_city_list_ll)
    LinearLayout hotCityListLl;

    /**
     * Created on the first fillDistrictList call only; later calls reuse it and swap the data, so
     * the layout manager, click listener and overlay setup run once.
     */
    private ContactIndexAdapter mAdapter;
    /**
     * Passed in by startAction; currentDistrict and districtCode also back the history row, which
     * returns them unchanged when tapped.
     */
    private String currentDistrict;
    private String districtCode;
    /**
     * Only the six-argument startAction supplies it, and init uses it only when districtCode is
     * empty.
     */
    private String cityCode;
    /**
     * When true, each pick is also broadcast, the hot-city section is loaded, and a location fix
     * stores its city code rather than its ad code.
     */
    private boolean fromLocal;

    /**
     * Starts the picker without a cityCode, so the city grid can come only from districtCode.
     */
    public static void startAction(BaseActivity activity, String currentDistrict, String districtCode, boolean fromLocal, int requestCode) {
        Intent intent = new Intent(activity, SelectDistrictActivity.class);
        intent.putExtra("currentDistrict", currentDistrict);
        intent.putExtra("districtCode", districtCode);
        intent.putExtra("fromLocal", fromLocal);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Also passes cityCode, which loads that city's areas into the grid when districtCode is
     * empty.
     */
    public static void startAction(BaseActivity activity, String currentDistrict, String districtCode, String cityCode, boolean fromLocal, int requestCode) {
        Intent intent = new Intent(activity, SelectDistrictActivity.class);
        intent.putExtra("currentDistrict", currentDistrict);
        intent.putExtra("districtCode", districtCode);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("fromLocal", fromLocal);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        // The outcome of this request is delivered through requestPermissionsSuccrsListener or
        // requestPermissionsFaild.
        onRequestPermissions(loction,REQUEST_CODE_PERMISSION, "请允许此功能读取你的位置");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        currentDistrict = getIntent().getStringExtra("currentDistrict");
        districtCode = getIntent().getStringExtra("districtCode");
        cityCode = getIntent().getStringExtra("cityCode");
        fromLocal = getIntent().getBooleanExtra("fromLocal", false);

        // Without a currentDistrict both labels keep their layout text, and the history row is
        // hidden further down.
        if (!TextUtils.isEmpty(currentDistrict)) {
            currentDistrictTv.setText(String.format("当前：%s", currentDistrict));
            districtHistoryNameTv.setText(currentDistrict);
        }

        TextViewUtils.setupEditText(this, searchCityEt);
        initSearch();
        // An empty keyword asks for the whole list; the response is shown only if the search box
        // still holds the empty string when it arrives.
        getAreaThird("");
        if (fromLocal) {
            getHotLocalCity();
        }
        // districtCode takes priority, so a caller passing both codes gets the districtCode grid
        // and cityCode is ignored.
        if (!TextUtils.isEmpty(districtCode)) {
            getOneCityArea(districtCode);
        } else if (!TextUtils.isEmpty(cityCode)) {
            getAddr();
        }

        // INVISIBLE rather than GONE keeps the row's space in the layout.
        if (TextUtils.isEmpty(currentDistrict)) {
            districtHistoryNameTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null body or a code other than 200 ends without feedback, and an empty list leaves the
     * section's visibility unchanged.
     */
    private void getHotLocalCity() {
        RetrofitClient.getService(ApiType.API).getHotCityList().enqueue(new Callback<HotCityBean>() {
            @Override
            public void onResponse(Call<HotCityBean> call, Response<HotCityBean> response) {
                if (response.body() == null || response.body().getCode() != 200) {
                    return;
                }
                if (!CheckUtils.isEmpty(response.body().getData())) {
                    hotCityListLl.setVisibility(View.VISIBLE);
                    fillHotCityListData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<HotCityBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Shows hot cities in a two-column grid with 10dp gaps drawn in colour 0. A click returns a
     * bean holding only cityCode and name. It is sent by broadcast instead of setResult, whatever
     * fromLocal is, then ActivityStackManager closes the top activity.
     */
    private void fillHotCityListData(final List<HotCityItemBean> cityList) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        hotCityListRv.setLayoutManager(layoutManager);
        HotCityListAdapter cityListAdapter = new HotCityListAdapter();
        cityListAdapter.setNewData(cityList);
        hotCityListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0f)).width(DensityUtil.dp2px(10.0f)).build());
        hotCityListRv.setAdapter(cityListAdapter);
        cityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // position indexes cityList, the same list handed to setNewData, so the row and
                // the bean stay aligned.
                HotCityItemBean itemBean = cityList.get(position);
                DistrictBasicInfoBean basicInfoBean = new DistrictBasicInfoBean();
                basicInfoBean.setCityCode(itemBean.getCityCode());
                basicInfoBean.setName(itemBean.getCityName());
                Intent intent = new Intent();
                intent.putExtra("districtJson", JsonUtils.toJson(basicInfoBean));
                intent.setAction("refreshLocationInfo");
                LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
    }

    /**
     * The dialog appears only when shouldShowRequestPermissionRationale returns false for
     * READ_PHONE_STATE; its cancel listener is empty.
     */
    public void checkShouldShowPermission() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            new DialogBuilder(this).builder()
                    .setMsg("定位服务未开启，\n 请在系统设置中开启定位服务！")
                    .setNegativeButton("取消", 0, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("前往设置", 0, "", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this app's details page in system settings through a "package:" URI
                    // built from getPackageName.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_district;
    }


    /**
     * Every edit starts its own call, so responses can arrive out of order. Example: typing "a"
     * then deleting it sends calls for "a" and ""; if the "a" response lands after the box is
     * empty, the check below drops it and the full list stays.
     */
    private void getAreaThird(final String keyWord) {
        RetrofitClient.getService(ApiType.API).getDistrictList(keyWord).enqueue(new Callback<DistrictListBean>() {
            @Override
            public void onResponse(Call<DistrictListBean> call, Response<DistrictListBean> response) {
                // A null body leaves the current list as it is and shows nothing.
                if (response.body() == null) {
                    return;
                }
                // Only the response for the keyword currently in the search box is shown.
                if (searchCityEt == null || !TextUtils.equals(keyWord, searchCityEt.getText().toString())) {
                    return;
                }
                // Groups are flattened into one list, so the index bar works over every area at
                // once. Empty data clears the list.
                List<DistrictBasicInfoBean> list = new ArrayList<>();
                if (!CheckUtils.isEmpty(response.body().getData())) {
                    for (DistrictListItem itemBean : response.body().getData()) {
                        // Each group must carry a non-null area list, since ArrayList.addAll
                        // throws on null.
                        list.addAll(itemBean.getAreaList());
                    }
                }
                fillDistrictList(list);
            }

            @Override
            public void onFailure(Call<DistrictListBean> call, Throwable t) {
                // On failure the previous list stays and only the net_error toast is shown.
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Fills the grid with one city's districts; a null body or empty data leaves the grid
     * untouched, and a failure shows net_error.
     */
    private void getOneCityArea(String districtCode) {
        RetrofitClient.getService(ApiType.API).getOneCityDistrict(districtCode).enqueue(new Callback<OneCityDistrictBean>() {
            @Override
            public void onResponse(Call<OneCityDistrictBean> call, Response<OneCityDistrictBean> response) {
                if (response.body() == null) {
                    return;
                }

                if (!CheckUtils.isEmpty(response.body().getData())) {
                    fillOneCityDistrictView(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<OneCityDistrictBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Builds the grid from cityCode behind a progress dialog that is stopped in both onResponse
     * and onFailure. A null body or empty data leaves the grid unbuilt.
     */
    private void getAddr() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getAreaList(cityCode).enqueue(new Callback<AreaBean>() {
            @Override
            public void onResponse(Call<AreaBean> call, Response<AreaBean> response) {
                stopProgressDialog();
                if (response.body() != null) {
                    List<AreaBean.DataBean> dataList = response.body().getData();
                    if (!CheckUtils.isEmpty(dataList)) {
                        List<DistrictBasicInfoBean> list = new ArrayList<>();
                        for (AreaBean.DataBean areaBean : dataList) {
                            DistrictBasicInfoBean districtListBean = new DistrictBasicInfoBean();
                            // The area's parent code becomes cityCode, so a pick returned from
                            // this grid carries both its own code and its city's code.
                            districtListBean.setCityCode(areaBean.getParentCode());
                            districtListBean.setCode(areaBean.getCode());
                            districtListBean.setName(areaBean.getName());
                            list.add(districtListBean);
                        }
                        fillOneCityDistrictView(list);
                    }
                }
            }

            @Override
            public void onFailure(Call<AreaBean> call, Throwable t) {
                stopProgressDialog();
            }
        });
    }


    /**
     * Builds a new two-column adapter with 11dp gaps on every call. Clicks index districtList, the
     * list given to setNewData, so position maps straight to the tapped bean.
     */
    private void fillOneCityDistrictView(final List<DistrictBasicInfoBean> districtList) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        cityDistrictRv.setLayoutManager(layoutManager);
        SelectDistrictAdapter selectDistrictAdapter = new SelectDistrictAdapter();
        cityDistrictRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(11.0f)).width(DensityUtil.dp2px(11.0f)).build());
        selectDistrictAdapter.openLoadAnimation();
        selectDistrictAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                DistrictBasicInfoBean itemBean = districtList.get(position);
                Intent intent = new Intent();
                intent.putExtra("districtJson", JsonUtils.toJson(itemBean));
                // setResult must come before finish for the caller to receive the bean. The
                // broadcast reuses the same intent after finish, so it carries the same extra with
                // the action added.
                setResult(1235, intent);
                finish();
                if (fromLocal) {
                    intent.setAction("refreshLocationInfo");
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                }
            }
        });
        // The data is set before the adapter is attached, so the first layout already shows every
        // item.
        selectDistrictAdapter.setNewData(districtList);
        cityDistrictRv.setAdapter(selectDistrictAdapter);
    }

    /**
     * Returns early once the views are unbound, which covers responses that arrive after the
     * screen has closed.
     */
    private void fillDistrictList(List<DistrictBasicInfoBean> districtList) {
        if (districtIndexableLayout == null) {
            return;
        }
        if (mAdapter == null) {
            //设置RecyclerView的LayoutManager
            districtIndexableLayout.setLayoutManager(new LinearLayoutManager(this));

            //实例化适配器
            mAdapter = new ContactIndexAdapter(this);
            mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<DistrictBasicInfoBean>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, DistrictBasicInfoBean entity) {
                    handleItemClick(v, originalPosition, currentPosition, entity);
                }

                // Builds the same result and broadcast as the city grid, using the entity handed
                // over by the indexable adapter instead of a position lookup.
                public void handleItemClick(View v, int originalPosition, int currentPosition, DistrictBasicInfoBean entity) {
                    Intent intent = new Intent();
                    intent.putExtra("districtJson", JsonUtils.toJson(entity));
                    setResult(1235, intent);
                    finish();
                    if (fromLocal) {
                        intent.setAction("refreshLocationInfo");
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                    }
                }
            });
            //设置适配器
            districtIndexableLayout.setAdapter(mAdapter);
            // The centre overlay style and compare mode 0 are applied only here, with the first
            // adapter, and are not reset on refresh.
            districtIndexableLayout.setOverlayStyle_Center();
            //设置数据
            mAdapter.setDatas(districtList);
            districtIndexableLayout.setCompareMode(0);
        } else {
            //刷新数据
            mAdapter.setDatas(districtList);
            // setDatas replaces the whole list; a search with no matches arrives as an empty list
            // and clears the view.
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The binding class wires each of these four ids to this method.
     */
    @OnClick({R.id.back_iv, R.id.change_district_tv, R.id.current_district_name_tv, R.id.district_history_name_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.change_district_tv:
                // The grid is shown when the flag is false and hidden when it is true, then the
                // flag flips. Example: starting from false, the first tap shows the grid and sets
                // true; the second tap hides it.
                cityDistrictRv.setVisibility(isChangeDistrict ? View.GONE : View.VISIBLE);
                isChangeDistrict = !isChangeDistrict;
                break;
            case R.id.current_district_name_tv:
                // The text set by requestPermissionsFaild turns this row into a retry that
                // requests permission again. Otherwise it returns the located name and code, which
                // are still null if no fix has arrived.
                if (TextUtils.equals("定位失败，点击重试", currentDistrictNameTv.getText().toString())) {
                    onRequestPermissions(loction,REQUEST_CODE_PERMISSION, "请允许此功能读取你的位置");
                } else {
                    backActivityInfo(locationDistrict, locationDistrictCode);
                }
                break;
            case R.id.district_history_name_tv:
                // Returns the name and code given at launch, with no lookup.
                backActivityInfo(currentDistrict, districtCode);
                break;
            default:
                break;
        }
    }

    /**
     * The bean carries only name and code, with cityCode left unset, and is returned the same way
     * as a list pick.
     */
    private void backActivityInfo(String name, String code) {
        DistrictBasicInfoBean districtBasicInfoBean = new DistrictBasicInfoBean();
        districtBasicInfoBean.setName(name);
        districtBasicInfoBean.setCode(code);
        Intent intent = new Intent();
        intent.putExtra("districtJson", JsonUtils.toJson(districtBasicInfoBean));
        setResult(1235, intent);
        finish();
        if (fromLocal) {
            intent.setAction("refreshLocationInfo");
            LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
        }
    }

    /**
     * Starts false and is flipped by each tap on change_district_tv.
     */
    private boolean isChangeDistrict;
    /**
     * Filled by the location callback; both stay null until a fix arrives.
     */
    private String locationDistrict;
    private String locationDistrictCode;

    /**
     * Both the IME search key and every text change go through getAreaThird with the box's current
     * text.
     */
    private void initSearch() {
        /*
         * 编辑框的回车监听
         */
        searchCityEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //进行搜索
                    startSearchContent();
                    return true;
                }
                // Returning false leaves other editor actions to their default handling.
                return false;
            }
        });

        searchCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends its own request; only the response matching the current text
                // fills the list. Clearing the box reloads the full list.
                getAreaThird(s.toString());
            }
        });
    }

    /**
     * Repeats the request for the current text, which the text watcher has already sent for the
     * last edit.
     */
    private void startSearchContent() {
        getAreaThird(searchCityEt.getText().toString());
    }

    /**
     * 请求权限成功
     * 成功以后需要执行的回调
     *
     * @param requestCode
     */
    @Override
    public void requestPermissionsSuccrsListener(int requestCode) {
        // Each grant creates a new LocationHelper and starts a fresh location request.
        LocationHelper locationHelper = new LocationHelper(mContext);
        locationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccessLocation(AMapLocation mapLocation) {
                if (mapLocation == null) {
                    return;
                }
                // fromLocal selects the city code and otherwise the ad code, matching the kind of
                // code the caller expects back.
                locationDistrictCode = fromLocal ? mapLocation.getCityCode() : mapLocation.getAdCode();
                // Example: district "A" in city "B" gives the label "A(B)".
                locationDistrict = String.format("%s(%s)", mapLocation.getDistrict(), mapLocation.getCity());
                fillDistrictNameView();
            }
        });
    }

    /**
     * 权限被拒绝了
     */
    @Override
    public void requestPermissionsFaild(int requestCode) {
        // Sets the exact text that onViewClicked compares against to offer a retry, colours it and
        // removes its compound drawables.
        super.requestPermissionsFaild(requestCode);
        currentDistrictNameTv.setText("定位失败，点击重试");
        currentDistrictNameTv.setTextColor(getResources().getColor(R.color.color_ff2929));
        currentDistrictNameTv.setCompoundDrawables(null, null, null, null);
    }

    /**
     * An empty name leaves the row unchanged, and the null check skips the update once the views
     * are unbound.
     */
    private void fillDistrictNameView() {
        if (TextUtils.isEmpty(locationDistrict)) {
            return;
        }
        if (currentDistrictNameTv != null) {
            currentDistrictNameTv.setText(locationDistrict);
        }
    }
}
