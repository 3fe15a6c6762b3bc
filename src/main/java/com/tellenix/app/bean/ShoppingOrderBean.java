/*
 * Describes an order as a list of communities, each with goods that pair a skuId with a purchase
 * count. The outer class has no fields and does not extend BaseDataBean, so the whole structure
 * lives in the static nested DataBean, which can be created without an outer instance.
 */
package com.tellenix.app.bean;

import java.util.List;

public class ShoppingOrderBean {
    public static class DataBean {
        private List<ShoppingOrderBean.DataBean.CommunitiesBean> communities;

        public List<ShoppingOrderBean.DataBean.CommunitiesBean> getCommunities() {
            return communities;
        }

        public void setCommunities(List<ShoppingOrderBean.DataBean.CommunitiesBean> communities) {
            this.communities = communities;
        }

        /**
         * Groups goods by communityId; nothing here stops two CommunitiesBean entries from sharing
         * the same id.
         */
        public static class CommunitiesBean {
            private int communityId;
            private List<ShoppingOrderBean.DataBean.CommunitiesBean.GoodsBean> goods;

            public int getCommunityId() {
                return communityId;
            }

            public void setCommunityId(int communityId) {
                this.communityId = communityId;
            }

            public List<ShoppingOrderBean.DataBean.CommunitiesBean.GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<ShoppingOrderBean.DataBean.CommunitiesBean.GoodsBean> goods) {
                this.goods = goods;
            }

            public static class GoodsBean {
                /**
                 * purchases and skuId are primitives that read 0 when unset, and no bound is
                 * enforced on purchases.
                 */
                private int purchases;
                private int skuId;

                public int getPurchases() {
                    return purchases;
                }

                public void setPurchases(int purchases) {
                    this.purchases = purchases;
                }

                public int getSkuId() {
                    return skuId;
                }

                public void setSkuId(int skuId) {
                    this.skuId = skuId;
                }
            }
        }
    }
}
