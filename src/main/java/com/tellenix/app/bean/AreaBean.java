/*
 * Reply whose data is a flat list of code and name entries. Each entry names its parent through
 * parentCode, so a hierarchy is built by matching one entry's parentCode to another's code.
 */
package com.tellenix.app.bean;

import java.util.List;

public class AreaBean extends BaseDataBean<List<AreaBean.DataBean>> {
    public static class DataBean {
        private String code;
        private String name;
        /**
         * Nothing here checks that an entry with this parent code exists.
         */
        private String parentCode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }
    }
}
