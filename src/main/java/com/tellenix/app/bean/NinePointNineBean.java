/*
 * Nests a list of ParentBean groups, each with a tittle string and a list of GoodsBean entries
 * holding a name and price, all as plain accessors; it does not extend BaseDataBean.
 */
package com.tellenix.app.bean;

import java.util.List;

public class NinePointNineBean {
    /**
     * Null until setParent runs; the getter returns this list itself.
     */
    private List<NinePointNineBean.ParentBean> parent;

    public List<NinePointNineBean.ParentBean> getParent() {
        return parent;
    }

    public void setParent(List<NinePointNineBean.ParentBean> parent) {
        this.parent = parent;
    }

    public static class ParentBean {
        private List<NinePointNineBean.ParentBean.GoodsBean> goods;
        private String tittle;

        public List<NinePointNineBean.ParentBean.GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<NinePointNineBean.ParentBean.GoodsBean> goods) {
            this.goods = goods;
        }

        public String getTittle() {
            return tittle;
        }

        public void setTittle(String tittle) {
            this.tittle = tittle;
        }

        public static class GoodsBean {
            private String name;
            /**
             * A String, not a number, so arithmetic or sorting by price needs parsing first, and a
             * non-numeric value fails at that point, e.g. Double.parseDouble throws
             * NumberFormatException.
             */
            private String price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
