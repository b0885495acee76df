/*
 * Holds one payment line of a checkout as public fields with matching getters and setters, filled
 * either by the fifteen-argument constructor or piecemeal after the no-argument one. The amounts
 * payamt, rate, rramt, changeamt and face are boxed Double, so they can be null, and all of them
 * are null after the no-argument constructor; arithmetic that unboxes them then throws
 * NullPointerException. Nothing here relates these amounts to one another, so keeping them
 * consistent is left to callers.
 */
package com.meldedex.bean.flow;

/**
 * 结帐表
 */

public class SalePaywayBean {

    public Long id;  //主键自增长
    public int payid;  //结帐id
    public int masterid;  //关联的主表id
    public int sid;  //主表的masterid
    public String cashier;  //收银员
    public String payname;  //付款方式名称
    public int paytype; //付款方式
    public Double payamt; //收款
    public Double rate; //付款汇率
    public Double rramt;  //付款实收
    public Double changeamt;  //找零
    public String voucher;  //凭证号
    public int flag;  //0正常，1恢复，2作废,3转账
    public String createtime; //结帐时间
    public Double face;  //人民币面值


    /**
     * Assigns every field in declaration order, so a bean built this way has a null field only
     * where a null argument was passed.
     */
    public SalePaywayBean(Long id, int payid, int masterid, int sid, String cashier,
                          String payname, int paytype, Double payamt, Double rate, Double rramt,
                          Double changeamt, String voucher, int flag, String createtime, Double face) {
        this.id = id;
        this.payid = payid;
        this.masterid = masterid;
        this.sid = sid;
        this.cashier = cashier;
        this.payname = payname;
        this.paytype = paytype;
        this.payamt = payamt;
        this.rate = rate;
        this.rramt = rramt;
        this.changeamt = changeamt;
        this.voucher = voucher;
        this.flag = flag;
        this.createtime = createtime;
        this.face = face;
    }

    public SalePaywayBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPayid() {
        return payid;
    }

    public void setPayid(int payid) {
        this.payid = payid;
    }

    public int getMasterid() {
        return masterid;
    }

    public void setMasterid(int masterid) {
        this.masterid = masterid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    /**
     * May return null; assigning the result to a primitive double unboxes it and throws in that
     * case.
     */
    public Double getPayamt() {
        return payamt;
    }

    public void setPayamt(Double payamt) {
        this.payamt = payamt;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getRramt() {
        return rramt;
    }

    public void setRramt(Double rramt) {
        this.rramt = rramt;
    }

    public Double getChangeamt() {
        return changeamt;
    }

    public void setChangeamt(Double changeamt) {
        this.changeamt = changeamt;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Double getFace() {
        return face;
    }

    public void setFace(Double face) {
        this.face = face;
    }
}
