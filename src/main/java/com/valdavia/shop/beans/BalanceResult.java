/*
 * Serializable wrapper for an account balance. The nested result holds the remaining amount as a
 * double and can subtract a spent amount from it using decimal arithmetic.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 账户余额
 */
public class BalanceResult implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private double moneyRest;

        public double getMoneyRest() {
            return moneyRest;
        }

        public void setMoneyRest(double moneyRest) {
            this.moneyRest = moneyRest;
        }

        /**
         * 提现后扣减余额
         */
        public void setMoneyRestAfterConsume(double consume) {
            // Both values pass through String.valueOf before BigDecimal, so the subtraction works
            // on their shortest decimal text: 0.3 minus 0.1 gives 0.2, where plain double
            // subtraction gives 0.19999999999999998.
            moneyRest = new BigDecimal(String.valueOf(moneyRest)).subtract(new BigDecimal(String.valueOf(consume))).doubleValue();
        }
    }
}
