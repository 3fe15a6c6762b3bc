/*
 * Holds a city as two strings, a code and a name, and both are null until set.
 */
package com.tellenix.app.bean.home;

public class HotCityItemBean {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
