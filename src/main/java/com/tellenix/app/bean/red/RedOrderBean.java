/*
 * Binds BaseDataBean's type parameter to its own nested DataBean, which pairs a RedOrderListBean
 * list with an int pages value.
 */
package com.tellenix.app.bean.red;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class RedOrderBean extends BaseDataBean<RedOrderBean.DataBean> {
    /**
     * Static, so a DataBean can be created without any enclosing RedOrderBean instance.
     */
    public static class DataBean {
        private List<RedOrderListBean> list;
        private int pages;

        public List<RedOrderListBean> getList() {
            return list;
        }

        public void setList(List<RedOrderListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }
}
