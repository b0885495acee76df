/*
 * Carries a coupon number, amount and bill number fixed by its only constructor; with no
 * accessors, only reflection-based code can read them.
 */
package com.meldedex.bean.settlement;

/**
 * 结算优惠券
 */
public class ClearCouponBean {
    private String fno;
    private double amt;
    private String billno;

    public ClearCouponBean(String fno, double amt, String billno) {
        this.fno = fno;
        this.amt = amt;
        this.billno = billno;
    }
}
