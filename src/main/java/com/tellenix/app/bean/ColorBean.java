/*
 * Stores one RGB string with a getter and setter and does no parsing.
 */
package com.tellenix.app.bean;

public class ColorBean {

    private String RGB;

    public String getRGB() {
        return RGB;
    }

    public void setRGB(String RGB) {
        this.RGB = RGB;
    }
}
