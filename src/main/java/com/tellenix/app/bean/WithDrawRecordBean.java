/*
 * Binds BaseDataBean to a paged DataBean holding a list of ListBean rows and a page count; each
 * row carries a status string, a long amount, a time string and a title.
 */
package com.tellenix.app.bean;

import java.util.List;

public class WithDrawRecordBean extends BaseDataBean<WithDrawRecordBean.DataBean> {
    public static class DataBean {
        /**
         * list is null until set and keeps the reference passed to the setter.
         */
        private List<WithDrawRecordBean.DataBean.ListBean> list;
        /**
         * Unlike WalletDetailBean.DataBean, only the page count is held here and there is no
         * current page number; pages is 0 when absent.
         */
        private int pages;

        public List<WithDrawRecordBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<WithDrawRecordBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {
            private String statusCn;
            /**
             * withdrawAmount is long, while withdrawTime stays an unparsed string.
             */
            private long withdrawAmount;
            private String withdrawTime;
            private String withdrawTitle;

            public String getStatusCn() {
                return statusCn;
            }

            public void setStatusCn(String statusCn) {
                this.statusCn = statusCn;
            }

            public long getWithdrawAmount() {
                return withdrawAmount;
            }

            public void setWithdrawAmount(long withdrawAmount) {
                this.withdrawAmount = withdrawAmount;
            }

            public String getWithdrawTime() {
                return withdrawTime;
            }

            public void setWithdrawTime(String withdrawTime) {
                this.withdrawTime = withdrawTime;
            }

            public String getWithdrawTitle() {
                return withdrawTitle;
            }

            public void setWithdrawTitle(String withdrawTitle) {
                this.withdrawTitle = withdrawTitle;
            }
        }
    }
}
