/*
 * Mutable wrapper for one String, so holders of the same instance see text replaced in place.
 */
package com.tellenix.app.holder;

public class StringHolder {
    private String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
