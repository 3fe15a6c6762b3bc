/*
 * Shows national, provincial and city epidemic figures and a row of content tabs, and lets the
 * user pick a province, city and area to change which location is queried. init and each pull to
 * refresh run three independent Retrofit requests for the totals, the location given by cityCode,
 * and the tabs. Each callback fills only its own views, so the requests may finish in any order.
 * The address picker is a bottom dialog built by location(). From there getAddr and the adapter's
 * item clicks walk down the levels, sharing node, clickPos and data. Picking an area stores its
 * code in cityCode, updates the address label and reruns only the location request.
 */
package com.tellenix.app.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.AddressAdapter;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.AreaBean;
import com.tellenix.app.bean.home.EpidemicLocationBean;
import com.tellenix.app.bean.home.EpidemicTabsBean;
import com.tellenix.app.bean.home.EpidemicTotalDataBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.SkipFragmentFactory;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 疫情小助手
 */

public class EpidemicAssistantFragment extends BaseLazyLoadFragment {

    /**
     * ButterKnife assigns each of these views from the inflated layout by resource id. Every fill
     * method below writes to them, so they must be bound before any request callback runs.
     */
    @BindView(R.id.epidemic_address_tv)
    TextView epidemicAddressTv;
    @BindView(R.id.change_epidemic_address_tv)
    TextView changeEpidemicAddressTv;
    @BindView(R.id.yesterday_add_have_num_tv)
    TextView yesterdayAddHaveNumTv;
    @BindView(R.id.yesterday_add_dead_num_tv)
    TextView yesterdayAddDeadNumTv;
    @BindView(R.id.yesterday_add_cure_num_tv)
    TextView yesterdayAddCureNumTv;
    @BindView(R.id.all_add_have_num_tv)
    TextView allAddHaveNumTv;
    @BindView(R.id.exit_num_tv)
    TextView exitNumTv;
    @BindView(R.id.dead_num_tv)
    TextView deadNumTv;
    @BindView(R.id.cure_num_tv)
    TextView cureNumTv;
    @BindView(R.id.all_have_num_tv)
    TextView allHaveNumTv;
    @BindView(R.id.epidemic_data_time_tv)
    TextView epidemicDataTimeTv;
    @BindView(R.id.epidemic_assistant_srl)
    SmartRefreshLayout epidemicAssistantSrl;
    @BindView(R.id.epidemic_assistant_indicator)
    MagicIndicator epidemicAssistantIndicator;
    @BindView(R.id.epidemic_assistant_container_vp)
    ViewPager epidemicAssistantContainerVp;
    @BindView(R.id.city_add_num_tv)
    TextView cityAddNumTv;
    @BindView(R.id.city_exit_num_tv)
    TextView cityExitNumTv;
    @BindView(R.id.city_dead_num_tv)
    TextView cityDeadNumTv;
    @BindView(R.id.city_cure_num_tv)
    TextView cityCureNumTv;
    @BindView(R.id.show_city_tv)
    TextView showCityTv;
    @BindView(R.id.show_province_tv)
    TextView showProvinceTv;
    @BindView(R.id.province_add_num_tv)
    TextView provinceAddNumTv;
    @BindView(R.id.province_exit_num_tv)
    TextView provinceExitNumTv;
    @BindView(R.id.province_dead_num_tv)
    TextView provinceDeadNumTv;
    @BindView(R.id.province_cure_num_tv)
    TextView provinceCureNumTv;

