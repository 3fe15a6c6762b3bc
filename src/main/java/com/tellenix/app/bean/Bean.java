package com.tellenix.app.bean;

/**
 * Plain holder of a goods name and an int type. Unlike the reply beans, it does not extend
 * BaseDataBean.
 */
public class Bean {
    private String goodsName;
    /**
     * No range is checked for type.
     */
    private int type;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
