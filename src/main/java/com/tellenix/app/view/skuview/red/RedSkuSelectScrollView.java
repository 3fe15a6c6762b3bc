/*
 * Turns red-packet SKUs into attribute rows of value buttons and tracks one picked value per
 * attribute. setSkuList parses each SKU's skuJson once into skuValues, gathers each attribute's
 * distinct values in first-seen order, and builds a title and button row per attribute. Taps go to
 * onValueClicked, which edits selected, restyles all buttons through refreshButtons and then
 * reports to the listener. Enabled buttons and the reported SKU both come from matches, which
 * reads the parsed values from skuValues and applies no stock filter.
 */
package com.tellenix.app.view.skuview.red;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.bean.red.RedSkuValueListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SKU picker of the red-packet goods sheet. A red-packet SKU carries its attribute values as a
 * JSON array of {name, value} in skuJson. One row per attribute with a button per value; tapping a
 * value picks it, tapping it again drops it; a value that makes no SKU with the values picked in
 * the other rows can't be tapped. Once every row has a value, the listener gets the SKU.
 */
public class RedSkuSelectScrollView extends ScrollView {

    /**
     * Button text colours by state, chosen in refreshButtons with the selected colour taking
     * precedence.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#C83023");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    private final LinearLayout container;
    private final List<String> attributes = new ArrayList<>();
    private final Map<String, String> selected = new LinkedHashMap<>();
    private final Map<String, List<TextView>> buttons = new LinkedHashMap<>();
    /**
     * The view's own list, filled only by setSkuList; the caller's list is not kept.
     */
    private final List<RedPacketGoodsSkuAppResListBean> skuList = new ArrayList<>();
    /**
     * Parsed values per SKU, looked up with the same objects that went into skuList; matches reads
     * it for every listed SKU, so both are filled together.
     */
    private final Map<RedPacketGoodsSkuAppResListBean, List<RedSkuValueListBean>> skuValues = new LinkedHashMap<>();
    private RedSkuSelectListener listener;

    public RedSkuSelectScrollView(Context context) {
        this(context, null);
    }

    public RedSkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setListener(RedSkuSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the attributes of these SKUs, with nothing picked.
     */
    public void setSkuList(List<RedPacketGoodsSkuAppResListBean> list) {
        // Everything is cleared before the null check, so a null list leaves an empty view with no
        // rows.
        skuList.clear();
        skuValues.clear();
        attributes.clear();
        selected.clear();
        buttons.clear();
        container.removeAllViews();
        if (list == null) {
            return;
        }
        Map<String, List<RedSkuValueListBean>> rows = new LinkedHashMap<>();
        for (RedPacketGoodsSkuAppResListBean sku : list) {
            // An empty or null skuJson gives the SKU no values; it still joins skuList but can
            // only match an empty pick set.
            List<RedSkuValueListBean> values = TextUtils.isEmpty(sku.getSkuJson())
                    ? new ArrayList<>() : JSONObject.parseArray(sku.getSkuJson(), RedSkuValueListBean.class);
            // SKUs are added in the given order, which decides which one findSku returns first.
            skuList.add(sku);
            skuValues.put(sku, values);
            for (RedSkuValueListBean value : values) {
                List<RedSkuValueListBean> row = rows.get(value.getName());
                if (row == null) {
                    row = new ArrayList<>();
                    rows.put(value.getName(), row);
                }
                // Values are deduplicated by text within an attribute; the first bean seen is kept
                // and becomes the button's tag.
                boolean known = false;
                for (RedSkuValueListBean other : row) {
                    known |= TextUtils.equals(other.getValue(), value.getValue());
                }
                if (!known) {
                    row.add(value);
                }
            }
        }
        for (Map.Entry<String, List<RedSkuValueListBean>> entry : rows.entrySet()) {
            addAttributeRow(entry.getKey(), entry.getValue());
        }
        // Styles the new buttons; with nothing picked, every value some SKU carries starts
        // enabled.
        refreshButtons();
    }

    /**
     * Shows the values of this SKU as picked, without telling the listener.
     */
    public void setSelectedSku(RedPacketGoodsSkuAppResListBean sku) {
        // Parses skuJson afresh, since the SKU passed in need not be one from skuList; the picks
        // are set without any availability check and the listener is not told.
        selected.clear();
        if (sku != null && !TextUtils.isEmpty(sku.getSkuJson())) {
            for (RedSkuValueListBean value : JSONObject.parseArray(sku.getSkuJson(), RedSkuValueListBean.class)) {
                selected.put(value.getName(), value.getValue());
            }
        }
        refreshButtons();
    }

    private void addAttributeRow(String attribute, List<RedSkuValueListBean> values) {
        Context context = getContext();
        // 8 dp in pixels; buttons get twice this horizontally.
        int padding = dp(8);
        TextView title = new TextView(context);
        title.setText(attribute);
        title.setTextColor(COLOR_NORMAL);
        title.setPadding(padding, padding, padding, 0);
        container.addView(title);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        scroller.addView(row);
        container.addView(scroller);
        List<TextView> rowButtons = new ArrayList<>();
        for (RedSkuValueListBean value : values) {
            TextView button = new TextView(context);
            button.setText(value.getValue());
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding * 2, padding, padding * 2, padding);
            button.setTag(value);
            // A tap always passes on the first bean seen for this value, not the bean of any
            // particular SKU.
            button.setOnClickListener(v -> onValueClicked(attribute, value));
            row.addView(button);
            rowButtons.add(button);
        }
        // Added after the views, keeping attributes, buttons and the screen rows in the same
        // order.
        attributes.add(attribute);
        buttons.put(attribute, rowButtons);
    }

