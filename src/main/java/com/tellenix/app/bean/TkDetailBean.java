/*
 * Holds a page of records as a pages count plus a list of ListBean rows inside DataBean, the
 * BaseDataBean type argument; each row keeps amount, createTime and description as strings.
 */
package com.tellenix.app.bean;

import java.util.List;

public class TkDetailBean extends BaseDataBean<TkDetailBean.DataBean> {
    public static class DataBean {
        private List<TkDetailBean.DataBean.ListBean> list;
        /**
         * pages reads 0 when unset and is not checked against the size of list.
         */
        private int pages;

        public List<TkDetailBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<TkDetailBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {
            /**
             * amount is a String, not a number, so callers must parse it before any arithmetic and
             * handle text that does not parse.
             */
            private String amount;
            private String createTime;
            private String description;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
