/*
 * Binds BaseDataBean to a DataBean of five double amounts, stored and returned unchanged; nothing
 * here sums them or derives one from another.
 */
package com.tellenix.app.bean;

public class SpendAndSaveMoneyBean extends BaseDataBean<SpendAndSaveMoneyBean.DataBean> {
    public static class DataBean {
        /**
         * All five fields are double, so a value such as 0.1 is a binary approximation; sums and
         * equality checks can show rounding differences, and unset fields read 0.0.
         */
        private double economizedAmount;
        private double expenseAmount;
        /**
         * The predicted and previous-period figures are independent fields; none is computed from
         * expenseAmount or economizedAmount.
         */
        private double monthPredictProfit;
        private double prevMonthProfit;
        private double todayPredictProfit;

        public double getEconomizedAmount() {
            return economizedAmount;
        }

        public void setEconomizedAmount(double economizedAmount) {
            this.economizedAmount = economizedAmount;
        }

        public double getExpenseAmount() {
            return expenseAmount;
        }

        public void setExpenseAmount(double expenseAmount) {
            this.expenseAmount = expenseAmount;
        }

        public double getMonthPredictProfit() {
            return monthPredictProfit;
        }

        public void setMonthPredictProfit(double monthPredictProfit) {
            this.monthPredictProfit = monthPredictProfit;
        }

        public double getPrevMonthProfit() {
            return prevMonthProfit;
        }

        public void setPrevMonthProfit(double prevMonthProfit) {
            this.prevMonthProfit = prevMonthProfit;
        }

        public double getTodayPredictProfit() {
            return todayPredictProfit;
        }

        public void setTodayPredictProfit(double todayPredictProfit) {
            this.todayPredictProfit = todayPredictProfit;
        }
    }
}
