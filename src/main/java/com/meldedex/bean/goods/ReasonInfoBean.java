/*
 * Holds a reason row with spid, rtype, name and status, plus a selection flag; the public fields
 * are mirrored by accessors.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

/**
 * 原因（退菜、赠送等）。id 为基本类型：未选原因时 new 出来的对象 id 为 0，调用方按 "0" 解析。
 */
public class ReasonInfoBean extends BaseBean<ReasonInfoBean> {
    public long id;
    public int spid;
    public int rtype;
    public String name;
    public int status;

    /**
     * The constructor does not set it and it has no accessors, so it starts false.
     */
    public boolean isSelect;

    /**
     * Because the id is a long rather than a Long, reading it needs no null check, but an unset id
     * cannot be told apart from a real 0.
     */
    public ReasonInfoBean(long id, int spid, int rtype, String name, int status) {
        this.id = id;
        this.spid = spid;
        this.rtype = rtype;
        this.name = name;
        this.status = status;
    }

    public ReasonInfoBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getRtype() {
        return rtype;
    }

    public void setRtype(int rtype) {
        this.rtype = rtype;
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
}
