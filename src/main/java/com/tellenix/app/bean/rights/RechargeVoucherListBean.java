/*
 * Mutable holder for one voucher option with text fields, an id, a price and a firstOpen flag;
 * each accessor reads or writes one field.
 */
package com.tellenix.app.bean.rights;

public class RechargeVoucherListBean {
    private String desc;
    private int id;
    private String label;
    private String name;
    /**
     * A double, so decimal amounts may not be exact: 0.1 * 3 gives 0.30000000000000004.
     */
    private double price;
    private String remark;
    /**
     * Starts false and follows the JavaBeans boolean pattern, so it is read with isFirstOpen
     * rather than a get method.
     */
    private boolean firstOpen;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }
}
