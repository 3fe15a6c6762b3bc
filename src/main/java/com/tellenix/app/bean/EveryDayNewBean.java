/*
 * The outer class has no fields and only serves as a namespace for GoodsBean, a name and price
 * pair. The price is kept as text rather than as a number.
 */
package com.tellenix.app.bean;

public class EveryDayNewBean {
    public static class GoodsBean {
        private String name;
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
