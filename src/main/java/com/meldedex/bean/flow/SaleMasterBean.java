/*
 * Holds one sale bill's header values as public mutable fields with accessor pairs, plus lists of
 * detail, practice, payment and takeout-flow beans attached to it. A bean comes from either of two
 * constructors. The no-argument one leaves status at 1, billtype at 4 and the three
 * lowercase-named lists as empty ArrayLists. The long positional one overwrites most scalar fields
 * but never touches any list. Because every field is public, a value can be changed directly or
 * through its setter with the same effect. Nothing validates or recomputes amounts when one of
 * them changes.
 */
package com.meldedex.bean.flow;

import com.meldedex.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as BaseBean's type argument, so any BaseBean member typed by that parameter
 * resolves to SaleMasterBean here.
 */
public class SaleMasterBean extends BaseBean<SaleMasterBean> {

    /**
     * Shared by two accessor pairs, isSelect/setSelect and getIsSelect/setIsSelect, which both
     * read and write this one field; as a primitive boolean it starts false.
     */
    public boolean isSelect;//开票预结时选中用
    /**
     * Starts at 1 only for beans made with the no-argument constructor; the full constructor
     * replaces it with its status argument, whatever that is, including 0.
     */
    public int status = 1;

    public int takeout;//0:就地消费,1:外卖,82:邮轮
    public String takeoutorder;
    public double deliveramt;//外卖费
    public double packageamt;//打包费
    /**
     * Defaults to 4 only on the no-argument path; the full constructor always overwrites it with
     * its billtype argument.
     */
    public int billtype = 4;

    //关联的数据
    public List<SaleDetailBean> detaillist = new ArrayList<>();
    /**
     * memolist and paywaylist, like detaillist above, start as empty ArrayLists, so reading them
     * after either constructor gives an empty list rather than null until a setter stores null.
     */
    public List<SalePracticeBean> memolist = new ArrayList<>();
    public List<PaymentBean> paywaylist = new ArrayList<>();

    /**
     * Neither constructor assigns from or to, so both start null and are set only through
     * setFrom/setTo or direct field access.
     */
    public String from;
    public String to;

    /**
     * Boxed Long, so it is null on a bean from the no-argument constructor and getId can return
     * null; unboxing it into a long before it is set throws NullPointerException.
     */
    public Long id;
    public int sid;
    public int spid;
    public String billno;
    public int payid;
    public int tableid;
    public String tableno;
    public int personnum;
    public int operid;
    public String cashier;
    /**
     * The amount fields are binary doubles, so a sum such as 0.1 + 0.2 comes out as
     * 0.30000000000000004; nothing in this class rounds or totals them.
     */
    public double amt;
    public double dscamt;
    public double serviceamt;
    public double otheramt;
    public double rramt;
    public double addamt;
    public int togoflag;
    public int togouserid;
    public String togouser;
    public String wdate;
    /**
     * Not a constructor parameter, so the full constructor leaves it null and it must be set
     * through setMachno or directly.
     */
    public String machno;
    public int memberid;
    public String createtime;
    public int upflag;
    public int handoverflag;
    public int paymachid;
    public String paymachno;
    public int dscid;
    public int dscoperid;
    public int discount;
    public int suspendflag;
    public String paytime;
    public double presentamt;
    public int saletype;
    public int hangdishflag;
    public int printcount;
    /**
     * From uniontableid through thirdorderid, none of these fields is assigned by the full
     * constructor; they keep 0 or null until set separately.
     */
    public int uniontableid;
    public String localbillno;
    public String uniontableno;
    public int newTable;//1：新桌号
    public int prodchgflag;
    public String thirdorderid; //第三方单号
    public String hangdishno;
    public int pointflag;
    public int point;

    public String refundbillno;
    /**
     * refundid and refundtime are left out of the full constructor, unlike refundbillno and
     * refflag, so after that constructor they stay 0 and null.
     */
    public int refundid;
    public String refundtime;
    public int refflag;
    public double decamt;//分账金额

