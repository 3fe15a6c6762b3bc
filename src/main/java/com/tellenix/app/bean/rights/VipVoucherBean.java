/*
 * Holds one voucher's display data as four mutable strings: desc, label, price and unit. The price
 * is text rather than a number, so a reader has to parse it before doing any arithmetic, and every
 * field is null until set.
 */
package com.tellenix.app.bean.rights;

public class VipVoucherBean {
    private String desc;
    private String label;
    private String price;
    private String unit;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
