/*
 * Holds one parameter row carrying sid, spid, typecode and code, with a display name, a
 * system-default flag, an app update flag and audit values. It passes itself as BaseBean's type
 * argument. Every field is public and also has an unchecked getter and setter.
 */
package com.meldedex.bean.sys;

import com.meldedex.base.BaseBean;

/**
 * 系统固定参数 数据库
 */
public class SysParamsBean extends BaseBean<SysParamsBean> {
    /**
     * 系统编号
     */
    public Long id;
    /**
     * 商家编号
     */
    public int sid;
    /**
     * 门店编号
     */
    public int spid;
    /**
     * 类型编码
     */
    public String typecode;
    /**
     * 数据编码
     */
    public String code;
    /**
     * 名称
     */
    public String name;
    /**
     * 系统默认: 0否，1是，系统默认
     */
    public int systemflag;
    /**
     * 操作员
     */
    public int operid;
    /**
     * 修改时间
     */
    public String updatetime;
    /**
     * app修改,0 不修改,1修改本地数据
     */
    public int appupdateflag;

    /**
     * Arguments are positional in field order; sid and spid, and also systemflag and operid, are
     * adjacent ints, so a swap compiles and stores the wrong values.
     */
    public SysParamsBean(Long id, int sid, int spid, String typecode, String code, String name, int systemflag, int operid, String updatetime, int appupdateflag) {
        this.id = id;
        this.sid = sid;
        this.spid = spid;
        this.typecode = typecode;
        this.code = code;
        this.name = name;
        this.systemflag = systemflag;
        this.operid = operid;
        this.updatetime = updatetime;
        this.appupdateflag = appupdateflag;
    }

    /**
     * Leaves id and all Strings null and every int 0, so systemflag and appupdateflag both read as
     * 0 until set.
     */
    public SysParamsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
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

    public int getSystemflag() {
        return systemflag;
    }

    public void setSystemflag(int systemflag) {
        this.systemflag = systemflag;
    }

    public int getOperid() {
        return operid;
    }

    public void setOperid(int operid) {
        this.operid = operid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    /**
     * updatetime is plain text; comparing two values with compareTo follows time order only when
     * both use one zero-padded layout such as yyyy-MM-dd HH:mm:ss.
     */
    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getAppupdateflag() {
        return appupdateflag;
    }

    public void setAppupdateflag(int appupdateflag) {
        this.appupdateflag = appupdateflag;
    }
}