    /**
     * minsalesdiffamt and remark have no getter or setter and are not constructor parameters, so
     * they are reachable only through direct field access.
     */
    public double minsalesdiffamt;
    public String remark;
    public String printRemark;
    public int serveid;

    //子表是list集合
    public List<SaleDetailBean> saledetailList;
    /**
     * saledetailList, paymentList, salepracticeList and takeoutflowList have no initializer, so
     * they are null until set and code iterating them must check for null; they are separate
     * fields from detaillist, paywaylist and memolist despite sharing element types, so filling
     * one set leaves the other unchanged.
     */
    public List<PaymentBean> paymentList;
    public List<SalePracticeBean> salepracticeList; //做法和外卖单都关联的主表id
    public List<TakeOutFlowBean> takeoutflowList;//外卖单


    /**
     * Copies each argument into the field of the same name, but the parameter order differs from
     * the field order: isSelect follows packageamt, status follows saletype, and hangdishno
     * follows printcount. Many neighbouring parameters share int, double or String types, so a
     * swapped argument still compiles and lands in the wrong field. The lists, from, to and the
     * other fields left out of the parameter list keep their initial values.
     */
    public SaleMasterBean(Long id, int takeout, String takeoutorder, double deliveramt, double packageamt, boolean isSelect, int sid, int spid, String billno, int payid, int tableid, String tableno, int personnum, int operid, String cashier, double amt, double dscamt, double serviceamt, double otheramt, double rramt, double addamt, int togoflag, int togouserid, String togouser, String wdate, int memberid, String createtime, int upflag, int handoverflag, int paymachid, String paymachno, int dscid, int dscoperid, int discount, int suspendflag, String paytime, double presentamt, int saletype, int status, int hangdishflag, int printcount, String hangdishno, int pointflag, int point, String refundbillno, int refflag, double decamt, int billtype, int serveid) {
        this.id = id;
        this.takeout = takeout;
        this.takeoutorder = takeoutorder;
        this.deliveramt = deliveramt;
        this.packageamt = packageamt;
        this.isSelect = isSelect;
        this.sid = sid;
        this.spid = spid;
        this.billno = billno;
        this.payid = payid;
        this.tableid = tableid;
        this.tableno = tableno;
        this.personnum = personnum;
        this.operid = operid;
        this.cashier = cashier;
        this.amt = amt;
        this.dscamt = dscamt;
        this.serviceamt = serviceamt;
        this.otheramt = otheramt;
        this.rramt = rramt;
        this.addamt = addamt;
        this.togoflag = togoflag;
        this.togouserid = togouserid;
        this.togouser = togouser;
        this.wdate = wdate;
        this.memberid = memberid;
        this.createtime = createtime;
        this.upflag = upflag;
        this.handoverflag = handoverflag;
        this.paymachid = paymachid;
        this.paymachno = paymachno;
        this.dscid = dscid;
        this.dscoperid = dscoperid;
        this.discount = discount;
        this.suspendflag = suspendflag;
        this.paytime = paytime;
        this.presentamt = presentamt;
        this.saletype = saletype;
        this.status = status;
        this.hangdishflag = hangdishflag;
        this.printcount = printcount;
        this.hangdishno = hangdishno;
        this.pointflag = pointflag;
        this.point = point;
        this.refundbillno = refundbillno;
        this.refflag = refflag;
        this.decamt = decamt;
        this.billtype = billtype;
        this.serveid = serveid;
    }

    /**
     * Leaves every field at its initializer: status 1, billtype 4, the three lowercase-named lists
     * empty, every other reference null and every other number 0.
     */
    public SaleMasterBean() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which puts the bean back into the same id state as one from the no-argument
     * constructor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getTakeout() {
        return takeout;
    }

    /**
     * Stores any int without checking it against the codes noted on the field.
     */
    public void setTakeout(int takeout) {
        this.takeout = takeout;
    }

    public String getTakeoutorder() {
        return takeoutorder;
    }

