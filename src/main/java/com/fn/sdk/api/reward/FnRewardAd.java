/*
 * Reward video entry kept as a lazily created single instance that stores a user id and extra
 * info, then configures RewardLoader on each load. loadOnly and loadAd differ only in the loadOnly
 * flag set on a fresh RewardParams, and showOnly calls showAd on the same loader.
 */
package com.fn.sdk.api.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.fn.sdk.library.RewardLoader;
import com.fn.sdk.library.RewardParams;

public class FnRewardAd {

    private static FnRewardAd instance;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 额外数据
     */
    private String extraInfo;

    /**
     * The first call creates the instance and later calls return it, so userId and extraInfo
     * persist across loads.
     */
    public static FnRewardAd getInstance() {
        if (instance == null) {
            instance = new FnRewardAd();
        }
        return instance;
    }

    private void FnRewardAd() {
    }

    /**
     * @Description 只加载广告视频
     */
    public void loadOnly(Activity activity, String posId, FnRewardAdListener adListener) {
        RewardLoader loader = RewardLoader.getInstance();
        RewardParams params = new RewardParams();
        params.setLoadOnly(true);
        loader.setParams(params);
        // Null or empty values are not forwarded, since TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(userId)) {
            loader.setUserId(userId);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            loader.setExtraInfo(extraInfo);
        }
        loader.loadAd(activity, null, posId, adListener);
    }

    /**
     * @Description 加载广告
     */
    public void loadAd(Activity activity, String posId, FnRewardAdListener adListener) {
        RewardLoader loader = RewardLoader.getInstance();
        RewardParams params = new RewardParams();
        params.setLoadOnly(false);
        loader.setParams(params);
        if (!TextUtils.isEmpty(userId)) {
            loader.setUserId(userId);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            loader.setExtraInfo(extraInfo);
        }
        loader.loadAd(activity, null, posId, adListener);
    }

    /**
     * @Description setUserId
     */
    public FnRewardAd setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * @Description setExtraInfo
     */
    public FnRewardAd setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * 显示广告
     */
    public void showOnly() {
        RewardLoader.getInstance().showAd();
    }

}
