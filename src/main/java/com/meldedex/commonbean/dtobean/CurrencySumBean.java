/*
 * Pairs a payment method's name with a double total. Both values come in through the constructor
 * and can later be changed through setters.
 */
package com.meldedex.commonbean.dtobean;

/**
 * 付款方式汇总类
 *
 */
public class CurrencySumBean {

    /**
     * 付款方式名称
     */
    private String paytypeName;
    private double paytypeTotal;

    public CurrencySumBean(String paytypeName, double paytypeTotal) {
        this.paytypeName = paytypeName;
        this.paytypeTotal = paytypeTotal;
    }

    public String getPaytypeName() {
        return paytypeName;
    }

    public void setPaytypeName(String paytypeName) {
        this.paytypeName = paytypeName;
    }

    public double getPaytypeTotal() {
        return paytypeTotal;
    }

    public void setPaytypeTotal(double paytypeTotal) {
        this.paytypeTotal = paytypeTotal;
    }
}
