/*
 * Holds one stock record: sid, category id, product id, spec id, how the count is tracked, gift
 * flag, status and an integer quantity. Unlike the other beans here it extends nothing and is a
 * plain holder. It has public fields plus getters and setters over the same state, and a
 * constructor that fills all nine fields.
 */
package com.meldedex.bean.goods;

/**
 * 商品库存实体类
 */
public class OriginalProductBean {
    public Long id;
    public int sid;
    public int tabletypeid;//分类id
    public int productid;//商品id
    /**
     * Stored as a raw int; this class does not check that the value is one of the four listed
     * codes.
     */
    public int accmethod;//统计方式 1:沽清  2:限量沽清 3:估数 4：恒数
    public int presentflag;//赠送标识
    public int status;//状态
    /**
     * An int, so a fractional stock count cannot be held here, while a set-meal dish quantity in
     * this package is a double.
     */
    public int qty;//库存数量
    public int specid;//规格ID

    public OriginalProductBean(Long id, int sid, int tabletypeid, int productid,
            int accmethod, int presentflag, int status, int qty, int specid) {
        this.id = id;
        this.sid = sid;
        this.tabletypeid = tabletypeid;
        this.productid = productid;
        this.accmethod = accmethod;
        this.presentflag = presentflag;
        this.status = status;
        this.qty = qty;
        this.specid = specid;
    }
    /**
     * id stays null and every int stays zero until set.
     */
    public OriginalProductBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getSid() {
        return this.sid;
    }
    public void setSid(int sid) {
        this.sid = sid;
    }
    public int getTabletypeid() {
        return this.tabletypeid;
    }
    public void setTabletypeid(int tabletypeid) {
        this.tabletypeid = tabletypeid;
    }
    public int getProductid() {
        return this.productid;
    }
    public void setProductid(int productid) {
        this.productid = productid;
    }
    public int getAccmethod() {
        return this.accmethod;
    }
    public void setAccmethod(int accmethod) {
        this.accmethod = accmethod;
    }
    public int getPresentflag() {
        return this.presentflag;
    }
    public void setPresentflag(int presentflag) {
        this.presentflag = presentflag;
    }
    public int getStatus() {
        return this.status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getQty() {
        return this.qty;
    }
    public void setQty(int qty) {
        this.qty = qty;
    }
    public int getSpecid() {
        return this.specid;
    }
    public void setSpecid(int specid) {
        this.specid = specid;
    }


}
