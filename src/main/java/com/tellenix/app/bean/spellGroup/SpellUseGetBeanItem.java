/*
 * Holds one entry of two mutable strings, content and headImg, each with a plain getter and
 * setter. Both start as null.
 */
package com.tellenix.app.bean.spellGroup;

public class SpellUseGetBeanItem {
    private String content;
    private String headImg;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
