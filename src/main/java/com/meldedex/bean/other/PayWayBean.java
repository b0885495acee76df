/*
 * Holds one payment way as a data holder with public fields and matching getters and setters over
 * the same storage. The twelve-argument constructor fills every field except sort and rramt. Those
 * two stay 0 and 0.0 until setSort or setRramt is called or the fields are assigned directly.
 * Nothing is validated or computed.
 */
package com.meldedex.bean.other;

import com.meldedex.base.BaseBean;

public class PayWayBean extends BaseBean<PayWayBean> {

    public Long id;
    public int spid;
    public String code;
    public String name;
    /**
     * rate and camt are doubles stored as given. No rounding or range check is applied, so a
     * negative or fractional value is kept unchanged.
     */
    public double rate;
    /**
     * handoverflag, stopflag and voucherflag are ints rather than booleans. Any integer is
     * accepted, and no value is given a meaning here.
     */
    public int handoverflag;
    public int stopflag;
    public int voucherflag;
    public int face;
    public int cpoint;
    public double camt;
    public int status;
    public int sort;
    public double rramt;

    /**
     * id is a boxed Long and a null argument is stored as null; every other numeric parameter is
     * primitive and cannot be null.
     */
    public PayWayBean(Long id, int spid, String code, String name, double rate, int handoverflag, int stopflag, int voucherflag, int face, int cpoint, double camt, int status) {
        this.id = id;
        this.spid = spid;
        this.code = code;
        this.name = name;
        this.rate = rate;
        this.handoverflag = handoverflag;
        this.stopflag = stopflag;
        this.voucherflag = voucherflag;
        this.face = face;
        this.cpoint = cpoint;
        this.camt = camt;
        this.status = status;
    }

    /**
     * Leaves id, code and name null and every int and double at 0 or 0.0.
     */
    public PayWayBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getHandoverflag() {
        return handoverflag;
    }

    public void setHandoverflag(int handoverflag) {
        this.handoverflag = handoverflag;
    }

    public int getStopflag() {
        return stopflag;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }

    public int getVoucherflag() {
        return voucherflag;
    }

    public void setVoucherflag(int voucherflag) {
        this.voucherflag = voucherflag;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public int getCpoint() {
        return cpoint;
    }

    public void setCpoint(int cpoint) {
        this.cpoint = cpoint;
    }

    public double getCamt() {
        return camt;
    }

    public void setCamt(double camt) {
        this.camt = camt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }
}
