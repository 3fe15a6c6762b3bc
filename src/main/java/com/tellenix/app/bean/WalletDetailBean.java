/*
 * Binds BaseDataBean to a paged DataBean: a list of ListBean rows plus pageNum and pages, where
 * each row holds a long changed value, content text and a creation time string.
 */
package com.tellenix.app.bean;

import java.util.List;

public class WalletDetailBean extends BaseDataBean<WalletDetailBean.DataBean> {
    public static class DataBean {
        /**
         * list is null until set, and the setter keeps the caller's reference.
         */
        private List<WalletDetailBean.DataBean.ListBean> list;
        /**
         * pageNum and pages are stored independently; nothing here checks that pageNum lies within
         * pages, and both are 0 when absent.
         */
        private int pageNum;
        private int pages;

        public List<WalletDetailBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<WalletDetailBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {
            private long changed;
            private String content;
            /**
             * createTime is kept as an unparsed string.
             */
            private String createTime;

            public long getChanged() {
                return changed;
            }

            public void setChanged(long changed) {
                this.changed = changed;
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
        }
    }
}
