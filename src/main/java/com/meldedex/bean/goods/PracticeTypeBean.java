/*
 * Holds a named type row with spid, status and appupdateflag, plus an isSelect flag; the accessors
 * mirror the public fields.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

public class PracticeTypeBean extends BaseBean<PracticeTypeBean> {
    public Long id;
    public int spid;
    public String name;
    public int status;
    public int appupdateflag;

    /**
     * It is outside the constructor and has no accessors, so it starts false and is toggled as a
     * field.
     */
    public boolean isSelect;

    /**
     * status and appupdateflag are adjacent ints, so they are easy to pass in the wrong order.
     */
    public PracticeTypeBean(Long id, int spid, String name, int status, int appupdateflag) {
        this.id = id;
        this.spid = spid;
        this.name = name;
        this.status = status;
        this.appupdateflag = appupdateflag;
    }

    public PracticeTypeBean() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
