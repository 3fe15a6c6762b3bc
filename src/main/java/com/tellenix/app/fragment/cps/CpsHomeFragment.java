/*
 * Shows a shopping home screen inside a fragment: an image banner, a horizontal icon row, a column
 * of shortcut image grids and a paged two-column list of recommended goods. The skipType bundle
 * argument picks which index and recommendation endpoints are called, and init wires the sort
 * buttons, pull-to-refresh and load-more before it fires the first requests. initData fetches the
 * index and passes its banner, icon and shortcut lists to initBanner, initBrandList and
 * initDisCountType, whose taps all go through the SkipHandler held in skipConfigActivityUtil.
 * initRecommendListData reads the shared sort fields, pageNum and isRefresh to request one page,
 * then replaces or extends recommendGoodsItems. Two mirrored radio groups keep the same sort
 * selection and both write those shared fields.
 */
package com.tellenix.app.fragment.cps;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.jingdong.JDGoodsDetailsActivity;
import com.tellenix.app.adapter.jingDong.BrandTypeListAdapter;
import com.tellenix.app.adapter.jingDong.RecommendGoodsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.JingDong.BannerListBean;
import com.tellenix.app.bean.JingDong.IconListBean;
import com.tellenix.app.bean.JingDong.JingDongHomeBean;
import com.tellenix.app.bean.JingDong.RecommendGoodsItem;
import com.tellenix.app.bean.JingDong.RecommendGoodsListBean;
import com.tellenix.app.bean.JingDong.ShortcutListBean;
import com.tellenix.app.bean.JingDong.TypeListBean;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.netUtil.ApiService;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.AnimationNestedScrollView;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellenix.app.view.banner.BannerLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own scroll listener so that init can register it on jdHomeAnsv.
 */
public class CpsHomeFragment extends BaseLazyLoadFragment implements View.OnScrollChangeListener {


    @BindView(R.id.discount_type_ll)
    LinearLayout discountTypeLl;
    @BindView(R.id.jd_goods_banner)
    Banner jdGoodsBanner;
    @BindView(R.id.jd_top_ll)
    LinearLayout jdTopLl;
    @BindView(R.id.brand_type_list_rv)
    RecyclerView brandTypeListRv;
    @BindView(R.id.recommend_goods_rv)
    RecyclerView recommendGoodsRv;
    @BindView(R.id.month_best_sell_rb)
    RadioButton monthBestSellRb;
    @BindView(R.id.buyer_goods_rb)
    RadioButton buyerGoodsRb;
    @BindView(R.id.price_change_rb)
    RadioButton priceChangeRb;
    @BindView(R.id.jd_home_ansv)
    AnimationNestedScrollView jdHomeAnsv;
    @BindView(R.id.jd_recommend_title_rl)
    RelativeLayout jdRecommendTitleRl;
    @BindView(R.id.month_best_sell2_rb)
    RadioButton monthBestSell2Rb;
    @BindView(R.id.buyer_goods2_rb)
    RadioButton buyerGoods2Rb;
    @BindView(R.id.price_change2_rb)
    RadioButton priceChange2Rb;
    @BindView(R.id.jing_dong_home_srl)
    SmartRefreshLayout jingDongHomeSrl;
    @BindView(R.id.recommend_goods_rg)
    RadioGroup recommendGoodsRg;
    @BindView(R.id.recommend_goods2_rg)
    RadioGroup recommendGoods2Rg;
    @BindView(R.id.recommend_title_ll)
    LinearLayout recommendTitleLl;
    @BindView(R.id.recommend_title2_ll)
    LinearLayout recommendTitle2Ll;

