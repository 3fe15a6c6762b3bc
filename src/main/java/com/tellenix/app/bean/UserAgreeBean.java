/*
 * Binds BaseDataBean to a nested DataBean that holds two strings, dictValue and remark, each null
 * until its setter runs.
 */
package com.tellenix.app.bean;

public class UserAgreeBean extends BaseDataBean<UserAgreeBean.DataBean> {
    public static class DataBean {
        private String dictValue;
        private String remark;

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
