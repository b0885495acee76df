/*
 * Holds one special price for a product spec: spid, the product and spec ids, the price, an end
 * date kept as text and an integer status. Fields are public and also have getters and setters;
 * the seven-argument constructor sets all of them, while the empty one leaves the numbers at 0 and
 * id and enddate null.
 */
package com.meldedex.bean.promotion;

import com.meldedex.base.BaseBean;

public class SpecPriceBean extends BaseBean<SpecPriceBean> {
    public Long id;
    public int spid;
    public int productid;
    public int specid;
    public double price;
    /**
     * Stored as a plain string, so nothing here parses or checks the date format; any comparison
     * with the current date is up to the caller.
     */
    public String enddate;
    public int status;

    public SpecPriceBean(Long id, int spid, int productid, int specid, double price, String enddate, int status) {
        this.id = id;
        this.spid = spid;
        this.productid = productid;
        this.specid = specid;
        this.price = price;
        this.enddate = enddate;
        this.status = status;
    }

    public SpecPriceBean() {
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

    public int getSpecid() {
        return specid;
    }

    public void setSpecid(int specid) {
        this.specid = specid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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
}
