/*
 * Runs a search screen with three parts: fixed hot-search labels, a history list read from the
 * "label" preference, and server-fed content made of a promo image banner or VIP prompt, a
 * discovery grid and a vertical banner of suggested words. Submitting a search does one of two
 * things. If a suggested word is still showing in resourceChildItem, it follows that word's
 * redirect. Otherwise it opens SearchResultActivity with the typed text and appends that text to
 * the comma-separated history. Typing, tapping the input or any key event hides the suggestion
 * banner and clears resourceChildItem, so later submits use the typed text.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.adapter.home.SearchFindListAdapter;
import com.tellenix.app.adapter.home.SearchWordsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.DiscoveryBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.home.SearchFindListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.banner.BannerLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_refresh)
    RelativeLayout rlRefresh;
    @BindView(R.id.labe_hot)
    LabelsView labeHot;
    @BindView(R.id.labe_history)
    LabelsView labeHistory;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.search_find_list_rv)
    RecyclerView searchFindListRv;
    @BindView(R.id.search_open_vip_tv)
    TextView searchOpenVipTv;
    @BindView(R.id.search_list_banner)
    Banner searchListBanner;
    @BindView(R.id.search_word_banner)
    Banner searchWordBanner;
    @BindView(R.id.close_open_vip_view)
    View closeOpenVipView;
    @BindView(R.id.search_open_vip_fl)
    FrameLayout searchOpenVipFl;
    @BindView(R.id.left_arrow_iv)
    ImageView leftArrowIv;
    @BindView(R.id.home_search_tv)
    TextView homeSearchTv;
    /**
     * Turns a redirect type plus its parameter JSON into navigation, for banner, discovery and
     * suggestion-word clicks alike.
     */
    private SkipHandler skipConfigActivityUtil;
    /**
     * Hard-coded hot-search words shown in labeHot.
     */
    private ArrayList<String> label;
    /**
     * History entries after parsing, duplicates dropped and order reversed for display.
     */
    private ArrayList<String> historyList;
    private String[] split;
    /**
     * Raw history string as stored; it is only assigned in init, so later searches do not change
     * it.
     */
    private String labelStr;//历史记录
    /**
     * Running history string that each search appends to and that is written back whole to the
     * "label" preference.
     */
    private StringBuilder sbHistory;
    /**
     * Suggested word currently on screen. While it is non-null, startSearchContent follows its
     * redirect instead of searching the typed text.
     */
    private HomeResourceChildItem resourceChildItem;

    public static void startAction(BaseActivity baseActivity) {
        baseActivity.startActivityByLeft(new Intent(baseActivity, SearchActivity.class));
    }

    private SearchFindListAdapter searchFindListAdapter;
    private List<HomeResourceChildItem> homeResourceChildItems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // Read first because initHistoryData, called below, parses it.
        labelStr = SpUtils.getValue(mContext, "label", "");
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        skipConfigActivityUtil = new SkipHandler((BaseActivity) mContext);
        label = new ArrayList<>();
        sbHistory = new StringBuilder();
        label.add("纸");
        label.add("口罩");
        label.add("水果");
        label.add("锅");
        TextViewUtils.preventSoftKeyboard(this, etSearchContent);
        // initHotData and initSearch both attach listeners to etSearchContent, which are the click
        // listener and the editor/text listeners respectively.
        initHotData();
        initHistoryData();
        initSearchFindData();
        initSearch();

        // Seeds the buffer with the stored history so new searches extend it rather than replace
        // it. For example, stored "a,b," followed by a search for "c" is saved as "a,b,c,".
        if (labelStr != null && labelStr.length() > 0) {
            sbHistory.append(labelStr);
        }
    }

    private void initSearchFindData() {
        RetrofitClient.getService(ApiType.API)
                .searchFindList().enqueue(new Callback<SearchFindListBean>() {
            @Override
            public void onResponse(Call<SearchFindListBean> call, Response<SearchFindListBean> response) {
                // Only a non-null body, non-null data and code 200 update the screen; any other
                // response leaves the views as they are.
                if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                    SearchFindListBean data = response.body().getData();
                    // A VIP level above 0 or the popularizeVip flag hides the VIP prompt and shows
                    // the image banner. Any other user sees the prompt with the price text, and
                    // the banner is hidden.
                    int vipLevel = (int) SpUtils.getValue(mContext, "vip_level", 0);
                    boolean popularizeVip = (boolean) SpUtils.getValue(mContext, "popularizeVip", false);
                    // Kept in a field so closing the VIP prompt can build the image banner later.
                    homeResourceChildItems = data.getSetting().getBanner();
                    if (vipLevel > 0 || popularizeVip == true) {
                        searchOpenVipFl.setVisibility(View.GONE);
                        initSearchListBanner(homeResourceChildItems);
                    } else {
                        searchOpenVipFl.setVisibility(View.VISIBLE);
                        searchListBanner.setVisibility(View.GONE);
                        searchOpenVipTv.setText("乐享会员，开通仅需" + FormatUtils.formatYenPlain(data.getPopularizeVipPrice()) + "/" + data.getPopularizeVipVoucherUnit());
                    }

                    // The discovery grid and the suggestion banner are each filled only when their
                    // list is non-empty.
                    if (!CheckUtils.isEmpty(data.getSetting().getDiscovery())) {
                        fillSearchFindData(data.getSetting().getDiscovery());
                    }

                    if (!CheckUtils.isEmpty(data.getSetting().getWords())) {
                        searchWordBanner.setVisibility(View.VISIBLE);
                        initSearchWordList(data.getSetting().getWords());
                    }


                }
            }

            @Override
            public void onFailure(Call<SearchFindListBean> call, Throwable t) {
                // The toast is the only reaction to a failed request, and nothing retries it.
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Returns early on an empty list without touching the banner's visibility. Image URLs are
     * collected in list order, so a click index maps straight back to the same item.
     */
    private void initSearchListBanner(List<HomeResourceChildItem> homeResourceChildItems) {
        if (CheckUtils.isEmpty(homeResourceChildItems)) {
            return;
        }
        searchListBanner.setVisibility(View.VISIBLE);
        ArrayList<String> banners = new ArrayList<>();
        for (int i = 0; i < homeResourceChildItems.size(); i++) {
            banners.add(homeResourceChildItems.get(i).getImgUrl());
        }
        BannerLoader.create().setupImageBanner(searchListBanner, banners, true, 3000).setListener(new BannerLoader.BannerClickListener() {
            @Override
            public void onBannerClick(int i) {
                skipConfigActivityUtil.handleSkip(homeResourceChildItems.get(i).getRedirectType(), homeResourceChildItems.get(i).getRedirectParamJson());
            }
        });
    }

    /**
     * Sets up the vertical word banner and keeps resourceChildItem pointing at the word on the
     * current page, so a submit acts on the word the user sees.
     */
    private void initSearchWordList(List<HomeResourceChildItem> homeWordChildItems) {
        SearchWordsAdapter searchWordsAdapter = new SearchWordsAdapter(homeWordChildItems);
        searchWordBanner.setOrientation(Banner.VERTICAL);
        searchWordBanner.setPageTransformer(new ZoomOutPageTransformer());
        searchWordBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                HomeResourceChildItem childItem = (HomeResourceChildItem) data;
                // Clicking a word only hides the banner and drops the selection, so the next
                // submit searches the typed text.
                searchWordBanner.stop();
                searchWordBanner.setVisibility(View.GONE);
                resourceChildItem = null;
            }
        });
        // Preselects the first word so a submit before any page change still follows it. The
        // caller only gets here with a non-empty list.
        resourceChildItem = homeWordChildItems.get(0);
        searchWordBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is used as an index into the same list given to the adapter.
                resourceChildItem = homeWordChildItems.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        searchWordBanner.setAdapter(searchWordsAdapter);
    }

    /**
     * The first call builds a two-column grid with a 15dp divider of color 0 and a click handler.
     * Later calls only notify the adapter that already exists.
     */
    private void fillSearchFindData(List<DiscoveryBean> discoveryBeans) {
        if (searchFindListAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            searchFindListRv.addItemDecoration(Divider.builder()
                    .setColor(0)
                    .setHeight(DensityUtil.dpToPx(15))
                    .build());
            searchFindListRv.setLayoutManager(layoutManager);
            searchFindListAdapter = new SearchFindListAdapter();
            searchFindListAdapter.openLoadAnimation();
            searchFindListAdapter.setNewData(discoveryBeans);
            searchFindListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The handler indexes into the list captured on the first call.
                DiscoveryBean discoveryBean = discoveryBeans.get(position);
                skipConfigActivityUtil.handleSkip(discoveryBean.getRedirectType(), discoveryBean.getRedirectParamJson());
            });
            searchFindListRv.setAdapter(searchFindListAdapter);
        } else {
            searchFindListAdapter.notifyDataSetChanged();
        }
    }


    private void initSearch() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3: search action from the soft keyboard
                if (i == 3) {
                    startSearchContent();
                    return true;
                }
                return false;
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the suggestion banner and clears the selection, so a submit then
                // searches the typed text.
                searchWordBanner.stop();
                searchWordBanner.setVisibility(View.GONE);
                resourceChildItem = null;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The order is: the visible suggested word first, then empty input (a toast and nothing else),
     * then a search for the typed text.
     */
    private void startSearchContent() {
        if (resourceChildItem != null) {
            skipConfigActivityUtil.handleSkip(resourceChildItem.getRedirectType(), resourceChildItem.getRedirectParamJson());
        } else {
            // TextUtils.isEmpty only rejects zero-length text, so input made only of spaces is
            // still searched and recorded.
            if (TextUtils.isEmpty(etSearchContent.getText().toString())) {
                ToastUtil.showToast("请输入搜索内容");
            } else {
                SearchResultActivity.startAction((BaseActivity) mContext, etSearchContent.getText().toString());
                // Each search adds "text," with no duplicate check. Duplicates are only removed
                // when the history is read back in initHistoryData. The history labels on this
                // screen are not refreshed here.
                sbHistory.append(etSearchContent.getText().toString()).append(",");
                SpUtils.putValue(mContext, "label", sbHistory.toString());
            }
        }
    }

    /**
     * Splits the stored string on commas. String.split drops trailing empty entries, so "a,b,a,"
     * gives [a,b,a]. Keeping first occurrences gives [a,b], and reversing shows [b,a].
     */
    private void initHistoryData() {
        historyList = new ArrayList<>();

        if (labelStr.length() > 0) {

            labeHistory.setVisibility(View.VISIBLE);
            rlHistory.setVisibility(View.VISIBLE);
            split = labelStr.trim().split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    if (!historyList.contains(split[i])) {
                        historyList.add(split[i]);
                    }
                }
            }

            Collections.reverse(historyList);
            labeHistory.setLabels(historyList);
        } else {
            // An empty stored string hides the whole history section.
            labeHistory.setVisibility(View.GONE);
            rlHistory.setVisibility(View.GONE);
        }


        labeHistory.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A history label opens results directly, without filling the input or adding to
                // history.
                SearchResultActivity.startAction((BaseActivity) mContext, String.valueOf(data));
            }
        });
    }

    /**
     * A hot label opens results and then fills the input. The setText call fires the text watcher,
     * which hides the suggestion banner. Hot-label searches are not added to history.
     */
    private void initHotData() {
        //热门搜索
        labeHot.setLabels(label);
        labeHot.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                SearchResultActivity.startAction((BaseActivity) mContext, String.valueOf(data));
                etSearchContent.setText(String.valueOf(data));
            }
        });

        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchWordBanner.stop();
                searchWordBanner.setVisibility(View.GONE);
                resourceChildItem = null;
            }
        });
    }

    /**
     * Every key event that reaches the activity first hides the suggestion banner and clears the
     * selection, and then dispatch carries on as normal.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        searchWordBanner.stop();
        searchWordBanner.setVisibility(View.GONE);
        resourceChildItem = null;
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.home_search_tv, R.id.iv_delete, R.id.close_open_vip_view, R.id.left_arrow_iv, R.id.search_open_vip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_open_vip_tv:
                OpenVipActivity.startAction((BaseActivity) mContext, false);
                break;
            case R.id.home_search_tv:
                startSearchContent();

                break;
            case R.id.close_open_vip_view:
                // Closing the VIP prompt shows the image banner built from the items the last
                // successful response stored.
                searchOpenVipFl.setVisibility(View.GONE);
                initSearchListBanner(homeResourceChildItems);
                break;
            case R.id.iv_delete:
                // Cancel does nothing. Confirm removes the stored preference, empties the running
                // buffer and hides the section. historyList and the labels already set on
                // labeHistory are left as they are.
                new DialogBuilder(this).buildAlertDialog()
                        .setTitle("提示信息")
                        .setContent("确定要清空历史记录吗?")
                        .setCancelButtonStyled("取消", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).setConfirmButtonStyled("确定", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SpUtils.removeValue(mContext, "label");
                        sbHistory.setLength(0);
                        labeHistory.setVisibility(View.GONE);
                        rlHistory.setVisibility(View.GONE);
                    }
                }).show();
                break;
            case R.id.left_arrow_iv:
                com.blankj.utilcode.util.ActivityUtils.finishActivity(this);
                break;
            default:
                break;
        }
    }


}
