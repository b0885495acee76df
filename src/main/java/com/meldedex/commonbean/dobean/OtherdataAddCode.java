/*
 * Maps one JSON record onto typed fields through Gson, where each @SerializedName gives the JSON
 * key that is read on parsing and written on serialization. Gson fills the fields directly, so the
 * getters and setters serve other code only. A key missing from the JSON, or holding null, leaves
 * its field at the Java default: 0 or 0.0 for numbers and null for String and Object fields.
 * Object-typed fields accept any JSON value, so callers must check what arrived.
 */
package com.meldedex.commonbean.dobean;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson uses when it creates instances.
 */
public class OtherdataAddCode {

    /**
     * Kept as the raw JSON text with no date parsing here, so any format check belongs to the
     * caller.
     */
    @SerializedName("birthday")
    private String birthday;
    /**
     * A JSON number, or a quoted string that reads as a number, is accepted; non-numeric text
     * makes Gson throw JsonSyntaxException during parsing.
     */
    @SerializedName("nowzf")
    private double nowzf;
    /**
     * Typed Object, so Gson's default handling applies: a JSON number becomes a Double, a string a
     * String, an object a map and an array a list.
     */
    @SerializedName("code")
    private Object code;
    @SerializedName("memo")
    private String memo;
    /**
     * For int fields a JSON value with a fraction, such as 3.5, fails to parse instead of being
     * rounded.
     */
    @SerializedName("spid")
    private int spid;
    @SerializedName("allmoney")
    private double allmoney;
    @SerializedName("sid")
    private int sid;
    @SerializedName("password")
    private String password;
    /**
     * Uses the same open typing as code: a JSON null leaves it null, and any other value arrives
     * as a Double, String, map or list.
     */
    @SerializedName("refundtime")
    private Object refundtime;
    @SerializedName("cardstatus")
    private int cardstatus;
    @SerializedName("cardname")
    private String cardname;
    @SerializedName("typeid")
    private int typeid;
    @SerializedName("id")
    private int id;
    @SerializedName("isnullpassword")
    private int isnullpassword;
    @SerializedName("createtime")
    private String createtime;
    @SerializedName("address")
    private String address;
    @SerializedName("appamt")
    private double appamt;
    @SerializedName("rechargeamt")
    private double rechargeamt;
    /**
     * Open Object typing; a numeric JSON value comes back as a Double, so an id written as 12
     * prints as 12.0.
     */
    @SerializedName("openid")
    private Object openid;
    @SerializedName("sex")
    private String sex;
    @SerializedName("overdrawflag")
    private int overdrawflag;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("operid")
    private int operid;
    @SerializedName("cardno")
    private String cardno;
    /**
     * This is the only field whose Java name differs from its JSON key: the key card_id is read
     * into cardId and written back as card_id.
     */
    @SerializedName("card_id")
    private Object cardId;
    /**
     * Object-typed like refundtime, so whatever the JSON holds arrives unconverted, as a String,
     * Double, map or list.
     */
    @SerializedName("validdate")
    private Object validdate;
    @SerializedName("lasttime")
    private String lasttime;
    /**
     * Amounts are doubles, so sums can carry binary rounding; for example, 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("nowmoney")
    private double nowmoney;
    @SerializedName("issuetime")
    private String issuetime;
    @SerializedName("rfid")
    private String rfid;
    @SerializedName("updatetime")
    private String updatetime;
    @SerializedName("alladdmoney")
    private double alladdmoney;
    @SerializedName("status")
    private int status;
    @SerializedName("nosecretamt")
    private double nosecretamt;
    @SerializedName("overdrawamt")
    private double overdrawamt;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public double getNowzf() {
        return nowzf;
    }

    public void setNowzf(double nowzf) {
        this.nowzf = nowzf;
    }

    /**
     * Returns the raw object Gson produced, so test its type with instanceof before casting.
     */
    public Object getCode() {
        return code;
    }

    /**
     * Any object may be stored here; Gson serializes it by its runtime type when this bean is
     * written back to JSON.
     */
    public void setCode(Object code) {
        this.code = code;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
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

    /**
     * Returns 0 when the JSON had no id key, and that cannot be told apart from a real id of 0.
     */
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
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
     * Maps to the JSON key card_id, so code reading the JSON by key must use that spelling, not
     * cardId.
     */
    public Object getCardId() {
        return cardId;
    }

    public void setCardId(Object cardId) {
        this.cardId = cardId;
    }

    public Object getValiddate() {
        return validdate;
    }

    public void setValiddate(Object validdate) {
        this.validdate = validdate;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public double getNowmoney() {
        return nowmoney;
    }

    public void setNowmoney(double nowmoney) {
        this.nowmoney = nowmoney;
    }

    public String getIssuetime() {
        return issuetime;
    }

    public void setIssuetime(String issuetime) {
        this.issuetime = issuetime;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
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

    /**
     * Returns 0 when the status key was missing or null in the JSON.
     */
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

    /**
     * A value set here is written under overdrawamt when the bean is serialized; 0.0 is still
     * written, because default Gson output drops only null fields.
     */
    public void setOverdrawamt(double overdrawamt) {
        this.overdrawamt = overdrawamt;
    }
}
