/*
 * Builds a vertical column of attribute rows from a list of SKUs and keeps one picked value per
 * attribute. setSkuList gathers each attribute's distinct values in first-seen order, adds a title
 * and a horizontally scrolling button row per attribute, then calls refreshButtons. Each tap goes
 * through onValueClicked, which edits the selected map, restyles all buttons through
 * refreshButtons and then reports to the listener. Which buttons are enabled and which SKU is
 * reported both come from matches filtered by isOffered, so the same stock rule governs both.
 */
package com.tellenix.app.view.skuview;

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

import com.tellenix.app.bean.GoodsDetailBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SKU picker of the buy sheets: one row per attribute (colour, size ...) with a button per value,
 * in the order the SKUs list them. Tapping a value picks it, tapping it again drops it; a value
 * that makes no SKU with the values picked in the other rows can't be tapped. Once every row has
 * a value, the listener gets the SKU they make up.
 */
public class SkuSelectScrollView extends ScrollView {

    /**
     * Button text colours by state; refreshButtons picks one per button, with the selected colour
     * taking precedence.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#C83023");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    /**
     * The single direct child that a ScrollView allows, holding a title and a horizontal scroller
     * per attribute; setSkuList empties it before rebuilding.
     */
    private final LinearLayout container;
    /**
     * Attribute names in row order; only its size is read, by findSku, to tell whether every row
     * has a pick.
     */
    private final List<String> attributes = new ArrayList<>();
    /**
     * Attribute name to picked value text; at most one value per attribute, and an attribute with
     * no pick has no key at all.
     */
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * Buttons of each row keyed by attribute; each button is tagged with its SkuValueListBean so
     * refreshButtons can read its value back.
     */
    private final Map<String, List<TextView>> buttons = new LinkedHashMap<>();
    /**
     * Never null after setSkuList, which turns null into an empty list; a non-null list is kept as
     * given rather than copied.
     */
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> skuList = new ArrayList<>();
    /**
     * Read by isOffered on every availability check, so it is set together with the list.
     */
    private boolean isSpellGroup;
    private SkuSelectListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    /**
     * The container is created here so setSkuList can fill it without a layout file.
     */
    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setListener(SkuSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the attributes of these SKUs, with nothing picked. In a group purchase only SKUs with
     * group stock are offered; otherwise every SKU is, and the screen shows its stock.
     */
    public void setSkuList(List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> skuList, boolean isSpellGroup) {
        // A null list becomes empty, which yields no rows and no buttons.
        this.skuList = skuList == null ? new ArrayList<>() : skuList;
        this.isSpellGroup = isSpellGroup;
        // All earlier rows, picks and buttons are dropped first, so calling this again does not
        // stack rows.
        attributes.clear();
        selected.clear();
        buttons.clear();
        container.removeAllViews();
        // Attribute name to its distinct values; LinkedHashMap keeps rows in the order attributes
        // first appear across the SKUs, and values in the order they first appear.
        Map<String, List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean>> values = new LinkedHashMap<>();
        for (GoodsDetailBean.DataBean.MerchandiseSkuListBean sku : this.skuList) {
            // A SKU without a value list adds no buttons but stays in skuList, where matches lets
            // it fit only an empty pick set.
            if (sku.getSkuValueList() == null) {
                continue;
            }
            for (GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean value : sku.getSkuValueList()) {
                List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> row = values.get(value.getName());
                if (row == null) {
                    row = new ArrayList<>();
                    values.put(value.getName(), row);
                }
                // Values are compared by text only. Example: SKUs (colour A, size M) and (colour
                // B, size M) give a size row with a single M button, tagged with the bean from the
                // first SKU.
                boolean known = false;
                for (GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean other : row) {
                    known |= TextUtils.equals(other.getValue(), value.getValue());
                }
                if (!known) {
                    row.add(value);
                }
            }
        }
        for (Map.Entry<String, List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean>> entry : values.entrySet()) {
            addAttributeRow(entry.getKey(), entry.getValue());
        }
        // Styles the fresh buttons: in a group purchase, a value carried only by SKUs with no
        // stock starts disabled.
        refreshButtons();
    }

    public void setData(List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> skuList, boolean isSpellGroup) {
        setSkuList(skuList, isSpellGroup);
    }

    /**
     * Shows the values of this SKU as picked, without telling the listener.
     */
    public void setSelectedSku(GoodsDetailBean.DataBean.MerchandiseSkuListBean sku) {
        // The selection is replaced as a whole; the SKU's values are taken as they are, without an
        // isAvailable check.
        selected.clear();
        if (sku != null && sku.getSkuValueList() != null) {
            for (GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean value : sku.getSkuValueList()) {
                selected.put(value.getName(), value.getValue());
            }
        }
        // Only restyles the buttons; unlike a tap, no listener call follows.
        refreshButtons();
    }

    private void addAttributeRow(String attribute, List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> values) {
        Context context = getContext();
        // 8 dp in pixels for this display; buttons get twice this horizontally.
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
        for (GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean value : values) {
            TextView button = new TextView(context);
            button.setText(value.getValue());
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding * 2, padding, padding * 2, padding);
            button.setTag(value);
            // The lambda captures the attribute and the first bean seen for this value, so the
            // listener always gets that bean.
            button.setOnClickListener(v -> onValueClicked(attribute, value));
            row.addView(button);
            rowButtons.add(button);
        }
        // Registered after the views, so attributes and buttons stay in the same order as the rows
        // on screen.
        attributes.add(attribute);
        buttons.put(attribute, rowButtons);
    }

