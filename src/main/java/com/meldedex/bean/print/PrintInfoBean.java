/*
 * Holds one printer record with its settings and some status values as a data holder with public
 * fields. The 26-argument constructor assigns those fields in declaration order. printerstatus,
 * noprintnumber and isSelect are set by neither the constructor nor any accessor, so they are
 * reached only as public fields. No method checks or derives a value.
 */
package com.meldedex.bean.print;

import com.meldedex.base.BaseBean;

public class PrintInfoBean extends BaseBean<PrintInfoBean> {
    public Long id;
    public int sid;
    public String name;
    public String printtitle;
    /**
     * port is a String, not an int, so any text is stored. Turning it into a number is left to the
     * code that uses it.
     */
    public String ip;
    public String port;
    public int cut;
    public int freecount;
    public int printcount;
    public int pagetype;
    public int printtype;
    public int printway;
    public int printertype;
    public int stopflag;
    public int updateid;
    /**
     * PrinterPortType starts with a capital letter, unlike the other fields. Its accessors derive
     * the JavaBeans property name printerPortType, so mapping by field name and mapping by
     * accessor see different names.
     */
    public int PrinterPortType;
    /**
     * The accessors for sPrinterName and sPrnRepName capitalise both leading letters, as in
     * getSPrinterName. The JavaBeans rule keeps a name whose first two letters are upper case
     * unchanged, so the derived property is SPrinterName while the field is sPrinterName.
     */
    public String sPrinterName;
    public String sPrnRepName;
    public String updatetime;
    public int status;
    public String statuscmd;
    public int beeptimes;
    public int printtimes;
    public int beeptimelen;
    public int chkstatus;
    public int pagecharnum;
    /**
     * printerstatus is a String while status is an int. They are stored separately, and writing
     * one never updates the other.
     */
    public String printerstatus;
    public int noprintnumber; //未打印的个数
    /**
     * isSelect defaults to false and has no accessor, so it is reachable only as a public field.
     */
    public boolean isSelect;

    /**
     * Arguments are positional, and the ten parameters from cut to PrinterPortType are consecutive
     * ints. An order slip among them still compiles and stores values in the wrong fields.
     */
    public PrintInfoBean(Long id, int sid, String name, String printtitle, String ip, String port, int cut, int freecount, int printcount, int pagetype, int printtype, int printway, int printertype, int stopflag, int updateid, int PrinterPortType, String sPrinterName, String sPrnRepName, String updatetime, int status, String statuscmd, int beeptimes, int printtimes, int beeptimelen, int chkstatus, int pagecharnum) {
        this.id = id;
        this.sid = sid;
        this.name = name;
        this.printtitle = printtitle;
        this.ip = ip;
        this.port = port;
        this.cut = cut;
        this.freecount = freecount;
        this.printcount = printcount;
        this.pagetype = pagetype;
        this.printtype = printtype;
        this.printway = printway;
        this.printertype = printertype;
        this.stopflag = stopflag;
        this.updateid = updateid;
        this.PrinterPortType = PrinterPortType;
        this.sPrinterName = sPrinterName;
        this.sPrnRepName = sPrnRepName;
        this.updatetime = updatetime;
        this.status = status;
        this.statuscmd = statuscmd;
        this.beeptimes = beeptimes;
        this.printtimes = printtimes;
        this.beeptimelen = beeptimelen;
        this.chkstatus = chkstatus;
        this.pagecharnum = pagecharnum;
    }

    /**
     * Leaves id and every String null, every int 0 and isSelect false.
     */
    public PrintInfoBean() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrinttitle() {
        return printtitle;
    }

    public void setPrinttitle(String printtitle) {
        this.printtitle = printtitle;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getCut() {
        return cut;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }

    public int getFreecount() {
        return freecount;
    }

    public void setFreecount(int freecount) {
        this.freecount = freecount;
    }

    public int getPrintcount() {
        return printcount;
    }

    public void setPrintcount(int printcount) {
        this.printcount = printcount;
    }

    public int getPagetype() {
        return pagetype;
    }

    public void setPagetype(int pagetype) {
        this.pagetype = pagetype;
    }

    public int getPrinttype() {
        return printtype;
    }

    public void setPrinttype(int printtype) {
        this.printtype = printtype;
    }

    public int getPrintway() {
        return printway;
    }

    public void setPrintway(int printway) {
        this.printway = printway;
    }

    public int getPrintertype() {
        return printertype;
    }

    public void setPrintertype(int printertype) {
        this.printertype = printertype;
    }

    public int getStopflag() {
        return stopflag;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }

    public int getUpdateid() {
        return updateid;
    }

    public void setUpdateid(int updateid) {
        this.updateid = updateid;
    }

    public int getPrinterPortType() {
        return PrinterPortType;
    }

    public void setPrinterPortType(int PrinterPortType) {
        this.PrinterPortType = PrinterPortType;
    }

    public String getSPrinterName() {
        return sPrinterName;
    }

    public void setSPrinterName(String sPrinterName) {
        this.sPrinterName = sPrinterName;
    }

    public String getSPrnRepName() {
        return sPrnRepName;
    }

    public void setSPrnRepName(String sPrnRepName) {
        this.sPrnRepName = sPrnRepName;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatuscmd() {
        return statuscmd;
    }

    public void setStatuscmd(String statuscmd) {
        this.statuscmd = statuscmd;
    }

    public int getBeeptimes() {
        return beeptimes;
    }

    public void setBeeptimes(int beeptimes) {
        this.beeptimes = beeptimes;
    }

    public int getPrinttimes() {
        return printtimes;
    }

    public void setPrinttimes(int printtimes) {
        this.printtimes = printtimes;
    }

    public int getBeeptimelen() {
        return beeptimelen;
    }

    public void setBeeptimelen(int beeptimelen) {
        this.beeptimelen = beeptimelen;
    }

    public int getChkstatus() {
        return chkstatus;
    }

    public void setChkstatus(int chkstatus) {
        this.chkstatus = chkstatus;
    }

    public int getPagecharnum() {
        return pagecharnum;
    }

    public void setPagecharnum(int pagecharnum) {
        this.pagecharnum = pagecharnum;
    }

}
