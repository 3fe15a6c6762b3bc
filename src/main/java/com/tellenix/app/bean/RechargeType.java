/*
 * Bundles a type string with the ids, login flag and raw redirect text for one recharge choice;
 * each field is set and read through its own accessor pair with no validation or derivation
 * between them.
 */
package com.tellenix.app.bean;

public class RechargeType {
    private String type;
    /**
     * The only boxed id, so only it can be null; the other ids are primitive ints that default to
     * 0, where an unset id and an id of 0 look the same.
     */
    private Integer activityId;
    private int merchandiseAggregateId;//聚合ID
    private int merchandiseCategoryId;//分类ID
    private int merchandiseId;
    /**
     * Defaults to false, so an entry whose setter never ran reads as not needing login.
     */
    private boolean needLogin;
    /**
     * Held as unparsed text; this class neither reads nor checks its contents.
     */
    private String redirectParamJson;


    public int getMerchandiseCategoryId() {
        return merchandiseCategoryId;
    }

    public void setMerchandiseCategoryId(int merchandiseCategoryId) {
        this.merchandiseCategoryId = merchandiseCategoryId;
    }

    public int getMerchandiseId() {
        return merchandiseId;
    }

    public void setMerchandiseId(int merchandiseId) {
        this.merchandiseId = merchandiseId;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public String getRedirectParamJson() {
        return redirectParamJson;
    }

    public void setRedirectParamJson(String redirectParamJson) {
        this.redirectParamJson = redirectParamJson;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public int getMerchandiseAggregateId() {
        return merchandiseAggregateId;
    }

    public void setMerchandiseAggregateId(int merchandiseAggregateId) {
        this.merchandiseAggregateId = merchandiseAggregateId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
