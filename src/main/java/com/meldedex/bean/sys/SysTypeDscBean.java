/*
 * Pairs an int typeid with a double dsc, plus a nullable Long id; the empty constructor leaves
 * typeid and dsc at 0 and id null, and the three-argument one sets all three.
 */
package com.meldedex.bean.sys;

import com.meldedex.base.BaseBean;

public class SysTypeDscBean extends BaseBean<SysTypeDscBean> {
    public Long id;
    public int typeid;
    public double dsc;

    public SysTypeDscBean(Long id, int typeid, double dsc) {
        this.id = id;
        this.typeid = typeid;
        this.dsc = dsc;
    }

    public SysTypeDscBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public double getDsc() {
        return dsc;
    }

    public void setDsc(double dsc) {
        this.dsc = dsc;
    }
}
