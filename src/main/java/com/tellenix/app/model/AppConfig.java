/*
 * Holds request and paging settings as plain mutable fields, each with one getter and one setter.
 * The setters store values unchecked, and unset fields keep the Java defaults of null, 0 or false.
 */
package com.tellenix.app.model;

public class AppConfig {
    private String token;
    private String sessionId;
    private String nonce;
    private int status;
    /**
     * retryCount is only a stored number; nothing here counts or limits retries.
     */
    private int retryCount;
    private String remark;
    private boolean enabled;
    /**
     * startTime and endTime are stored independently; nothing here keeps endTime at or after
     * startTime.
     */
    private long startTime;
    private long endTime;
    /**
     * pageNumber, pageSize and totalCount are not linked. A page count, such as 5 pages for 95
     * items at 20 per page, is not computed here.
     */
    private int pageNumber;
    private int pageSize;
    private int totalCount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
