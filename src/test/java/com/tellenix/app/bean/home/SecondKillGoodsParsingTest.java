/*
 * Converts a page of seckill goods through the shared Retrofit Gson helper, checks each field the
 * list reads, then parses the nested picture-list string with JsonUtils.
 */
package com.tellenix.app.bean.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellenix.app.bean.ResponseBeanParsingTest;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.JsonUtils;

import org.junit.Test;

import java.util.List;

public class SecondKillGoodsParsingTest {

    @Test
    public void pageOfSecondKillGoodsGivesTheValuesTheAdapterBinds() throws Exception {
        // imgJson is itself a JSON array encoded as a string inside the response, so it needs a
        // second parse.
        String json = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"id\":9001,\"activityId\":12,"
                + "\"skuId\":77,\"name\":\"Tea\",\"activityPrice\":19.9,\"originalPrice\":29.9,\"stock\":5,"
                + "\"imgJson\":\"[{\\\"url\\\":\\\"https://img.test/1.png\\\",\\\"mainImg\\\":true}]\"}]}}";

        SecondKillGoodsBean bean = ResponseBeanParsingTest.convert(SecondKillGoodsBean.class, json);

        assertEquals(200, bean.getCode());
        assertEquals(3, bean.getData().getPages());
        SecondKillGoodsItemBean item = bean.getData().getList().get(0);
        // The id comes through as a long, 9001; activityId is boxed as an Integer, 12, while skuId
        // and stock are read as ints.
        assertEquals(9001L, item.getId());
        assertEquals(Integer.valueOf(12), item.getActivityId());
        assertEquals(77, item.getSkuId());
        assertEquals("Tea", item.getName());
        // The same literal 19.9 is parsed both here and in the JSON, so the two doubles are equal
        // and a delta of 0.0 holds.
        assertEquals(19.9, item.getActivityPrice(), 0.0);
        assertEquals(5, item.getStock());
        // The second parse turns the picture string into beans: one image with its URL and the
        // main-image flag set.
        List<VipEquityBean> images = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        assertEquals("https://img.test/1.png", images.get(0).getUrl());
        assertTrue(images.get(0).isMainImg());
    }
}
