/*
 * Shows a dialog where the user picks one set meal (a sku) of a goods item, and shows that sku's
 * discount items, remark and price. The dialog reports each pick and each buy-now press to a host
 * listener. The constructor keeps the goods details and start index, and also writes them into the
 * arguments so onCreate can rebuild them after re-creation. onCreateView binds the views and runs
 * initData, which shows the sku at currentIndex, starts activity-limit requests for it and builds
 * the horizontal sku list; list clicks repeat the same two steps for the clicked sku. Network
 * callbacks may rewrite that sku's pay price, and they refresh the bottom bar only while the sku
 * is still displayedSku, the field shared by the list code and the callbacks.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.adapter.local.SelectSetMealListAdapter;
import com.tellenix.app.adapter.order.SetMealDetailsAdapter;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.local.LocalGoodsSkuInfoBean;
import com.tellenix.app.bean.local.ShareReduceItemBean;
import com.tellenix.app.bean.order.GoodsDetailsBean;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择组合
 */
public class SelectLocalSetMealDialogFragment extends DialogFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before then, so
     * every method that writes to them must run after the view is inflated.
     */
    @BindView(R.id.set_meal_list_rv)
    RecyclerView setMealListRv;
    @BindView(R.id.set_meal_item_rv)
    RecyclerView setMealItemRv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.local_bottom_discount_amount_tv)
    TextView localBottomDiscountAmountTv;
    @BindView(R.id.local_bottom_now_buy_tv)
    TextView localBottomNowBuyTv;
    @BindView(R.id.select_set_meal_vip_price_tv)
    TextView selectSetMealVipPriceTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    /**
     * Taken from getDialog() in onCreateView and reused by onResume and the back button, so both
     * rely on onCreateView having run first.
     */
    private Dialog dialog;
    private GoodsDetailsBean goodsDetailsBean;
    private OnSelectSetMealListener onSelectSetMealListener;
    private Context context;
    /**
     * Becomes true once a normal-type activity is seen and is never reset; the response handler
     * checks it before applying share-reward pricing.
     */
    private boolean isShareReward;
    /**
     * Index into goodsDetailsBean.getSkuList() of the sku shown first; it must lie inside the list
     * or initData throws. Clicking another sku does not update it.
     */
    private int currentIndex=0;//全局第几个套餐
    /**
     * Set while scanning the activity list: spellActivityId from a pintuan activity on spell-group
     * goods, and activityId from a normal activity.
     */
    private int activityId, spellActivityId;//活动id
    /**
     * Holds the data of the latest successful response; when several requests are in flight,
     * whichever answers last overwrites it.
     */
    private ActivityLimitBean activityLimitBean;
    /**
     * Callbacks compare against this by reference, so a late response for a sku the user has left
     * updates that sku's price but not the bottom bar.
     */
    private LocalGoodsSkuInfoBean displayedSku;//当前展示的套餐

    public void setOnSelectSetMealListener(OnSelectSetMealListener onSelectSetMealListener) {
        this.onSelectSetMealListener = onSelectSetMealListener;
    }

    /**
     * The objects are kept in fields for immediate use and also stored in the arguments as JSON
     * and an int, because a re-created instance comes through the no-arg constructor with empty
     * fields.
     */
    public SelectLocalSetMealDialogFragment(Context context, GoodsDetailsBean goodsDetailsBean , int currentIndex) {
        this.context = context;
        this.goodsDetailsBean = goodsDetailsBean;
        this.currentIndex=currentIndex;
        Bundle bundle = new Bundle();
        bundle.putString("goodsDetailsBean", JsonUtils.toJson(goodsDetailsBean));
        bundle.putInt("currentIndex", currentIndex);
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads its data back from the
     * arguments. The listener is not restored, so picks and buy-now then reach no host.
     */
    public SelectLocalSetMealDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh instance already has its fields from the constructor, so the arguments are read
        // back only when there is saved state.
        if (savedInstanceState != null) {
            context = getActivity();
            goodsDetailsBean = JsonUtils.parseObject(getArguments().getString("goodsDetailsBean"), GoodsDetailsBean.class);
            currentIndex = getArguments().getInt("currentIndex");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // The title feature is requested here, before the content view is returned, because the
        // window feature has to be set before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_select_local_set_meal_dialog_layout, container, false);
        // Binding has to come before initData, which writes into the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The start sku is shown and its activity lookups are sent first; the list setup then
        // marks the same index as selected.
        initGoodsLocalGoodsListView(goodsDetailsBean.getSkuList().get(currentIndex));
        allActivityJudgeHandle(goodsDetailsBean.getSkuList().get(currentIndex));
        initLocalSetMealListView();
    }

    private void initLocalSetMealListView() {
        List<LocalGoodsSkuInfoBean> list = goodsDetailsBean.getSkuList();
        for (int i = 0; i < list.size(); i++) {
            // Exactly one sku, the one at currentIndex, is flagged; the flags live on the beans
            // inside goodsDetailsBean, so they stay after the dialog closes.
            list.get(i).setSelect(i == currentIndex);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setMealListRv.setLayoutManager(linearLayoutManager);
        SelectSetMealListAdapter adapter = new SelectSetMealListAdapter();
        // Adds 10 dp of spacing between the sku cards.
        setMealListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).build());
        adapter.openLoadAnimation();
        adapter.setNewData(list);
        setMealListRv.setAdapter(adapter);

        // Each click reselects, redraws the whole list, shows the clicked sku and sends fresh
        // activity-limit requests for it, even if it was clicked before. Only then does it tell
        // the host the position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
            initGoodsLocalGoodsListView(list.get(position));
            allActivityJudgeHandle(list.get(position));
            if (onSelectSetMealListener != null) {
                onSelectSetMealListener.onSetMealSelected(position);
            }
        });
    }

    /**
     * Savings are originalPrice minus payPrice, e.g. 128 and 98 give 30 passed to formatAmount.
     * Only the activity callbacks call this, so both figures reflect the latest activity price
     * written to the sku.
     */
    private void initBottomInfo(LocalGoodsSkuInfoBean localGoodsSkuInfoBean) {
        selectSetMealVipPriceTv.setText(TextViewUtils.getPriceText(context, FormatUtils.formatPrice(localGoodsSkuInfoBean.getPayPrice()), 12f));
        localBottomDiscountAmountTv.setText(String.format("已为您节省%s", FormatUtils.formatAmount(localGoodsSkuInfoBean.getOriginalPrice() - localGoodsSkuInfoBean.getPayPrice())));
    }

    private void initGoodsLocalGoodsListView(LocalGoodsSkuInfoBean localGoodsSkuInfoBean) {
        // Recorded before anything else so that callbacks started right after can match this sku.
        displayedSku = localGoodsSkuInfoBean;
        if (!CheckUtils.isEmpty(localGoodsSkuInfoBean.getDiscountInfoList())) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            setMealItemRv.setLayoutManager(linearLayoutManager);
            SetMealDetailsAdapter adapter = new SetMealDetailsAdapter();
            adapter.setNewData(localGoodsSkuInfoBean.getDiscountInfoList());
            setMealItemRv.setAdapter(adapter);
        } else {
            // Without discount items the adapter is removed so the previous sku's rows do not stay
            // on screen.
            setMealItemRv.setAdapter(null);
        }
        if (!TextUtils.isEmpty(localGoodsSkuInfoBean.getRemark())) {
            remarkLl.setVisibility(View.VISIBLE);
            remarkTv.setText(localGoodsSkuInfoBean.getRemark());
        } else {
            // The text is cleared as well as hidden so no old remark remains.
            remarkTv.setText("");
            remarkLl.setVisibility(View.GONE);
        }
    }


    /**
     * 所有活动判断处理
     */
    private void allActivityJudgeHandle(LocalGoodsSkuInfoBean localGoodsSkuInfoBean) {
        // An activity whose type was already seen is skipped, so only the first activity of each
        // type sends a request; e.g. two normal activities give one request with the first one's
        // id.
        if (!CheckUtils.isEmpty(goodsDetailsBean.getGoodsActivityList())) {
            List<String> activityTypeList = new ArrayList<>();
            for (VipEquityBean goodsActivityListBean : goodsDetailsBean.getGoodsActivityList()) {
                if (activityTypeList.contains(goodsActivityListBean.getActivityType())) {
                    continue;
                }
                activityTypeList.add(goodsActivityListBean.getActivityType());
                // Pintuan counts only for spell-group goods; otherwise a pintuan activity falls
                // into the last branch and is still requested with its own id.
                if (TextUtils.equals(goodsActivityListBean.getActivityType(), OrderTypeEnum.pintuan.getValue())
                        && goodsDetailsBean.isSpellGroup()) {
                    spellActivityId = goodsActivityListBean.getActivityId();
                    getActivityLimit(spellActivityId, localGoodsSkuInfoBean);
                } else if (TextUtils.equals(goodsActivityListBean.getActivityType(), OrderTypeEnum.normal.getValue())) {
                    isShareReward = true;
                    activityId = goodsActivityListBean.getActivityId();
                    getActivityLimit(activityId, localGoodsSkuInfoBean);
                } else {
                    getActivityLimit(goodsActivityListBean.getActivityId(), localGoodsSkuInfoBean);
                }
            }
        }
    }

    /**
     * 获取商品活动限制
     */
    private void getActivityLimit(int activityId, LocalGoodsSkuInfoBean localGoodsSkuInfoBean) {
        // Sends the token, the fixed type "local", the sku id as a string and the activity id. The
        // callback runs later, possibly after another sku has been picked, and changes the sku it
        // was asked for.
        RetrofitClient.getService(ApiType.API).getActivityLimit(
                AppPrefs.ApiParams.getToken(context),
                "local",
                String.valueOf(localGoodsSkuInfoBean.getId()),
                activityId
        ).enqueue(new Callback<ActivityLimitBean>() {
            @Override
            public void onResponse(Call<ActivityLimitBean> call, Response<ActivityLimitBean> response) {
                // A null body, a code other than 200 or null data leaves the sku untouched.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    activityLimitBean = response.body().getData();
                    //分享奖励
                    if (isShareReward && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto()) && TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.normal.getValue())) {
                        //sku集合
                        ShareReduceItemBean sku = activityLimitBean.getActivitySkuDto().get(0);
                        //开启分享立减；并且快省没开启的时候；
                        if (goodsDetailsBean.isShareReduceFlag() && !goodsDetailsBean.isTodayPayFlag()) {
                            // With share reduce on and quick-save off, the share amount is
                            // subtracted only for goods that are not a spell group, e.g. activity
                            // price 100 and reduce 10 give 90; spell-group goods keep their price
                            // in this branch.
                            if (!goodsDetailsBean.isSpellGroup()) {
                                localGoodsSkuInfoBean.setPayPrice(sku.getActivityPrice() - sku.getShareReduceAmount());
                            }
                        } else if (!goodsDetailsBean.isShareReduceFlag() && !goodsDetailsBean.isTodayPayFlag()) {
                            // When share reduce is off or quick-save is on, the plain activity
                            // price is used; this branch and the else below write the same value.
                            localGoodsSkuInfoBean.setPayPrice(sku.getActivityPrice());
                        } else {
                            localGoodsSkuInfoBean.setPayPrice(sku.getActivityPrice());
                        }
                        // Refreshes the bottom bar only if this sku is still the one on screen.
                        if (localGoodsSkuInfoBean == displayedSku) {
                            initBottomInfo(localGoodsSkuInfoBean);
                        }
                    }
                    //处理拼团价
                    if (goodsDetailsBean.isSpellGroup() && TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.pintuan.getValue()) && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) {
                        // As above, only the first activitySkuDto entry is used. When a normal and
                        // a pintuan response both change the same sku, whichever is handled later
                        // overwrites the other's price.
                        ShareReduceItemBean sku = activityLimitBean.getActivitySkuDto().get(0);
                        localGoodsSkuInfoBean.setPayPrice(sku.getActivityPrice());
                        // The bottom price and savings text are refreshed here, after the
                        // spell-group price is written, when this sku is still the one shown.
                        if (localGoodsSkuInfoBean == displayedSku) {
                            initBottomInfo(localGoodsSkuInfoBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityLimitBean> call, Throwable throwable) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and pins the window to the bottom at full width and four fifths of
        // the screen height, e.g. a 2000 px screen gives 2000*4/5 = 1600 px. requireNonNull makes
        // a missing window fail here.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.getScreenHeight(context) * 4 / 5;
        params.gravity = Gravity.BOTTOM;
        // Removing the window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Back closes the dialog; buy-now only notifies the host and leaves closing to it.
     */
    @OnClick({R.id.back_iv, R.id.local_bottom_now_buy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                dialog.dismiss();
                break;
            case R.id.local_bottom_now_buy_tv:
                if (onSelectSetMealListener != null) {
                    onSelectSetMealListener.onBuyNow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * onSetMealSelected gets an index into goodsDetailsBean's sku list; onBuyNow carries no sku,
     * so the host has to track the last selected position itself.
     */
    public interface OnSelectSetMealListener {
        void onBuyNow();

        void onSetMealSelected(int position);
    }
}
