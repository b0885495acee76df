/*
 * Maps one coupon record from JSON through Gson, with each field bound to its key by
 * @SerializedName. The annotation values equal the field names, so today they change no key, but
 * they keep the JSON key fixed if a Java field is renamed. The fields listed as null in the sample
 * are typed Object and take whatever Gson builds for the value. Primitive fields that receive
 * null, or no key at all, stay at 0. Each field has a plain getter and setter with no checks.
 */
package com.meldedex.bean.settlement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a coupon succeeds only while every Object field holds a serializable value
 * or null.
 */
public class CouponBean implements Serializable {

    /**
     * fid : 2
     * fno : ZD00000002
     * spid : 1000002
     * sid : 100000
     * memberid : 11
     * openid : null
     * operid : 0
     * name : 抵用券名称
     * useflag : 0
     * status : 0
     * faceamt : 10.1
     * realamt : null
     * limitcount : 1
     * distcount : 0
     * disttime : 2
     * diststart : 2019-08-01
     * distend : 2019-10-31
     * minamt : 50.1
     * validstart : 2019-08-01
     * validend : 2019-10-31
     * usescope : 1
     * itemlimit : 0
     * limitidlist : [1,2]
     * memo : null
     * createtime : 2019-08-06 17:09:13
     * updatetime : null
     * opername : 管理员
     * billno : null
     * usesid : null
     * usespid : null
     * usetime : null
     */

    @SerializedName("id")
    private int id;
    /**
     * usescope is a String although the sample shows the number 1; Gson's string reader accepts a
     * JSON number, so 1 arrives as "1" and must be compared as text.
     */
    @SerializedName("usescope")
    private String usescope;
    @SerializedName("createtime")
    private String createtime;
    /**
     * With Gson's default settings an Object field receives a String for a JSON string, a Double
     * for a JSON number (1000002 becomes 1000002.0) and null for null, so callers must check the
     * runtime type before casting.
     */
    @SerializedName("updatetime")
    private Object updatetime;
    /**
     * fid and id are read from separate keys; the sample carries fid only, and a payload without
     * an id key leaves id at 0.
     */
    @SerializedName("fid")
    private int fid;
    @SerializedName("fno")
    private String fno;

    @SerializedName("openid")
    private Object openid;
    @SerializedName("operid")
    private int operid;
    @SerializedName("usetime")
    private Object usetime;
    @SerializedName("faceamt")
    private double faceamt;
    @SerializedName("distcount")
    private int distcount;
    @SerializedName("opername")
    private String opername;
    @SerializedName("name")
    private String name;
    /**
     * Gson fills this with an ArrayList, so [1,2] gives two Integer entries; when the key is
     * absent or null the field stays null and must be checked before iterating.
     */
    @SerializedName("limitidlist")
    private List<Integer> limitidlist;
    @SerializedName("diststart")
    private String diststart;
    @SerializedName("billno")
    private Object billno;
    @SerializedName("memberid")
    private int memberid;
    @SerializedName("status")
    private int status;
    @SerializedName("distend")
    private String distend;
    /**
     * distlimit is not in the sample listing; when a payload omits it, it stays 0, which cannot be
     * told apart from an explicit 0.
     */
    @SerializedName("distlimit")
    private int distlimit;
    @SerializedName("itemlimit")
    private int itemlimit;
    @SerializedName("validend")
    private String validend;
    /**
     * disttime is a String while the sample value 2 is a JSON number; as with usescope, it is read
     * as the text "2".
     */
    @SerializedName("disttime")
    private String disttime;
    @SerializedName("memo")
    private Object memo;
    @SerializedName("usesid")
    private Object usesid;
    @SerializedName("minamt")
    private double minamt;
    @SerializedName("spid")
    private int spid;
    @SerializedName("limitcount")
    private int limitcount;
    @SerializedName("validstart")
    private String validstart;
    @SerializedName("realamt")
    private Object realamt;
    @SerializedName("sid")
    private int sid;
    @SerializedName("usespid")
    private Object usespid;
    /**
     * Gson skips a JSON null for this or any other primitive field, leaving the Java default 0
     * rather than failing.
     */
    @SerializedName("useflag")
    private int useflag;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getLimitcount() {
        return limitcount;
    }

    public void setLimitcount(int limitcount) {
        this.limitcount = limitcount;
    }

    public String getValidstart() {
        return validstart;
    }

    public void setValidstart(String validstart) {
        this.validstart = validstart;
    }

    /**
     * Returns whatever Gson stored: null, a Double for a numeric amount, or a String; cast only
     * after an instanceof check.
     */
    public Object getRealamt() {
        return realamt;
    }

    public void setRealamt(Object realamt) {
        this.realamt = realamt;
    }

    public Object getUsespid() {
        return usespid;
    }

    public void setUsespid(Object usespid) {
        this.usespid = usespid;
    }

    public int getUseflag() {
        return useflag;
    }

    public void setUseflag(int useflag) {
        this.useflag = useflag;
    }

    public String getDisttime() {
        return disttime;
    }

    public void setDisttime(String disttime) {
        this.disttime = disttime;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public Object getUsesid() {
        return usesid;
    }

    public void setUsesid(Object usesid) {
        this.usesid = usesid;
    }

    public double getMinamt() {
        return minamt;
    }

    public void setMinamt(double minamt) {
        this.minamt = minamt;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getDistlimit() {
        return distlimit;
    }

    public void setDistlimit(int distlimit) {
        this.distlimit = distlimit;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getDistend() {
        return distend;
    }

    public void setDistend(String distend) {
        this.distend = distend;
    }

    public String getValidend() {
        return validend;
    }

    public void setValidend(String validend) {
        this.validend = validend;
    }

    public int getItemlimit() {
        return itemlimit;
    }

    public void setItemlimit(int itemlimit) {
        this.itemlimit = itemlimit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsescope() {
        return usescope;
    }

    public void setUsescope(String usescope) {
        this.usescope = usescope;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFno() {
        return fno;
    }

    public void setFno(String fno) {
        this.fno = fno;
    }

    public Object getOpenid() {
        return openid;
    }

    public void setOpenid(Object openid) {
        this.openid = openid;
    }

    public int getOperid() {
        return operid;
    }

    public void setOperid(int operid) {
        this.operid = operid;
    }

    public Object getUsetime() {
        return usetime;
    }

    public void setUsetime(Object usetime) {
        this.usetime = usetime;
    }

    public double getFaceamt() {
        return faceamt;
    }

    public void setFaceamt(double faceamt) {
        this.faceamt = faceamt;
    }

    public int getDistcount() {
        return distcount;
    }

    public void setDistcount(int distcount) {
        this.distcount = distcount;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this coupon.
     */
    public List<Integer> getLimitidlist() {
        return limitidlist;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setLimitidlist(List<Integer> limitidlist) {
        this.limitidlist = limitidlist;
    }

    public String getDiststart() {
        return diststart;
    }

    public void setDiststart(String diststart) {
        this.diststart = diststart;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public Object getBillno() {
        return billno;
    }

    public void setBillno(Object billno) {
        this.billno = billno;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
