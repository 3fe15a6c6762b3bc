/*
 * Server reply whose data is a list of address entries. Each DataBean is a plain holder with a
 * getter and setter per field and no logic between them.
 */
package com.tellenix.app.bean;

import java.util.List;

public class AddrListBean extends BaseDataBean<List<AddrListBean.DataBean>> {
    public static class DataBean {
        private String address;
        private String area;
        /**
         * areaCode is kept as a String, so any leading zeros survive.
         */
        private String areaCode;
        private String city;
        /**
         * fullAddress is stored on its own; nothing here builds it from province, city, area and
         * address, so it holds only what was set.
         */
        private String fullAddress;
        /**
         * id is a primitive int, so an entry whose id was never set reads as 0.
         */
        private int id;
        private String label;
        /**
         * mobile is a plain String with no format check here.
         */
        private String mobile;
        private String name;
        private String province;
        /**
         * defaultFlag is false unless set. Nothing in this class keeps only one entry in the list
         * flagged, so any number of entries may be true.
         */
        private boolean defaultFlag;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public boolean isDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(boolean defaultFlag) {
            this.defaultFlag = defaultFlag;
        }
    }
}
