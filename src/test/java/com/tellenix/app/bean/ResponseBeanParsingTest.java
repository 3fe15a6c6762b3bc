/*
 * Parses response JSON into the app's beans by two routes: JsonUtils.parseObject, and a Retrofit
 * body converter built on Gson through the shared convert helper. Each test then checks that every
 * field the screens read comes through with the right type and value. The convert helper is also
 * used by other parsing tests.
 */
package com.tellenix.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellenix.app.bean.material.ImageInfoBean;
import com.tellenix.app.util.JsonUtils;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ResponseBeanParsingTest {

    /** The converter RetrofitClient installs (GsonConverterFactory), on a Retrofit of its own. */
    public static <T> T convert(Class<T> type, String json) throws Exception {
        // Retrofit's builder refuses to build without a base URL; no request is ever made to this
        // address.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // With no annotations, Retrofit picks the Gson converter for the type and runs it on a
        // JSON body made from the string, as it would on a real response.
        return retrofit.<T>responseBodyConverter(type, new Annotation[0])
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void userInfoResponseFillsWhatTheMineScreenShows() {
        String json = "{\"code\":200,\"message\":\"ok\",\"data\":{\"nickname\":\"Lin\","
                + "\"headImg\":\"https://img.test/a.png\",\"mobile\":\"13800000000\",\"vipLevel\":2,"
                + "\"popularizeVip\":true,\"redPacketBalance\":1234,\"invitationCode\":\"AB12\","
                + "\"currentScore\":30.5,\"maxScore\":100}}";

        // Goes through JsonUtils rather than Retrofit, the other parser the app uses.
        UserInfoBean bean = JsonUtils.parseObject(json, UserInfoBean.class);

        assertEquals(200, bean.getCode());
        UserInfoBean.DataBean user = bean.getData();
        assertEquals("Lin", user.getNickname());
        assertEquals("https://img.test/a.png", user.getHeadImg());
        assertEquals("13800000000", user.getMobile());
        assertEquals(2, user.getVipLevel());
        assertTrue(user.isPopularizeVip());
        // The red packet balance is read as a long, 1234.
        assertEquals(1234L, user.getRedPacketBalance());
        assertEquals("AB12", user.getInvitationCode());
        // 30.5 is exact in binary, so a delta of 0.0 is enough.
        assertEquals(30.5, user.getCurrentScore(), 0.0);
        assertEquals(100.0, user.getMaxScore(), 0.0);
    }

    @Test
    public void listTypedDataOfTheBaseWrapperComesThroughTheRetrofitConverter() throws Exception {
        // The data is a list of objects, each with its own area list, inside the usual code and
        // message wrapper.
        String json = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"areaList\":["
                + "{\"name\":\"Xihu\",\"code\":\"330106\",\"cityCode\":\"330100\"}]}]}";

        DistrictListBean bean = convert(DistrictListBean.class, json);

        assertEquals(200, bean.getCode());
        assertEquals("ok", bean.getMessage());
        // Reaches the first district's first area; each code stays a string.
        List<DistrictBasicInfoBean> areas = bean.getData().get(0).getAreaList();
        assertEquals("Xihu", areas.get(0).getName());
        assertEquals("330106", areas.get(0).getCode());
        assertEquals("330100", areas.get(0).getCityCode());
    }

    @Test
    public void imageInfoReadsTheCapitalisedFileSizeKey() throws Exception {
        // The keys start with capitals and each value sits in an object with a "value" field.
        ImageInfoBean info = ResponseBeanParsingTest.convert(ImageInfoBean.class,
                "{\"FileSize\":{\"value\":\"2048\"},\"Format\":{\"value\":\"png\"}}");

        // The file size comes through as the string "2048", not a number.
        assertEquals("2048", info.getFileSize().getValue());
    }
}
