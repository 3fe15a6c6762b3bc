/*
 * Stores what the Builder is given in private fields with no getters, so nothing can read it back;
 * the Qiyu SDK's class has getters.
 */
package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer-service SDK's goods card (not served by any registry): the
 * goods a consultation is about, built with the Builder.
 */
public class ProductDetail {

    private String title;
    private String desc;
    private String picture;
    private String tagString;
    private String note;
    private int show;
    private boolean alwaysSend;

    public static class Builder {

        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setTagString(String tagString) {
            detail.tagString = tagString;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
