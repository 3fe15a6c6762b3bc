/*
 * Mutable holder of an id, raw imgJson text, a name and a price, each read or written directly.
 */
package com.tellenix.app.bean.red;

public class RedPackageListBean {
    private int id;
    private String imgJson;
    private String name;
    /**
     * A String, not a number, so arithmetic needs parsing first, and parsing fails on null or
     * non-numeric text.
     */
    private String redPacketPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRedPacketPrice() {
        return redPacketPrice;
    }

    public void setRedPacketPrice(String redPacketPrice) {
        this.redPacketPrice = redPacketPrice;
    }
}
