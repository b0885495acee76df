/*
 * Holds one row of int ids (masterid, detailid, productid, memoid) together with a memo name, an
 * itype, a quantity and a price. The fields are public and mirrored by accessors. isSelect is set
 * by neither constructor and has no accessor, so it starts false and is read and written directly
 * as a field.
 */
package com.meldedex.bean.flow;

import com.meldedex.base.BaseBean;

public class SalePracticeBean extends BaseBean<SalePracticeBean> {
    public Long id;
    public int masterid;
    public int detailid;
    public int productid;
    public int memoid;
    public String memoname;
    public int itype;
    /**
     * qty and price are binary doubles, so a value such as 0.1 is stored inexactly; a product such
     * as qty * price may need rounding before it is shown or compared.
     */
    public double qty;
    public double price;

    public boolean isSelect;

    /**
     * The four id ints come one after another, so swapping any two of them still compiles.
     */
    public SalePracticeBean(Long id, int masterid, int detailid, int productid, int memoid, String memoname, int itype, double qty, double price) {
        this.id = id;
        this.masterid = masterid;
        this.detailid = detailid;
        this.productid = productid;
        this.memoid = memoid;
        this.memoname = memoname;
        this.itype = itype;
        this.qty = qty;
        this.price = price;
    }

    public SalePracticeBean() {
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

    public int getDetailid() {
        return detailid;
    }

    public void setDetailid(int detailid) {
        this.detailid = detailid;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getMemoid() {
        return memoid;
    }

    public void setMemoid(int memoid) {
        this.memoid = memoid;
    }

    public String getMemoname() {
        return memoname;
    }

    public void setMemoname(String memoname) {
        this.memoname = memoname;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
