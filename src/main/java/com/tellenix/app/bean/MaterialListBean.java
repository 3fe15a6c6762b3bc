/*
 * Wraps a page of material entries: the outer class fixes the BaseDataBean type argument to
 * DataBean, DataBean holds a ListBean list plus a page count, and each ListBean stores text,
 * imgJson strings, video fields, prices and counters for one item. Nothing is computed or checked;
 * every accessor reads or writes its field directly. The numbers differ in kind, with int
 * counters, double prices and a boxed Long merchandise id, and that choice decides what an unset
 * value looks like.
 */
package com.tellenix.app.bean;

import java.util.List;

public class MaterialListBean extends BaseDataBean<MaterialListBean.DataBean> {
    public static class DataBean {
        /**
         * Null until setList runs, and getList returns this reference, not a copy.
         */
        private List<MaterialListBean.DataBean.ListBean> list;
        /**
         * Stays 0 when never set.
         */
        private int pages;

        public List<MaterialListBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<MaterialListBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * One material item; unlike LiveListBean.DataBean.ListBean it does not implement
         * Serializable, so Java serialization of it throws NotSerializableException as it stands.
         */
        public static class ListBean {
            private String comment;
            private String content;
            private String createTime;
            private String headImg;
            /**
             * hits and sales are int and read 0 when the value was never set.
             */
            private int hits;
            private int id;
            /**
             * imgJson and imgJsons are two separate raw strings; nothing here parses them, so
             * callers decode whatever format they hold.
             */
            private String imgJson;
            private String imgJsons;
            /**
             * Boxed Long, so it can be null; assigning getMerchandiseId() to a long when it is
             * null throws NullPointerException on unboxing.
             */
            private Long merchandiseId;
            private String name;
            private String nickname;
            /**
             * price and vipPrice are doubles, so decimal amounts are approximations; for example
             * 0.1 + 0.2 evaluates to 0.30000000000000004, so comparisons and sums need rounding.
             */
            private double price;
            private int sales;
            private String shareContent;
            private String showType;
            private String subName;
            /**
             * type and showType are free strings, with no fixed set of values checked here.
             */
            private String type;
            private String videoImg;
            private String videoUrl;
            private double vipPrice;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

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

            public String getImgJsons() {
                return imgJsons;
            }

            public void setImgJsons(String imgJsons) {
                this.imgJsons = imgJsons;
            }

            public Long getMerchandiseId() {
                return merchandiseId;
            }

            public void setMerchandiseId(Long merchandiseId) {
                this.merchandiseId = merchandiseId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getShareContent() {
                return shareContent;
            }

            public void setShareContent(String shareContent) {
                this.shareContent = shareContent;
            }

            public String getShowType() {
                return showType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public String getSubName() {
                return subName;
            }

            public void setSubName(String subName) {
                this.subName = subName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public double getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(double vipPrice) {
                this.vipPrice = vipPrice;
            }
        }
    }
}
