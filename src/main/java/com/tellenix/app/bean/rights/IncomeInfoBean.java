/*
 * Holds a balance, two royalty totals and two invitation figures with plain getters and setters;
 * none of the values is derived from another here.
 */
package com.tellenix.app.bean.rights;

public class IncomeInfoBean {
    /**
     * Money-like fields are doubles, so exact-decimal comparisons on them can fail.
     */
    private double balance;
    /**
     * invitationCount and invitationQuota are stored side by side; nothing here checks one against
     * the other, and both read 0 when unset.
     */
    private int invitationCount;
    private int invitationQuota;
    private double todayRechargeRoyalty;
    private double totalRechargeRoyalty;

    public double getBalance() {
        return balance;
    }

    public int getInvitationQuota() {
        return invitationQuota;
    }

    public void setInvitationQuota(int invitationQuota) {
        this.invitationQuota = invitationQuota;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getInvitationCount() {
        return invitationCount;
    }

    public void setInvitationCount(int invitationCount) {
        this.invitationCount = invitationCount;
    }

    public double getTodayRechargeRoyalty() {
        return todayRechargeRoyalty;
    }

    public void setTodayRechargeRoyalty(double todayRechargeRoyalty) {
        this.todayRechargeRoyalty = todayRechargeRoyalty;
    }

    public double getTotalRechargeRoyalty() {
        return totalRechargeRoyalty;
    }

    public void setTotalRechargeRoyalty(double totalRechargeRoyalty) {
        this.totalRechargeRoyalty = totalRechargeRoyalty;
    }
}
