/*
 * Declares the app's Retrofit GET requests; each method returns a Call that the caller runs or
 * enqueues, and the annotated paths resolve against the base URL of the Retrofit instance that
 * creates the service. Requests that need a login take the token as a per-call header.
 */
package com.tellenix.app.util.netUtil;

import com.tellenix.app.bean.JingDong.JingDongHomeBean;
import com.tellenix.app.bean.LotteryActivityInfoBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The requests that callers make through an ApiService-typed reference. TelleNixApiService
 * extends it, so RetrofitClient.getService serves both.
 */
public interface ApiService {
    // 获取京东首页
    @GET("v1_1_4/goodMerchandise/jd/index")
    Call<JingDongHomeBean> getJdIndex();

    // 获取拼多多首页
    @GET("v1_1_4/goodMerchandise/pinduoduo/index")
    Call<JingDongHomeBean> getPinduoduoIndex();

    // 获取淘宝首页
    @GET("v1_1_4/taobao/index")
    Call<JingDongHomeBean> getTaobaoIndex();

    // 获取拼团分享详情
    @GET("v1_1_4/activity/pintuan/info")
    Call<SpellGroupShareInfoBean> getSpellGroupShareInfo(
            @Header("token") String token,
            @Query("orderSn") String orderSn);

    // 获取抽奖活动信息
    @GET("v1_1_4/looting/activity/info")
    Call<LotteryActivityInfoBean> getLotteryActivityInfo(@Header("token") String token);

    /**
     * No fixed path: the whole address comes from the url argument on each call. Any query
     * argument passed as null is left out of the request.
     */
    @GET
    Call<SpellGroupShareBean> getShareConfig(
            @Header("token") String token,
            @Url String url,
            @Query("activityId") Integer activityId,
            @Query("merchandiseId") Long merchandiseId,
            @Query("pid") Integer pid);
}