    private String adCode;
    private String addr;
    /**
     * Recreated on each location() call; it is dismissed by the close button or by an area pick.
     */
    private Dialog dialog;
    private TextView tvAddress;
    /**
     * Holds the list last returned by getAddr. Item clicks index into it by adapter position, so
     * it has to stay the same list the adapter shows.
     */
    private List<AreaBean.DataBean> data;
    /**
     * Parent code sent to getAreas. It is null when the province level is wanted; otherwise it is
     * the code of the province or city whose children are loaded.
     */
    private String node;
    private AddressAdapter addressAdapter;
    private RecyclerView rlAddress;
    private ImageView ivCloseDialog;
    private RelativeLayout rlChooseCity;
    private RelativeLayout rlChooseProvince;
    private TextView tvProvince;
    private TextView tvCity;
    private RelativeLayout rlChooseAreaDialog;
    private TextView tvArea;
    private TextView tvConfirm;
    private View line1;
    private View line2;
    private View line3;
    /**
     * Level markers compared with clickPos; only their distinctness matters.
     */
    private int province = 1;
    private int city = 2;
    private int area = 3;
    /**
     * Level the dialog list is showing now, one of province, city or area; it decides what an item
     * click means.
     */
    private int clickPos;
    /**
     * Kept so the city header can reload the cities of the province picked earlier.
     */
    private String provinceNode;
    private String selectedProvince;
    private String cityNode;
    private String selectedCity;
    private String areaNode;
    private String selectedArea;
    /**
     * Location code sent by getEpidemicLocationData. This default is used until an area is picked,
     * after which it holds the chosen area's code.
     */
    private String cityCode = "330110";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epidemic_assistant_layout;
    }

    @Override
    protected void init(View view) {
        // Pull to refresh reruns all three requests. finishRefresh is called right after they are
        // queued, so the indicator closes before any response arrives.
        epidemicAssistantSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //更新数据
                initData();
                //刷新成功
                epidemicAssistantSrl.finishRefresh();
            }
        });
        // The first load happens here, not in initLazyLoadData.
        initData();
    }

    /**
     * Empty: loading is done in init and by pull to refresh.
     */
    @Override
    protected void initLazyLoadData() {

    }

    /**
     * The three requests are queued independently, and each callback updates only its own views,
     * so their completion order does not matter.
     */
    private void initData() {
        //获取全国数据
        getEpidemicTotalData();
        //获取地区查询数据
        getEpidemicLocationData();
        //更新tab数据
        getEpidemicTabs();
    }

    private void getEpidemicTotalData() {
        // Retrofit delivers these callbacks on the Android main thread, which lets them write to
        // views directly.
        RetrofitClient.getService(ApiType.API).getTotalData(AppPrefs.Companion.getParams(mContext)).enqueue(new Callback<EpidemicTotalDataBean>() {
            @Override
            public void onResponse(Call<EpidemicTotalDataBean> call, Response<EpidemicTotalDataBean> response) {
                // A body without data is dropped silently when its code is 200. The toast appears
                // whenever the code differs from 200. Failed calls are ignored as well.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) fillEpidemicTotalData(response.body().getData());
                    } else {
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<EpidemicTotalDataBean> call, Throwable t) {

            }
        });
    }

    private void getEpidemicLocationData() {
        // cityCode is read when the call is built, so a pick made while this request is in flight
        // affects only the next request.
        RetrofitClient.getService(ApiType.API).getLocationData(AppPrefs.Companion.getParams(mContext), cityCode).enqueue(new Callback<EpidemicLocationBean>() {
            @Override
            public void onResponse(Call<EpidemicLocationBean> call, Response<EpidemicLocationBean> response) {
                // This follows the same rule as the total data request: a missing body, or missing
                // data with code 200, shows nothing.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) fillEpidemicLocationData(response.body().getData());
                    } else {
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<EpidemicLocationBean> call, Throwable t) {
                // Unlike the other two requests, a failed location request shows a network error
                // toast.
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Each section is handled on its own. A null province leaves the province views showing their
     * previous values. A null city hides the five city views, and a non-null one shows them again,
     * so the city row follows the latest response.
     */
    private void fillEpidemicLocationData(EpidemicLocationBean data) {
        //省份
        if (data.getProvince() != null) {
            showProvinceTv.setText(data.getProvince().getProvinceName());
            provinceAddNumTv.setText(data.getProvince().getCurrentConfirmedCount());
            provinceExitNumTv.setText(data.getProvince().getConfirmedCount());
            provinceDeadNumTv.setText(data.getProvince().getDeadCount());
            provinceCureNumTv.setText(data.getProvince().getCuredCount());
        }
        //城市
        if (data.getCity() != null) {
            showCityTv.setVisibility(View.VISIBLE);
            cityAddNumTv.setVisibility(View.VISIBLE);
            cityExitNumTv.setVisibility(View.VISIBLE);
            cityDeadNumTv.setVisibility(View.VISIBLE);
            cityCureNumTv.setVisibility(View.VISIBLE);
            showCityTv.setText(data.getCity().getCityName());
            cityAddNumTv.setText(data.getCity().getCurrentConfirmedCount());
            cityExitNumTv.setText(data.getCity().getConfirmedCount());
            cityDeadNumTv.setText(data.getCity().getDeadCount());
            cityCureNumTv.setText(data.getCity().getCuredCount());
        } else {
            showCityTv.setVisibility(View.GONE);
            cityAddNumTv.setVisibility(View.GONE);
            cityExitNumTv.setVisibility(View.GONE);
            cityDeadNumTv.setVisibility(View.GONE);
            cityCureNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * Each successful response rebuilds the pager and its tab strip from scratch.
     */
    private void getEpidemicTabs() {
        RetrofitClient.getService(ApiType.API).getTabs(AppPrefs.Companion.getParams(mContext)).enqueue(new Callback<EpidemicTabsBean>() {
            @Override
            public void onResponse(Call<EpidemicTabsBean> call, Response<EpidemicTabsBean> response) {
                // This follows the same rule as the other requests: a missing body, or missing data
                // with code 200, leaves the tabs as they are.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) fillEpidemicTab(response.body().getData());
                    } else {
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<EpidemicTabsBean> call, Throwable t) {

            }
        });
    }

    /**
     * fragments and items grow together, and only for entries whose factory call returns a
     * fragment, so page i and tab i always refer to items.get(i). Entries with no page produce no
     * tab. Each call replaces the pager adapter and the navigator, so a refresh rebuilds all tabs.
     */
    private void fillEpidemicTab(List<HomeResourceChildItem> data) {
        //将疫情页面装载List
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<HomeResourceChildItem> items = new ArrayList<>();
        SkipFragmentFactory skipFragmentFactory = new SkipFragmentFactory();
        //添加fragment
        for (int i = 0; i < data.size(); i++) {
            HomeResourceChildItem homeResourceChildItem = data.get(i);
            Fragment fragment = skipFragmentFactory.createFragment(homeResourceChildItem.getRedirectType(), homeResourceChildItem.getRedirectParamJson());
            //将fragment添加加入集合中
            if (fragment != null) {
                fragments.add(fragment);
                items.add(homeResourceChildItem);
            }
        }
        //设置adapter
        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), fragments,items);
        epidemicAssistantContainerVp.setAdapter(homePageAdapter);
        //更新tab标题
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // The scroll pivot places the selected title at 0.35 of the strip's width when the strip
        // scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the items that have a page.
                return items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // A fresh title layout is inflated for each index. Its text views are captured by
                // the listeners below, so each tab styles only its own title.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.home_bottom_title_layout, null);
                TextView second_kill_time_tv = customLayout.findViewById(R.id.second_kill_time_tv);
                TextView second_kill_title_tv = customLayout.findViewById(R.id.second_kill_title_tv);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) second_kill_title_tv.getLayoutParams();
                // Adds 15 dp above and below the title. The time view of the shared layout is
                // hidden because these tabs show only a title.
                layoutParams.topMargin = DensityUtil.dp2px(15);
                layoutParams.bottomMargin = DensityUtil.dp2px(15);
                second_kill_title_tv.setLayoutParams(layoutParams);
                second_kill_time_tv.setVisibility(View.GONE);
                second_kill_title_tv.setText(items.get(index).getTitle());
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selection is marked by white text on a shape background with small
                        // padding, since the indicator line below is drawn with zero height.
                        second_kill_title_tv.setTextColor(Color.WHITE);
                        second_kill_title_tv.setBackgroundResource(R.drawable.second_kill_title_bg_shape);
                        second_kill_title_tv.setPadding(DensityUtils.dpToPx(mContext, 5), DensityUtils.dpToPx(mContext, 2), DensityUtils.dpToPx(mContext, 5), DensityUtils.dpToPx(mContext, 2));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Deselecting restores grey text and a flat background but keeps the
                        // padding set on selection.
                        second_kill_title_tv.setTextColor(getResources().getColor(R.color.color_999999));
                        second_kill_title_tv.setBackgroundColor(getResources().getColor(R.color.color_fbfafa));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab position, which equals the page position because both
                        // lists were filled together.
                        epidemicAssistantContainerVp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // A line height of 0 leaves no visible underline, so the title background alone
                // marks the selected tab.
                linePagerIndicator.setLineHeight(0f);
                linePagerIndicator.setColors(Color.WHITE);
                return linePagerIndicator;
            }

            // With four tabs, the weights 1.2, 1.2, 1.0 and 1.0 sum to 4.4. The first two titles
            // then get about 27% of the width each and the others about 23%.
            @Override
            public float getTitleWeight(Context context, int index) {
                //前两个标题占更大宽度
                if (index == 0) {
                    return 1.2f;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1.0f;
            }
        });
        epidemicAssistantIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab strip in step with page swipes; taps go the other way through the
        // click listeners above.
        ViewPagerHelper.bind(epidemicAssistantIndicator, epidemicAssistantContainerVp);
    }


    /**
     * modifyTime is in seconds, hence the * 1000L before it is compared with the clock or
     * formatted as milliseconds.
     */
    private void fillEpidemicTotalData(EpidemicTotalDataBean data) {
        //数据统计结束时间
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed whole minutes since the update, truncated. For example, 150 minutes gives 150 /
        // 60 = 2 and the suffix " · 2小时前更新". 59 minutes takes the minute form, and 0 takes the
        // just-updated form.
        long updateTimeInterval = (currentTimeMillis - data.getModifyTime() * 1000L) / 1000 / 60;
        String intervalTime = "";
        if (updateTimeInterval == 0){
            intervalTime = " · 刚刚更新";
        }else{
            if (updateTimeInterval/60 == 0){
                //分钟
                intervalTime = String.format(" · %s分钟前更新",String.valueOf(updateTimeInterval)) ;
            }else{
                // At 1440 minutes or more no branch matches and the suffix stays empty, so only
                // the timestamp is shown. A modifyTime later than now gives a negative count whose
                // /60 is 0 within the first hour, so it takes the minute form with a negative
                // number.
                if (updateTimeInterval/60 > 0 && updateTimeInterval/60 < 24){
                    //小时
                    intervalTime = String.format(" · %s小时前更新",String.valueOf(updateTimeInterval/60));
                }
            }
        }
        epidemicDataTimeTv.setText(String.format("数据统计截止至%s%s", DateUtil.format(DateFormatEnum.YYYYMMDDHHMM.getValue(), data.getModifyTime() * 1000L), intervalTime));
        //新增确诊
        allAddHaveNumTv.setText(TextViewUtils.highlightText(mContext, formatString(data.getConfirmedIncr()), 3, formatString(data.getConfirmedIncr()).length(), R.color.color_ab0000));
        //现有确诊
        yesterdayAddHaveNumTv.setText(TextViewUtils.highlightText(mContext, formatString(data.getCurrentConfirmedIncr()), 3, formatString(data.getCurrentConfirmedIncr()).length(), R.color.color_dd5f5c));
        //死亡
        yesterdayAddDeadNumTv.setText(formatString(data.getDeadIncr()));
        //治愈
        yesterdayAddCureNumTv.setText(TextViewUtils.highlightText(mContext, formatString(data.getCuredIncr()), 3, formatString(data.getCuredIncr()).length(), R.color.color_62c298));
        //累计确诊
        allHaveNumTv.setText(String.valueOf(data.getConfirmedCount()));
        //现有确诊人数
        exitNumTv.setText(String.valueOf(data.getCurrentConfirmedCount()));
        //死亡人数
        deadNumTv.setText(String.valueOf(data.getDeadCount()));
        //治愈人数
        cureNumTv.setText(String.valueOf(data.getCuredCount()));
    }

    /**
     * Zero and positive values get an explicit "+", while String.valueOf already supplies "-" for
     * negatives. So 5 gives "较昨日+5", 0 gives "较昨日+0" and -4 gives "较昨日-4". The prefix is always
     * three characters, which the highlight start index 3 depends on.
     */
    private String formatString(int num) {
        if (num >= 0) {
            return String.format("较昨日+%s", String.valueOf(num));
        } else {
            return String.format("较昨日%s", String.valueOf(num));
        }
    }

    /**
     * Each call inflates a new dialog view and reassigns the view fields, so the listeners and
     * initRv work on the latest dialog. initRv also creates a new adapter each time.
     */
    private void location() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_address, null);
        tvAddress = view.findViewById(R.id.tv_address);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvProvince = view.findViewById(R.id.tv_province);
        rlChooseProvince = view.findViewById(R.id.rl_choose_province);
        tvCity = view.findViewById(R.id.tv_city);
        rlChooseCity = view.findViewById(R.id.rl_choose_city);
        ivCloseDialog = view.findViewById(R.id.iv_close);
        rlChooseAreaDialog = view.findViewById(R.id.rl_choose_area);
        tvArea = view.findViewById(R.id.tv_area);
        rlAddress = view.findViewById(R.id.rl_address);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line3 = view.findViewById(R.id.line3);

        dialog = new Dialog(mContext, R.style.DialogCommonStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The dialog sits at the bottom edge and is widened to the full window width before it is
        // shown.
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置dialog宽度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        dialog.show();

        rlChooseProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the province header restarts the cascade: it reloads the top-level list,
                // resets the city label and hides the city and area rows. Names picked earlier
                // stay in their fields until new picks replace them.
                clickPos = province;
                node = null;
                line1.setVisibility(View.VISIBLE);
                tvCity.setText("选择城市");
                rlChooseCity.setVisibility(View.GONE);
                rlChooseAreaDialog.setVisibility(View.GONE);
                getAddr();
            }
        });

        rlChooseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the city header reloads the cities of the earlier province through
                // provinceNode and hides the area row. The area row has no such listener.
                clickPos = city;
                tvArea.setText("选择区域");
                node = provinceNode;
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                rlChooseCity.setVisibility(View.VISIBLE);
                rlChooseAreaDialog.setVisibility(View.GONE);
                getAddr();
            }
        });

        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without picking an area leaves cityCode and the address label unchanged.
                dialog.dismiss();
            }
        });

        // initRv must run before getAddr, because the response handler writes into addressAdapter.
        initRv();
        clickPos = province;
        node = null;
        getAddr();
    }

    /**
     * The progress dialog is stopped in both callbacks, so it closes on success and on failure.
     */
    private void getAddr() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getAreas(node).enqueue(new Callback<AreaBean>() {
            @Override
            public void onResponse(Call<AreaBean> call, Response<AreaBean> response) {
                stopProgressDialog();
                if (response.body() != null) {
                    // A null body keeps the previous list in both data and the adapter.
                    data = response.body().getData();
                    addressAdapter.setNewData(data);
                    addressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AreaBean> call, Throwable t) {
                stopProgressDialog();
            }
        });
    }

    private void initRv() {
        addressAdapter = new AddressAdapter();
        addressAdapter.openLoadAnimation();

        rlAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rlAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's code becomes the parent for the next level. Province and city
                // picks advance clickPos, reveal the next header and load its children, so a full
                // pick takes three taps and three getAddr calls.
                node = data.get(position).getCode();
                if (clickPos == province) {
                    clickPos = city;
                    provinceNode = node;
                    selectedProvince = data.get(position).getName();
                    tvProvince.setText(selectedProvince);
                    line1.setVisibility(View.INVISIBLE);
                    rlChooseCity.setVisibility(View.VISIBLE);
                    getAddr();
                } else if (clickPos == city) {
                    clickPos = area;
                    cityNode = node;
                    selectedCity = data.get(position).getName();
                    tvCity.setText(selectedCity);
                    line2.setVisibility(View.INVISIBLE);
                    rlChooseAreaDialog.setVisibility(View.VISIBLE);
                    getAddr();
                } else if (clickPos == area) {
                    areaNode = node;
                    selectedArea = data.get(position).getName();
                    // The area's own code becomes the location query code. The label is the three
                    // chosen names joined without separators.
                    cityCode = data.get(position).getCode();
                    epidemicAddressTv.setText(selectedProvince+selectedCity+selectedArea);
                    //更新地区选择后的疫情数据
                    getEpidemicLocationData();
                    // node is reset so a reopened dialog starts at the top level. clickPos stays
                    // at area, but location() sets it back to province.
                    node = null;
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Each tap on the change-address text builds and shows a new picker dialog.
     */
    @OnClick(R.id.change_epidemic_address_tv)
    public void onViewClicked() {
        location();
    }
}
