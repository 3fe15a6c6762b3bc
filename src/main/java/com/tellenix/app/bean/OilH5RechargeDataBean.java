/*
 * Holds the values for an oil recharge request, each behind a plain getter and setter with no
 * checks. These are a redirect URL, account type and value, pay type, voucher, phone number,
 * recharge and gas card ids, a type, and several etb-prefixed fields.
 */
package com.tellenix.app.bean;

public class OilH5RechargeDataBean {

    private String redirectUrl;
    /**
     * acctType is an int and acctTypeValue is a separate String, so setting one leaves the other
     * unchanged.
     */
    private int acctType;
    private String acctTypeValue;
    private String payType;
    /**
     * Int ids such as voucherId, rechargeId and gasCardId read 0 when unset, so here 0 cannot be
     * told apart from a missing value.
     */
    private int voucherId;
    /**
     * Kept as a String, so leading zeros and formatting stay as given.
     */
    private String phoneNo;
    private int rechargeId;
    private String type;
    private int gasCardId;
    /**
     * etbCityCode is a String, while etbOrgId beside it is an int.
     */
    private String etbCityCode;
    private int etbOrgId;
    private String etbUserRechargeNum;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getAcctType() {
        return acctType;
    }

    public void setAcctType(int acctType) {
        this.acctType = acctType;
    }

    public String getAcctTypeValue() {
        return acctTypeValue;
    }

    public void setAcctTypeValue(String acctTypeValue) {
        this.acctTypeValue = acctTypeValue;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGasCardId() {
        return gasCardId;
    }

    public void setGasCardId(int gasCardId) {
        this.gasCardId = gasCardId;
    }

    public String getEtbCityCode() {
        return etbCityCode;
    }

    public void setEtbCityCode(String etbCityCode) {
        this.etbCityCode = etbCityCode;
    }

    public int getEtbOrgId() {
        return etbOrgId;
    }

    public void setEtbOrgId(int etbOrgId) {
        this.etbOrgId = etbOrgId;
    }

    public String getEtbUserRechargeNum() {
        return etbUserRechargeNum;
    }

    public void setEtbUserRechargeNum(String etbUserRechargeNum) {
        this.etbUserRechargeNum = etbUserRechargeNum;
    }
}
