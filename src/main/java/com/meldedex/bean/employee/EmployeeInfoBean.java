/*
 * Holds one employee row in public fields, which the getters and setters simply mirror, so a write
 * through either path changes the same value. The id is a boxed Long and stays null until
 * assigned, while the int fields default to 0.
 */
package com.meldedex.bean.employee;

import com.meldedex.base.BaseBean;

/**
 * The class passes itself as BaseBean's type argument.
 */
public class EmployeeInfoBean extends BaseBean<EmployeeInfoBean> {
    public Long id;
    public int sid;
    public int spid;
    public String code;
    public String name;
    public int serveflag;
    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    public String permission;
    public int status;

    /**
     * Takes eight arguments, with several ints in a row (sid, spid; later serveflag, status), so
     * passing two of them out of order still compiles.
     */
    public EmployeeInfoBean(Long id, int sid, int spid, String code, String name, int serveflag, String permission, int status) {
        this.id = id;
        this.sid = sid;
        this.spid = spid;
        this.code = code;
        this.name = name;
        this.serveflag = serveflag;
        this.permission = permission;
        this.status = status;
    }

    public EmployeeInfoBean() {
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

    public int getServeflag() {
        return serveflag;
    }

    public void setServeflag(int serveflag) {
        this.serveflag = serveflag;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
