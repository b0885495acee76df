/*
 * Mutable holder for one payment-type row; only a no-argument constructor exists, so counts start
 * at 0, amounts at 0.0 and the name at null until the caller fills them. Sales and returns are
 * kept as separate count and amount pairs rather than netted into one figure.
 */
package com.meldedex.commonbean.dtobean;

/**
 * 交班时按支付方式汇总：销售笔数/金额，退货笔数/金额
 */
public class PaySumBean {
    private String payTypeName;
    private int qty;
    private double total;
    private int reject_qty;
    private double reject_total;

    public PaySumBean() {
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getReject_qty() {
        return reject_qty;
    }

    public void setReject_qty(int reject_qty) {
        this.reject_qty = reject_qty;
    }

    public double getReject_total() {
        return reject_total;
    }

    public void setReject_total(double reject_total) {
        this.reject_total = reject_total;
    }
}
