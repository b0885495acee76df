/*
 * Holds one member record as a mutable object that only stores and returns values. Every field is
 * private and is read and written only through its paired getter and setter. The class declares no
 * constructor, so instances start from the implicit no-argument one and callers fill them field by
 * field. Nothing checks ranges, links fields to each other or computes one value from another.
 * Numeric fields that are never set read back as 0 or 0.0, and reference fields read back as null.
 */
package com.meldedex.bean.member;

import com.meldedex.base.BaseBean;

/**
 * Extends BaseBean with its own type as the type argument, and overrides nothing from it.
 */
public class MemberInfoBean2 extends BaseBean<MemberInfoBean2> {

    private String birthday;
    /**
     * This and the ten other Object-typed fields accept any value without conversion. A caller
     * that reads one must check or cast the runtime type itself: getNowzf returns exactly the
     * reference given to setNowzf, or null if none was set.
     */
    private Object nowzf;
    private Object summamt;
    private Object code;
    private Object memo;
    private int spid;
    /**
     * Amounts such as allmoney are double and carry binary floating-point rounding. For example,
     * storing the sum of 0.1 and 0.2 keeps 0.30000000000000004, which matters when these values
     * are compared or added up.
     */
    private double allmoney;
    private int sid;
    private String password;
    private Object refundtime;
    private int cardstatus;
    private String cardname;
    private int typeid;
    /**
     * id is a primitive int, so an unset record reads 0 rather than null. This field alone cannot
     * tell "not set" apart from an id of 0.
     */
    private int id;
    /**
     * isnullpassword is an int rather than a boolean. The class gives no meaning to any value and
     * stores whatever integer is set.
     */
    private int isnullpassword;
    /**
     * createtime, issuetime and updatetime are plain strings with no parsing or format check.
     * refundtime, validdate and lasttime are Object, so the two groups of times can hold different
     * representations.
     */
    private String createtime;
    private Object address;
    private double appamt;
    private double rechargeamt;
    private int favcount;
    private Object openid;
    private String sex;
    private int overdrawflag;
    private String mobile;
    private int operid;
    private String cardno;
    private Object card_id;
    private Object validdate;
    private Object lasttime;
    private double nowmoney;
    private String opername;
    private double sumaddamt;
    private String issuetime;
    private Object rfid;
    private String updatetime;
    private double alladdmoney;
    private int status;
    private double nosecretamt;
    private double overdrawamt;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Object getNowzf() {
        return nowzf;
    }

    /**
     * Each setter only assigns and performs no validation, so null, or a value of any runtime type
     * for the Object fields, is stored as given.
     */
    public void setNowzf(Object nowzf) {
        this.nowzf = nowzf;
    }

    public Object getSummamt() {
        return summamt;
    }

    public void setSummamt(Object summamt) {
        this.summamt = summamt;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public double getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(double allmoney) {
        this.allmoney = allmoney;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getRefundtime() {
        return refundtime;
    }

    public void setRefundtime(Object refundtime) {
        this.refundtime = refundtime;
    }

    public int getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(int cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsnullpassword() {
        return isnullpassword;
    }

    public void setIsnullpassword(int isnullpassword) {
        this.isnullpassword = isnullpassword;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public double getAppamt() {
        return appamt;
    }

    public void setAppamt(double appamt) {
        this.appamt = appamt;
    }

    public double getRechargeamt() {
        return rechargeamt;
    }

    public void setRechargeamt(double rechargeamt) {
        this.rechargeamt = rechargeamt;
    }

    public int getFavcount() {
        return favcount;
    }

    public void setFavcount(int favcount) {
        this.favcount = favcount;
    }

    public Object getOpenid() {
        return openid;
    }

    public void setOpenid(Object openid) {
        this.openid = openid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getOverdrawflag() {
        return overdrawflag;
    }

    public void setOverdrawflag(int overdrawflag) {
        this.overdrawflag = overdrawflag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOperid() {
        return operid;
    }

    public void setOperid(int operid) {
        this.operid = operid;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    /**
     * The accessor names follow the field name card_id literally. Under the JavaBeans naming rule,
     * getCard_id and setCard_id therefore derive the property name card_id.
     */
    public Object getCard_id() {
        return card_id;
    }

    public void setCard_id(Object card_id) {
        this.card_id = card_id;
    }

    public Object getValiddate() {
        return validdate;
    }

    public void setValiddate(Object validdate) {
        this.validdate = validdate;
    }

    public Object getLasttime() {
        return lasttime;
    }

    public void setLasttime(Object lasttime) {
        this.lasttime = lasttime;
    }

    public double getNowmoney() {
        return nowmoney;
    }

    public void setNowmoney(double nowmoney) {
        this.nowmoney = nowmoney;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public double getSumaddamt() {
        return sumaddamt;
    }

    public void setSumaddamt(double sumaddamt) {
        this.sumaddamt = sumaddamt;
    }

    public String getIssuetime() {
        return issuetime;
    }

    public void setIssuetime(String issuetime) {
        this.issuetime = issuetime;
    }

    public Object getRfid() {
        return rfid;
    }

    public void setRfid(Object rfid) {
        this.rfid = rfid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public double getAlladdmoney() {
        return alladdmoney;
    }

    public void setAlladdmoney(double alladdmoney) {
        this.alladdmoney = alladdmoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getNosecretamt() {
        return nosecretamt;
    }

    public void setNosecretamt(double nosecretamt) {
        this.nosecretamt = nosecretamt;
    }

    public double getOverdrawamt() {
        return overdrawamt;
    }

    public void setOverdrawamt(double overdrawamt) {
        this.overdrawamt = overdrawamt;
    }
}