    private void onValueClicked(String attribute, RedSkuValueListBean value) {
        // Checked first, so the current pick can always be dropped.
        if (TextUtils.equals(selected.get(attribute), value.getValue())) {
            selected.remove(attribute);
            refreshButtons();
            if (listener != null) {
                listener.onSkuValueUnselected(value);
            }
            return;
        }
        // Same test that disables buttons, so selected only ever holds a combination some SKU has.
        if (!isAvailable(attribute, value.getValue())) {
            return;
        }
        // Replaces any earlier pick in this row rather than adding a second one.
        selected.put(attribute, value.getValue());
        refreshButtons();
        // Without a listener the pick still shows; reporting stops here.
        if (listener == null) {
            return;
        }
        listener.onSkuValueSelected(value);
        // Null until every row has a pick; see findSku.
        RedPacketGoodsSkuAppResListBean sku = findSku(selected);
        if (sku != null) {
            listener.onSkuSelected(sku);
        }
    }

    /**
     * True when the SKU's parsed values contain every picked name/value pair; unpicked attributes
     * are free, and an empty pick set matches every SKU. The SKU has to come from skuList, whose
     * entries all have a skuValues entry.
     */
    private boolean matches(RedPacketGoodsSkuAppResListBean sku, Map<String, String> picks) {
        for (Map.Entry<String, String> pick : picks.entrySet()) {
            boolean found = false;
            for (RedSkuValueListBean value : skuValues.get(sku)) {
                found |= TextUtils.equals(value.getName(), pick.getKey()) && TextUtils.equals(value.getValue(), pick.getValue());
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies selected and puts this attribute's trial value in place of its own pick, so the
     * answer reflects the other rows only, and every listed SKU counts whatever its stock.
     * Example: with only {size=L} picked, testing size M checks just {size=M}.
     */
    private boolean isAvailable(String attribute, String value) {
        Map<String, String> picks = new LinkedHashMap<>(selected);
        picks.put(attribute, value);
        for (RedPacketGoodsSkuAppResListBean sku : skuList) {
            if (matches(sku, picks)) {
                return true;
            }
        }
        return false;
    }

    private RedPacketGoodsSkuAppResListBean findSku(Map<String, String> picks) {
        // A missing pick in any row means no SKU yet.
        if (picks.size() < attributes.size()) {
            return null;
        }
        // When several SKUs hold the same picks, the first in list order wins.
        for (RedPacketGoodsSkuAppResListBean sku : skuList) {
            if (matches(sku, picks)) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Restyles every button after each change. Selected buttons stay enabled so they can be
     * dropped; the others are enabled only while isAvailable holds.
     */
    private void refreshButtons() {
        for (Map.Entry<String, List<TextView>> row : buttons.entrySet()) {
            for (TextView button : row.getValue()) {
                String value = ((RedSkuValueListBean) button.getTag()).getValue();
                boolean isSelected = TextUtils.equals(selected.get(row.getKey()), value);
                boolean available = isSelected || isAvailable(row.getKey(), value);
                button.setSelected(isSelected);
                button.setEnabled(available);
                button.setTextColor(isSelected ? COLOR_SELECTED : available ? COLOR_NORMAL : COLOR_DISABLED);
            }
        }
    }

    /**
     * Converts dp to pixels with the display metrics, truncating toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
