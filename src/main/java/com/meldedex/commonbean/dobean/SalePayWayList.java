/*
 * Builds a Serializable payment line from a PaymentBean, renaming fields and adding three values
 * of its own: a sequence number, an open flag chosen by the caller and an app-pay flag derived
 * from the payment type. Every other value is copied from the bean at construction time, so later
 * changes to the bean do not show here. The setters let each field be adjusted afterwards.
 */
package com.meldedex.commonbean.dobean;

import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.common.enumdata.PayCodeIntEnum;

import java.io.Serializable;

// 支付方式表
public class SalePayWayList implements Serializable {


    /**
     * 方式子表
     */

    private static final long serialVersionUID = -8724581733312383139L;
    private int ID;
    private int MasterID;
    private long PayID;
    private String PayName;
    private double PayAmt;
    private double Rate;
    private double RRAmt;
    private double ChangeAmt;
    private double RealAmt;
    private String Voucher;
    private double Face;
    private String wx_trade;
    private String wx_refund;
    private String wx_client_sn;
    private int MemberID;
    private String CardNo;
    private int Seq;
    private int OpenFlag;
    /**
     * Holds 1 when the payment type matched PayCodeIntEnum.AliPayInt or WeChatPayInt at
     * construction and 0 otherwise, unless setAppPayFlag overrides it later.
     */
    private int AppPayFlag;
    private int CPoint;

    /**
     * The id is written out as text and parsed back as an int, so an id outside the int range,
     * such as 3000000000, makes parseInt throw NumberFormatException. A null paymentBean throws
     * NullPointerException on the first getter call.
     */
    public SalePayWayList(PaymentBean paymentBean, int openFlag) {
        this.setID(Integer.parseInt(paymentBean.getId() + ""));
        this.setMasterID(paymentBean.getMasterid());
        this.setPayID(paymentBean.getPayid());
        this.setPayName(paymentBean.getPayname());
        this.setPayAmt(paymentBean.getPayamt());
        this.setRate(paymentBean.getRate());
        this.setRRAmt(paymentBean.getRramt());
        this.setChangeAmt(paymentBean.getChangeamt());
        this.setRealAmt(paymentBean.getRramt());
        this.setVoucher(paymentBean.getVoucher());
        this.setFace(paymentBean.getFace());
        this.setWx_trade(paymentBean.wx_trade);
        this.setWx_refund(paymentBean.wx_refund);
        // The source field is spelled wx_clinet_sn while the target is wx_client_sn, so renaming
        // either side must keep this pairing.
        this.setWx_client_sn(paymentBean.wx_clinet_sn);
        this.setMemberID(paymentBean.memberid);
        this.setCardNo(paymentBean.cardno);
        // The sequence is not taken from the bean and always starts at 0; any other value must be
        // assigned through setSeq.
        this.setSeq(0);
        // openFlag comes only from the caller, so the same PaymentBean can yield rows with
        // different flags.
        this.setOpenFlag(openFlag);
        // Example: a paytype equal to AliPayInt.getVal() or WeChatPayInt.getVal() sets AppPayFlag
        // to 1, and any other paytype sets 0.
        if (paymentBean.getPaytype() == PayCodeIntEnum.AliPayInt.getVal() || paymentBean.getPaytype() == PayCodeIntEnum.WeChatPayInt.getVal()) {
            this.setAppPayFlag(1);
        } else {
            this.setAppPayFlag(0);
        }
        // cpoint is read from a public field of the bean rather than through a getter, like the
        // member, card and wx values above.
        this.setCPoint(paymentBean.cpoint);
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return this.ID;
    }

    public void setMasterID(int MasterID) {
        this.MasterID = MasterID;
    }

    public int getMasterID() {
        return this.MasterID;
    }

    public void setPayID(long PayID) {
        this.PayID = PayID;
    }

    public long getPayID() {
        return this.PayID;
    }

    public void setPayName(String PayName) {
        this.PayName = PayName;
    }

    public String getPayName() {
        return this.PayName;
    }

    public void setPayAmt(double PayAmt) {
        this.PayAmt = PayAmt;
    }

    public double getPayAmt() {
        return this.PayAmt;
    }

    public void setRate(double Rate) {
        this.Rate = Rate;
    }

    public double getRate() {
        return this.Rate;
    }

    public void setRRAmt(double RRAmt) {
        this.RRAmt = RRAmt;
    }

    public double getRRAmt() {
        return this.RRAmt;
    }

    public void setChangeAmt(double ChangeAmt) {
        this.ChangeAmt = ChangeAmt;
    }

    public double getChangeAmt() {
        return this.ChangeAmt;
    }

    public void setRealAmt(double RealAmt) {
        this.RealAmt = RealAmt;
    }

    public double getRealAmt() {
        return this.RealAmt;
    }

    public void setVoucher(String Voucher) {
        this.Voucher = Voucher;
    }

    public String getVoucher() {
        return this.Voucher;
    }

    public void setFace(double Face) {
        this.Face = Face;
    }

    public double getFace() {
        return this.Face;
    }

    public void setWx_trade(String wx_trade) {
        this.wx_trade = wx_trade;
    }

    public String getWx_trade() {
        return this.wx_trade;
    }

    public void setWx_refund(String wx_refund) {
        this.wx_refund = wx_refund;
    }

    public String getWx_refund() {
        return this.wx_refund;
    }

    public void setWx_client_sn(String wx_client_sn) {
        this.wx_client_sn = wx_client_sn;
    }

    public String getWx_client_sn() {
        return this.wx_client_sn;
    }

    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public int getMemberID() {
        return this.MemberID;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getCardNo() {
        return this.CardNo;
    }

    public void setSeq(int Seq) {
        this.Seq = Seq;
    }

    public int getSeq() {
        return this.Seq;
    }

    public void setOpenFlag(int OpenFlag) {
        this.OpenFlag = OpenFlag;
    }

    public int getOpenFlag() {
        return this.OpenFlag;
    }

    public void setAppPayFlag(int AppPayFlag) {
        this.AppPayFlag = AppPayFlag;
    }

    public int getAppPayFlag() {
        return this.AppPayFlag;
    }

    public void setCPoint(int CPoint) {
        this.CPoint = CPoint;
    }

    public int getCPoint() {
        return this.CPoint;
    }
}
