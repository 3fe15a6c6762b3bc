/*
 * Binds BaseDataBean to a list of DataBean records, each a key and value pair (dictKey, dictValue)
 * with a creation time, a remark and one flag.
 */
package com.tellenix.app.bean;

import java.util.List;

public class ReasonBean extends BaseDataBean<List<ReasonBean.DataBean>> {
    public static class DataBean {
        /**
         * createTime is stored as text and is not parsed here.
         */
        private String createTime;
        private String dictKey;
        private String dictValue;
        private String remark;
        /**
         * Primitive boolean, so an entry whose flag was never set reads false, which cannot be
         * told apart from an explicit false.
         */
        private boolean noRefundCarriage;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDictKey() {
            return dictKey;
        }

        public void setDictKey(String dictKey) {
            this.dictKey = dictKey;
        }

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

        public boolean isNoRefundCarriage() {
            return noRefundCarriage;
        }

        public void setNoRefundCarriage(boolean noRefundCarriage) {
            this.noRefundCarriage = noRefundCarriage;
        }
    }
}
