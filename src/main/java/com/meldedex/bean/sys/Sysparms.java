/*
 * Carries one local parameter as text, keyed by store and key name, with an optional description.
 * The five-argument constructor sets an explicit id as well; the four-argument one leaves id null,
 * which is the form the class comment describes for overwriting an existing row of the same store
 * and key.
 */
package com.meldedex.bean.sys;

import com.meldedex.base.BaseBean;

/**
 * 本地参数（storeid + keyid -> keyvalue）。表上 (STOREID, KEYID) 唯一，insertOrReplace 一个不带 id
 * 的新对象即覆盖同一门店同一键的旧行。remark 为说明，登录写入的本地参数为 "local_param"。
 */
public class Sysparms extends BaseBean<Sysparms> {
    public Long id;
    public int storeid;
    public String keyid;
    public String keyvalue;
    public String remark;

    public Sysparms(Long id, int storeid, String keyid, String keyvalue, String remark) {
        this.id = id;
        this.storeid = storeid;
        this.keyid = keyid;
        this.keyvalue = keyvalue;
        this.remark = remark;
    }

    public Sysparms() {
    }

    /**
     * Leaves id null, so the row is matched by the store and key pair rather than by a given
     * primary key.
     */
    public Sysparms(int storeid, String keyid, String keyvalue, String remark) {
        this.storeid = storeid;
        this.keyid = keyid;
        this.keyvalue = keyvalue;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStoreid() {
        return storeid;
    }

    public void setStoreid(int storeid) {
        this.storeid = storeid;
    }

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
