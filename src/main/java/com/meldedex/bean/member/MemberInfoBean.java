/*
 * Holds a member record: card number and name, mobile, password, typeid, two double amounts
 * (nowmoney and nowzf), and overdrawflag with overdrawamt. The fields are public and mirrored by
 * accessors. Nothing in this class combines the amounts or checks them against the overdraw
 * values.
 */
package com.meldedex.bean.member;

import com.meldedex.base.BaseBean;

/**
 * 会员信息（member/query.do 返回）。id 为基本类型：未选会员时为 0，结账时按 "0" 解析为 memberid。
 */
public class MemberInfoBean extends BaseBean<MemberInfoBean> {
    public long id;
    public String cardno;
    public String cardname;
    public String mobile;
    /**
     * Stored exactly as given; nothing in this class transforms it.
     */
    public String password;
    public int typeid;
    /**
     * These amounts are binary doubles, so 0.3 - 0.1 - 0.2 gives -2.7755575615628914E-17 rather
     * than 0; round before comparing a remaining amount with zero.
     */
    public double nowmoney;
    public double nowzf;
    public int overdrawflag;
    public double overdrawamt;

    /**
     * Takes ten arguments, with four Strings in a row (cardno, cardname, mobile, password) and
     * adjacent doubles (nowmoney, nowzf), so an ordering slip compiles silently.
     */
    public MemberInfoBean(long id, String cardno, String cardname, String mobile, String password, int typeid, double nowmoney, double nowzf, int overdrawflag, double overdrawamt) {
        this.id = id;
        this.cardno = cardno;
        this.cardname = cardname;
        this.mobile = mobile;
        this.password = password;
        this.typeid = typeid;
        this.nowmoney = nowmoney;
        this.nowzf = nowzf;
        this.overdrawflag = overdrawflag;
        this.overdrawamt = overdrawamt;
    }

    public MemberInfoBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public double getNowmoney() {
        return nowmoney;
    }

    public void setNowmoney(double nowmoney) {
        this.nowmoney = nowmoney;
    }

    public double getNowzf() {
        return nowzf;
    }

    public void setNowzf(double nowzf) {
        this.nowzf = nowzf;
    }

    public int getOverdrawflag() {
        return overdrawflag;
    }

    public void setOverdrawflag(int overdrawflag) {
        this.overdrawflag = overdrawflag;
    }

    public double getOverdrawamt() {
        return overdrawamt;
    }

    public void setOverdrawamt(double overdrawamt) {
        this.overdrawamt = overdrawamt;
    }
}
