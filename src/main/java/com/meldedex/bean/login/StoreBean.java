/*
 * Carries one record's many fields as a serializable JavaBean, with a plain getter and setter for
 * every field and no other behavior. All but one field hold a String or an untyped Object, so
 * callers parse or cast the values themselves. The one primitive, splithour, defaults to 0.0,
 * while every other field defaults to null. Several names also appear in MachBean with a different
 * type, so values moved between the two beans need converting. No method depends on another or on
 * the order of calls.
 */
package com.meldedex.bean.login;

import java.io.Serializable;

/**
 * Like MachBean, it has no serialVersionUID, so any change to its fields changes the computed id
 * and breaks deserialization of earlier bytes. Equality is by identity because equals and hashCode
 * are inherited from Object.
 */
public class StoreBean implements Serializable {

    private String sameprintflag;
    private String spid;
    private String terminalsn;
    private String payflag;
    private String id;
    private String mainflag;
    private String wxvipopentime;
    /**
     * Object-typed. Serializing the bean throws NotSerializableException if this holds a value
     * that is not Serializable, and the same applies to every other Object field here.
     */
    private Object paykey;
    private String storetype;
    private String discountflag;
    private Object mpcertfile;
    private String vertype;
    private String account;
    private String personflag;
    private String storeip;
    private Object agenttel;
    private String queryflag;
    private Object mid;
    /**
     * Kept apart from opentime_store. Setting one never updates the other, so code that needs both
     * in step must set both.
     */
    private String opentime;
    private String updatetime;
    private Object nickname;
    private String rechargeflag;
    private String dscrtflag;
    private Object nickcontactperson;
    private String antisetflag;
    private Object qsprice;
    private String hasterminaltype;
    private String shopid;
    private String presentflag;
    private String priceflag;
    private Object psprice;
    private String createtime;
    private String terminalkey;
    private String takeoutid;
    private String dacity;
    private Object endsale;
    private String mobile;
    private String offbypay;
    private String opentime_store;
    private String daprovince;
    private String scanflag;
    private String payinterflag;
    private String activeflag;
    /**
     * Latitude-named but stored as text, like lng. Numeric use needs a parse such as
     * Double.parseDouble, which throws NumberFormatException on a malformed or empty string and
     * NullPointerException on null.
     */
    private String lat;
    private String lng;
    private String appsecret;
    private String validtime;
    private String facetoken;
    private String contactperson;
    private String storeport;
    private String takeoutpwd;
    private String takeoutflag;
    private Object address;
    private String faceappid;
    private Object agentaddress;
    private String code;
    private String retireflag;
    private String acctype;
    /**
     * String here, while MachBean's stopflag is Object, so the two beans' values are not directly
     * interchangeable.
     */
    private String stopflag;
    private String offsqbpay;
    private String vendorcode;
    private String wxvipvertype;
    private String offleshuapay;
    private String dajoin;
    private Object agentname;
    private String dacounty;
    private Object tel;
    /**
     * String in this bean but Object in MachBean; a copy between them needs a cast or toString.
     */
    private String hearttime;
    /**
     * The only primitive field. It starts at 0.0 and can never be null, so an unset value cannot
     * be told apart from a real zero.
     */
    private double splithour;
    private String sendscope;
    private String facemchid;
    private Object agentusername;
    private String dastoretype;
    private String name;
    private String status;
    private String wxvipregistverify;
    private String lastlogin;
    private Object lastuptime;
    private String vendorname;
    private String wxvipexpiretime;
    private String facecert;
    private String dabusiness;
    private String invitecode;
    private String derateflag;
    private Object daothertype;
    private String appid;
    /**
     * The image values are eight separate fields, not an array or list, and no method walks them
     * together. Adding a slot means adding a field and its own getter and setter.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private String img6;
    private String img7;
    private String img8;

    public String getContactperson() {
        return contactperson;
    }

    /**
     * Like every setter here, it stores the given reference without validation, so null, empty or
     * untrimmed text is kept exactly as passed.
     */
    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
    }


    public String getSameprintflag() {
        return sameprintflag;
    }

    public void setSameprintflag(String sameprintflag) {
        this.sameprintflag = sameprintflag;
    }


    public String getStoreport() {
        return storeport;
    }

    public void setStoreport(String storeport) {
        this.storeport = storeport;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getDajoin() {
        return dajoin;
    }

    public void setDajoin(String dajoin) {
        this.dajoin = dajoin;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getPayflag() {
        return payflag;
    }

    public void setPayflag(String payflag) {
        this.payflag = payflag;
    }

    public String getWxvipopentime() {
        return wxvipopentime;
    }

    public void setWxvipopentime(String wxvipopentime) {
        this.wxvipopentime = wxvipopentime;
    }


    public String getHearttime() {
        return hearttime;
    }

    public void setHearttime(String hearttime) {
        this.hearttime = hearttime;
    }

    /**
     * Object-typed, unlike the String lastlogin and updatetime, so time-like fields in this bean
     * do not share one type.
     */
    public Object getLastuptime() {
        return lastuptime;
    }

    public void setLastuptime(Object lastuptime) {
        this.lastuptime = lastuptime;
    }

    public Object getPaykey() {
        return paykey;
    }

    public void setPaykey(Object paykey) {
        this.paykey = paykey;
    }

    public Object getTel() {
        return tel;
    }

    public void setTel(Object tel) {
        this.tel = tel;
    }

    public String getWxvipexpiretime() {
        return wxvipexpiretime;
    }

    public void setWxvipexpiretime(String wxvipexpiretime) {
        this.wxvipexpiretime = wxvipexpiretime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getAgentaddress() {
        return agentaddress;
    }

    public void setAgentaddress(Object agentaddress) {
        this.agentaddress = agentaddress;
    }

    public String getScanflag() {
        return scanflag;
    }

    public void setScanflag(String scanflag) {
        this.scanflag = scanflag;
    }

    /**
     * Returns the raw text. Converting it to a number is up to the caller; see the field note
     * above.
     */
    public String getLat() {
        return lat;
    }


    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getOffleshuapay() {
        return offleshuapay;
    }

    public void setOffleshuapay(String offleshuapay) {
        this.offleshuapay = offleshuapay;
    }

    public String getTakeoutflag() {
        return takeoutflag;
    }

    public void setTakeoutflag(String takeoutflag) {
        this.takeoutflag = takeoutflag;
    }

    public String getFacecert() {
        return facecert;
    }

    public void setFacecert(String facecert) {
        this.facecert = facecert;
    }

    public String getPresentflag() {
        return presentflag;
    }

    public void setPresentflag(String presentflag) {
        this.presentflag = presentflag;
    }

    public String getMainflag() {
        return mainflag;
    }

    public void setMainflag(String mainflag) {
        this.mainflag = mainflag;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    public Object getNickcontactperson() {
        return nickcontactperson;
    }

    public void setNickcontactperson(Object nickcontactperson) {
        this.nickcontactperson = nickcontactperson;
    }

    public String getVertype() {
        return vertype;
    }

    public void setVertype(String vertype) {
        this.vertype = vertype;
    }

    public String getValidtime() {
        return validtime;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    public String getTerminalsn() {
        return terminalsn;
    }

    public void setTerminalsn(String terminalsn) {
        this.terminalsn = terminalsn;
    }

    public String getPayinterflag() {
        return payinterflag;
    }

    public void setPayinterflag(String payinterflag) {
        this.payinterflag = payinterflag;
    }

    public String getActiveflag() {
        return activeflag;
    }

    public void setActiveflag(String activeflag) {
        this.activeflag = activeflag;
    }


    public String getDerateflag() {
        return derateflag;
    }

    public void setDerateflag(String derateflag) {
        this.derateflag = derateflag;
    }

    public String getDastoretype() {
        return dastoretype;
    }

    public void setDastoretype(String dastoretype) {
        this.dastoretype = dastoretype;
    }

    public String getFacetoken() {
        return facetoken;
    }

    public void setFacetoken(String facetoken) {
        this.facetoken = facetoken;
    }

    /**
     * The underscore stays in the accessor name, so introspection sees a property called
     * opentime_store, separate from opentime.
     */
    public String getOpentime_store() {
        return opentime_store;
    }

    public void setOpentime_store(String opentime_store) {
        this.opentime_store = opentime_store;
    }

    public Object getAgentname() {
        return agentname;
    }

    public void setAgentname(Object agentname) {
        this.agentname = agentname;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonflag() {
        return personflag;
    }

    public void setPersonflag(String personflag) {
        this.personflag = personflag;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getFaceappid() {
        return faceappid;
    }

    public void setFaceappid(String faceappid) {
        this.faceappid = faceappid;
    }

    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAntisetflag() {
        return antisetflag;
    }

    public void setAntisetflag(String antisetflag) {
        this.antisetflag = antisetflag;
    }

    public String getHasterminaltype() {
        return hasterminaltype;
    }

    public void setHasterminaltype(String hasterminaltype) {
        this.hasterminaltype = hasterminaltype;
    }

    public String getTerminalkey() {
        return terminalkey;
    }

    public void setTerminalkey(String terminalkey) {
        this.terminalkey = terminalkey;
    }

    public String getDacity() {
        return dacity;
    }

    public void setDacity(String dacity) {
        this.dacity = dacity;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getAgentusername() {
        return agentusername;
    }

    public void setAgentusername(Object agentusername) {
        this.agentusername = agentusername;
    }

    public Object getMid() {
        return mid;
    }

    public void setMid(Object mid) {
        this.mid = mid;
    }

    public String getTakeoutpwd() {
        return takeoutpwd;
    }

    public void setTakeoutpwd(String takeoutpwd) {
        this.takeoutpwd = takeoutpwd;
    }

    public String getStopflag() {
        return stopflag;
    }

    public void setStopflag(String stopflag) {
        this.stopflag = stopflag;
    }

    public String getOffsqbpay() {
        return offsqbpay;
    }

    public void setOffsqbpay(String offsqbpay) {
        this.offsqbpay = offsqbpay;
    }

    public Object getDaothertype() {
        return daothertype;
    }

    public void setDaothertype(Object daothertype) {
        this.daothertype = daothertype;
    }

    public String getFacemchid() {
        return facemchid;
    }

    public void setFacemchid(String facemchid) {
        this.facemchid = facemchid;
    }

    public Object getNickname() {
        return nickname;
    }

    public void setNickname(Object nickname) {
        this.nickname = nickname;
    }

    public String getWxvipregistverify() {
        return wxvipregistverify;
    }

    public void setWxvipregistverify(String wxvipregistverify) {
        this.wxvipregistverify = wxvipregistverify;
    }

    /**
     * Both qsprice and psprice are Object, so any arithmetic needs the caller to check the runtime
     * type first. For example, a Double must be unboxed, while a String must be parsed.
     */
    public Object getQsprice() {
        return qsprice;
    }

    public void setQsprice(Object qsprice) {
        this.qsprice = qsprice;
    }

    public String getVendorcode() {
        return vendorcode;
    }

    public void setVendorcode(String vendorcode) {
        this.vendorcode = vendorcode;
    }

    /**
     * Returns the primitive directly; callers get 0.0 when the setter was never called.
     */
    public double getSplithour() {
        return splithour;
    }

    /**
     * Any double is stored, including negative values, NaN and infinities, because no range check
     * is made.
     */
    public void setSplithour(double splithour) {
        this.splithour = splithour;
    }

    /**
     * The image accessors are scattered in the file out of numeric order, so img4's pair sits
     * apart from img3's and img5's. Each pair still touches only its own field.
     */
    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public String getQueryflag() {
        return queryflag;
    }

    public void setQueryflag(String queryflag) {
        this.queryflag = queryflag;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getImg6() {
        return img6;
    }

    public void setImg6(String img6) {
        this.img6 = img6;
    }

    /**
     * address is Object, but mobile and contactperson are String. Callers reading contact data
     * must handle both kinds.
     */
    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getEndsale() {
        return endsale;
    }

    public void setEndsale(Object endsale) {
        this.endsale = endsale;
    }

    public String getImg5() {
        return img5;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }

    public String getDscrtflag() {
        return dscrtflag;
    }

    public void setDscrtflag(String dscrtflag) {
        this.dscrtflag = dscrtflag;
    }

    public String getImg8() {
        return img8;
    }


    public void setImg8(String img8) {
        this.img8 = img8;
    }

    public String getDiscountflag() {
        return discountflag;
    }

    public void setDiscountflag(String discountflag) {
        this.discountflag = discountflag;
    }

    public String getImg7() {
        return img7;
    }

    public void setImg7(String img7) {
        this.img7 = img7;
    }

    public String getSendscope() {
        return sendscope;
    }

    public void setSendscope(String sendscope) {
        this.sendscope = sendscope;
    }

    public String getPriceflag() {
        return priceflag;
    }

    public void setPriceflag(String priceflag) {
        this.priceflag = priceflag;
    }

    public Object getAgenttel() {
        return agenttel;
    }

    public void setAgenttel(Object agenttel) {
        this.agenttel = agenttel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOffbypay() {
        return offbypay;
    }

    public void setOffbypay(String offbypay) {
        this.offbypay = offbypay;
    }

    public String getWxvipvertype() {
        return wxvipvertype;
    }

    public void setWxvipvertype(String wxvipvertype) {
        this.wxvipvertype = wxvipvertype;
    }


    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getAcctype() {
        return acctype;
    }

    public void setAcctype(String acctype) {
        this.acctype = acctype;
    }

    public String getDaprovince() {
        return daprovince;
    }

    public void setDaprovince(String daprovince) {
        this.daprovince = daprovince;
    }

    public Object getPsprice() {
        return psprice;
    }

    public void setPsprice(Object psprice) {
        this.psprice = psprice;
    }

    public String getStoretype() {
        return storetype;
    }

    public void setStoretype(String storetype) {
        this.storetype = storetype;
    }

    public String getDacounty() {
        return dacounty;
    }

    public void setDacounty(String dacounty) {
        this.dacounty = dacounty;
    }

    public String getRetireflag() {
        return retireflag;
    }

    public void setRetireflag(String retireflag) {
        this.retireflag = retireflag;
    }

    public String getRechargeflag() {
        return rechargeflag;
    }

    public void setRechargeflag(String rechargeflag) {
        this.rechargeflag = rechargeflag;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getStoreip() {
        return storeip;
    }

    public void setStoreip(String storeip) {
        this.storeip = storeip;
    }

    public String getTakeoutid() {
        return takeoutid;
    }

    public void setTakeoutid(String takeoutid) {
        this.takeoutid = takeoutid;
    }

    public Object getMpcertfile() {
        return mpcertfile;
    }

    public void setMpcertfile(Object mpcertfile) {
        this.mpcertfile = mpcertfile;
    }

    /**
     * String here but Object in MachBean, so a shared helper copying updatetime must convert
     * between the types.
     */
    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getDabusiness() {
        return dabusiness;
    }

    public void setDabusiness(String dabusiness) {
        this.dabusiness = dabusiness;
    }

    /**
     * Last of the image pairs. Like the rest, it returns whatever reference was last set, or null
     * if none was.
     */
    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

}
