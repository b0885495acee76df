/*
 * Holds a masterid with an int count and a double amt. The boxed id is null until set, and the
 * accessors mirror the public fields.
 */
package com.meldedex.bean.handwork;

import com.meldedex.base.BaseBean;

public class HandworkDetailsBean extends BaseBean<HandworkDetailsBean> {
    public Long id;
    public int masterid;
    /**
     * count is an int, so it holds only whole numbers; amt is a double, so amounts carry binary
     * rounding.
     */
    public int count;
    public double amt;

    public HandworkDetailsBean(Long id, int masterid, int count, double amt) {
        this.id = id;
        this.masterid = masterid;
        this.count = count;
        this.amt = amt;
    }

    public HandworkDetailsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMasterid() {
        return masterid;
    }

    public void setMasterid(int masterid) {
        this.masterid = masterid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }
}
