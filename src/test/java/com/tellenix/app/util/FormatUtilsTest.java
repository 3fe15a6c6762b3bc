package com.tellenix.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Amounts arrive in cents; the names the screens call reach the written formatters and give the
 * texts those screens build (CashOutActivity, UpdateLocalDetailsActivity, BuyGoodsActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void centsShowAsTheCallersPrintThem() {
        assertEquals("您当前仅能提现12.50元", String.format("您当前仅能提现%s元", FormatUtils.formatPrice(1250)));
        assertEquals("直购价12.50元", String.format("直购价%s", FormatUtils.formatLongPrice(1250L)));
        assertEquals("会员可节省¥3.05", String.format("会员可节省%s", FormatUtils.formatMoney(305L)));
        assertEquals("满100元减10元", String.format("满%s减%s", FormatUtils.formatCouponValue(10000), FormatUtils.formatCouponValue(1000)));
    }
}
