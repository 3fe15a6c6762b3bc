/*
 * Backs the shopping cart screen as an expandable list. Each group is a shop and its children are
 * the goods in that shop. The adapter also drives the host screen's select-all checkbox, order
 * button and delete button. A selection click calls refreshSelectionState, which reports the
 * member saving and recomputes the item's activity-group discount. refreshTotal then sums all
 * shops and sends the payable amount and piece count to a listener. Quantity and SKU changes go to
 * the server with the stored token. The SKU dialog, the last SKU list, the selected SKU, the
 * activity limit and activityRuleMap are adapter fields shared across these asynchronous
 * callbacks.
 */
package com.tellenix.app.adapter.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.activity.FullReductionActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.shop.InputOrderActivity;
import com.tellenix.app.activity.shop.PackageListActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.shopCar.ActivityRuleResBean;
import com.tellenix.app.bean.shopCar.CarGoodsBean;
import com.tellenix.app.bean.shopCar.CommunitiesBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.enums.ActivityTypeEnum;
import com.tellenix.app.enums.FullReductionRuleEnum;
import com.tellenix.app.enums.FullReductionTypeEnum;
import com.tellenix.app.fragment.ShopCarFragment;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.RoundImageView;
import com.tellenix.app.view.skuview.SkuSelectListener;
import com.tellenix.app.view.skuview.SkuSelectScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

/**
 * Rows are redrawn from the beans on every notifyDataSetChanged, so selection, quantity and
 * discount state are stored in CommunitiesBean and CarGoodsBean, not in the views. setEditMode is
 * how the cart fragment switches the edit state.
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter implements ShopCarFragment.CarEditListener {

    private final Context context;
    private List<CommunitiesBean> communities;
    /**
     * These buttons and the checkbox belong to the host screen, not to any row. getGroupView
     * installs new listeners on them each time it draws a group, so the listener left in place is
     * the one from the last group drawn.
     */
    private final Button groupActionButton;
    private final CheckBox groupCheckBox;
    /**
     * Recomputed in getGroupView over every shop's goods. It picks the select-all icon. If no shop
     * has any goods, the loop never runs and the field keeps its previous value.
     */
    private boolean allSelected = false;
    private int pendingCount = 0;
    private final TextView totalText;
    private final Button deleteButton;
    private final RelativeLayout bottomBar;
    /**
     * Overwritten from the bean on each getChildView call and used only to fill that row's
     * quantity text.
     */
    private int purchaseCount = 1;
    private StringBuilder textBuilder;
    /**
     * A resource format string that is filled with a stock count wherever the dialog shows stock.
     */
    private String skuStockFormat;
    private DeleteListener deleteListener;
    private ShowGoodsAmountInfoListener amountInfoListener;
    private KnowVipDetailsListener knowVipDetailsListener;
