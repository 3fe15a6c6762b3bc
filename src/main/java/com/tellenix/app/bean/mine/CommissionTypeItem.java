/*
 * Holds five string fields, including a key and value pair and a start and end time. Each is read
 * and written through a plain accessor.
 */
package com.tellenix.app.bean.mine;

public class CommissionTypeItem {
    private String commissionTypeName;
    /**
     * startTime and endTime are separate unparsed strings; nothing here checks their format or
     * that the start comes before the end.
     */
    private String endTime;
    private String key;
    private String startTime;
    private String value;

    public String getCommissionTypeName() {
        return commissionTypeName;
    }

    public void setCommissionTypeName(String commissionTypeName) {
        this.commissionTypeName = commissionTypeName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
