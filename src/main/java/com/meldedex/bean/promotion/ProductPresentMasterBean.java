/*
 * Holds a row for a productid with int type and limittype codes, three doubles (qty, limitqty,
 * addprice), an end date, a status and an update time. The dates are kept as strings. Nothing in
 * this class compares enddate with the current time or checks qty against limitqty, so this class
 * applies no rule between these fields.
 */
package com.meldedex.bean.promotion;

import com.meldedex.base.BaseBean;

public class ProductPresentMasterBean extends BaseBean<ProductPresentMasterBean> {
    public Long id;
    public int spid;
    public int productid;
    public int type;
    public int limittype;
    /**
     * These are doubles, so 0.1 + 0.2 gives 0.30000000000000004; round before comparing qty with
     * limitqty.
     */
    public double qty;
    public double limitqty;
    public double addprice;
    /**
     * enddate and updatetime are unparsed strings, so sorting them as strings matches time order
     * only if both use one fixed-width format.
     */
    public String enddate;
    public int status;
    public String updatetime;

    /**
     * Takes eleven arguments in runs of the same type (ints spid, productid, type, limittype;
     * doubles qty, limitqty, addprice), so swapping two values inside a run still compiles.
     */
    public ProductPresentMasterBean(Long id, int spid, int productid, int type, int limittype, double qty, double limitqty, double addprice, String enddate, int status, String updatetime) {
        this.id = id;
        this.spid = spid;
        this.productid = productid;
        this.type = type;
        this.limittype = limittype;
        this.qty = qty;
        this.limitqty = limitqty;
        this.addprice = addprice;
        this.enddate = enddate;
        this.status = status;
        this.updatetime = updatetime;
    }

    public ProductPresentMasterBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLimittype() {
        return limittype;
    }

    public void setLimittype(int limittype) {
        this.limittype = limittype;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getLimitqty() {
        return limitqty;
    }

    public void setLimitqty(double limitqty) {
        this.limitqty = limitqty;
    }

    public double getAddprice() {
        return addprice;
    }

    public void setAddprice(double addprice) {
        this.addprice = addprice;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
