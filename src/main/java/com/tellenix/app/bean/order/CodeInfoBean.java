/*
 * Holds four strings plus the value carried under the JSON key code. Each is exposed through plain
 * getters and setters.
 */
package com.tellenix.app.bean.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class CodeInfoBean {
    /**
     * Both annotations bind the JSON key code to the codeX field, for Gson and for fastjson, so
     * the key stays code even though the Java field and accessors use codeX.
     */
    @SerializedName("code")
    @JSONField(name = "code")
    private String codeX;
    private String endTime;
    private String qrCodeUrl;
    private String status;
    private String usedTime;

    public String getCodeX() {
        return codeX;
    }

    public void setCodeX(String codeX) {
        this.codeX = codeX;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }
}
