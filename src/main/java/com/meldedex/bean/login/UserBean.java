/*
 * Serializable holder of user fields, all stored as strings, including derateamt and mindiscount,
 * so any numeric use needs parsing that fails on a null or non-numeric value. The class declares
 * no serialVersionUID, so Java derives one from the class shape, and adding or removing a field
 * makes copies serialized earlier unreadable.
 */
package com.meldedex.bean.login;

import java.io.Serializable;

/**
 * 登录返回的收银员信息
 */
public class UserBean implements Serializable {

    private String id;
    private String code;
    private String cashflag;
    private String derateamt;
    private String mindiscount;
    private String stopflag;
    private String status;

    public UserBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCashflag() {
        return cashflag;
    }

    public void setCashflag(String cashflag) {
        this.cashflag = cashflag;
    }

    public String getDerateamt() {
        return derateamt;
    }

    public void setDerateamt(String derateamt) {
        this.derateamt = derateamt;
    }

    public String getMindiscount() {
        return mindiscount;
    }

    public void setMindiscount(String mindiscount) {
        this.mindiscount = mindiscount;
    }

    public String getStopflag() {
        return stopflag;
    }

    public void setStopflag(String stopflag) {
        this.stopflag = stopflag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
