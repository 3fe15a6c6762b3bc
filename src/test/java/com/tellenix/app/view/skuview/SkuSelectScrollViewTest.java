package com.tellenix.app.view.skuview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The SKU picker of the buy sheets (GoodsDetailActivity, ActivityGoodsDetailActivity and
 * ShoppingCarAdapter don't build yet), fed with goods details as the detail request returns them.
 */
@RunWith(RobolectricTestRunner.class)
public class SkuSelectScrollViewTest {

    private static final String DETAIL = "{\"id\":7,\"merchandiseSkuList\":["
            + "{\"id\":1,\"stock\":5,\"skuValueList\":[{\"name\":\"颜色\",\"value\":\"红\"},{\"name\":\"尺码\",\"value\":\"S\"}]},"
            + "{\"id\":2,\"stock\":5,\"skuValueList\":[{\"name\":\"颜色\",\"value\":\"蓝\"},{\"name\":\"尺码\",\"value\":\"M\"}]}]}";

    private GoodsDetailBean.DataBean.MerchandiseSkuListBean pickedSku;
    private final List<String> values = new ArrayList<>();

    @Test
    public void pickingEveryAttributeReportsTheSkuTheyMakeUp() {
        GoodsDetailBean.DataBean goods = JsonUtils.parseObject(DETAIL, GoodsDetailBean.DataBean.class);
        SkuSelectScrollView view = new SkuSelectScrollView(RuntimeEnvironment.getApplication());
        view.setListener(new SkuSelectListener() {
            @Override
            public void onSkuSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean sku) {
                pickedSku = sku;
            }

            @Override
            public void onValueSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean value) {
                values.add("+" + value.getValue());
            }

            @Override
            public void onValueUnselected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean value) {
                values.add("-" + value.getValue());
            }
        });
        view.setSkuList(goods.getMerchandiseSkuList(), false);

        assertTrue(button(view, "蓝").performClick());
        assertNull(pickedSku);
        // No blue SKU comes in S, so S can't be picked with blue.
        assertFalse(button(view, "S").isEnabled());

        button(view, "M").performClick();
        assertNotNull(pickedSku);
        assertEquals(2, pickedSku.getId());

        button(view, "M").performClick();
        assertEquals("[+蓝, +M, -M]", values.toString());
    }

    private static TextView button(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
