/*
 * Holds one record pairing a printerid with a productid, alongside sid, itype and a boxed Long id.
 * The fields are public, and the getters and setters read and write the same storage.
 */
package com.meldedex.bean.print;

import com.meldedex.base.BaseBean;

public class PrintDishBean extends BaseBean<PrintDishBean> {
    public Long id;
    public int sid;
    public int printerid;
    public int itype;
    public int productid;

    /**
     * Assigns all five fields by position. printerid, itype and productid are adjacent ints, so
     * swapping them compiles and stores wrong values.
     */
    public PrintDishBean(Long id, int sid, int printerid, int itype, int productid) {
        this.id = id;
        this.sid = sid;
        this.printerid = printerid;
        this.itype = itype;
        this.productid = productid;
    }

    /**
     * Leaves id null and the four ints at 0.
     */
    public PrintDishBean() {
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

    public int getPrinterid() {
        return printerid;
    }

    public void setPrinterid(int printerid) {
        this.printerid = printerid;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }
}
