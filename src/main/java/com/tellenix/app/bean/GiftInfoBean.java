/*
 * Holds a single int id, which reads 0 until setId is called.
 */
package com.tellenix.app.bean;

public class GiftInfoBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