    public void setTakeoutorder(String takeoutorder) {
        this.takeoutorder = takeoutorder;
    }

    public double getDeliveramt() {
        return deliveramt;
    }

    public void setDeliveramt(double deliveramt) {
        this.deliveramt = deliveramt;
    }

    public double getPackageamt() {
        return packageamt;
    }

    public void setPackageamt(double packageamt) {
        this.packageamt = packageamt;
    }

    /**
     * Reads the same field as getIsSelect, and setSelect writes the same field as setIsSelect, so
     * the two pairs always agree.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public int getPayid() {
        return payid;
    }

    public void setPayid(int payid) {
        this.payid = payid;
    }

    public int getTableid() {
        return tableid;
    }

    public void setTableid(int tableid) {
        this.tableid = tableid;
    }

    public String getTableno() {
        return tableno;
    }

    public void setTableno(String tableno) {
        this.tableno = tableno;
    }

    public int getPersonnum() {
        return personnum;
    }

    public void setPersonnum(int personnum) {
        this.personnum = personnum;
    }

    public int getOperid() {
        return operid;
    }

    public void setOperid(int operid) {
        this.operid = operid;
    }

    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getDscamt() {
        return dscamt;
    }

    public void setDscamt(double dscamt) {
        this.dscamt = dscamt;
    }

    public double getServiceamt() {
        return serviceamt;
    }

    public void setServiceamt(double serviceamt) {
        this.serviceamt = serviceamt;
    }

    public double getOtheramt() {
        return otheramt;
    }

    public void setOtheramt(double otheramt) {
        this.otheramt = otheramt;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }

    public double getAddamt() {
        return addamt;
    }

    public void setAddamt(double addamt) {
        this.addamt = addamt;
    }

    public int getTogoflag() {
        return togoflag;
    }

    public void setTogoflag(int togoflag) {
        this.togoflag = togoflag;
    }

    public int getTogouserid() {
        return togouserid;
    }

    public void setTogouserid(int togouserid) {
        this.togouserid = togouserid;
    }

    public String getTogouser() {
        return togouser;
    }

    public void setTogouser(String togouser) {
        this.togouser = togouser;
    }

    public String getWdate() {
        return wdate;
    }

    public void setWdate(String wdate) {
        this.wdate = wdate;
    }

    public String getMachno() {
        return machno;
    }

    public void setMachno(String machno) {
        this.machno = machno;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getUpflag() {
        return upflag;
    }

    public void setUpflag(int upflag) {
        this.upflag = upflag;
    }

    public int getHandoverflag() {
        return handoverflag;
    }

    public void setHandoverflag(int handoverflag) {
        this.handoverflag = handoverflag;
    }

    public int getPaymachid() {
        return paymachid;
    }

    public void setPaymachid(int paymachid) {
        this.paymachid = paymachid;
    }

    public String getPaymachno() {
        return paymachno;
    }

    public void setPaymachno(String paymachno) {
        this.paymachno = paymachno;
    }

    public int getDscid() {
        return dscid;
    }

    public void setDscid(int dscid) {
        this.dscid = dscid;
    }

    public int getDscoperid() {
        return dscoperid;
    }

    public void setDscoperid(int dscoperid) {
        this.dscoperid = dscoperid;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getSuspendflag() {
        return suspendflag;
    }

    public void setSuspendflag(int suspendflag) {
        this.suspendflag = suspendflag;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public double getPresentamt() {
        return presentamt;
    }

    public void setPresentamt(double presentamt) {
        this.presentamt = presentamt;
    }

    public int getSaletype() {
        return saletype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check: any int is stored, replacing the default of 1.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getHangdishflag() {
        return hangdishflag;
    }

    public void setHangdishflag(int hangdishflag) {
        this.hangdishflag = hangdishflag;
    }

    public int getPrintcount() {
        return printcount;
    }

    public void setPrintcount(int printcount) {
        this.printcount = printcount;
    }

    public int getUniontableid() {
        return uniontableid;
    }

    public void setUniontableid(int uniontableid) {
        this.uniontableid = uniontableid;
    }

    public String getLocalbillno() {
        return localbillno;
    }

    public void setLocalbillno(String localbillno) {
        this.localbillno = localbillno;
    }

    public String getUniontableno() {
        return uniontableno;
    }

    public void setUniontableno(String uniontableno) {
        this.uniontableno = uniontableno;
    }

    public int getNewTable() {
        return newTable;
    }

    public void setNewTable(int newTable) {
        this.newTable = newTable;
    }

    public String getThirdorderid() {
        return thirdorderid;
    }

    public void setThirdorderid(String thirdorderid) {
        this.thirdorderid = thirdorderid;
    }

    public String getHangdishno() {
        return hangdishno;
    }

    public void setHangdishno(String hangdishno) {
        this.hangdishno = hangdishno;
    }

    public int getPointflag() {
        return pointflag;
    }

    public void setPointflag(int pointflag) {
        this.pointflag = pointflag;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getRefundbillno() {
        return refundbillno;
    }

    public void setRefundbillno(String refundbillno) {
        this.refundbillno = refundbillno;
    }

    public int getRefundid() {
        return refundid;
    }

    public void setRefundid(int refundid) {
        this.refundid = refundid;
    }

    public String getRefundtime() {
        return refundtime;
    }

    public void setRefundtime(String refundtime) {
        this.refundtime = refundtime;
    }

    public int getRefflag() {
        return refflag;
    }

    public void setRefflag(int refflag) {
        this.refflag = refflag;
    }

    public double getDecamt() {
        return decamt;
    }

    public void setDecamt(double decamt) {
        this.decamt = decamt;
    }

    public int getBilltype() {
        return billtype;
    }

    /**
     * Any int is stored, replacing the default of 4.
     */
    public void setBilltype(int billtype) {
        this.billtype = billtype;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getServeid() {
        return serveid;
    }

    public void setServeid(int serveid) {
        this.serveid = serveid;
    }

    public int getProdchgflag() {
        return prodchgflag;
    }

    public void setProdchgflag(int prodchgflag) {
        this.prodchgflag = prodchgflag;
    }

    public String getPrintRemark() {
        return printRemark;
    }

    public void setPrintRemark(String printRemark) {
        this.printRemark = printRemark;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this bean's details; after
     * setDetaillist(null) it returns null instead of an empty list.
     */
    public List<SaleDetailBean> getDetaillist() {
        return detaillist;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through this bean.
     */
    public void setDetaillist(List<SaleDetailBean> detaillist) {
        this.detaillist = detaillist;
    }

    public List<SalePracticeBean> getMemolist() {
        return memolist;
    }

    public void setMemolist(List<SalePracticeBean> memolist) {
        this.memolist = memolist;
    }

    public List<PaymentBean> getPaywaylist() {
        return paywaylist;
    }

    public void setPaywaylist(List<PaymentBean> paywaylist) {
        this.paywaylist = paywaylist;
    }

    /**
     * Returns null on a fresh bean, since this field has no initializer, unlike getDetaillist.
     */
    public List<SaleDetailBean> getSaledetailList() {
        return saledetailList;
    }

    public void setSaledetailList(List<SaleDetailBean> saledetailList) {
        this.saledetailList = saledetailList;
    }

    public List<PaymentBean> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<PaymentBean> paymentList) {
        this.paymentList = paymentList;
    }

    public List<SalePracticeBean> getSalepracticeList() {
        return salepracticeList;
    }

    public void setSalepracticeList(List<SalePracticeBean> salepracticeList) {
        this.salepracticeList = salepracticeList;
    }

    /**
     * Null until setTakeoutflowList is called or the field is assigned, on both constructor paths.
     */
    public List<TakeOutFlowBean> getTakeoutflowList() {
        return takeoutflowList;
    }

    public void setTakeoutflowList(List<TakeOutFlowBean> takeoutflowList) {
        this.takeoutflowList = takeoutflowList;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
