/*
 * Holds the bill-level money totals of one sale as plain doubles with getters and setters. The
 * only logic is getAutoMlamt, which derives a rounding-off amount from the other totals; the
 * stored mlamt is set separately and is never recomputed.
 */
package com.meldedex.bean.flow;

public class BillAmt {
    private double amt;// 销售总额


    private double dscamt;// 自动折扣金额

    private double presentamt;// 自动赠送金额

    private double decamt;//自动折让金额

    private double mlamt;// 抹零金额
    private double rramt; //应收金额

    public double getMlamt() {
        return mlamt;
    }

    /**
     * Subtracts every deduction and the receivable from the total, e.g. amt 100, dscamt 10,
     * presentamt 5, decamt 0, rramt 84 gives 1; it only reads fields and does not write mlamt.
     */
    public double getAutoMlamt(){
        return amt-dscamt-presentamt-decamt-rramt;
    }

    public void setMlamt(double mlamt) {
        this.mlamt = mlamt;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getDscamt() {
        return dscamt;
    }

    public void setDscamt(double dscamt) {
        this.dscamt = dscamt;
    }

    public double getPresentamt() {
        return presentamt;
    }

    public void setPresentamt(double presentamt) {
        this.presentamt = presentamt;
    }

    public double getDecamt() {
        return decamt;
    }

    public void setDecamt(double decamt) {
        this.decamt = decamt;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }
}
