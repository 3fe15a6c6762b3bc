package com.tellenix.app.bean;

/**
 * The data part pairs a category name with resPageInfo, a page of goods that reuses
 * GoodsListBean.DataBean as its type.
 */
public class ClassiFicationsListBean extends BaseDataBean<ClassiFicationsListBean.DataBean> {
    public static class DataBean {
        private String categoryName;
        /**
         * resPageInfo stays null when the reply omits it.
         */
        private GoodsListBean.DataBean resPageInfo;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public GoodsListBean.DataBean getResPageInfo() {
            return resPageInfo;
        }

        public void setResPageInfo(GoodsListBean.DataBean resPageInfo) {
            this.resPageInfo = resPageInfo;
        }
    }
}
