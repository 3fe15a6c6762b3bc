/*
 * Holds regional epidemic figures in two nested parts, one for a city and one for a province, each
 * with a name and four counts. The outer class extends BaseDataBean typed with itself. It only
 * stores references to the two nested objects, which are built and set separately. Counts are kept
 * as strings, so arithmetic needs parsing first, whereas EpidemicTotalDataBean keeps similar
 * counts as int.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

public class EpidemicLocationBean extends BaseDataBean<EpidemicLocationBean> {
    /**
     * Each part is null until its setter runs, so readers must check before calling getCityName or
     * getProvinceName.
     */
    private EpidemicLocationBean.CityBean city;
    private EpidemicLocationBean.ProvinceBean province;

    public EpidemicLocationBean.CityBean getCity() {
        return city;
    }

    public void setCity(EpidemicLocationBean.CityBean city) {
        this.city = city;
    }

    public EpidemicLocationBean.ProvinceBean getProvince() {
        return province;
    }

    public void setProvince(EpidemicLocationBean.ProvinceBean province) {
        this.province = province;
    }

    /**
     * A static nested class, so a CityBean can be created without an outer instance, as in new
     * EpidemicLocationBean.CityBean().
     */
    public static class CityBean {
        private String cityName;
        /**
         * The counts are strings, so a caller summing them must parse each one. Integer.parseInt
         * turns "12" into 12 but throws NumberFormatException for null or text such as "12a".
         */
        private String confirmedCount;
        private String curedCount;
        private String currentConfirmedCount;
        private String deadCount;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getConfirmedCount() {
            return confirmedCount;
        }

        public void setConfirmedCount(String confirmedCount) {
            this.confirmedCount = confirmedCount;
        }

        public String getCuredCount() {
            return curedCount;
        }

        public void setCuredCount(String curedCount) {
            this.curedCount = curedCount;
        }

        public String getCurrentConfirmedCount() {
            return currentConfirmedCount;
        }

        public void setCurrentConfirmedCount(String currentConfirmedCount) {
            this.currentConfirmedCount = currentConfirmedCount;
        }

        public String getDeadCount() {
            return deadCount;
        }

        public void setDeadCount(String deadCount) {
            this.deadCount = deadCount;
        }
    }

    /**
     * Matches CityBean field for field except for provinceName, yet it is a separate type, so a
     * ProvinceBean cannot be assigned to a CityBean reference.
     */
    public static class ProvinceBean {
        private String provinceName;
        private String confirmedCount;
        private String curedCount;
        private String currentConfirmedCount;
        private String deadCount;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getConfirmedCount() {
            return confirmedCount;
        }

        public void setConfirmedCount(String confirmedCount) {
            this.confirmedCount = confirmedCount;
        }

        public String getCuredCount() {
            return curedCount;
        }

        public void setCuredCount(String curedCount) {
            this.curedCount = curedCount;
        }

        public String getCurrentConfirmedCount() {
            return currentConfirmedCount;
        }

        public void setCurrentConfirmedCount(String currentConfirmedCount) {
            this.currentConfirmedCount = currentConfirmedCount;
        }

        public String getDeadCount() {
            return deadCount;
        }

        public void setDeadCount(String deadCount) {
            this.deadCount = deadCount;
        }
    }
}