//    操作购物车的商品数量
    private ChangeCountListener changeCountListener;
    /**
     * Stored by setEditMode. In edit mode an expired item keeps a visible checkbox and its
     * selected icon. Outside edit mode, an expired item shows the expired label and an unchecked
     * icon.
     */
    private boolean editMode;
    /**
     * Rebuilt at the start of every submitOrder call. orderJson holds the entry currently being
     * filled.
     */
    private JSONArray orderArray;
    private JSONObject orderJson;
    private FragmentManager fragmentManager;


    /**
     * The dialog and the views below are created on the first showSkuDialog call and reused
     * afterwards. Later calls only refresh their contents and listeners.
     */
    private Dialog skuDialog;
    private RelativeLayout dialogContainer;
    private View dialogView;
    private SkuSelectScrollView skuSelectView;
    private ImageView goodsPicImage;
    private TextView goodsNameText;
    private TextView goodsStockText;
    private TextView goodsPriceText;
    private RelativeLayout skuNumLayout;
    private Button addCarButton;
    private Button openVipButton;
    private Button confirmButton;
    private Button alertConfirmButton;
    private TextView noTipsText;
    private ImageView closeImage;
    private TextView titleText;
    /**
     * Image of the SKU preselected by selectSku. It is restored when the user unselects a value in
     * the dialog.
     */
    private String selectedSkuImage;
    /**
     * Reassigned for every SKU while the SKU-row click walks the list, so after the loop it holds
     * the value list of the last SKU visited.
     */
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList;
    private List<GoodsDetailBean.DataBean.MerchandisePropertiesListBean> properties;
    /**
     * JSON array of name/value pairs built in onSkuSelected and sent by changeSku when the dialog
     * is confirmed.
     */
    private String skuAttrsJson;
    /**
     * Set by selectSku and onSkuSelected, and cleared by onValueUnselected. Whenever it is
     * non-null, updateQuantityButtons switches to that SKU's stock and the activity order limit.
     */
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
    /**
     * Replaced by each SKU detail response. selectSku reads it, so it must be loaded before
     * showSkuDialog runs.
     */
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> skuList;
    /**
     * Sent as newSkuId by changeSku. It is set only in onSkuSelected, not by selectSku.
     */
    private int selectedSkuId;
    /**
     * Latest activity limit response. It is null until the first loadActivityLimit succeeds, and
     * it is read by checkPurchaseLimit and updateQuantityButtons.
     */
    private ActivityLimitBean activityLimit;
    /**
     * Maps a SKU id to the reduction tier matched for it. The four reduction methods fill it, and
     * submitOrder passes it to the order screen. The two discount methods never add entries, and
     * applyMaxAmountReduction removes a SKU's entry when a tier is passed over.
     */
    private Map<Integer, ActivityRuleResBean> activityRuleMap = new HashMap<>();
    /**
     * Request body built by the plus click. It is kept in a field because the activity path sends
     * it only later, from checkPurchaseLimit, after the asynchronous limit reply.
     */
    private JSONObject addParams;


    /**
     * Keeps references to the host screen's views. communities stays null until setCommunities is
     * called, and getGroupCount reports 0 until then.
     */
    public ShoppingCarAdapter(Context context, CheckBox groupCheckBox, Button groupActionButton, TextView totalText,
                              Button deleteButton, RelativeLayout bottomBar, FragmentManager fragmentManager) {
        this.context = context;
        this.groupActionButton = groupActionButton;
        this.groupCheckBox = groupCheckBox;
        this.totalText = totalText;
        this.deleteButton = deleteButton;
        this.bottomBar = bottomBar;
        this.fragmentManager = fragmentManager;
        textBuilder = new StringBuilder();
        skuStockFormat = context.getString(R.string.product_detail_sku_stock);
    }

    /**
     * Keeps the caller's list reference and redraws. The adapter later changes selection, quantity
     * and discount fields on these same bean objects.
     */
    public void setCommunities(List<CommunitiesBean> communities) {
        this.communities = communities;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list and an empty list both report zero groups.
        if (communities != null && communities.size() > 0) {
            return communities.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and positions shift when the data changes, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return communities.get(groupPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Draws one shop header. Along the way it recomputes the shop's and the whole cart's
     * select-all flags, and reinstalls the listeners of the host screen's select-all checkbox,
     * order button and delete button with this groupPosition captured.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupViewHolder viewHolder;
        // Recycling: the holder is stored in the view's tag on first inflation and read back from
        // the tag on reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopcar_group, null);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        CommunitiesBean group = communities.get(groupPosition);
        final int shopId = group.getCommunityId();
        String name = group.getCommunityName();
        viewHolder.tvItemGroupName.setText(TextUtils.isEmpty(name) ? "" : name);
        ImageLoaderHolder.ImageLoader.loadAvatar(context, viewHolder.ivItemGroupPic, group.getCommunityAvatar());
        //判断是否全选店铺
        for (int i = 0; i < group.getGoods().size(); i++) {
            // The shop flag ends true only if every item is selected. The first unselected item
            // sets it false and stops the loop. A shop without goods keeps whatever flag it
            // already had.
            boolean select = group.getGoods().get(i).getIsSelect();
            if (!select) {
                group.setSelect_shop(false);
                break;
            } else {
                group.setSelect_shop(true);
            }
        }
        // Snapshot taken at bind time. The click inverts this snapshot, so clicking a fully
        // selected shop clears all of its items and clicking any other shop selects all of them.
        final boolean isTrue = group.isSelect_shop();
        if (isTrue) {
            viewHolder.cbItemChooseGroup.setBackgroundResource(R.mipmap.icon_cb_checked);
        } else {
            viewHolder.cbItemChooseGroup.setBackgroundResource(R.mipmap.icon_cb_normal);
        }
        viewHolder.cbItemChooseGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                group.setSelect_shop(!isTrue);
                List<CarGoodsBean> goods = group.getGoods();
                for (int i = 0; i < goods.size(); i++) {
                    CarGoodsBean good = goods.get(i);
                    good.setSelect(!isTrue);
                    // Each item goes through refreshSelectionState so that its activity group's
                    // discount is recomputed with the new selection before the total is summed.
                    refreshSelectionState(group, good);
                }
                refreshTotal();
                notifyDataSetChanged();
            }
        });
        // Same test over all shops; the labelled break leaves both loops at the first unselected
        // item. Example: shop 1 with A selected and shop 2 with B unselected gives allSelected
        // true after A, then false at B, and the loops stop.
        outer1:
        for (int i = 0; i < communities.size(); i++) {
            List<CarGoodsBean> goods = communities.get(i).getGoods();
            for (int j = 0; j < goods.size(); j++) {
                CarGoodsBean good = goods.get(j);
                boolean select = good.getIsSelect();
                if (!select) {
                    allSelected = false;
                    break outer1;
                } else {
                    allSelected = true;
                }
            }
        }
        if (allSelected) {
            groupCheckBox.setBackgroundResource(R.mipmap.icon_cb_checked);
        } else {
            groupCheckBox.setBackgroundResource(R.mipmap.icon_cb_normal);
        }
        // Replaces any listener set by an earlier group bind. It toggles the goods of
        // communities.get(groupPosition) for the groupPosition captured here, then recomputes each
        // item's group discount and the total.
        groupCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                List<CarGoodsBean> goods = communities.get(groupPosition).getGoods();
                if (b) {
                    groupCheckBox.setBackgroundResource(R.mipmap.icon_cb_checked);
                    for (int i = 0; i < goods.size(); i++) {
                        CarGoodsBean good = goods.get(i);
                        good.setSelect(true);
                        refreshSelectionState(communities.get(groupPosition), good);
                    }
                } else {
                    groupCheckBox.setBackgroundResource(R.mipmap.icon_cb_normal);
                    for (int i = 0; i < goods.size(); i++) {
                        CarGoodsBean good = goods.get(i);
                        good.setSelect(false);
                        refreshSelectionState(communities.get(groupPosition), good);
                    }
                }
                refreshTotal();
                notifyDataSetChanged();
            }
        });
        // Each group bind reinstalls this listener with its own group and shop id. submitOrder
        // itself walks every shop.
        groupActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder(communities.get(groupPosition), shopId, communities);
            }
        });
        // Only forwards to deleteListener; the click does nothing if no listener is set.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }

            }
        });
        return convertView;
    }

    /**
     * Recomputes the cart total over all shops. Activity groups contribute the stored total of
     * their group, plain goods contribute price × quantity, and the piece count includes only
     * selected items that are not expired. Example: one plain item priced 10 with quantity 2, plus
     * an activity group whose stored total is 45, reports 65. The result goes only to
     * amountInfoListener.
     */
    private void refreshTotal() {
        double activityAmount =0 ;
        double generalAmount =0;
        int total = 0;
        for (int j = 0; j < communities.size(); j++) {
            CommunitiesBean tmpGroup = communities.get(j);
            List<CarGoodsBean> goods = tmpGroup.getGoods();
            activityAmount += calcActivityAmount(tmpGroup);
            generalAmount += calcGeneralAmount(tmpGroup);
            for (int k = 0; k < goods.size(); k++) {
                CarGoodsBean tmpGood = goods.get(k);
                boolean currentSelect = tmpGood.getIsSelect();
                boolean expired = tmpGood.isExpired();
                if (currentSelect && !expired) {
                    total += tmpGood.getPurchases();
                }
            }
        }
        if (amountInfoListener != null) {
            amountInfoListener.onAmountChanged(activityAmount+generalAmount, total);
        }
    }

    /**
     * 计算普通商品(非活动商品)的金额
     */
    private double calcGeneralAmount(CommunitiesBean tmpGroup) {
        // Sums real display price × quantity over the selected items of the shop's general list.
        // An empty list gives 0.
        List<CarGoodsBean> generalCarGoodsList = tmpGroup.getGeneralCarGoodsList();
        if(CheckUtils.isEmpty(generalCarGoodsList)){
            return 0;
        }
        double amount = 0;
        for (CarGoodsBean tmpGeneralCarGood : generalCarGoodsList) {
            if(tmpGeneralCarGood.isSelect()){
                amount+=tmpGeneralCarGood.getRealShowPrice()*tmpGeneralCarGood.getPurchases();
            }
        }
        return amount;
    }

    /**
     *  计算活动的金额
     */
    private double calcActivityAmount(CommunitiesBean tmpGroup) {
        // Each group's total is read from its first item only. applyFullReduction and
        // applyRuleDescription copy the same group total onto every member, so any member would
        // give the same value. A group whose stored total is 0, as set when none of its items is
        // selected, adds nothing.
        Map<Integer, List<CarGoodsBean>> goodsGroupMaps = tmpGroup.getGoodsGroupMaps();
        double amount = 0;
        if(goodsGroupMaps==null||goodsGroupMaps.isEmpty()){
            return amount;
        }
        Set<Map.Entry<Integer, List<CarGoodsBean>>> entries = goodsGroupMaps.entrySet();
        for (Map.Entry<Integer, List<CarGoodsBean>> tmpEntry : entries) {
            List<CarGoodsBean> carGoodsBeans = tmpEntry.getValue();
            if(CheckUtils.isEmpty(carGoodsBeans)){
                continue;
            }
            double discountGroupAllAmount = carGoodsBeans.get(0).getActivityGroupAllAmount();
            if(discountGroupAllAmount!=0){
                amount+=discountGroupAllAmount;
            }
        }
        return amount;
    }

    /**
     * Collects every item that is not expired and is either selected itself or in a shop whose
     * select flag is set. Each becomes a JSON entry with communityId, skuId and, when present,
     * activityId. The order entry screen is opened with this array and activityRuleMap. If nothing
     * was collected, a toast is shown instead.
     */
    private void submitOrder(CommunitiesBean group, int shopId, List<CommunitiesBean> communities) {
        orderArray = new JSONArray();

        boolean groupBuy = false;

        for (int j = 0; j < communities.size(); j++) {
            List<CarGoodsBean> goods = communities.get(j).getGoods();
            // The shop flag is read as last computed by getGroupView; when it is true, every
            // non-expired item of that shop is included whatever its own selection.
            boolean shopCheckAll = communities.get(j).isSelect_shop();

            for (int k = 0; k < communities.get(j).getGoods().size(); k++) {
                CarGoodsBean right=goods.get(k);
                if(right.isExpired()){
                    continue;
                }
                orderJson = new JSONObject();
                int id = goods.get(k).getSkuId();
                boolean isSelect = right.getIsSelect();
                if (shopCheckAll || isSelect) {
                    orderJson.put("communityId", shopId);
                    orderJson.put("skuId", id);
                    if(right.getActivityId()!=null){
                        orderJson.put("activityId",goods.get(k).getActivityId());
                    }
                    orderArray.add(orderJson);
                    groupBuy = true;
                }
            }
        }
        if (groupBuy) {
            // context is cast to BaseActivity, so the adapter must be created with such an
            // activity, or this throws ClassCastException.
            InputOrderActivity.startAction((BaseActivity) context, orderArray.toString(), activityRuleMap);
        } else {
            ToastUtil.showToast("无效商品");

        }

    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A null goods list counts as zero children.
        if (communities.get(groupPosition).getGoods() != null && communities.get(groupPosition).getGoods().size() > 0) {
            return communities.get(groupPosition).getGoods().size();
        } else {
            return 0;
        }
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return communities.get(groupPosition).getGoods().get(childPosition);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Draws one cart item: the activity banners, price, quantity, SKU text, stock and expiry
     * styling and checkbox icon. It also installs the click handlers for selection, plus, minus,
     * SKU change and the activity pages. purchases and isSelected are snapshots taken at bind
     * time; the plus and minus handlers read the bean again for the current count.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        StringBuilder skuName=new StringBuilder();
        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopcar_child, null);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        CommunitiesBean group = communities.get(groupPosition);
        group.isSelect_shop();
        final CarGoodsBean goodsBean = group.getGoods().get(childPosition);
        final int skuId=communities.get(groupPosition).getGoods().get(childPosition).getSkuId();
        final int goodId = goodsBean.getGoodId();
        final int communityId = group.getCommunityId();
        String title = goodsBean.getTitle();
        final int purchases = goodsBean.getPurchases();
        final int inventory = goodsBean.getInventory();
        final boolean isSelected = goodsBean.getIsSelect();
        final boolean expired = goodsBean.isExpired();
        if (!TextUtils.isEmpty(goodsBean.getAvatar())) {
            ImageLoaderHolder.ImageLoader.loadAvatar(context, viewHolder.ivItemGoodsPic, goodsBean.getAvatar());
        }

        // The banner text is whatever the last discount calculation stored in the bean.
        // Amount-discount and quantity-discount activities get the discount icon; every other type
        // gets the reduction icon.
        if(goodsBean.isShowFullReduction()){
            viewHolder.fullReductionPriceRl.setVisibility(View.VISIBLE);
            viewHolder.fullReductionPriceTv.setText(goodsBean.getFullReductionInfo());
            if(TextUtils.equals(goodsBean.getActivityPreferentialType(), FullReductionTypeEnum.amountDiscount.getValue())
                    ||TextUtils.equals(goodsBean.getActivityPreferentialType(), FullReductionTypeEnum.quantityDiscount.getValue())){
                setTextDrawable( viewHolder.fullReductionPriceTv,R.mipmap.full_discount_icon);
            }else{
                setTextDrawable( viewHolder.fullReductionPriceTv,R.mipmap.full_reduction_font_icon);
            }

        }else{
            viewHolder.fullReductionPriceRl.setVisibility(View.GONE);
        }
        viewHolder.activityGroupLineView.setVisibility(goodsBean.isShowLine()?View.VISIBLE:View.GONE);
        // Only the bean that carries the show-overdue flag displays the header with the expired
        // item count.
        if(goodsBean.isShowOverdue()){
            viewHolder.overdueGoodsNumTv.setVisibility(View.VISIBLE);
            viewHolder.overdueGoodsNumTv.setText(String.format("已失效商品(%d)",goodsBean.getExpiredNum()));
        }else{
            viewHolder.overdueGoodsNumTv.setVisibility(View.GONE);
        }
        //店铺角标
        if (!TextUtils.isEmpty(goodsBean.getTagName())) {
            // The tag name itself is passed to the image loader as the image source.
            viewHolder.ivItemGoodsShadePic.setVisibility(View.VISIBLE);
            ImageLoaderHolder.ImageLoader.loadImage(context, viewHolder.ivItemGoodsShadePic, goodsBean.getTagName());
        } else {
            viewHolder.ivItemGoodsShadePic.setVisibility(View.GONE);
        }
        viewHolder.tvItemGoodsName.setText(TextUtils.isEmpty(title) ? "" : title);
        viewHolder.tvItemGoodsPrice.setText(TextViewUtils.buildPriceSpan(FormatUtils.formatPlainPrice(goodsBean.getRealShowPrice())));
        TextViewUtils.setPriceFont(context, viewHolder.tvItemGoodsPrice);
        purchaseCount = purchases;
        viewHolder.textNumber.setText(String.valueOf(purchaseCount));
        // A value containing '[' is parsed as a JSON array and each element's value is joined with
        // spaces. Example: [{"name":"color","value":"red"},{"name":"size","value":"L"}] shows "red
        // L " with a trailing space. Any other string is shown as it is.
        if (goodsBean.getSkuAttrs().contains("[")) {
            JSONArray jsonArray = JSONObject.parseArray(goodsBean.getSkuAttrs());
            for (int i=0;i<jsonArray.size();i++){
                Object value = jsonArray.getJSONObject(i).get("value");
                skuName.append(value).append(" ");
            }
            viewHolder.tvItemSku.setText(skuName.toString());
        } else {
            viewHolder.tvItemSku.setText(goodsBean.getSkuAttrs());
        }
        // Expired items are greyed and lose their quantity controls. In edit mode the checkbox
        // stays visible instead of the expired label.
        if (expired) {
            viewHolder.tvItemGoodsName.setTextColor(context.getResources().getColor(R.color.color_4d000));
            viewHolder.tvItemGoodsPrice.setTextColor(context.getResources().getColor(R.color.color_4d000));
            viewHolder.tv1.setTextColor(context.getResources().getColor(R.color.color_4d000));
            viewHolder.tvItemSku.setTextColor(context.getResources().getColor(R.color.color_4d000));
            if(!editMode){
                viewHolder.tvExpired.setVisibility(View.VISIBLE);
                viewHolder.cbItemChooseGoods.setVisibility(View.GONE);
            }else{
                viewHolder.tvExpired.setVisibility(View.GONE);
                viewHolder.cbItemChooseGoods.setVisibility(View.VISIBLE);
            }
            viewHolder.llNum.setVisibility(View.GONE);
            viewHolder.llSku.setEnabled(false);
        } else {
            // Stock 0 disables the checkbox and hides the price and quantity controls. Stock 1 to
            // 5 shows the low-stock hint next to the quantity controls. Only stock above 5 resets
            // the checkbox, the no-stock overlay, the name colour and the price colour to normal.
            if (inventory == 0) {
                viewHolder.cbItemChooseGoods.setEnabled(false);
                viewHolder.rlNoStock.setVisibility(View.VISIBLE);
                viewHolder.tvItemGoodsName.setTextColor(context.getResources().getColor(R.color.color_4d000));
                viewHolder.tvItemGoodsPrice.setVisibility(View.GONE);
                viewHolder.llSku.setEnabled(false);
                viewHolder.llNum.setVisibility(View.GONE);
            } else if (inventory <= 5) {
                viewHolder.tvStockNotEnough.setVisibility(View.VISIBLE);
                viewHolder.llNum.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llNum.setVisibility(View.VISIBLE);
                viewHolder.tvStockNotEnough.setVisibility(View.GONE);
                viewHolder.rlNoStock.setVisibility(View.GONE);
                viewHolder.cbItemChooseGoods.setEnabled(true);
                viewHolder.tvItemGoodsName.setTextColor(context.getResources().getColor(R.color.color_333));
                viewHolder.tvItemGoodsPrice.setVisibility(View.VISIBLE);
                viewHolder.tvItemGoodsPrice.setTextColor(context.getResources().getColor(R.color.color_c83023));
                viewHolder.llSku.setEnabled(true);
            }
            viewHolder.tvItemSku.setTextColor(context.getResources().getColor(R.color.color_666));
            viewHolder.tvExpired.setVisibility(View.GONE);
            viewHolder.cbItemChooseGoods.setVisibility(View.VISIBLE);
        }

        // Shown only for limitBuy and spellGroup activities. The saving is the member price (for
        // app members) or the list price, minus the activity price. Example: price 1000 and
        // activity price 800 give 200, formatted as yen from cents. A saving of exactly 0 shows
        // the activity price instead.
        if(TextUtils.equals(goodsBean.getActivityType(),ActivityTypeEnum.limitBuy.getValue())||TextUtils.equals(goodsBean.getActivityType(),ActivityTypeEnum.spellGroup.getValue())){
            viewHolder.goBuySpellGoodsLl.setVisibility(View.VISIBLE);
            long saveAmount = (FormatUtils.isAppMember(context)?goodsBean.getVipPrice():goodsBean.getPrice()) - goodsBean.getActivityPrice();
            if(saveAmount==0){
                viewHolder.spellActivitySaveTv.setText(String.format("正在参与活动，%s价%s", TextUtils.equals(goodsBean.getActivityType(),ActivityTypeEnum.limitBuy.getValue())?"秒杀":"拼团",FormatUtils.formatYenFromCentsPlain(goodsBean.getActivityPrice())));
            }else{
                viewHolder.spellActivitySaveTv.setText(String.format("正在参与活动，预计可省%s", FormatUtils.formatYenFromCentsPlain((FormatUtils.isAppMember(context)?goodsBean.getVipPrice():goodsBean.getPrice()) - goodsBean.getActivityPrice())));
            }
            viewHolder.spellActivityFontTv.setText(TextUtils.equals(goodsBean.getActivityType(),ActivityTypeEnum.limitBuy.getValue())?"秒杀":"拼团");
            viewHolder.goBuySpellGoodsLl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page opens only on API level 23 or higher; below that the click
                    // does nothing. A missing activity id is passed as -1.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){

                        GoodsDetailActivity.startAction((BaseActivity) context,goodsBean.getGoodId(),goodsBean.getActivityId()==null?-1:goodsBean.getActivityId(),goodsBean.getSkuId(),"");
                    }
                }
            });

        }else{
            viewHolder.goBuySpellGoodsLl.setVisibility(View.GONE);
        }


        // In edit mode the icon follows the bean's selection alone. Outside edit mode an expired
        // item always shows the unchecked icon.
        if (editMode) {
            if (isSelected) {
                setCheckBoxIcon(viewHolder.cbItemChooseGoods, R.mipmap.icon_cb_checked);
            } else {
                setCheckBoxIcon(viewHolder.cbItemChooseGoods, R.mipmap.icon_cb_normal);
            }
        } else {
            if (isSelected && !expired) {
                setCheckBoxIcon(viewHolder.cbItemChooseGoods, R.mipmap.icon_cb_checked);
            } else {
                setCheckBoxIcon(viewHolder.cbItemChooseGoods, R.mipmap.icon_cb_normal);
            }
        }

        viewHolder.fullReductionPriceRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FullReductionActivity.startAction((BaseActivity) context,goodsBean.getActivityId());
            }
        });
        //选择sku
        viewHolder.btChooseSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads this goods' SKU details and opens the dialog with the whole SKU list. Only
                // a body code of 200 with data opens it. A code of 403 logs the user out, and
                // failures are ignored.
                RetrofitClient.getService(ApiType.API).getSkuDetail(SpUtils.getValue(context, "token", ""), "v1_1_4/merchandise/skuDetail/" + goodId).enqueue(new Callback<GoodsDetailBean>() {
                    @Override
                    public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
                        if (response.body().getCode() == 200) {
                            GoodsDetailBean body = response.body();
                            if (body.getData() != null) {
                                skuList = body.getData().getMerchandiseSkuList();
                                showSkuDialog(communityId,goodsBean,groupPosition,childPosition,skuId);
                            }
                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().logout(context);
                        }

                    }

                    @Override
                    public void onFailure(Call<GoodsDetailBean> call, Throwable t) {

                    }
                });
            }
        });

        //商品选中事件
        viewHolder.cbItemChooseGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same item may also appear in the shop's general list. Its entry there is
                // found by equals and toggled too, so calcGeneralAmount sees the new state.
                List<CarGoodsBean> generalCarGoodsList = group.getGeneralCarGoodsList();
                if(!CheckUtils.isEmpty(generalCarGoodsList)){
                    if(generalCarGoodsList.contains(goodsBean)){
                        int index = generalCarGoodsList.indexOf(goodsBean);
                        generalCarGoodsList.get(index).setSelect(!isSelected);
                    }
                }
                // The new state is the inverse of the bind-time snapshot. It must be set before
                // refreshSelectionState and refreshTotal, which read it to recompute the group
                // discount and the total.
                goodsBean.setSelect(!isSelected);
                refreshSelectionState(group, goodsBean);
                refreshTotal();
                // Runs when the item has just been selected. The shop flag is recomputed from all
                // of its items when the group row is redrawn.
                if (!isSelected) {
                    group.setSelect_shop(false);
                }
                notifyDataSetChanged();
            }
        });


        // Plus button. An activity item first waits for loadActivityLimit, which calls
        // updatePurchases only if the limits allow. Any other item goes straight to
        // updatePurchases. In both cases the bean's count changes only after the server accepts
        // it, but the button states are set now for quantity + 1.
        viewHolder.rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = goodsBean.getPurchases();
                int inventory = goodsBean.getInventory();
                int quantity = i + 1;
                // The request body is kept in addParams because the activity path sends it later,
                // from checkPurchaseLimit.
                addParams = new JSONObject();
                addParams.put("communityId", communityId);
                addParams.put("purchases", quantity);
                addParams.put("skuId", skuId);
                updateQuantityButtons(viewHolder.rlSub, viewHolder.rlAdd, quantity, inventory);

                if(goodsBean.getActivityId()!=null){
                    addParams.put("activityId",goodsBean.getActivityId());
                    loadActivityLimit(goodsBean.getActivityId(),goodsBean.getSkuId(),group,goodsBean,true);

                }else{
                    updatePurchases(group, goodsBean, quantity, addParams);
                }
            }
        });
        // Minus button. The count never goes below 1. The bean's count drops immediately, before
        // the server replies, and totals are recomputed only on a 200 reply. The list is redrawn
        // right away in both branches.
        viewHolder.rlSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = goodsBean.getPurchases();
                if (i > 1) {
                    i = i - 1;
                    int inventory = goodsBean.getInventory();
                    updateQuantityButtons(viewHolder.rlSub, viewHolder.rlAdd, i, inventory);
                    goodsBean.setPurchases(i);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("communityId", communityId);
                    jsonObject.put("purchases", i);
                    jsonObject.put("skuId", skuId);
                    if(goodsBean.getActivityId()!=null){
                        jsonObject.put("activityId",goodsBean.getActivityId());
                    }
                    // The server receives the already-lowered count. A failed request only shows a
                    // toast and leaves the lowered count in the bean.
                    RetrofitClient.getService(ApiType.API).changeCount(SpUtils.getValue(context, "token", ""), jsonObject)
                            .enqueue(new Callback<BaseBean2>() {
                                @Override
                                public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                                    if (response.body() != null) {
                                        if (response.body().getCode() == 200) {
                                            updateSelectionAndTotal(group,goodsBean);
                                        } else if (response.body().getCode() == 403) {
                                            LoginHelper.getInstance().logout(context);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseBean2> call, Throwable t) {
                                    ToastUtil.showToast(R.string.net_error);
                                }
                            });
                } else {
                    ToastUtil.showToast("商品不能再减少了");
                }
                notifyDataSetChanged();
            }
        });

        viewHolder.llSku.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.debug(skuId + "");
                // Same SKU lookup as the choose button, but SKUs with zero stock are removed
                // before the dialog opens. The dialog opens even when the HTTP status is not 200,
                // using whatever skuList already holds.
                RetrofitClient.getService(ApiType.API).getSkuDetail(SpUtils.getValue(context, "token", ""), "v1_1_4/merchandise/skuDetail/" + goodId).enqueue(new Callback<GoodsDetailBean>() {
                    @Override
                    public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
                        if (response.code() == 200) {
                            GoodsDetailBean body = response.body();
                            if (body != null) {
                                properties = body.getData().getMerchandisePropertiesList();
                                skuList = body.getData().getMerchandiseSkuList();
                                for (int i = 0; i < skuList.size(); i++) {
                                    skuValueList = skuList.get(i).getSkuValueList();
                                    // Example: stocks [0, 0, 3]. Index 0 is removed and the
                                    // decrement makes the loop check index 0 again; it is removed
                                    // too, leaving [3].
                                    if (skuList.get(i).getStock() == 0) {
                                        skuList.remove(skuList.get(i));
                                        // stay on this index, the next item has moved into it
                                        i--;
                                    }
                                }
                            }
                        }
                        showSkuDialog(communityId,goodsBean,groupPosition,childPosition,skuId);

                    }

                    @Override
                    public void onFailure(Call<GoodsDetailBean> call, Throwable t) {

                    }
                });

            }
        });

        // The divider under a row is shown only for the last item of a group.
        if (isLastChild) {
            viewHolder.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Sums member price × quantity and list price × quantity over the shop's selected goods and
     * reports the difference as the member saving; show is true only when the saving is positive.
     * Example: (100, member 90, quantity 1) and (50, member 50, quantity 2) give 200 − 190 = 10.
     * It then recomputes the activity group that contains good.
     */
    private void refreshSelectionState(CommunitiesBean group, CarGoodsBean good) {
        double amount = 0,discountAmount=0;
        List<CarGoodsBean> goodsList = group.getGoods();
        for (CarGoodsBean tmpGood : goodsList) {
            if (tmpGood.isSelect()) {
                // The casts make each product a double before it is added to the running sums.
                amount+= (double) tmpGood.getVipPrice()*tmpGood.getPurchases();
                discountAmount+= (double) tmpGood.getPrice()*tmpGood.getPurchases();
            }
        }
        if (knowVipDetailsListener != null) {
            double knowAmount = (discountAmount - amount);
            knowVipDetailsListener.onVipDiscount(knowAmount>0,knowAmount);
        }
        applyActivityGroup(group, good);
    }

    /**
     * Returns early unless good has an activity id and the shop's group map holds a non-empty list
     * for that id. The member with the same goods id and SKU id takes good's selection. Then the
     * real price × quantity and the quantities of the selected members are summed.
     */
    private void applyActivityGroup(CommunitiesBean group, CarGoodsBean good) {
        if (good.getActivityId() == null) {
            return;
        }
        if(group.getGoodsGroupMaps()==null||group.getGoodsGroupMaps().isEmpty()){
            return;
        }
        Map<Integer, List<CarGoodsBean>> goodsGroupMaps = group.getGoodsGroupMaps();
        if(!goodsGroupMaps.containsKey(good.getActivityId())){
            return;
        }
        List<CarGoodsBean> carGoodsBeans = goodsGroupMaps.get(good.getActivityId());
        if (CheckUtils.isEmpty(carGoodsBeans)) {
            return;
        }
        double amount=0;
        int amountNum =0;
        // Starts true only if good itself is unselected, and any selected member clears it. When
        // no member is selected, the advertised rule is shown and the group total is set to 0
        // instead of running a discount pass.
        boolean allUnCheck = !good.isSelect();
        for (CarGoodsBean tmpGood : carGoodsBeans) {
            if(tmpGood.getGoodId()==good.getGoodId()&&tmpGood.getSkuId()==good.getSkuId()){
                tmpGood.setSelect(good.isSelect());
            }
            if(tmpGood.isSelect()){
                amount += tmpGood.getRealShowPrice()*tmpGood.getPurchases();
                amountNum += tmpGood.getPurchases();
                allUnCheck = false;
            }
        }
        if(allUnCheck){
            applyRuleDescription(carGoodsBeans, good);
            notifyDataSetChanged();
            return;
        }
        applyFullReduction(carGoodsBeans, good,amount,amountNum);
    }

    /**
     * 设置满减满折规则
     */
    private void applyFullReduction(List<CarGoodsBean> carGoodsBeans, CarGoodsBean good,double amount,int amountNum){
        if (CheckUtils.isEmpty(good.getActivityRuleResList())) {
            return;
        }
        if(TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.amountReduction.getValue())){
            //满减 amount reduction
            if(TextUtils.equals(good.getActivityPreferentialRule(), FullReductionRuleEnum.maxReduction.getValue())){
                //最高优惠
                applyMaxAmountReduction(good,amount);
            }else{
                //每满减金额
                applyAmountReduction(good,amount);
            }
        }else if(TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.quantityReduction.getValue())){
            //满件减 quantity reduction
            if(TextUtils.equals(good.getActivityPreferentialRule(), FullReductionRuleEnum.maxReduction.getValue())){
                //最高优惠
                applyMaxQuantityReduction(good,amount,amountNum);
            }else{
                //每满减金额
                applyQuantityReduction(good,amount,amountNum);
            }
        }else if(TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.amountDiscount.getValue())){
            //满折 amount discount
            applyAmountDiscount(good,amount);
        }else if(TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.quantityDiscount.getValue())){
            //满件折 quantity discount
            applyQuantityDiscount(good,amount,amountNum);
        }

        for (int i = 0; i < carGoodsBeans.size(); i++) {
            carGoodsBeans.get(i).setFullReductionInfo(good.getFullReductionInfo());
            carGoodsBeans.get(i).setActivityGroupAllAmount(good.getActivityGroupAllAmount());
        }
    }

    /**
     * Uses the first tier in list order whose piece threshold amountNum reaches, so the order of
     * the rule list decides the tier. The group total becomes discountPercent / 10 × amount.
     * Example: amount 200, 3 pieces, tiers [2 pieces at 9, 3 pieces at 8]: the first tier matches,
     * giving total 180 and saving 20. With no matching tier the total is the undiscounted amount
     * and the info text is left unchanged.
     */
    private void applyQuantityDiscount(CarGoodsBean good, double amount, int amountNum) {
        boolean activityMatchFlag=false;
        List<ActivityRuleResBean> rules = good.getActivityRuleResList();
        for (int i = 0; i <rules.size() ; i++) {
            ActivityRuleResBean rule = rules.get(i);
            if(amountNum<rule.getShoppingQuantity()){
                continue;
            }
            activityMatchFlag=true;
            if(i>0){
                ActivityRuleResBean tmpRule = rules.get(i - 1);
                double curAreDiscountAmount = amount - (amount * (Double.parseDouble(rule.getDiscountPercent())/10));
                good.setFullReductionInfo(String.format("满%d件享%s折,已减%s",tmpRule.getShoppingQuantity(),tmpRule.getDiscountPercent(), FormatUtils.formatYuan(curAreDiscountAmount)));
            }else{
                double curAreDiscountAmount = amount - (amount * (Double.parseDouble(rule.getDiscountPercent())/10));
                good.setFullReductionInfo(String.format("满%d件享%s折,已减%s",rule.getShoppingQuantity(),rule.getDiscountPercent(),FormatUtils.formatYuan(curAreDiscountAmount)));

            }
            double allAmount = Double.parseDouble(rule.getDiscountPercent())/10 * amount;
            good.setActivityGroupAllAmount(allAmount);
            break;
        }
        if(!activityMatchFlag){
            good.setActivityGroupAllAmount(amount);
        }
    }

    /**
     * Same scheme as the quantity discount, but the threshold is the money amount. Example: amount
     * 300, tiers [100 at 9.5]: the total is 0.95 × 300 = 285 and the saving is 15. With no
     * matching tier the total stays at amount.
     */
    private void applyAmountDiscount(CarGoodsBean good, double amount) {
        boolean activityMatchFlag=false;
        List<ActivityRuleResBean> rules = good.getActivityRuleResList();
        for (int i = 0; i <rules.size() ; i++) {
            ActivityRuleResBean rule = rules.get(i);
            if(amount<rule.getAmount()){
                continue;
            }
            activityMatchFlag=true;
            if(i>0){
                ActivityRuleResBean tmpRule = rules.get(i - 1);
                double curAreDiscountAmount = amount - (amount * (Double.parseDouble(rule.getDiscountPercent())/10));
                good.setFullReductionInfo(String.format("满%s享%s折,已减%s", FormatUtils.formatPlainPrice(tmpRule.getAmount()),tmpRule.getDiscountPercent(), FormatUtils.formatYuan(curAreDiscountAmount)));
            }else{
                double curAreDiscountAmount = amount - (Double.parseDouble(rule.getDiscountPercent())*amount/10);
                good.setFullReductionInfo(String.format("满%s享%s折,已减%s",FormatUtils.formatPlainPrice(rule.getAmount()),rule.getDiscountPercent(),FormatUtils.formatYuan(curAreDiscountAmount)));

            }
            double allAmount = Double.parseDouble(rule.getDiscountPercent())/10 * amount;
            good.setActivityGroupAllAmount(allAmount);
            break;
        }
        if(!activityMatchFlag){
            good.setActivityGroupAllAmount(amount);
        }
    }

    /**
     * Uses the first tier whose amount threshold is met. Each tier passed over removes this SKU's
     * entry from activityRuleMap, and a match stores the tier there with its reduction. Example:
     * amount 120, tiers [200 minus 30, 100 minus 10]: the first tier is skipped, the second
     * matches, and the total is 110.
     */
    private void applyMaxAmountReduction(CarGoodsBean good, double amount) {
        boolean activityMatchFlag=false;
        List<ActivityRuleResBean> rules = good.getActivityRuleResList();
        for (int i = 0; i <rules.size() ; i++) {
            ActivityRuleResBean rule = rules.get(i);
            if(amount<rule.getAmount()){
                activityMatchFlag=false;
                if(activityRuleMap.containsKey(good.getSkuId())){
                    activityRuleMap.remove(good.getSkuId());
                }
                continue;
            }
            activityMatchFlag=true;
            if(i>0){
                ActivityRuleResBean tmpRule = rules.get(i - 1);
                good.setFullReductionInfo(String.format("满%s减%s,已减%s", FormatUtils.formatPlainPrice(tmpRule.getAmount()),FormatUtils.formatPlainPrice(tmpRule.getReductionAmount()), FormatUtils.formatYuan(rule.getReductionAmount())));
            }else{
                good.setFullReductionInfo(String.format("满%s减%s,已减%s",FormatUtils.formatPlainPrice(rule.getAmount()),FormatUtils.formatPlainPrice(rule.getReductionAmount()),FormatUtils.formatYuan(rule.getReductionAmount())));

            }
            rule.setRealReductionAmount(rule.getReductionAmount());
            rule.setReductionInfoStr(good.getFullReductionInfo());
            activityRuleMap.put(good.getSkuId(),rule);
            double allAmount = amount - rule.getRealReductionAmount();
            good.setActivityGroupAllAmount(allAmount);
            break;
        }
        if(!activityMatchFlag){
            good.setActivityGroupAllAmount(amount);
        }
    }

    /**
     * Applies the first tier once for each whole multiple of its threshold, capped at
     * reductionLimit when that limit is positive. Example: threshold 100, reduction 10, amount
     * 350. With limit 2, 3.5 > 2, so the reduction is 20 and the total is 330. With limit 0 the
     * reduction is 10 × 3 = 30 and the total is 320.
     */
    private void applyAmountReduction(CarGoodsBean good, double amount) {
        if (CheckUtils.isEmpty(good.getActivityRuleResList())) {
            return;
        }
        ActivityRuleResBean rule = good.getActivityRuleResList().get(0);
        if ((amount/rule.getAmount()) > good.getReductionLimit()&&good.getReductionLimit()>0) {
            rule.setRealReductionAmount(rule.getReductionAmount()* good.getReductionLimit());
            good.setFullReductionInfo(String.format("满%s减%s,已减%s", FormatUtils.formatPlainPrice(rule.getAmount()),FormatUtils.formatPlainPrice(rule.getReductionAmount()),FormatUtils.formatYuan(rule.getRealReductionAmount())));
            double allAmount = amount - rule.getRealReductionAmount();
            good.setActivityGroupAllAmount(allAmount);

        } else {
            // The int cast drops the fractional part of the ratio, so only completed multiples of
            // the threshold count.
            rule.setRealReductionAmount(rule.getReductionAmount()* ((int) (amount/rule.getAmount())));
            good.setFullReductionInfo(String.format("满%s减%s,已减%s", FormatUtils.formatPlainPrice(rule.getAmount()),FormatUtils.formatPlainPrice(rule.getReductionAmount()),FormatUtils.formatYuan(rule.getRealReductionAmount())));

        }
        rule.setReductionInfoStr(good.getFullReductionInfo());
        activityRuleMap.put(good.getSkuId(),rule);
        // Recomputed after both branches from the real reduction stored on the tier, so both paths
        // end with the same total formula.
        double allAmount = amount - rule.getRealReductionAmount();
        good.setActivityGroupAllAmount(allAmount);
    }

    /**
     * Uses the first tier whose piece threshold is met. The reduction is flat, not multiplied by
     * the count, and the tier is stored in activityRuleMap. A tier with reduction 0 gets text
     * without the amount-already-reduced part.
     */
    private void applyMaxQuantityReduction(CarGoodsBean good, double amount, int amountNum) {
        boolean activityMatchFlag=false;
        List<ActivityRuleResBean> rules = good.getActivityRuleResList();
        for (int i = 0; i < rules.size(); i++) {
            ActivityRuleResBean rule = rules.get(i);
            if(amountNum<rule.getShoppingQuantity()){
                continue;
            }
            activityMatchFlag=true;
            if(i>0){
                ActivityRuleResBean tmpRule = rules.get(i - 1);
                if(rule.getReductionAmount()==0){
                    good.setFullReductionInfo(String.format("满%d件减%s",tmpRule.getShoppingQuantity(),FormatUtils.formatPlainPrice(tmpRule.getReductionAmount())));
                }else{
                    good.setFullReductionInfo(String.format("满%d件减%s,已减%s",tmpRule.getShoppingQuantity(),FormatUtils.formatPlainPrice(tmpRule.getReductionAmount()),FormatUtils.formatYuan(rule.getReductionAmount())));
                }
            }else{
                if(rule.getReductionAmount()==0){
                    good.setFullReductionInfo(String.format("满%d件减%s",rule.getShoppingQuantity(),FormatUtils.formatPlainPrice(rule.getReductionAmount())));
                }else{
                    good.setFullReductionInfo(String.format("满%d件减%s,已减%s",rule.getShoppingQuantity(),FormatUtils.formatPlainPrice(rule.getReductionAmount()),FormatUtils.formatYuan(rule.getReductionAmount())));
                }

            }
            rule.setRealReductionAmount(rule.getReductionAmount());
            rule.setReductionInfoStr(good.getFullReductionInfo());
            activityRuleMap.put(good.getSkuId(),rule);
            double allAmount = amount - rule.getReductionAmount();
            good.setActivityGroupAllAmount(allAmount);
            break;
        }
        if(!activityMatchFlag){
            good.setActivityGroupAllAmount(amount);
        }
    }

    /**
     * amountNum / threshold is integer division, so only completed multiples count. Example:
     * threshold 3 pieces, reduction 5, 7 pieces, limit 0: 7 / 3 = 2, giving a reduction of 10.
     * With limit 1 the ratio 2 exceeds the limit, so the reduction is 5.
     */
    private void applyQuantityReduction(CarGoodsBean good, double amount, int amountNum) {
        if (CheckUtils.isEmpty(good.getActivityRuleResList())) {
            return;
        }
        ActivityRuleResBean rule = good.getActivityRuleResList().get(0);
        if ((amountNum/rule.getShoppingQuantity()) > good.getReductionLimit()&&good.getReductionLimit()>0) {
            rule.setRealReductionAmount(rule.getReductionAmount()* good.getReductionLimit());
            good.setFullReductionInfo(String.format("满%d件减%s,已减%s", rule.getShoppingQuantity(),FormatUtils.formatPlainPrice(rule.getReductionAmount()),FormatUtils.formatYuan(rule.getRealReductionAmount())));

        } else {
            rule.setRealReductionAmount(rule.getReductionAmount()* (amountNum/rule.getShoppingQuantity()));
            good.setFullReductionInfo(String.format("满%d件减%s,已减%s",rule.getShoppingQuantity(),FormatUtils.formatPlainPrice(rule.getReductionAmount()),FormatUtils.formatYuan(rule.getRealReductionAmount())));

        }
        rule.setReductionInfoStr(good.getFullReductionInfo());
        activityRuleMap.put(good.getSkuId(),rule);
        double allAmount = amount - rule.getRealReductionAmount();
        good.setActivityGroupAllAmount(allAmount);
    }

    /**
     * Shows the last tier of the list as the advertised rule. The group total is set to 0 on every
     * member, so calcActivityAmount adds nothing for a group with no selected items.
     */
    private void applyRuleDescription(List<CarGoodsBean> carGoodsBeans, CarGoodsBean good) {
        if (CheckUtils.isEmpty(good.getActivityRuleResList())) {
            return;
        }
        ActivityRuleResBean rule = good.getActivityRuleResList().get(good.getActivityRuleResList().size()-1);
        if(TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.amountReduction.getValue())){
            good.setFullReductionInfo(String.format("满%s减%s", FormatUtils.formatPlainPrice(rule.getAmount()),FormatUtils.formatPlainPrice(rule.getReductionAmount())));
        }else if(TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.quantityReduction.getValue())){
            good.setFullReductionInfo(String.format("满%d件减%s",rule.getShoppingQuantity(),FormatUtils.formatPlainPrice(rule.getReductionAmount())));
        }else if(TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.amountDiscount.getValue())){
            good.setFullReductionInfo(String.format("满%d享%s折",rule.getShoppingQuantity(),rule.getDiscountPercent()));
        }else if(TextUtils.equals(good.getActivityPreferentialType(), FullReductionTypeEnum.quantityDiscount.getValue())){
            good.setFullReductionInfo(String.format("满%d件享%s折",rule.getShoppingQuantity(),rule.getDiscountPercent()));
        }
        for (int i = 0; i < carGoodsBeans.size(); i++) {
            carGoodsBeans.get(i).setFullReductionInfo(good.getFullReductionInfo());
            carGoodsBeans.get(i).setActivityGroupAllAmount(0);
        }
    }

    /**
     * setCompoundDrawables draws a drawable using its own bounds, so the bounds are set from the
     * drawable's intrinsic minimum size. The drawable is placed on the left.
     */
    private void setTextDrawable(TextView tv,int imgId) {
        Drawable drawable = context.getResources().getDrawable(imgId);
        ///// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Same bounds step as setTextDrawable, for the item checkbox's left icon. Group and select-all
     * checkboxes use background resources instead.
     */
    private void setCheckBoxIcon(CheckBox checkBox, int iconId) {
        Drawable drawable = context.getResources().getDrawable(iconId);
        ///// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        checkBox.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Sends the quantity change. Only a 200 reply stores the new count, and the group discount and
     * totals are recomputed only if the item is selected. A 403 reply logs out, any other code
     * shows a stock toast, a network failure shows a network error toast, and a null body does
     * nothing.
     */
    private void updatePurchases(CommunitiesBean group, final CarGoodsBean goodsBean, final int quantity, JSONObject jsonObject) {
        RetrofitClient.getService(ApiType.API).changeCount(SpUtils.getValue(context, "token", ""), jsonObject)
                .enqueue(new Callback<BaseBean2>() {
                    @Override
                    public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                goodsBean.setPurchases(quantity);
                                if(goodsBean.isSelect()){
                                    updateSelectionAndTotal(group,goodsBean);
                                }
                                notifyDataSetChanged();
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().logout(context);
                            } else {
                                ToastUtil.showToast("库存不足");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean2> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Reports the member saving the same way as refreshSelectionState. If goodsBean belongs to a
     * non-empty activity group, it copies goodsBean's selection to the matching member, sums the
     * selected members and reruns applyFullReduction. Every path ends in refreshTotal. Unlike
     * applyActivityGroup, there is no fallback to applyRuleDescription here.
     */
    private void updateSelectionAndTotal(CommunitiesBean group, CarGoodsBean goodsBean) {
        double amount1 = 0,discountAmount=0;
        List<CarGoodsBean> goodsList = group.getGoods();
        for (CarGoodsBean tmpGood : goodsList) {
            if (tmpGood.isSelect()) {
                amount1 += tmpGood.getVipPrice()*tmpGood.getPurchases();
                discountAmount += tmpGood.getPrice()*tmpGood.getPurchases();
            }
        }
        if (knowVipDetailsListener != null) {
            double knowAmount = (discountAmount -amount1);
            knowVipDetailsListener.onVipDiscount(knowAmount>0,knowAmount);
        }
        // Unlike applyActivityGroup, the group map is not checked for null before isEmpty is
        // called.
        if(goodsBean.getActivityId()==null||group.getGoodsGroupMaps().isEmpty()){
            refreshTotal();
            return;
        }
        Map<Integer, List<CarGoodsBean>> goodsGroupMaps = group.getGoodsGroupMaps();
        if(!goodsGroupMaps.containsKey(goodsBean.getActivityId())){
            refreshTotal();
            return;
        }
        List<CarGoodsBean> goodsBeans = goodsGroupMaps.get(goodsBean.getActivityId());
        if(CheckUtils.isEmpty(goodsBeans)){
            refreshTotal();
            return;
        }
        double amount=0,amountNum=0;
        for (CarGoodsBean tmpGood : goodsBeans) {
            if(tmpGood.getGoodId()==goodsBean.getGoodId()&&tmpGood.getSkuId()==goodsBean.getSkuId()){
                tmpGood.setSelect(goodsBean.isSelect());
            }
            if(tmpGood.isSelect()){
                amount += tmpGood.getRealShowPrice()*tmpGood.getPurchases();
                amountNum += tmpGood.getPurchases();
            }
        }
        // amountNum was summed as a double and is cast back to int for the quantity-based rules.
        applyFullReduction(goodsBeans, goodsBean,amount,(int)amountNum);
        refreshTotal();
    }

    //弹出商品规格选择
    public void showSkuDialog(final int communityId, final CarGoodsBean goodsBean, final int groupPosition, final int childPosition,final int skuId) {
        if (skuDialog == null) {
            skuDialog = new Dialog(context, R.style.AlertDialogStyle);
            dialogView = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_new_sku, null,
                    false);
            skuSelectView = dialogView.findViewById(R.id.scroll_sku_list);
            skuNumLayout = dialogView.findViewById(R.id.ll_num);
            addCarButton = dialogView.findViewById(R.id.bt_add_car);
            confirmButton = dialogView.findViewById(R.id.bt_confirm);
            alertConfirmButton=dialogView.findViewById(R.id.bt_alert_confirm);
            openVipButton=dialogView.findViewById(R.id.btn_open_vip);
            closeImage = dialogView.findViewById(R.id.iv_dialog_close);
            goodsPicImage = dialogView.findViewById(R.id.iv_alert_goods_pic);
            goodsNameText = dialogView.findViewById(R.id.tv_alert_goods_name);
            goodsPriceText = dialogView.findViewById(R.id.tv_alert_goods_price);
            goodsStockText = dialogView.findViewById(R.id.tv_alert_goods_sku);
            noTipsText=dialogView.findViewById(R.id.activity_goods_no_tips_tv);
            titleText=dialogView.findViewById(R.id.tv_title);
            skuDialog.setContentView(dialogView);
            // Anchors the dialog window to the bottom of the screen.
            Window wd = skuDialog.getWindow();
            wd.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = wd.getAttributes();
            // The bottom-anchored dialog spans the full width.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            wd.setAttributes(params);
        }
        // Runs before show so the preselected SKU's price, stock and image are filled when the
        // dialog appears.
        selectSku(skuId,goodsBean.getTitle());
        skuDialog.show();
        skuNumLayout.setVisibility(View.GONE);
        addCarButton.setVisibility(View.GONE);
        alertConfirmButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skuDialog.dismiss();
            }
        });
        openVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageListActivity.startAction((BaseActivity) context);
            }
        });
        // Sends skuAttrsJson and selectedSkuId from the last onSkuSelected, with the row's current
        // SKU as the old one. The dialog closes without waiting for the server's reply.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSku(communityId,skuAttrsJson,goodsBean.getSkuId(),goodsBean.getActivityId());
                skuDialog.dismiss();
            }
        });

        // Replaced on every showSkuDialog call, so selections always refer to the item the dialog
        // was last opened for.
        skuSelectView.setListener(new SkuSelectListener() {
            @Override
            public void onSkuSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean skuBean) {
                selectedSku = skuBean;
                JSONArray skuAttrs = new JSONArray();
                selectedSkuId= selectedSku.getId();

                //刷新商品图片信息
                if (!TextUtils.isEmpty(selectedSku.getImg())) {
                    ImageLoaderHolder.ImageLoader.reloadImage(context, goodsPicImage, selectedSku.getImg());
                }
                // Checks the activity limits in dialog mode: isCreate is false and no group or
                // bean is passed, so only the dialog's tip text and membership button react.
                if(selectedSku.getActivityId()!=null){
                    loadActivityLimit(selectedSku.getActivityId(),selectedSku.getId(),null,null,false);
                }
                List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValues = skuBean.getSkuValueList();
                for (int i = 0; i < skuValues.size(); i++) {
                    GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean tmpBean = skuValues.get(i);
                    JSONObject tmpJson = new JSONObject();
                    tmpJson.put("name", tmpBean.getName());
                    tmpJson.put("value", tmpBean.getValue());
                    skuAttrs.add(tmpJson);
                }
                skuAttrsJson = skuAttrs.toJSONString();
                goodsStockText.setText(String.format(skuStockFormat, selectedSku.getStock()));
                alertConfirmButton.setEnabled(true);
                // The price comes from getSkuPrice, is converted with toYuan, and is prefixed with
                // the yen sign.
                goodsPriceText.setText(String.format("%s%s",  "¥", PriceUtil.formatPrice(PriceUtil.toYuan(getSkuPrice(selectedSku)))));
            }

            @Override
            public void onValueSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean currentSpec) {
            }

            @Override
            public void onValueUnselected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean currentSpec) {
                // Clearing the selection puts updateQuantityButtons back on the row inventory
                // check and resets the image to the preselected one.
                selectedSku = null;
                ImageLoaderHolder.ImageLoader.reloadImage(context, goodsPicImage, selectedSkuImage);
                goodsStockText.setText(String.format(skuStockFormat, 0));
                alertConfirmButton.setEnabled(false);
            }
        });
    }

    /**
     * 获取sku销售价
     */
    private long getSkuPrice(GoodsDetailBean.DataBean.MerchandiseSkuListBean skuBean) {
        if(skuBean.getActivityPrice()>0
                &&(!TextUtils.equals(skuBean.getType(), ActivityTypeEnum.preferential.getValue()))
                &&(!TextUtils.equals(skuBean.getType(), ActivityTypeEnum.limitBuy.getValue()))
                &&(!TextUtils.equals(skuBean.getType(), ActivityTypeEnum.spellGroup.getValue()))){
            return skuBean.getActivityPrice();
        }
        if(FormatUtils.isAppMember(context)){

            return skuBean.getVipPrice();
        }else{

            return skuBean.getPrice();
        }

    }

    /**
     * When both limits are positive or -1, and isCreate is true with a bean, it performs the
     * pending plus with addParams at the current count + 1. A limit of 0 shows a toast, and in
     * dialog mode the message also appears in noTipsText. The order-limit branch runs second, so
     * it decides the tip's final visibility.
     */
    private void checkPurchaseLimit(boolean isCreate, CommunitiesBean group, CarGoodsBean goodsBean) {
        if((activityLimit.getPurchaseLimit()>0||activityLimit.getPurchaseLimit()==-1)
                &&(activityLimit.getOrderLimit()>0||activityLimit.getOrderLimit()==-1)){
            if (isCreate) {
                if(goodsBean!=null){
                    int quantity = goodsBean.getPurchases()+1;
                    updatePurchases(group, goodsBean, quantity, addParams);
                }
            }
        }
        if(activityLimit.getPurchaseLimit()==0){
            ToastUtil.showMessage((CharSequence) "该规格可购买数量已用完");
            if(!isCreate){
                noTipsText.setVisibility(View.VISIBLE);
                noTipsText.setText("该规格可购买数量已用完");
            }
        }else{
            if(!isCreate){
                noTipsText.setVisibility(View.GONE);
            }
        }
        if(activityLimit.getOrderLimit()==0){
            ToastUtil.showMessage((CharSequence) "该规格可下单次数已用完");
            if(!isCreate){
                noTipsText.setVisibility(View.VISIBLE);
                noTipsText.setText("该规格可下单次数已用完");
            }
        }else{
            if(!isCreate){
                noTipsText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * With no selectedSku, the row inventory is checked: quantity ≤ 1 disables minus, and a
     * quantity above inventory disables plus. Example: quantity 3 with inventory 2 enables minus
     * and disables plus. With a selectedSku, its stock caps plus first, then the activity order
     * limit when it is not -1.
     */
    private void updateQuantityButtons(RelativeLayout rlSub, RelativeLayout rlAdd, int quantity, int inventory) {
        if (selectedSku == null) {
            if(inventory>=quantity){
                if (quantity<=1){
                    rlSub.setEnabled(false);
                    rlAdd.setEnabled(true);
                }else{
                    rlSub.setEnabled(true);
                    rlAdd.setEnabled(true);
                }
            }else{
                rlSub.setEnabled(true);
                rlAdd.setEnabled(false);
            }
            return;
        }


        if (quantity<=1){
            rlSub.setEnabled(false);
            rlAdd.setEnabled(true);
        }else {
            if (quantity >= selectedSku.getStock()) {
                rlSub.setEnabled(true);
                rlAdd.setEnabled(false);
            }else if(activityLimit!=null&&activityLimit.getOrderLimit()!=-1){
                if(quantity >= activityLimit.getOrderLimit()){
                    rlSub.setEnabled(true);
                    rlAdd.setEnabled(false);
                }
            } else {
                rlSub.setEnabled(true);
                rlAdd.setEnabled(true);
            }
        }

    }
    //查询活动限购买数量以及下单次数
    private void loadActivityLimit(final Integer activityId,final int skuId, final CommunitiesBean group, final CarGoodsBean goodsBean, final boolean isCreate) {
        RetrofitClient.getService(ApiType.API).getActivityLimit(SpUtils.getValue(context, "token", ""),activityId,skuId)
                .enqueue(new Callback<ActivityLimitBean>() {

                    @Override
                    public void onResponse(Call<ActivityLimitBean> call, Response<ActivityLimitBean> response) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                activityLimit = response.body().getData();
                                if(TextUtils.equals(activityLimit.getActivityStatus(), ActivityStatus.Starting.getValue())){
                                    if(TextUtils.equals(activityLimit.getUserRange(),"ready_vip")){
                                        // Both values come from preferences, with 0 and false as
                                        // defaults when they were never stored.
                                        int vipLevel = (int) SpUtils.getValue(context, "vip_level", 0);
                                        boolean popularizeVip = (boolean) SpUtils.getValue(context, "popularizeVip", false);
                                        if(vipLevel>0||popularizeVip){
                                            if(!isCreate){
                                                openVipButton.setVisibility(View.GONE);
                                            }
                                            checkPurchaseLimit(isCreate,group,goodsBean);
                                        }else{
                                            if(!isCreate){
                                                openVipButton.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }else{
                                        if(!isCreate){
                                            openVipButton.setVisibility(View.GONE);
                                        }
                                        checkPurchaseLimit(isCreate,group,goodsBean);
                                    }
                                }else{
                                    String message = "活动已结束, 需用非活动价购买";
                                    if(TextUtils.equals(activityLimit.getActivityStatus(), ActivityStatus.ToStart.getValue())){
                                        message="活动暂未开始, 需用非活动价购买";
                                    }
                                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                                    // The notice's confirm button only needs to close the dialog,
                                    // so its listener is empty.
                                    dialogBuilder.buildOneButtonDialog().setWarningTitle().setContent(message).setConfirmButtonStyled("知道了", 0, "", "", new android.view.View.OnClickListener() {
                                        @Override
                                        public void onClick(android.view.View v) {

                                        }
                                    }).showOnly();
                                }

                            }
                        } else {
                            // A code other than 200 shows the server's message as a toast.
                            ToastUtil.showMessage(response.body().getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<ActivityLimitBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });

    }
    //选中规格
    private void selectSku(int skuId,String title) {
        skuSelectView.setData(skuList, false);
        goodsNameText.setText(title);
        for (int i = 0; i < skuList.size(); i++) {
            if (skuId == skuList.get(i).getId()) {
                selectedSku = skuList.get(i);
                skuSelectView.setSelectedSku(selectedSku);
                goodsPriceText.setText("¥"+PriceUtil.formatPrice( PriceUtil.toYuan(getSkuPrice(selectedSku))));
                this.goodsStockText.setText(String.format(skuStockFormat,selectedSku.getStock()));
                if(!TextUtils.isEmpty(selectedSkuImage=selectedSku.getImg())){
                    ImageLoaderHolder.ImageLoader.loadImage(context, goodsPicImage, selectedSkuImage);
                }
            }
        }
    }

    /**
     * Asks the server to replace oldSkuId with selectedSkuId in the cart. On 200 it sends a local
     * "refresh" broadcast rather than updating beans here, so the host must reload the cart for
     * the change to show. A 403 reply logs out, and failures are ignored.
     */
    private void changeSku(int communityId,String skuAttrs,int oldSkuId,Integer activityId) {
        JSONObject param = new JSONObject();
        param.put("communityId",communityId);
        param.put("skuAttrs", skuAttrs);
        param.put("oldSkuId", oldSkuId);
        param.put("newSkuId", selectedSkuId);
        if (activityId != null) {
            param.put("activityId", activityId);
        }
        RetrofitClient.getService(ApiType.API).changeSku(SpUtils.getValue(context, "token", ""),param)
                .enqueue(new Callback<BaseBean2>() {

                    @Override
                    public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("refresh"));

                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().logout(context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean2> call, Throwable t) {

                    }
                });

    }

    public void setOnDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnShowGoodsAmountInfoListener(ShowGoodsAmountInfoListener listener) {
        this.amountInfoListener = listener;
    }

    public void setShowKnowVipDetailsListener(KnowVipDetailsListener listener){
        this.knowVipDetailsListener=listener;
    }



    //    操作购物车的商品数量
    public void setOnChangeCountListener(ChangeCountListener listener){
        this.changeCountListener=listener;
    }
    /**
     * Fired by the host screen's delete button with no arguments; the listener decides which items
     * to delete.
     */
    public interface DeleteListener {
        void onDelete();
    }

    /**
     * amount is the payable total from refreshTotal, and goodsNum is the summed quantity of the
     * selected items that are not expired.
     */
    public interface ShowGoodsAmountInfoListener {
        void onAmountChanged(double amount, int goodsNum);
    }
    public interface ChangeCountListener {
        void onCountChanged(int goodPosition,int skuPosition,int selectGoodNum,Integer activityId);
    }
    /**
     * show is true only when the list price total exceeds the member price total for the shop's
     * selected goods.
     */
    public interface KnowVipDetailsListener{
        void onVipDiscount(boolean show, double knowAmount);
    }

    /**
     * Fields have package access so the matching view binding class can assign them.
     * ButterKnife.bind fills all of them from the row view and throws if a required id is missing.
     */
    static class ChildViewHolder {
        @BindView(R.id.cb_item_choose_goods)
        CheckBox cbItemChooseGoods;
        @BindView(R.id.iv_item_goods_pic)
        RoundImageView ivItemGoodsPic;
        @BindView(R.id.iv_item_goods_shade_pic)
        RoundImageView ivItemGoodsShadePic;
        @BindView(R.id.tv_item_goods_name)
        TextView tvItemGoodsName;
        @BindView(R.id.tv_item_sku)
        TextView tvItemSku;
        @BindView(R.id.ll_sku)
        LinearLayout llSku;
        @BindView(R.id.tv_item_goods_price)
        TextView tvItemGoodsPrice;
        @BindView(R.id.rl_sub)
        RelativeLayout rlSub;
        @BindView(R.id.text_number)
        EditText textNumber;
        @BindView(R.id.rl_add)
        RelativeLayout rlAdd;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_expired)
        TextView tvExpired;
        @BindView(R.id.ll_num)
        LinearLayout llNum;
        @BindView(R.id.ll_group)
        LinearLayout llGroup;
        @BindView(R.id.rl_sku)
        RelativeLayout rlSku;
        @BindView(R.id.rl_no_stock)
        RelativeLayout rlNoStock;
        @BindView(R.id.tv_stock_not_enough)
        TextView tvStockNotEnough;
        @BindView(R.id.choose_sku)
        Button btChooseSku;
        @BindView(R.id.activity_group_line_view)
        View activityGroupLineView;
        @BindView(R.id.full_reduction_price_tv)
        TextView fullReductionPriceTv;
        @BindView(R.id.go_add_order_tv)
        TextView goAddOrderTv;
        @BindView(R.id.overdue_goods_num_tv)
        TextView overdueGoodsNumTv;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.full_reduction_price_rl)
        RelativeLayout fullReductionPriceRl;
        @BindView(R.id.spell_activity_font_tv)
        TextView spellActivityFontTv;
        @BindView(R.id.spell_activity_save_tv)
        TextView spellActivitySaveTv;
        @BindView(R.id.go_buy_spell_goods_ll)
        LinearLayout goBuySpellGoodsLl;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a shop row's four views. It is bound the same way as the child holder, and the
     * adapter reuses it through the view tag.
     */
    static class GroupViewHolder {
        @BindView(R.id.cb_item_choose_group)
        CheckBox cbItemChooseGroup;
        @BindView(R.id.iv_item_group_pic)
        ImageView ivItemGroupPic;
        @BindView(R.id.tv_item_group_name)
        TextView tvItemGroupName;
        @BindView(R.id.ll_group)
        LinearLayout llGroup;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
