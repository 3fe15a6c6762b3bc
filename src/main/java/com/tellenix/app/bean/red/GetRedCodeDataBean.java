/*
 * Mutable holder of three independent strings, content, url and wechatAccount; each accessor reads
 * or writes one field, and all three are null until set.
 */
package com.tellenix.app.bean.red;

public class GetRedCodeDataBean {
    private String content;
    private String url;
    private String wechatAccount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }
}
