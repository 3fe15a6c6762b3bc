/*
 * Binds BaseDataBean to a paged DataBean: a list of ListBean records plus a pages count. Each
 * record pairs content text with a long changed value and a long createTime. Both longs default to
 * 0 and carry no unit or sign check, so negative values are held as given.
 */
package com.tellenix.app.bean;

import java.util.List;

public class FenHongDetailBean extends BaseDataBean<FenHongDetailBean.DataBean> {
    public static class DataBean {
        /**
         * Held by reference in the order set; it may be null before setList is called.
         */
        private List<FenHongDetailBean.DataBean.ListBean> list;
        /**
         * An int that is never compared with the list size, so it can disagree with the number of
         * entries.
         */
        private int pages;

        public List<FenHongDetailBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<FenHongDetailBean.DataBean.ListBean> list) {
            this.list = list;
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
            private long createTime;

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

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
