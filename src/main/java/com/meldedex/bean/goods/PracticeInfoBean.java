/*
 * Holds a practice row with int codes, a name and a double price, plus two boolean flags. The
 * constructor fills the eight stored fields. isSelect and isAllPrac are left out of the
 * constructor and have no accessors, so both start false and are used as plain fields.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

public class PracticeInfoBean extends BaseBean<PracticeInfoBean> {
    public Long id;
    public int spid;
    public int memotypeid;
    public String name;
    public int itype;
    /**
     * A binary double, so a price such as 0.1 is not exact; round it when totalling.
     */
    public double price;
    public int status;
    public int appupdateflag;

    public boolean isSelect;
    /**
     * Never read or written inside this class.
     */
    public boolean isAllPrac;

    /**
     * Adjacent ints (spid and memotypeid; status and appupdateflag) can be passed in the wrong
     * order without a compile error.
     */
    public PracticeInfoBean(Long id, int spid, int memotypeid, String name, int itype, double price, int status, int appupdateflag) {
        this.id = id;
        this.spid = spid;
        this.memotypeid = memotypeid;
        this.name = name;
        this.itype = itype;
        this.price = price;
        this.status = status;
        this.appupdateflag = appupdateflag;
    }

    public PracticeInfoBean() {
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

    public int getMemotypeid() {
        return memotypeid;
    }

    public void setMemotypeid(int memotypeid) {
        this.memotypeid = memotypeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAppupdateflag() {
        return appupdateflag;
    }

    public void setAppupdateflag(int appupdateflag) {
        this.appupdateflag = appupdateflag;
    }
}