    /**
     * Tapping the picked value drops it. A value that fits no offered SKU with the other picks
     * does nothing. Otherwise the value replaces any earlier pick in its row, and onValueSelected
     * is reported; onSkuSelected follows only once every row has a pick and a SKU matches. Without
     * a listener, the state and styling still change.
     */
    private void onValueClicked(String attribute, GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean value) {
        // This is checked before availability, so a picked value can always be dropped even if it
        // would no longer count as available.
        if (TextUtils.equals(selected.get(attribute), value.getValue())) {
            selected.remove(attribute);
            refreshButtons();
            if (listener != null) {
                listener.onValueUnselected(value);
            }
            return;
        }
        // Same test that refreshButtons uses to disable a button, so selected never holds a
        // combination that no offered SKU has.
        if (!isAvailable(attribute, value.getValue())) {
            return;
        }
        // put replaces the row's previous pick, so choosing M after L in a size row switches the
        // pick rather than adding one.
        selected.put(attribute, value.getValue());
        refreshButtons();
        if (listener == null) {
            return;
        }
        listener.onValueSelected(value);
        // Example: with rows colour and size, the picks {colour=A} give 1 < 2 and no SKU; after
        // size M is also picked, findSku returns the first offered SKU holding both.
        GoodsDetailBean.DataBean.MerchandiseSkuListBean sku = findSku(selected);
        if (sku != null) {
            listener.onSkuSelected(sku);
        }
    }

    /**
     * Outside a group purchase every SKU counts; in one, only SKUs whose getStock is above zero
     * count, for both availability and findSku.
     */
    private boolean isOffered(GoodsDetailBean.DataBean.MerchandiseSkuListBean sku) {
        return !isSpellGroup || sku.getStock() > 0;
    }

    /**
     * True when the SKU holds every picked name/value pair; attributes the SKU has but nobody
     * picked are ignored, and an empty pick map matches any SKU.
     */
    private static boolean matches(GoodsDetailBean.DataBean.MerchandiseSkuListBean sku, Map<String, String> picks) {
        if (sku.getSkuValueList() == null) {
            // A SKU without values can match only when nothing is picked.
            return picks.isEmpty();
        }
        for (Map.Entry<String, String> pick : picks.entrySet()) {
            boolean found = false;
            for (GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean value : sku.getSkuValueList()) {
                // Name and value must agree on the same entry; an equal value under another
                // attribute does not count.
                found |= TextUtils.equals(value.getName(), pick.getKey()) && TextUtils.equals(value.getValue(), pick.getValue());
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether some offered SKU has this value together with the values picked in the other rows.
     */
    private boolean isAvailable(String attribute, String value) {
        // Works on a copy so the trial value never lands in selected, and put overrides this row's
        // own pick. Example: with {colour=A, size=L} picked, testing size M checks {colour=A,
        // size=M}.
        Map<String, String> picks = new LinkedHashMap<>(selected);
        picks.put(attribute, value);
        for (GoodsDetailBean.DataBean.MerchandiseSkuListBean sku : skuList) {
            if (isOffered(sku) && matches(sku, picks)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The offered SKU made up of these values, once every row has one.
     */
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean findSku(Map<String, String> picks) {
        // Fewer picks than rows means some row is empty, so nothing is reported even if the
        // partial picks fit exactly one SKU.
        if (picks.size() < attributes.size()) {
            return null;
        }
        // When several offered SKUs hold the same picks, the first in list order wins.
        for (GoodsDetailBean.DataBean.MerchandiseSkuListBean sku : skuList) {
            if (isOffered(sku) && matches(sku, picks)) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Recomputes every button of every row after each change, running isAvailable per button over
     * the whole SKU list.
     */
    private void refreshButtons() {
        for (Map.Entry<String, List<TextView>> row : buttons.entrySet()) {
            for (TextView button : row.getValue()) {
                String value = ((GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean) button.getTag()).getValue();
                boolean isSelected = TextUtils.equals(selected.get(row.getKey()), value);
                // A selected button stays enabled even if no offered SKU has it any more, for
                // example after setSelectedSku with a SKU that has no group stock, so it can still
                // be tapped to drop it.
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
