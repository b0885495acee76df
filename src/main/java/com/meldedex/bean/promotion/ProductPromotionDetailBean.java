/*
 * Holds one detail row of a product promotion: the master record id (masterid), the product and
 * spec ids and a quantity. Fields are public and also have plain getters and setters; the
 * five-argument constructor sets every field except isSelect.
 */
package com.meldedex.bean.promotion;

import com.meldedex.base.BaseBean;

public class ProductPromotionDetailBean extends BaseBean<ProductPromotionDetailBean> {
    public Long id;
    public int masterid;
    public int productid;
    public int specid;
    public double qty;

    /**
     * Kept only in memory: no constructor argument, getter or setter covers it, so it starts false
     * on each new bean.
     */
    public boolean isSelect;

    public ProductPromotionDetailBean(Long id, int masterid, int productid, int specid, double qty) {
        this.id = id;
        this.masterid = masterid;
        this.productid = productid;
        this.specid = specid;
        this.qty = qty;
    }

    public ProductPromotionDetailBean() {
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

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }
}
