/*
 * Holds one print log entry as a data holder with public fields. The 25-argument constructor and
 * the getters and setters cover the fields from id through sendType. The seven fields declared
 * after sendType, mainSuitFlag to isSelect, have no accessor and are not constructor parameters,
 * so they keep their defaults until assigned directly. No method validates or derives a value.
 */
package com.meldedex.bean.print;

import com.meldedex.base.BaseBean;

public class PrintLogBean extends BaseBean<PrintLogBean> {
    public Long id;
    public int sid;
    public int spid;
    public String billno;
    public int masterid;
    public int detailid;
    /**
     * qty is a double, so fractional quantities such as 0.5 are stored as given. Zero or negative
     * values are neither rounded nor rejected.
     */
    public double qty;
    public String printmsg;
    public String machno;
    public int printerid;
    public String createtime;
    public String printtime;
    public int status;
    /**
     * status, upflag and appupdateflag are separate int fields. Setting one never changes the
     * others, and no value has a meaning assigned in this class.
     */
    public int upflag;
    public String updatetime;
    public int appupdateflag;
    /**
     * suitFlag and isSuit are two independent int fields, and writing one leaves the other
     * unchanged. The accessors for isSuit are getIsSuit and setIsSuit.
     */
    public int suitFlag;
    public String tableno;
    public String productname;
    public String togoinfo;
    public int prodchgflag;
    public String remark;
    public int boitePrintFlag;
    public int isSuit;
    public int sendType;
    public int mainSuitFlag;//是否是主套菜
    public int positionFlag;//子套菜 是否是套置
    /**
     * productid, orderPerson and printerName are filled only by direct field writes. On a freshly
     * built entry, whichever constructor is used, productid and orderPerson are 0 and printerName
     * is null.
     */
    public int productid;
    public int orderPerson;
    public String printerName;
    public String printType;//打印类型 如果是补打
    /**
     * isSelect starts false under both constructors and has no accessor.
     */
    public boolean isSelect;

    /**
     * Arguments are positional, and several neighbours share a type: masterid and detailid, status
     * and upflag, createtime and printtime, tableno, productname and togoinfo. Swapping any of
     * them compiles and silently stores values in the wrong fields.
     */
    public PrintLogBean(Long id, int sid, int spid, String billno, int masterid, int detailid, double qty, String printmsg, String machno, int printerid, String createtime, String printtime, int status, int upflag, String updatetime, int appupdateflag, int suitFlag, String tableno, String productname, String togoinfo, int prodchgflag, String remark, int boitePrintFlag, int isSuit, int sendType) {
        this.id = id;
        this.sid = sid;
        this.spid = spid;
        this.billno = billno;
        this.masterid = masterid;
        this.detailid = detailid;
        this.qty = qty;
        this.printmsg = printmsg;
        this.machno = machno;
        this.printerid = printerid;
        this.createtime = createtime;
        this.printtime = printtime;
        this.status = status;
        this.upflag = upflag;
        this.updatetime = updatetime;
        this.appupdateflag = appupdateflag;
        this.suitFlag = suitFlag;
        this.tableno = tableno;
        this.productname = productname;
        this.togoinfo = togoinfo;
        this.prodchgflag = prodchgflag;
        this.remark = remark;
        this.boitePrintFlag = boitePrintFlag;
        this.isSuit = isSuit;
        this.sendType = sendType;
    }

    /**
     * Leaves id and every String null, every int 0, qty 0.0 and isSelect false.
     */
    public PrintLogBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getMasterid() {
        return masterid;
    }

    public void setMasterid(int masterid) {
        this.masterid = masterid;
    }

    public int getDetailid() {
        return detailid;
    }

    public void setDetailid(int detailid) {
        this.detailid = detailid;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getPrintmsg() {
        return printmsg;
    }

    public void setPrintmsg(String printmsg) {
        this.printmsg = printmsg;
    }

    public String getMachno() {
        return machno;
    }

    public void setMachno(String machno) {
        this.machno = machno;
    }

    public int getPrinterid() {
        return printerid;
    }

    public void setPrinterid(int printerid) {
        this.printerid = printerid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPrinttime() {
        return printtime;
    }

    public void setPrinttime(String printtime) {
        this.printtime = printtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpflag() {
        return upflag;
    }

    public void setUpflag(int upflag) {
        this.upflag = upflag;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getAppupdateflag() {
        return appupdateflag;
    }

    public void setAppupdateflag(int appupdateflag) {
        this.appupdateflag = appupdateflag;
    }

    public int getSuitFlag() {
        return suitFlag;
    }

    public void setSuitFlag(int suitFlag) {
        this.suitFlag = suitFlag;
    }

    public String getTableno() {
        return tableno;
    }

    public void setTableno(String tableno) {
        this.tableno = tableno;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getTogoinfo() {
        return togoinfo;
    }

    public void setTogoinfo(String togoinfo) {
        this.togoinfo = togoinfo;
    }

    public int getProdchgflag() {
        return prodchgflag;
    }

    public void setProdchgflag(int prodchgflag) {
        this.prodchgflag = prodchgflag;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getBoitePrintFlag() {
        return boitePrintFlag;
    }

    public void setBoitePrintFlag(int boitePrintFlag) {
        this.boitePrintFlag = boitePrintFlag;
    }

    /**
     * Returns the int field isSuit as is. Under the JavaBeans naming rule the derived property
     * name is isSuit, not suit.
     */
    public int getIsSuit() {
        return isSuit;
    }

    public void setIsSuit(int isSuit) {
        this.isSuit = isSuit;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
