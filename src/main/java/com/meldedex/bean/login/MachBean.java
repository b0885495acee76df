/*
 * Holds one record of string and untyped values as a serializable JavaBean. It has no logic: each
 * private field is reached only through its own getter and setter, and no method reads or changes
 * another field. Every field starts as null until a setter is called. Any parsing, type checks or
 * copying of these values is left to whatever code fills and reads the bean.
 */
package com.meldedex.bean.login;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field changes that id, and bytes written before the change will then fail
 * to deserialize. equals and hashCode are not overridden, so two instances with the same values
 * are still unequal.
 */
public class MachBean implements Serializable {

    private String createtime;
    private String clienttype;
    /**
     * Typed as Object while the sibling time fields lasttime and createtime are String. A caller
     * must check and cast what it gets back, and serialization throws NotSerializableException if
     * the value held here is not itself Serializable.
     */
    private Object hearttime;
    private String mainmachine;
    private String id;
    private String lastip;
    private String machname;
    private String machno;
    private String updbflag;
    private String lastuserid;
    /**
     * Most cleanup fields are Object, but cleanup_yw is String. Code that treats the cleanup group
     * alike cannot assign one field's value to another without a cast or conversion.
     */
    private Object cleanup_all;
    private Object vcode;
    private String lasttime;
    private Object cleanup_base;
    private String machserial;
    private Object updatetime;
    private Object stopflag;
    private Object cleanup_vip_yw;
    private Object cleanup_stock_base;
    private Object cleanup_stock_yw;
    private Object clean_time;
    private String cleanup_yw;
    private String spid;
    private Object cleanup_vip_base;
    private String status;
    /**
     * Object-typed, unlike lastuserid, which is a String, so the two cannot be compared or copied
     * directly without converting one of them.
     */
    private Object loginid;
    private String sid;
    private Object updateid;
    private String mastermachno;

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public Object getVcode() {
        return vcode;
    }

    public void setVcode(Object vcode) {
        this.vcode = vcode;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public Object getStopflag() {
        return stopflag;
    }

    public void setStopflag(Object stopflag) {
        this.stopflag = stopflag;
    }

    /**
     * The accessor keeps the underscore, so bean introspection reports the property as
     * cleanup_vip_yw. Renaming the field or method changes that property name for any code that
     * binds by name.
     */
    public Object getCleanup_vip_yw() {
        return cleanup_vip_yw;
    }

    public void setCleanup_vip_yw(Object cleanup_vip_yw) {
        this.cleanup_vip_yw = cleanup_vip_yw;
    }

    /**
     * Returns the stored reference as is. The field is Object here but String in StoreBean, so
     * copying between the two beans needs a conversion.
     */
    public Object getHearttime() {
        return hearttime;
    }

    public void setHearttime(Object hearttime) {
        this.hearttime = hearttime;
    }

    public String getMainmachine() {
        return mainmachine;
    }

    public void setMainmachine(String mainmachine) {
        this.mainmachine = mainmachine;
    }

    public String getUpdbflag() {
        return updbflag;
    }

    public void setUpdbflag(String updbflag) {
        this.updbflag = updbflag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getCleanup_base() {
        return cleanup_base;
    }

    public void setCleanup_base(Object cleanup_base) {
        this.cleanup_base = cleanup_base;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Object getLoginid() {
        return loginid;
    }

    public void setLoginid(Object loginid) {
        this.loginid = loginid;
    }

    public String getLastip() {
        return lastip;
    }

    public void setLastip(String lastip) {
        this.lastip = lastip;
    }

    public Object getCleanup_stock_base() {
        return cleanup_stock_base;
    }

    public void setCleanup_stock_base(Object cleanup_stock_base) {
        this.cleanup_stock_base = cleanup_stock_base;
    }

    public Object getCleanup_stock_yw() {
        return cleanup_stock_yw;
    }

    public void setCleanup_stock_yw(Object cleanup_stock_yw) {
        this.cleanup_stock_yw = cleanup_stock_yw;
    }

    public String getCleanup_yw() {
        return cleanup_yw;
    }

    public void setCleanup_yw(String cleanup_yw) {
        this.cleanup_yw = cleanup_yw;
    }

    public Object getCleanup_all() {
        return cleanup_all;
    }

    public void setCleanup_all(Object cleanup_all) {
        this.cleanup_all = cleanup_all;
    }

    public Object getCleanup_vip_base() {
        return cleanup_vip_base;
    }

    public void setCleanup_vip_base(Object cleanup_vip_base) {
        this.cleanup_vip_base = cleanup_vip_base;
    }

    public Object getUpdateid() {
        return updateid;
    }

    public void setUpdateid(Object updateid) {
        this.updateid = updateid;
    }

    public String getLastuserid() {
        return lastuserid;
    }

    public void setLastuserid(String lastuserid) {
        this.lastuserid = lastuserid;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getMastermachno() {
        return mastermachno;
    }

    public void setMastermachno(String mastermachno) {
        this.mastermachno = mastermachno;
    }

    public String getMachserial() {
        return machserial;
    }

    public void setMachserial(String machserial) {
        this.machserial = machserial;
    }

    /**
     * Object here, while StoreBean's updatetime is a String; a value read from one cannot be
     * passed straight to the other's setter.
     */
    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public String getMachname() {
        return machname;
    }

    public void setMachname(String machname) {
        this.machname = machname;
    }

    /**
     * The only time-like field named with clean_ rather than cleanup_. Its property name under
     * introspection is clean_time.
     */
    public Object getClean_time() {
        return clean_time;
    }

    public void setClean_time(Object clean_time) {
        this.clean_time = clean_time;
    }

    public String getMachno() {
        return machno;
    }

    public void setMachno(String machno) {
        this.machno = machno;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the string unchanged, with no check on its content; null and empty strings are both
     * accepted.
     */
    public void setStatus(String status) {
        this.status = status;
    }


}
