/*
 * Holds display options for a content feed request, and loadAd copies them onto CpuLoader before
 * loading, so the setters must be called before loadAd to take effect.
 */
package com.fn.sdk.api.cpu;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.library.CpuLoader;
import com.fn.sdk.sdk.model.f16.CpuChannel;

public class FnCpuAd {

    /**
     * 字体大小
     */
    private String fontSize = "";
    /**
     * 是否开启暗黑模式
     */
    private boolean darkMode = false;
    /**
     * 加载的频道
     */
    private int loadChanel = CpuChannel.CHANNEL_RECOMMEND.getValue();

    public FnCpuAd() {
    }

    public String getFontSize() {
        return fontSize;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    /**
     * @Description 加载广告
     */
    public void loadAd(Activity activity, ViewGroup container, String posId, FnCpuAdListener cpuAdListener) {
        // Each call pushes all three options onto the loader returned by getInstance before
        // loading.
        CpuLoader
                .getInstance()
                .setDarkMode(isDarkMode())
                .setChannel(String.valueOf(getLoadChanel()))
                .setFontSize(getFontSize())
                .loadAd(activity, container, posId, cpuAdListener);
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setLoadChanel(int param) {
        this.loadChanel = param;
    }

    public int getLoadChanel() {
        return loadChanel;
    }
}