    /**
     * Shared by both price buttons, so a tap on either flips the direction for both. It starts
     * false, so the first price tap gives "asc" with the price_down icon, the second gives "desc"
     * with price_up, and so on.
     */
    private boolean isUp;
    /**
     * Passed with sortField as query values on every recommendation request. Both start empty, and
     * the month-sales and comments buttons set priceSort back to empty.
     */
    private String priceSort = "";
    private String sortField = "";
    /**
     * One-based page index. Refresh and every sort change set it back to 1, load-more raises it
     * while it is below pages, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    private int flag = -1;
    /**
     * Fixed page size sent with every recommendation request.
     */
    private int pageSize = 10;
    /**
     * Tells the next successful recommendation response whether to clear recommendGoodsItems
     * before adding the page. Refresh and sort changes set it true, and load-more sets it false.
     */
    private boolean isRefresh;
    /**
     * Backing list for the recommendation grid; the item click handler indexes into it by adapter
     * position.
     */
    private List<RecommendGoodsItem> recommendGoodsItems = new ArrayList<>();
    private RecommendGoodsAdapter recommendGoodsAdapter;
    /**
     * Set from the response's total on each successful page and compared with pageNum by
     * load-more. It stays 0 until a response arrives, so with pageNum 1 the check 1 < 0 fails and
     * an early load-more only shows the toast.
     */
    private int pages;
    /**
     * Created on the first initBrandList call and reused on later calls.
     */
    private BrandTypeListAdapter brandTypeListAdapter;
    /**
     * Replaced with a new instance on each initData call. The click lambdas read this field when
     * tapped, not when built, so they always use the latest instance.
     */
    private SkipHandler skipConfigActivityUtil;
    /**
     * Controls only pull-to-refresh; load-more is enabled regardless of this value.
     */
    private boolean isEnableFresh = true;
    private int eliteId;
    /**
     * Chooses the index and recommendation endpoints, whether the sort bars are shown, and which
     * id an item tap passes on.
     */
    private String skipType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cps_home_layout;
    }

    @Override
    protected void init(View rootView) {
        jdHomeAnsv.setOnScrollChangeListener(this);
        // The bundle reads must run before initData and initRecommendListData, because both branch
        // on skipType.
        skipType = getStringBundle("skipType");
        isEnableFresh = getBooleanBundle("isEnableFresh", true);
        eliteId = getIntBundle("eliteId");
        // For any skipType other than jdHome or jdAggregate both sort bars are hidden, so the
        // recommendation list keeps the default empty sort values. jdAggregate keeps the bars but
        // takes the last branch in initData and initRecommendListData.
        if (!TextUtils.equals(skipType, HomeSkipTypeEnum.jdHome.getTypeValue()) && !TextUtils.equals(skipType, HomeSkipTypeEnum.jdAggregate.getTypeValue())) {
            recommendTitle2Ll.setVisibility(View.GONE);
            recommendTitleLl.setVisibility(View.GONE);
        }
        // initRecommendList creates recommendGoodsAdapter, and the recommendation response calls
        // notifyDataSetChanged on it, so it has to run before the request at the end of init.
        initData();
        initRecommendList();
        // Tapping the price button toggles between ascending and descending price order
        priceChange2Rb.setOnClickListener(v -> {

            sortField = "lowestPrice";
            // Example: with isUp false the tap sets "asc" and the price_down icon, then isUp
            // becomes true, so the next tap on either price button gives "desc".
            if (isUp) {
                priceSort = "desc";
                setDrawableRight(priceChange2Rb, R.mipmap.price_up);
            } else {
                priceSort = "asc";
                setDrawableRight(priceChange2Rb, R.mipmap.price_down);
            }
            isUp = !isUp;
            // Going back to page 1 with isRefresh set makes the response replace the list instead
            // of appending to it.
            pageNum = 1;
            isRefresh = true;
            initRecommendListData();
        });
        priceChangeRb.setOnClickListener(v -> {
            sortField = "lowestPrice";
            if (isUp) {
                priceSort = "desc";
                setDrawableRight(priceChangeRb, R.mipmap.price_up);
            } else {
                priceSort = "asc";
                setDrawableRight(priceChangeRb, R.mipmap.price_down);
            }
            isUp = !isUp;
            pageNum = 1;
            isRefresh = true;
            initRecommendListData();
        });
        // The two sort bars mirror each other's selection
        recommendGoods2Rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.month_best_sell2_rb) {
                // Checking the twin button fires the other group's listener, which sets the same
                // fields. That listener's own setChecked hits a button that is already checked and
                // fires nothing, so the echo stops after one hop.
                monthBestSellRb.setChecked(true);
                sortField = "inOrderCount30DaysSku";
                priceSort = "";
                // Only the icon goes back to default here; isUp is not reset, so the next price
                // tap continues from the last direction.
                setDrawableRight(priceChange2Rb, R.mipmap.price_def);
                pageNum = 1;
                isRefresh = true;
            } else if (checkedId == R.id.buyer_goods2_rb) {
                buyerGoodsRb.setChecked(true);
                sortField = "goodComments";
                priceSort = "";
                setDrawableRight(priceChange2Rb, R.mipmap.price_def);
                pageNum = 1;
                isRefresh = true;
            } else {
                // The price branch leaves sortField, priceSort and pageNum as they are. The price
                // button's click listener sets them and makes the request.
                priceChangeRb.setChecked(true);
                return;
            }
            // Reached only from the month-sales and comments branches; the price branch returned
            // above.
            initRecommendListData();
        });
        // Mirror of the listener above, for the other sort bar.
        recommendGoodsRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.month_best_sell_rb) {
                monthBestSell2Rb.setChecked(true);
                sortField = "inOrderCount30DaysSku";
                priceSort = "";
                setDrawableRight(priceChangeRb, R.mipmap.price_def);
                pageNum = 1;
                isRefresh = true;
            } else if (checkedId == R.id.buyer_goods_rb) {
                buyerGoods2Rb.setChecked(true);
                sortField = "goodComments";
                priceSort = "";
                setDrawableRight(priceChangeRb, R.mipmap.price_def);
                pageNum = 1;
                isRefresh = true;
            } else {
                // Same as the price branch above: only the twin is checked, and the price click
                // listener does the request.
                priceChange2Rb.setChecked(true);
                return;
            }
            initRecommendListData();
        });
        // Pull-to-refresh follows the bundle flag, and load-more is always on.
        jingDongHomeSrl.setEnableRefresh(isEnableFresh);
        jingDongHomeSrl.setEnableLoadMore(true);
        jingDongHomeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the index sections and page 1 of the list. finishRefresh runs as
                // soon as both calls are queued, not when they complete, because both requests are
                // asynchronous.
                pageNum = 1;
                isRefresh = true;
                initData();
                initRecommendListData();
                jingDongHomeSrl.finishRefresh();
            }
        });
        jingDongHomeSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Cleared so the next page is appended. finishLoadMore is called before the page
                // check, so the spinner stops on both paths.
                isRefresh = false;
                jingDongHomeSrl.finishLoadMore();
                // Example: with pages 3 and pageNum 2, page 3 is requested. Once pageNum is 3 the
                // check fails and only the toast below is shown.
                if (pageNum < pages) {
                    pageNum++;
                    initRecommendListData();
                } else {
                    // Shows a short toast and sends no request.
                    ToastUtil.showShort("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86...");
                }
            }
        });

        // First requests for the index sections and page 1 of the recommendation list.
        initData();
        initRecommendListData();

    }

    /**
     * Shows the given drawable on the right side of the radio button.
     */

    private void setDrawableRight(RadioButton radioButton, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first; with no bounds set it would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, drawable, null);
    }

    private void initData() {
        // Returns early while the bound views are still null, so no request is made and no view is
        // touched.
        if (brandTypeListRv == null) return;
        // The cast requires the host context to be a BaseActivity.
        skipConfigActivityUtil = new SkipHandler((BaseActivity) mContext);
        ApiService service = RetrofitClient.getService(ApiType.API);
        Call<JingDongHomeBean> indexCall;
        // jdHome uses the first index call and taoBaoHome the second. Any other value, jdAggregate
        // included, falls through to the last call.
        if (TextUtils.equals(skipType, HomeSkipTypeEnum.jdHome.getTypeValue())) {
            indexCall = service.getJdIndex();
        } else if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue())) {
            indexCall = service.getTaobaoIndex();
        } else {
            indexCall = service.getPinduoduoIndex();
        }
        indexCall.enqueue(new Callback<JingDongHomeBean>() {
            @Override
            public void onResponse(Call<JingDongHomeBean> call, Response<JingDongHomeBean> response) {
                // Retrofit gives a null body for non-2xx responses, and that case is ignored
                // silently. The 200 check is on the code field inside the body.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        JingDongHomeBean data = response.body().getData();
                        // Each section is rebuilt only when its list is non-empty; an empty list
                        // leaves what that section already shows.
                        if (!CheckUtils.isEmpty(data.getBannerList())) {
                            initBanner(data.getBannerList());
                        }
                        if (!CheckUtils.isEmpty(data.getIconList())) {
                            initBrandList(data.getIconList());
                        }
                        if (!CheckUtils.isEmpty(data.getShortcutList())) {
                            initDisCountType(data.getShortcutList());
                        }
                    } else ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<JingDongHomeBean> call, Throwable t) {
                // A network failure only shows a toast; all three sections keep their current
                // content.
                ToastUtil.showShort(R.string.net_error);
            }
        });
    }

    private void initDisCountType(List<ShortcutListBean> shortcutList) {
        // Cleared first so that a refresh replaces the grids instead of stacking a second set
        // below the first.
        discountTypeLl.removeAllViews();
        for (ShortcutListBean shortcutListBean : shortcutList) {
            // Entries without items are skipped
            if (CheckUtils.isEmpty(shortcutListBean.getTypeList()))
                continue;
            // uiType picks the layout and the item count it fills: "1" takes one or two items, "2"
            // exactly four, "3" and "4" exactly five, "5" and "6" exactly three. With any other
            // count the layout is still added, but its images are neither loaded nor tappable. An
            // unknown uiType adds nothing.
            if (TextUtils.equals(shortcutListBean.getUiType(), "1")) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_one_layout, null);
                ImageView firstGirdPartOneIv = view.findViewById(R.id.first_gird_part_one_iv);
                ImageView firstGirdPartTwoIv = view.findViewById(R.id.first_gird_part_two_iv);
                // The list has at least one item here because of the skip above. With three items,
                // only the first two are used.
                if (shortcutListBean.getTypeList().size() > 1) {
                    ImageLoader.loadImage(mContext, firstGirdPartOneIv, shortcutListBean.getTypeList().get(0).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, firstGirdPartTwoIv, shortcutListBean.getTypeList().get(1).getImgUrl(), 200);
                    setImgClickListener(firstGirdPartOneIv, shortcutListBean.getTypeList().get(0));
                    setImgClickListener(firstGirdPartTwoIv, shortcutListBean.getTypeList().get(1));
                } else {
                    ImageLoader.loadImage(mContext, firstGirdPartOneIv, shortcutListBean.getTypeList().get(0).getImgUrl(), 200);
                    setImgClickListener(firstGirdPartOneIv, shortcutListBean.getTypeList().get(0));
                }
                discountTypeLl.addView(view);
            } else if (TextUtils.equals(shortcutListBean.getUiType(), "2")) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_two_layout, null);
                ImageView secondGirdPartOneIv = view.findViewById(R.id.second_gird_part_one_iv);
                ImageView secondGirdPartTwoIv = view.findViewById(R.id.second_gird_part_two_iv);
                ImageView secondGirdPartThreeIv = view.findViewById(R.id.second_gird_part_three_iv);
                ImageView secondGirdPartFourIv = view.findViewById(R.id.second_gird_part_four_iv);
                if (shortcutListBean.getTypeList().size() == 4) {
                    ImageLoader.loadImage(mContext, secondGirdPartOneIv, shortcutListBean.getTypeList().get(0).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, secondGirdPartTwoIv, shortcutListBean.getTypeList().get(1).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, secondGirdPartThreeIv, shortcutListBean.getTypeList().get(2).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, secondGirdPartFourIv, shortcutListBean.getTypeList().get(3).getImgUrl(), 200);
                    setImgClickListener(secondGirdPartOneIv, shortcutListBean.getTypeList().get(0));
                    setImgClickListener(secondGirdPartTwoIv, shortcutListBean.getTypeList().get(1));
                    setImgClickListener(secondGirdPartThreeIv, shortcutListBean.getTypeList().get(2));
                    setImgClickListener(secondGirdPartFourIv, shortcutListBean.getTypeList().get(3));
                }
                discountTypeLl.addView(view);
            } else if (TextUtils.equals(shortcutListBean.getUiType(), "3")) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_three_layout, null);
                ImageView thirdGirdPartOneIv = view.findViewById(R.id.third_gird_part_one_iv);
                ImageView thirdGirdPartTwoIv = view.findViewById(R.id.third_gird_part_two_iv);
                ImageView thirdGirdPartThreeIv = view.findViewById(R.id.third_gird_part_three_iv);
                ImageView thirdGirdPartFourIv = view.findViewById(R.id.third_gird_part_four_iv);
                ImageView thirdGirdPartFiveIv = view.findViewById(R.id.third_gird_part_five_iv);
                if (shortcutListBean.getTypeList().size() == 5) {
                    ImageLoader.loadImage(mContext, thirdGirdPartOneIv, shortcutListBean.getTypeList().get(0).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, thirdGirdPartTwoIv, shortcutListBean.getTypeList().get(1).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, thirdGirdPartThreeIv, shortcutListBean.getTypeList().get(2).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, thirdGirdPartFourIv, shortcutListBean.getTypeList().get(3).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, thirdGirdPartFiveIv, shortcutListBean.getTypeList().get(4).getImgUrl(), 200);
                    setImgClickListener(thirdGirdPartOneIv, shortcutListBean.getTypeList().get(0));
                    setImgClickListener(thirdGirdPartTwoIv, shortcutListBean.getTypeList().get(1));
                    setImgClickListener(thirdGirdPartThreeIv, shortcutListBean.getTypeList().get(2));
                    setImgClickListener(thirdGirdPartFourIv, shortcutListBean.getTypeList().get(3));
                    setImgClickListener(thirdGirdPartFiveIv, shortcutListBean.getTypeList().get(4));
                }
                discountTypeLl.addView(view);
            } else if (TextUtils.equals(shortcutListBean.getUiType(), "4")) {
                // uiType "4" inflates the five layout and uiType "5" the four layout; the view ids
                // follow the layout that was inflated.
                View view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_five_layout, null);
                ImageView fifthGirdPartOneIv = view.findViewById(R.id.fifth_gird_part_one_iv);
                ImageView fifthGirdPartTwoIv = view.findViewById(R.id.fifth_gird_part_two_iv);
                ImageView fifthGirdPartThreeIv = view.findViewById(R.id.fifth_gird_part_three_iv);
                ImageView fifthGirdPartFourIv = view.findViewById(R.id.fifth_gird_part_four_iv);
                ImageView fifthGirdPartFiveIv = view.findViewById(R.id.fifth_gird_part_five_iv);
                if (shortcutListBean.getTypeList().size() == 5) {
                    ImageLoader.loadImage(mContext, fifthGirdPartOneIv, shortcutListBean.getTypeList().get(0).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, fifthGirdPartTwoIv, shortcutListBean.getTypeList().get(1).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, fifthGirdPartThreeIv, shortcutListBean.getTypeList().get(2).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, fifthGirdPartFourIv, shortcutListBean.getTypeList().get(3).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, fifthGirdPartFiveIv, shortcutListBean.getTypeList().get(4).getImgUrl(), 200);
                    setImgClickListener(fifthGirdPartOneIv, shortcutListBean.getTypeList().get(0));
                    setImgClickListener(fifthGirdPartTwoIv, shortcutListBean.getTypeList().get(1));
                    setImgClickListener(fifthGirdPartThreeIv, shortcutListBean.getTypeList().get(2));
                    setImgClickListener(fifthGirdPartFourIv, shortcutListBean.getTypeList().get(3));
                    setImgClickListener(fifthGirdPartFiveIv, shortcutListBean.getTypeList().get(4));
                }
                discountTypeLl.addView(view);
            } else if (TextUtils.equals(shortcutListBean.getUiType(), "5")) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_four_layout, null);
                ImageView fourthGirdPartOneIv = view.findViewById(R.id.fourth_gird_part_one_iv);
                ImageView fourthGirdPartTwoIv = view.findViewById(R.id.fourth_gird_part_two_iv);
                ImageView fourthGirdPartThreeIv = view.findViewById(R.id.fourth_gird_part_three_iv);
                if (shortcutListBean.getTypeList().size() == 3) {
                    ImageLoader.loadImage(mContext, fourthGirdPartOneIv, shortcutListBean.getTypeList().get(0).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, fourthGirdPartTwoIv, shortcutListBean.getTypeList().get(1).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, fourthGirdPartThreeIv, shortcutListBean.getTypeList().get(2).getImgUrl(), 200);

                    setImgClickListener(fourthGirdPartOneIv, shortcutListBean.getTypeList().get(0));
                    setImgClickListener(fourthGirdPartTwoIv, shortcutListBean.getTypeList().get(1));
                    setImgClickListener(fourthGirdPartThreeIv, shortcutListBean.getTypeList().get(2));
                }
                discountTypeLl.addView(view);

            } else if (TextUtils.equals(shortcutListBean.getUiType(), "6")) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_six_layout, null);
                ImageView sixthGirdPartOneIv = view.findViewById(R.id.sixth_gird_part_one_iv);
                ImageView sixthGirdPartTwoIv = view.findViewById(R.id.sixth_gird_part_two_iv);
                ImageView sixthGirdPartThreeIv = view.findViewById(R.id.sixth_gird_part_three_iv);
                if (shortcutListBean.getTypeList().size() == 3) {
                    // Here the listeners are set before the images load; each call stands alone,
                    // so the order has no effect.
                    setImgClickListener(sixthGirdPartOneIv, shortcutListBean.getTypeList().get(0));
                    setImgClickListener(sixthGirdPartTwoIv, shortcutListBean.getTypeList().get(1));
                    setImgClickListener(sixthGirdPartThreeIv, shortcutListBean.getTypeList().get(2));
                    ImageLoader.loadImage(mContext, sixthGirdPartOneIv, shortcutListBean.getTypeList().get(0).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, sixthGirdPartTwoIv, shortcutListBean.getTypeList().get(1).getImgUrl(), 200);
                    ImageLoader.loadImage(mContext, sixthGirdPartThreeIv, shortcutListBean.getTypeList().get(2).getImgUrl(), 200);

                }
                discountTypeLl.addView(view);
            }
        }
    }

    /**
     * Each tap sends the item's redirect type and parameter JSON to the handler.
     */
    private void setImgClickListener(ImageView imageView, TypeListBean typeListBean) {
        imageView.setOnClickListener(v -> {
            skipConfigActivityUtil.handleSkip(typeListBean.getRedirectType(), typeListBean.getRedirectParamJson());
        });
    }

    private void initRecommendListData() {
        // Records the page this request asked for. A later refresh, sort change or load-more can
        // change pageNum before the callback runs, and onFailure compares the two values.
        final int requestedPage = pageNum;
        Call<RecommendGoodsListBean> recommendGoodsListBeanCall;
        if (TextUtils.equals(skipType, HomeSkipTypeEnum.jdHome.getTypeValue())) {
            // The token is read from shared preferences on each request, so a token stored later
            // is picked up by the next page.
            recommendGoodsListBeanCall = RetrofitClient.getService(ApiType.API).getJdRecommendGoods(SpUtils.getValue(mContext, "token", ""), priceSort, sortField, pageNum, pageSize);
        } else if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue())) {
            // This call takes sortField before priceSort, while the other two take priceSort
            // first; keep each call's argument order when editing.
            recommendGoodsListBeanCall = RetrofitClient.getService(ApiType.API).getTaobaoRecommendGoods(SpUtils.getValue(mContext, "token", ""), sortField, priceSort, pageNum, pageSize);
        } else {
            recommendGoodsListBeanCall = RetrofitClient.getService(ApiType.API).getRecommendGoods(SpUtils.getValue(mContext, "token", ""), priceSort, sortField, pageNum, pageSize);
        }
        recommendGoodsListBeanCall.enqueue(new Callback<RecommendGoodsListBean>() {
            @Override
            public void onResponse(Call<RecommendGoodsListBean> call, Response<RecommendGoodsListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // pages is updated before the empty check, so an empty page still moves
                        // the load-more bound.
                        pages = response.body().getData().getTotal();
                        List<RecommendGoodsItem> list = response.body().getData().getList();
                        // An empty page returns before the clear, so even after a refresh or sort
                        // change the earlier items stay on screen.
                        if (CheckUtils.isEmpty(list))
                            return;
                        // Example: after a sort change isRefresh is true, so the list becomes page
                        // 1 alone. After a load-more it is false, and page 2 is added after the
                        // first ten items.
                        if (isRefresh)
                            recommendGoodsItems.clear();
                        recommendGoodsItems.addAll(list);
                        recommendGoodsAdapter.notifyDataSetChanged();
                    } else ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RecommendGoodsListBean> call, Throwable t) {
                ToastUtil.showShort(R.string.net_error);
                // A failed load-more steps the page back, so the next load-more asks for that page again.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }

    private void initBanner(List<BannerListBean> bannerList) {
        if (jdGoodsBanner == null) return;
        // URLs are added in bannerList order, so a tapped banner position maps straight back to
        // its bean.
        List<String> loopImgList = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            loopImgList.add(bannerList.get(i).getImgUrl());
        }
        // The listener captures this call's bannerList, so a tap indexes the list the banner was
        // built from.
        BannerLoader.create().setupImageBanner(jdGoodsBanner, loopImgList, true, 5000).setListener(position -> {
            BannerListBean bannerListBean = bannerList.get(position);
            skipConfigActivityUtil.handleSkip(bannerListBean.getRedirectType(), bannerListBean.getRedirectParamJson());
        });
        jdGoodsBanner.start();
    }

    private void initRecommendList() {
        // Two-column grid with spacing from the divider below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // Nested scrolling is off so the grid scrolls with the outer scroll view instead of on its
        // own.
        recommendGoodsRv.setNestedScrollingEnabled(false);
        recommendGoodsRv.setLayoutManager(gridLayoutManager);
        recommendGoodsAdapter = new RecommendGoodsAdapter();
        recommendGoodsAdapter.openLoadAnimation();
        // Color 0 with 10dp width and height gives transparent gaps between cells in both
        // directions.
        recommendGoodsRv.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dp2px(10f)).height(DensityUtil.dp2px(10f)).build());
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Below Android M an item tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // taoBaoHome passes the item's numeric id as a string; every other skipType
                    // passes its skuId.
                    if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue())) {
                        JDGoodsDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(recommendGoodsItems.get(position).getId()), skipType);
                    } else {
                        JDGoodsDetailsActivity.startAction((BaseActivity) mContext, recommendGoodsItems.get(position).getSkuId(), skipType);
                    }
                }
            }
        });
        recommendGoodsAdapter.setNewData(recommendGoodsItems);
        recommendGoodsRv.setAdapter(recommendGoodsAdapter);
    }

    private void initBrandList(List<IconListBean> iconList) {
        // The adapter and its click listener are set up only on the first call. Later calls give
        // the adapter the new list, and the click listener reads the adapter's current data.
        if (brandTypeListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            brandTypeListRv.setNestedScrollingEnabled(false);
            brandTypeListRv.setLayoutManager(linearLayoutManager);
            brandTypeListAdapter = new BrandTypeListAdapter();
            brandTypeListAdapter.openLoadAnimation();
            brandTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the item from the adapter, so taps match the list from the latest
                    // setNewData call.
                    IconListBean iconListBean = (IconListBean) adapter.getItem(position);
                    skipConfigActivityUtil.handleSkip(iconListBean.getRedirectType(), iconListBean.getRedirectParamJson());
                }
            });
            brandTypeListAdapter.setNewData(iconList);
            brandTypeListRv.setAdapter(brandTypeListAdapter);
        } else {
            // Later calls only swap the data; the layout manager and listener from the first call
            // stay in place.
            brandTypeListAdapter.setNewData(iconList);
        }
    }

    /**
     * Empty body; loading starts from init and from the refresh and load-more listeners.
     */
    @Override
    protected void initLazyLoadData() {

    }

    /**
     * Empty body; scroll changes on jdHomeAnsv trigger no action.
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

}
