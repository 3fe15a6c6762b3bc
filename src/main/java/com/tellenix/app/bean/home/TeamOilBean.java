/*
 * Adds two string fields, authCode and platformType, with plain accessors. It extends BaseDataBean
 * and passes its own type as the type argument.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

public class TeamOilBean extends BaseDataBean<TeamOilBean> {
    private String authCode;
    private String platformType;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }
}
