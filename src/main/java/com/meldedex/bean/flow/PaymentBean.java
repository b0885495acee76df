/*
 * Represents one payment line of a sale: which payment method paid how much, the exchange rate and
 * base-currency amount, change given, voucher and wallet-transaction strings, points and member
 * card. Instances are built either field by field through the long constructor or the setters, or
 * rebuilt from an Android Parcel, whose read order is fixed by the protected constructor. The
 * fields are public and also have getters and setters, so both paths touch the same storage.
 * Nothing here computes or checks amounts, so rramt and payamt are consistent only if whoever sets
 * them keeps them so.
 */
package com.meldedex.bean.flow;

import android.os.Parcel;

import com.meldedex.base.BaseBean;

public class PaymentBean extends BaseBean<PaymentBean> {
    /**
     * Boxed Long so it can be null; the Parcel constructor preserves that null through a presence
     * byte.
     */
    public Long id; //自增列
    public int masterid; //销售主键
    public int payid;    //付款方式id
    public String payname;  //付款方式名称
    public double payamt; //支付金额
    public double rate;//汇率
    public double rramt;  //对应本位币金额
    public double changeamt;//找零
    public String wx_clinet_sn;
    public String wx_refund;
    public String wx_trade;
    public String voucher; //付款凭证号
    public int paytype;  //支付方式类型
    public int cpoint;//消费积分
    public double face;   //归类面值
    public int flag; //标志
    public String createtime;//付款创建时间
    public String cashier; //收银员
    public int sid;   //店铺id
    /**
     * Defaults to false; the Parcel constructor is the only constructor that sets it, from a
     * single byte.
     */
    public boolean isUser=false;//判断是否选中
    public String cardno;
    public int memberid;
    /**
     * Sets fifteen fields; the wallet strings, cpoint, cardno, memberid and isUser keep their
     * defaults (null, 0 or false) and must be set afterwards if needed.
     */
    public PaymentBean(Long id, int masterid, int payid, String payname, double payamt, double rate, double rramt, double changeamt, String voucher, int paytype, double face, int flag, String createtime, String cashier, int sid) {
        this.id = id;
        this.masterid = masterid;
        this.payid = payid;
        this.payname = payname;
        this.payamt = payamt;
        this.rate = rate;
        this.rramt = rramt;
        this.changeamt = changeamt;
        this.voucher = voucher;
        this.paytype = paytype;
        this.face = face;
        this.flag = flag;
        this.createtime = createtime;
        this.cashier = cashier;
        this.sid = sid;
    }

    /**
     * Leaves every field at its Java default, so id is null and numeric fields are 0 until set.
     */
    public PaymentBean() {
    }

    /**
     * Reads values strictly in sequence, so this order must match the order in which they were
     * written into the parcel; inserting, removing or reordering one read shifts every later field
     * and fills them with the wrong data.
     */
    protected PaymentBean(Parcel in) {
        // id 前有一个字节标记是否为 null
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        masterid = in.readInt();
        payid = in.readInt();
        payname = in.readString();
        payamt = in.readDouble();
        rate = in.readDouble();
        rramt = in.readDouble();
        changeamt = in.readDouble();
        voucher = in.readString();
        paytype = in.readInt();
        face = in.readDouble();
        flag = in.readInt();
        createtime = in.readString();
        cashier = in.readString();
        sid = in.readInt();
        // The flag travels as one byte; any nonzero value reads as true.
        isUser = in.readByte() != 0;
        cardno = in.readString();
        memberid = in.readInt();
        // These three strings are read in the reverse of their declaration order, and cpoint comes
        // last, after the member fields, so the writing side must follow this sequence rather than
        // the field list.
        wx_trade = in.readString();
        wx_refund = in.readString();
        wx_clinet_sn = in.readString();
        cpoint = in.readInt();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMasterid() {
        return masterid;
    }

    public void setMasterid(int masterid) {
        this.masterid = masterid;
    }

    public int getPayid() {
        return payid;
    }

    public void setPayid(int payid) {
        this.payid = payid;
    }

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public double getPayamt() {
        return payamt;
    }

    public void setPayamt(double payamt) {
        this.payamt = payamt;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }

    public double getChangeamt() {
        return changeamt;
    }

    public void setChangeamt(double changeamt) {
        this.changeamt = changeamt;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public double getFace() {
        return face;
    }

    public void setFace(double face) {
        this.face = face;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getWx_trade() {
        return wx_trade;
    }

    public void setWx_trade(String wx_trade) {
        this.wx_trade = wx_trade;
    }

    public String getWx_refund() {
        return wx_refund;
    }

    public void setWx_refund(String wx_refund) {
        this.wx_refund = wx_refund;
    }

    public String getWx_clinet_sn() {
        return wx_clinet_sn;
    }

    public void setWx_clinet_sn(String wx_clinet_sn) {
        this.wx_clinet_sn = wx_clinet_sn;
    }

    public int getCpoint() {
        return cpoint;
    }

    public void setCpoint(int cpoint) {
        this.cpoint = cpoint;
    }
}
