/*
 * Shows the user's shopping cart as an expandable list grouped by community, with a two-column
 * recommendation grid under it, and lets the user select, edit and delete goods. Loading starts in
 * init and on pull-to-refresh: initData fetches the cart, handleCommunitiesData reorders each
 * community's goods into promotion groups, then ordinary goods, then expired goods, and the result
 * goes to ShoppingCarAdapter. The adapter reports totals and VIP savings back through listeners.
 * initCPSList must run before initRecommendData, because the latter notifies the recommendation
 * adapter the former creates. Local broadcasts and the visibility hint trigger reloads, and
 * deletions are confirmed in a dialog, sent, then followed by a fresh load.
 */
package com.tellenix.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.LimitBuyGoodsActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.shop.ShopCartGoodsRecommendListActivity;
import com.tellenix.app.adapter.shop.ClassiListAdapter;
import com.tellenix.app.adapter.shop.ShoppingCarAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.shopCar.ActivityRuleResBean;
import com.tellenix.app.bean.shopCar.CarGoodsBean;
import com.tellenix.app.bean.shopCar.CarListBean;
import com.tellenix.app.bean.shopCar.CommunitiesBean;
import com.tellenix.app.enums.ActivityTypeEnum;
import com.tellenix.app.enums.FullReductionTypeEnum;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.CustomExpandableListView;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.DialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShopCarFragment extends BaseLazyLoadFragment {
    Unbinder unbinder;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.go_home_bt)
    Button goHomeBt;
    @BindView(R.id.go_limit_goods_bt)
    Button goLimitGoodsBt;
    @BindView(R.id.shop_car_recommend2_rv)
    RecyclerView shopCarRecommend2Rv;
    @BindView(R.id.shop_car_more_recommend2_tv)
    TextView shopCarMoreRecommend2Tv;
    @BindView(R.id.shop_car_recommend2_ll)
    LinearLayout shopCarRecommend2Ll;
    @BindView(R.id.shop_car_recommend_rv)
    RecyclerView shopCarRecommendRv;
    @BindView(R.id.shop_car_more_recommend_tv)
    TextView shopCarMoreRecommendTv;
    @BindView(R.id.shop_car_recommend_ll)
    LinearLayout shopCarRecommendLl;
    @BindView(R.id.empty_content_rl)
    RelativeLayout emptyContentRl;
    @BindView(R.id.cb_choose_all)
    CheckBox cbChooseAll;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.elv_listview)
    CustomExpandableListView elvListView;
    @BindView(R.id.fresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_pay_count)
    RelativeLayout rlPayCount;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.bt_delete)
    Button btDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.know_vip_details_tv)
    TextView knowVipDetailsTv;
    /**
     * Adapter that holds selection, totals and edit mode for the cart list; it receives the
     * select-all checkbox, pay and delete buttons and price views when it is built.
     */
    private ShoppingCarAdapter shoppingCarAdapter;
    /**
     * True while the cart is in browse mode, so the next tap on tv_edit enters edit mode; every
     * non-empty load resets it to true and an empty cart sets it false.
     */
    private boolean editFlag = true;
    /**
     * Communities from the last successful cart load, including those without goods; initDelete
     * and createShoppingOrder walk this list, and its non-empty entries are the same objects that
     * handleCommunitiesData reorders.
     */
    private List<CommunitiesBean> members;
    /**
     * Payload objects rebuilt by initDelete and createShoppingOrder; jsonObject must survive until
     * the delete dialog's confirm tap, which sends whatever was built last.
     */
    private JSONArray jsonArray;
    private JSONObject innerObj;
    private JSONObject jsonObject;
    private String flag;

    /**
     * Points at shoppingCarAdapter once initExpandableListView has run, so the adapter implements
     * CarEditListener; it is null only before that setup.
     */
    private CarEditListener onCarEdit;
    /**
     * Set by a 'login_san_ren' broadcast while the user is logged in, and consumed the next time
     * the fragment becomes visible to trigger one auto refresh.
     */
    private boolean isLoginIn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_car;
    }



    @Override
    protected void init(View view) {
        // Registered here and unregistered in onDestroy; the receiver reacts to the 'refresh' and
        // 'login_san_ren' actions.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refresh", "login", "login_san_ren", receiver);
        // Sizes the placeholder view to the status bar height and paints it white, so the content
        // starts below a transparent status bar.
        statusBarClor(viewStatus, "#ffffff");

        // The adapter must exist before initData, because a successful load passes the communities
        // to it.
        initExpandableListView();
        initData();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {/*下拉刷新*/
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the pay count and total text before reloading, because the reloaded list
                // replaces the goods those figures described.
                btPay.setText("去结算(0)");
                tvPayCount.setText("合计:0元");
                initData();
                smartRefreshLayout.finishRefresh();/*加载完成*/
            }
        });
        // Group and child positions index communitiesBeanList, the filtered and reordered list the
        // adapter shows, not members.
        elvListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                List<CarGoodsBean> goods = communitiesBeanList.get(groupPosition).getGoods();
                // Returning true consumes the click, so the list does nothing further.
                if (CheckUtils.isEmpty(goods)) {
                    return true;
                }
                CarGoodsBean carGoodsBean = goods.get(childPosition);
                // Expired or out-of-stock goods are not opened. Inventory is checked directly here
                // because a preferential good with zero stock keeps its promotion place, and
                // handleCommunitiesData does not flag it expired.
                if (carGoodsBean.isExpired() || carGoodsBean.getInventory() == 0) {
                    return true;
                }
                // Goods outside an activity open the plain detail page; goods in an activity also
                // pass activityId and skuId, with an empty last argument.
                if (carGoodsBean.getActivityId() == null) {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, carGoodsBean.getGoodId());
                } else {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, carGoodsBean.getGoodId(), carGoodsBean.getActivityId(), carGoodsBean.getSkuId(), "");
                }
                return true;
            }
        });
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change; only a visible fragment with an attached activity
        // switches the status bar to dark icons and may auto refresh.
        if(isVisibleToUser){
            if(getActivity()!=null){
                setCommonUI(getActivity(),true);
                // A login reported while the fragment was hidden is applied here: autoRefresh
                // fires onRefresh and so initData, and the flag is cleared so this happens once.
                if (isLoginIn) {
                    smartRefreshLayout.autoRefresh();
                    isLoginIn = false;
                }
            }
        }
    }

    private void initExpandableListView() {
        TextViewUtils.setTypeface(mContext, tvPayCount);
        shoppingCarAdapter = new ShoppingCarAdapter(mContext, cbChooseAll, btPay, tvPayCount, btDelete, rlPrice, getChildFragmentManager());
        // The adapter reports whether VIP savings apply and how large they are. The hint shows
        // only when they apply and the user has no membership; for example, visibility true and
        // discount 3.5 for a non-member show the open-membership text with 3.5 formatted by
        // formatYuan.
        shoppingCarAdapter.setShowKnowVipDetailsListener(new ShoppingCarAdapter.KnowVipDetailsListener() {
            @Override
            public void onVipDiscount(boolean visibility, double discount) {
                // The callback can arrive after the views are unbound, so a null view ends it.
                if (knowVipDetailsTv == null) {
                    return;
                }
                knowVipDetailsTv.setVisibility(visibility && !FormatUtils.hasMembership(mContext) ? View.VISIBLE : View.GONE);
                if (visibility && !FormatUtils.hasMembership(mContext)) {
                    knowVipDetailsTv.setText(String.format("开通会员，本单预计可省%s", FormatUtils.formatYuan(discount)));
                }
            }
        });
        shoppingCarAdapter.setOnShowGoodsAmountInfoListener(new ShoppingCarAdapter.ShowGoodsAmountInfoListener() {
            @Override
            public void onAmountChanged(double totalAmount, int selectedCount) {
                // Every selection change from the adapter rewrites the pay button count and the
                // total; for example, 3 goods totalling 59.9 give 去结算(3) and the total formatted
                // by formatYuan.
                btPay.setText(String.format("去结算(%d)", selectedCount));
                tvPayCount.setText(String.format("合计: %s", FormatUtils.formatYuan(totalAmount)));
            }
        });
        elvListView.setAdapter(shoppingCarAdapter);
        onCarEdit = shoppingCarAdapter;
        // Divider height 0 removes the list's own separators between rows.
        elvListView.setDividerHeight(0);
        // The adapter's delete request goes to initDelete, which reads the selections from
        // members.
        shoppingCarAdapter.setOnDeleteListener(new ShoppingCarAdapter.DeleteListener() {
            @Override
            public void onDelete() {
                initDelete();
            }
        });
    }

    /**
     * Backing list for the recommendation grid; initRecommendData clears and refills it in place
     * and the item click reads positions from it, so it must stay the same instance.
     */
    private ArrayList<GoodsListBean.DataBean.ListBean> listBeans = new ArrayList<>();

    private void initData() {
        // The token comes from SpUtils, with an empty string when none is saved. Only a body with
        // code 200 changes the screen; other codes and null bodies are ignored, and a network
        // failure only shows a toast.
        String token = (String) SpUtils.get(mContext,"token","");
        com.tellenix.app.util.netUtil.RetrofitClient.getService(ApiType.API).getCarList(token)
                .enqueue(new retrofit2.Callback<CarListBean>() {
                    private CarListBean cachedData;
                    @Override
                    public void onResponse(Call<CarListBean> call, Response<CarListBean> response) {
                        if(response.body()!=null){
                            if(response.body().getCode()==200){
                                CarListBean data = response.body().getData();
                                cachedData = data;
                                if(data != null) {
                                    members = data.getCommunities();
                                    // A non-empty list is regrouped and handed to the adapter, and
                                    // the bottom bar is reset to browse mode with price and pay
                                    // visible and delete hidden.
                                    if(!CheckUtils.isEmpty(members)){
                                        handleCommunitiesData(members);
                                        initExpandableListViewData();
                                        rlEmpty.setVisibility(View.GONE);
                                        rlCar.setVisibility(View.VISIBLE);
                                        llBottom.setVisibility(View.VISIBLE);
                                        tvEdit.setVisibility(View.VISIBLE);
                                        tvEdit.setText("编辑");
                                        editFlag = true;
                                        btDelete.setVisibility(View.GONE);
                                        rlPrice.setVisibility(View.VISIBLE);
                                        btPay.setVisibility(View.VISIBLE);
                                        // Recommendations go into the grid under the cart;
                                        // initCPSList attaches to this view only when it creates
                                        // the adapter.
                                        initCPSList(shopCarRecommendRv);
                                    }else {
                                        // With no communities, the recommendations use the
                                        // empty-state grid instead and editing is disabled.
                                        initCPSList(shopCarRecommend2Rv);
                                        editFlag = false;
                                        rlEmpty.setVisibility(View.VISIBLE);
                                        rlCar.setVisibility(View.GONE);
                                        llBottom.setVisibility(View.GONE);
                                        tvEdit.setVisibility(View.GONE);
                                    }

                                    // Must follow initCPSList in both branches, because its
                                    // response notifies the adapter created there.
                                    initRecommendData();
                                }else{
                                    // A null data object is shown like an empty cart, but no
                                    // recommendations are loaded.
                                    editFlag = false;
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    rlCar.setVisibility(View.GONE);
                                    llBottom.setVisibility(View.GONE);
                                    tvEdit.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CarListBean> call, Throwable t) {
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }

    /**
     * Communities that have goods, in server order, each with its goods reordered; the adapter and
     * the child click both index into this list.
     */
    private List<CommunitiesBean> communitiesBeanList;
    /**
     * Rebuilds communitiesBeanList. It drops communities without goods and orders each remaining
     * community's goods as promotion groups, then ordinary goods, then expired goods. Flags mark
     * where separators, discount text and the expired header go. Example: A and B preferential in
     * activity 5, C normal and D with zero stock give [A, B, C, D]. A carries the full-reduction
     * info, C gets showLine, and D gets showOverdue with expiredNum 1.
     */
    private void handleCommunitiesData(List<CommunitiesBean> data) {
        communitiesBeanList = new ArrayList<>(data.size());
        for (CommunitiesBean bean : data) {
            if (CheckUtils.isEmpty(bean.getGoods())) {
                continue;
            }
            List<CarGoodsBean> carGoodsBean = new ArrayList<>();
            List<CarGoodsBean> promotionGoods = new ArrayList<>();
            List<CarGoodsBean> generalGoods = new ArrayList<>();
            List<CarGoodsBean> overdueGoods = new ArrayList<>();
            Map<Integer, List<CarGoodsBean>> goodsGroupMaps = new HashMap<>();

            for (CarGoodsBean good : bean.getGoods()) {
                // The display price is fixed here, once per load, by setShowPrice, before the
                // goods are split.
                good.setRealShowPrice(setShowPrice(good));
                // Order of the checks matters: a preferential good with an activity stays in its
                // promotion group even when expired or out of stock. Only the other goods can land
                // in the expired list, where they are also flagged expired.
                if (TextUtils.equals(good.getActivityType(), "preferential") && good.getActivityId() != null) {
                    promotionGoods.add(good);
                } else if (good.isExpired() || good.getInventory() == 0) {
                    good.setExpired(true);
                    overdueGoods.add(good);
                } else {
                    generalGoods.add(good);
                }
            }
            /*折扣商品分组*/
            for (CarGoodsBean item : promotionGoods) {
                // The first good seen for an activity opens its group and alone carries the
                // full-reduction banner and text; later goods of the same activity just join that
                // list.
                if (goodsGroupMaps.containsKey(item.getActivityId())) {
                    List<CarGoodsBean> carGoodsBeans = goodsGroupMaps.get(item.getActivityId());
                    if (!CheckUtils.isEmpty(carGoodsBeans)) {
                        carGoodsBeans.add(item);
                    }
                } else {
                    List<CarGoodsBean> newCarGoodsBeans = new ArrayList<>();
                    item.setShowFullReduction(true);
                    initDiscountInfo(item);/*处理满减折扣信息*/
                    newCarGoodsBeans.add(item);
                    goodsGroupMaps.put(item.getActivityId(), newCarGoodsBeans);
                }
            }
            // Groups come out in HashMap iteration order, not the order the goods arrived in.
            // Every group after the first marks its first good with showLine to separate it from
            // the previous group.
            boolean isFirstShow = true;
            /*商品放进相应的列表里*/
            for (Map.Entry<Integer, List<CarGoodsBean>> entrySet : goodsGroupMaps.entrySet()) {
                if (isFirstShow) {
                    isFirstShow = false;
                } else {
                    if (!CheckUtils.isEmpty(entrySet.getValue())) {
                        entrySet.getValue().get(0).setShowLine(true);
                    }
                }
                carGoodsBean.addAll(entrySet.getValue());
            }

            // Ordinary goods get a separator on their first item only when promotion groups come
            // before them.
            if (!CheckUtils.isEmpty(generalGoods)) {
                if (!goodsGroupMaps.isEmpty()) {
                    generalGoods.get(0).setShowLine(true);
                }
                carGoodsBean.addAll(generalGoods);
            }
            if (!CheckUtils.isEmpty(overdueGoods)) {
                // The first expired good carries the expired header and the count of all expired
                // goods in this community.
                overdueGoods.get(0).setShowOverdue(true);
                overdueGoods.get(0).setExpiredNum(overdueGoods.size());
                carGoodsBean.addAll(overdueGoods);
            }
            // The community keeps the promotion groups and the ordinary list separately, and the
            // merged, reordered list replaces its original goods.
            bean.setGoodsGroupMaps(goodsGroupMaps);
            bean.setGeneralCarGoodsList(generalGoods);
            bean.setGoods(carGoodsBean);
            communitiesBeanList.add(bean);
        }
    }

    /**
     * 设置购物车商品(限购商品，拼团商品，优惠券商品) 普通类型 的显示价格
     *
     * @param good
     */
    private long setShowPrice(CarGoodsBean good) {
        // Activity price wins only when it is positive and the activity type is none of
        // preferential, limit-buy or spell-group. Otherwise members see vipPrice and everyone else
        // sees price. Example: activityPrice 0, or type preferential, falls through, so a member
        // with vipPrice 8800 gets 8800.
        if (good.getActivityPrice() > 0
                && !TextUtils.equals(good.getActivityType(), ActivityTypeEnum.preferential.getValue())
                && !TextUtils.equals(good.getActivityType(), ActivityTypeEnum.limitBuy.getValue())
                && !TextUtils.equals(good.getActivityType(), ActivityTypeEnum.spellGroup.getValue())) {
            return good.getActivityPrice();
        } else {
            if (FormatUtils.hasMembership(mContext)) {
                return good.getVipPrice();
            } else {
                return good.getPrice();
            }
        }
    }

    /**
     * 寻找满减折扣信息,没有的就不展示
     *
     * @param good
     */
    private void initDiscountInfo(CarGoodsBean good) {
        // Quantity-based rules, discount or reduction by item count, use shoppingQuantity as the
        // threshold; every other type is handled as amount-based below.
        if (TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.quantityDiscount.getValue()) || TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.quantityReduction.getValue())) {/*多件*/
            if (!CheckUtils.isEmpty(good.getActivityRuleResList())) {
                // Picks the smallest threshold; for example, quantities 3, 2 and 5 give 2, so the
                // text shows the rule that is easiest to reach.
                int amount = good.getActivityRuleResList().get(0).getShoppingQuantity();
                for (ActivityRuleResBean bean : good.getActivityRuleResList()) { /*找最小的满多少*/
                    if (amount > bean.getShoppingQuantity()) {
                        amount = bean.getShoppingQuantity();
                    }
                }
                for (ActivityRuleResBean bean : good.getActivityRuleResList()) {
                    // When several rules share the smallest threshold, each one overwrites the
                    // text and the last in the list wins.
                    if (amount == bean.getShoppingQuantity()) {/*找到那个最小值*/
                        if (TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.quantityDiscount.getValue())) {
                            good.setFullReductionInfo(String.format("满%d件享%s折", amount, bean.getDiscountPercent()));
                        } else {
                            good.setFullReductionInfo(String.format("满%d件减%s", amount, FormatUtils.formatPlainPrice(bean.getReductionAmount())));
                        }
                    }
                }
            }
        } else {
            if (!CheckUtils.isEmpty(good.getActivityRuleResList())) {
                // Same minimum search over the amount threshold; the exact double comparison holds
                // because amount was copied from one of these same values.
                double amount = good.getActivityRuleResList().get(0).getAmount();
                for (ActivityRuleResBean bean : good.getActivityRuleResList()) { /*找最小的满多少*/
                    if (amount > bean.getAmount()) {
                        amount = bean.getAmount();
                    }
                }
                for (ActivityRuleResBean bean : good.getActivityRuleResList()) {
                    if (amount == bean.getAmount()) {/*找到那个最小值*/
                        // Only amountDiscount shows a discount; any other non-quantity type is
                        // written as an amount reduction. For example, thresholds 100 and 50 with
                        // reduction 10 at 50 give the 50-threshold reduction text.
                        if (TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.amountDiscount.getValue())) {
                            good.setFullReductionInfo(String.format("满%s享%s折", FormatUtils.formatPlainPrice(amount), bean.getDiscountPercent()));
                        } else {
                            good.setFullReductionInfo(String.format("满%s减%s", FormatUtils.formatPlainPrice(amount), FormatUtils.formatPlainPrice(bean.getReductionAmount())));
                        }
                    }
                }
            }
        }
    }

    private void initExpandableListViewData() {
        // Groups are expanded after setCommunities because the group count comes from the new
        // data; the group click listener returns true to swallow taps, so groups can never be
        // collapsed.
        shoppingCarAdapter.setCommunities(communitiesBeanList);
        for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) { /*展开列表*/
            elvListView.expandGroup(i);
        }
        elvListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                /*不让点击收缩*/
                return true;
            }
        });
    }

    /**
     * 删除商品
     */
    private void initDelete() {
        // Collects every selected good into orders entries of communityId and skuId, and adds
        // activityId only when the good belongs to an activity. A good counts as selected when it
        // is checked itself or its whole community is checked.
        jsonArray = new JSONArray();
        jsonObject = new JSONObject();
        boolean isDelete = false;
        // Walks members, not communitiesBeanList; communities without goods add nothing because
        // goods is checked for null and an empty list is skipped by the loop bound.
        for (int i = 0; i < members.size(); i++) {
            List<CarGoodsBean> goods = members.get(i).getGoods();
            boolean select_shop = members.get(i).isSelect_shop();
            for (int j = 0; goods != null && j < goods.size(); j++) {
                boolean isSelect = goods.get(j).getIsSelect();
                if (select_shop || isSelect) {
                    innerObj = new JSONObject();
                    innerObj.put("communityId", members.get(i).getCommunityId());
                    innerObj.put("skuId", goods.get(j).getSkuId());
                    if (goods.get(j).getActivityId() != null) {
                        innerObj.put("activityId", goods.get(j).getActivityId());
                    }
                    jsonArray.add(innerObj);
                    isDelete = true;
                }
            }
        }
        jsonObject.put("orders", jsonArray);
        // Nothing is sent without a selection; otherwise the user must confirm in the dialog,
        // whose cancel listener does nothing.
        if (isDelete) {
            /*提示框*/
            new DialogBuilder(mContext).builder()
                    .setTitle("温馨提示")
                    .setMessage("确认要删除商品吗?")
                    .setNegativeButton("取消", 0, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("确定", 0, "", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read again at confirm time, and jsonObject is whatever this
                    // call built, so nothing may rebuild it between showing the dialog and the
                    // tap.
                    String token = (String) SpUtils.get(mContext,"token","");
                    com.tellenix.app.util.netUtil.RetrofitClient.getService(ApiType.API).deleteCarGoods(token, jsonObject)
                            .enqueue(new retrofit2.Callback<BaseBean2>() {
                                @Override
                                public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                                    if(response.body()!=null){
                                        if (response.body().getCode() ==200){
                                            ToastUtil.show("成功");
                                            // Dropping the recommendation adapter makes the next
                                            // initCPSList build a new one on the grid that matches
                                            // the new cart state, such as the empty-state grid
                                            // when the last goods were removed.
                                            forYouRecommendAdapter = null;
                                            initData();
                                        }else if (response.body().getCode() ==403){
                                            // A 403 code sends the user to login; other codes are
                                            // ignored without a message.
                                            LoginHelper.getInstance().toLogin(mContext);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseBean2> call, Throwable t) {
                                    ToastUtil.showRes(R.string.net_error);
                                }
                            });
                }
            }).show();
        } else {
            ToastUtil.show("请选择要删除的商品");
        }
    }

    /**
     * 状态栏沉浸式
     *
     * @param view      占位View
     * @param mainColor 顶部颜色
     */

    public void statusBarClor(View view, String mainColor) {
        // The placeholder takes exactly the status bar height, so content laid out under the
        // status bar starts below it.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        view.setBackgroundColor(Color.parseColor(mainColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the layout extends under the status bar and the bar becomes
            // transparent, so the placeholder's colour is what shows there.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the system dimension by name; a missing resource gives 0, the height stays 0
        // and the placeholder collapses.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean setCommonUI(Activity activity, boolean blackFontColor) {
        // On Android M and later this sets or clears the light-status-bar flag, giving dark or
        // light icons. It returns true only when it could apply the flag and false on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (blackFontColor) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                // Writes the flags only when they differ from the current ones, avoiding a
                // needless system UI update.
                if (decorView.getSystemUiVisibility() != vis) {
                    decorView.setSystemUiVisibility(vis);
                }
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.go_home_bt, R.id.go_limit_goods_bt, R.id.shop_car_more_recommend_tv, R.id.shop_car_more_recommend2_tv, R.id.tv_edit, R.id.know_vip_details_tv, R.id.bt_pay, R.id.bt_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_home_bt:
                // Going home is left to whatever listens for the 'changepos' local broadcast; the
                // fragment itself does not navigate.
                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("changepos"));
                break;
            case R.id.go_limit_goods_bt:
                // The limited-purchase page requires login; otherwise the login screen opens with
                // -1 as its argument.
                if (UserManager.getInstance().isLogin(mContext)) {
                    LimitBuyGoodsActivity.startAction((BaseActivity) mContext);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext, -1);
                }
                break;
            case R.id.shop_car_more_recommend_tv:
            case R.id.shop_car_more_recommend2_tv:
                ShopCartGoodsRecommendListActivity.Companion.start((BaseActivity) mContext);
                break;
            case R.id.tv_edit:
                // editFlag true means browse mode, so this tap enters edit mode. It hides price
                // and pay, shows delete and relabels the button 完成; false reverses all of this.
                // The flag is flipped afterwards and the list redrawn after the adapter's mode has
                // changed.
                if (editFlag) {
                    if (onCarEdit != null) {
                        onCarEdit.setEditMode(true);
                    }
                    tvEdit.setText("完成");
                    rlPrice.setVisibility(View.INVISIBLE);
                    btPay.setVisibility(View.GONE);
                    btDelete.setVisibility(View.VISIBLE);
                } else {
                    if (onCarEdit != null) {
                        onCarEdit.setEditMode(false);
                    }
                    tvEdit.setText("编辑");
                    rlPrice.setVisibility(View.VISIBLE);
                    btPay.setVisibility(View.VISIBLE);
                    btDelete.setVisibility(View.GONE);
                }
                editFlag = !editFlag;
                shoppingCarAdapter.notifyDataSetChanged();
                break;
            case R.id.know_vip_details_tv:
                OpenVipActivity.startAction((BaseActivity) mContext, false);
                break;
            case R.id.bt_pay:
                createShoppingOrder();
                break;
        }
    }

    private void createShoppingOrder() {
        // Applies the same selection rule as initDelete, but the orders entries hold only
        // communityId and skuId, without activityId.
        jsonArray = new JSONArray();
        jsonObject = new JSONObject();
        for (int i = 0; i < members.size(); i++) {
            List<CarGoodsBean> goods = members.get(i).getGoods();
            boolean select_shop = members.get(i).isSelect_shop();
            for (int j = 0; goods != null && j < goods.size(); j++) {
                boolean isSelect = goods.get(j).getIsSelect();
                if (select_shop || isSelect) {
                    innerObj = new JSONObject();
                    innerObj.put("communityId", members.get(i).getCommunityId());
                    innerObj.put("skuId", goods.get(j).getSkuId());
                    jsonArray.add(innerObj);
                }
                jsonObject.put("orders", jsonArray);
            }
        }
    }

    private void initRecommendData() {
        // A non-empty list replaces listBeans, and an empty one keeps the previous
        // recommendations. A non-200 code shows the server message, and a null body or null data
        // is ignored.
        String token = (String) SpUtils.get(mContext,"token","");
        com.tellenix.app.util.netUtil.RetrofitClient.getService(ApiType.API).getRecommendGoods(token,1,8)
                .enqueue(new retrofit2.Callback<GoodsListBean>() {
                    @Override
                    public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                        if (response.body() != null) {
                            if (response.body().getData() != null) {
                                if (response.body().getCode() == 200) {
                                    List<GoodsListBean.DataBean.ListBean> list = response.body().getData().getList();
                                    if (CheckUtils.isEmpty(list)) return;
                                    listBeans.clear();
                                    listBeans.addAll(list);
                                    // forYouRecommendAdapter is non-null here only because
                                    // initData always calls initCPSList first; it must not be
                                    // reset to null between those two calls.
                                    forYouRecommendAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.showMessage(response.body().getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsListBean> call, Throwable t) {
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }

    /**
     * Shared by both recommendation grids but attached to only one: the grid passed to initCPSList
     * when this was null.
     */
    private ClassiListAdapter forYouRecommendAdapter;
    private void initCPSList(RecyclerView recyclerView) {
        // The adapter is created once. The first call wires a two-column staggered grid and a
        // transparent 10dp spacing divider, which is added only if the view has none so
        // re-creation does not stack dividers. It also sets the shared listBeans and the click
        // handler. Later calls ignore recyclerView and only refresh.
        if (forYouRecommendAdapter == null) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            forYouRecommendAdapter = new ClassiListAdapter();
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dp2px(10.0F)).height(DensityUtil.dp2px(10.0F)).build());
            }
            forYouRecommendAdapter.setNewData(listBeans);
            recyclerView.setAdapter(forYouRecommendAdapter);
            forYouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the goods detail for the tapped item's id; below Android M the tap
                    // does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        GoodsDetailActivity.startAction((BaseActivity) mContext, listBeans.get(position).getId());
                    }
                }
            });
        } else {
            forYouRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback the adapter implements, so the edit button can switch the rows between normal and
     * edit mode.
     */
    public interface CarEditListener {
        void setEditMode(boolean isEditMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the receiver does not outlive the fragment.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                // Broadcasts without an action are ignored.
                if (intent.getAction() == null) {
                    return;
                }
                // 'refresh' discards the recommendation adapter and starts a pull-to-refresh,
                // which runs onRefresh and so initData; it is skipped while the layout view is not
                // bound.
                if (TextUtils.equals(intent.getAction(), "refresh")) {
                    if (smartRefreshLayout != null) {
                        forYouRecommendAdapter = null;
                        smartRefreshLayout.autoRefresh();
                    }
                } else if (TextUtils.equals(intent.getAction(), "login_san_ren")) {
                    // A login broadcast only marks a pending refresh, which runs in
                    // setUserVisibleHint when the fragment next becomes visible.
                    if (UserManager.getInstance().isLogin(mContext)) {
                        isLoginIn = true;
                    }
                }
        }
    };

    @Override
    protected void initLazyLoadData() {
    }
}
