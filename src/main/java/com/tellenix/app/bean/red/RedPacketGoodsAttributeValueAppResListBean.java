/*
 * Pairs one attribute name with its value as two strings, with plain getters and setters that do
 * no checking, so either may be null.
 */
package com.tellenix.app.bean.red;

public class RedPacketGoodsAttributeValueAppResListBean {

    private String merchandiseAttributeName;
    private String value;

    public String getMerchandiseAttributeName() {
        return merchandiseAttributeName;
    }

    public void setMerchandiseAttributeName(String merchandiseAttributeName) {
        this.merchandiseAttributeName = merchandiseAttributeName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
