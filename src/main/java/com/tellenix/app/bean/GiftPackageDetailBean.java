/*
 * Binds BaseDataBean to a DataBean that describes one gift package: names, an HTML detail string,
 * a sold count, a delivery block, one GiftMerchandiseBean, and lists of images and SKUs. Each SKU
 * carries its own price, stock, image and list of name/value pairs. GiftMerchandiseBean separately
 * holds merchandiseId, skuId, price and remainder. Nothing links the two: skuId is a plain int
 * that is not looked up in merchandiseSkuList here, so any matching is up to the caller. Every
 * nested type is static, and all collections are held by reference.
 */
package com.tellenix.app.bean;

import java.util.List;

public class GiftPackageDetailBean extends BaseDataBean<GiftPackageDetailBean.DataBean> {
    public static class DataBean {
        /**
         * Null until it is set, so callers must check it before reading address or unsendDest.
         */
        private GiftPackageDetailBean.DataBean.DeliveryResBean deliveryRes;
        /**
         * Held as raw markup text; nothing here escapes or validates it.
         */
        private String detailMobileHtml;
        private GiftPackageDetailBean.DataBean.GiftMerchandiseBean giftMerchandise;
        /**
         * List order is kept as set, and each element carries only a url string.
         */
        private List<GiftPackageDetailBean.DataBean.MerchandiseImgListBean> merchandiseImgList;
        /**
         * Free text stored as given and never split into parts.
         */
        private String merchandiseServe;
        /**
         * Each entry is one SKU. The list may be null or empty, and nothing keeps the ids unique.
         */
        private List<GiftPackageDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
        private String name;
        /**
         * An int count that is 0 until set, with no check that it is non-negative.
         */
        private int soldCount;
        /**
         * Independent of name; either can be null while the other is set.
         */
        private String subName;

        public GiftPackageDetailBean.DataBean.DeliveryResBean getDeliveryRes() {
            return deliveryRes;
        }

        public void setDeliveryRes(GiftPackageDetailBean.DataBean.DeliveryResBean deliveryRes) {
            this.deliveryRes = deliveryRes;
        }

        public String getDetailMobileHtml() {
            return detailMobileHtml;
        }

        public void setDetailMobileHtml(String detailMobileHtml) {
            this.detailMobileHtml = detailMobileHtml;
        }

        public GiftPackageDetailBean.DataBean.GiftMerchandiseBean getGiftMerchandise() {
            return giftMerchandise;
        }

        public void setGiftMerchandise(GiftPackageDetailBean.DataBean.GiftMerchandiseBean giftMerchandise) {
            this.giftMerchandise = giftMerchandise;
        }

        public List<GiftPackageDetailBean.DataBean.MerchandiseImgListBean> getMerchandiseImgList() {
            return merchandiseImgList;
        }

        public void setMerchandiseImgList(List<GiftPackageDetailBean.DataBean.MerchandiseImgListBean> merchandiseImgList) {
            this.merchandiseImgList = merchandiseImgList;
        }

        public String getMerchandiseServe() {
            return merchandiseServe;
        }

        public void setMerchandiseServe(String merchandiseServe) {
            this.merchandiseServe = merchandiseServe;
        }

        public List<GiftPackageDetailBean.DataBean.MerchandiseSkuListBean> getMerchandiseSkuList() {
            return merchandiseSkuList;
        }

        public void setMerchandiseSkuList(List<GiftPackageDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList) {
            this.merchandiseSkuList = merchandiseSkuList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSoldCount() {
            return soldCount;
        }

        public void setSoldCount(int soldCount) {
            this.soldCount = soldCount;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        /**
         * Two text fields, address and unsendDest, stored independently; neither is parsed.
         */
        public static class DeliveryResBean {
            private String address;
            private String unsendDest;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getUnsendDest() {
                return unsendDest;
            }

            public void setUnsendDest(String unsendDest) {
                this.unsendDest = unsendDest;
            }
        }

        /**
         * price is a long while the counts are ints. remainder and the SKU stock are separate
         * fields and are never compared here.
         */
        public static class GiftMerchandiseBean {
            private int merchandiseId;
            /**
             * Separate from each SKU's price; nothing keeps the two equal.
             */
            private long price;
            private int remainder;
            /**
             * A plain int id with no link enforced to MerchandiseSkuListBean.id. It reads 0 when
             * unset, which cannot be told apart from an id of 0.
             */
            private int skuId;

            public int getMerchandiseId() {
                return merchandiseId;
            }

            public void setMerchandiseId(int merchandiseId) {
                this.merchandiseId = merchandiseId;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public int getRemainder() {
                return remainder;
            }

            public void setRemainder(int remainder) {
                this.remainder = remainder;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }
        }

        /**
         * Holds a single url string, null until set.
         */
        public static class MerchandiseImgListBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One selectable variant: price and stock belong to this SKU alone, and skuValueList holds
         * its attribute pairs.
         */
        public static class MerchandiseSkuListBean {
            private int id;
            /**
             * Image text for this SKU only, separate from the package image list.
             */
            private String img;
            private long price;
            /**
             * Held by reference. The order of pairs is kept as set, and duplicate names are not
             * rejected.
             */
            private List<GiftPackageDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList;
            /**
             * Defaults to 0, and no check keeps it non-negative.
             */
            private int stock;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public List<GiftPackageDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> getSkuValueList() {
                return skuValueList;
            }

            public void setSkuValueList(List<GiftPackageDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList) {
                this.skuValueList = skuValueList;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            /**
             * One attribute as a name and a value, both free text and never checked against each
             * other.
             */
            public static class SkuValueListBean {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
