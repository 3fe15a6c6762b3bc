/*
 * Binds BaseDataBean to a DataBean holding a nullable Integer id and a prizeContent string.
 */
package com.tellenix.app.bean;

public class SignInBean extends BaseDataBean<SignInBean.DataBean> {
    public static class DataBean {
        /**
         * Boxed so that an absent id stays null; unboxing it to int then throws
         * NullPointerException.
         */
        private Integer id;
        private String prizeContent;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getPrizeContent() {
            return prizeContent;
        }

        public void setPrizeContent(String prizeContent) {
            this.prizeContent = prizeContent;
        }
    }
}
