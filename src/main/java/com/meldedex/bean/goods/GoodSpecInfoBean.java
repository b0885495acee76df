/*
 * Carries one product-and-spec price row: a product id paired with a spec id, its regular and
 * member price, sort number, update time, app update flag and status. Every persisted field is a
 * public field with a matching getter and setter, so both routes read and write the same state.
 * The full constructor fills only those nine columns, and the two extra fields below them are left
 * for the caller to set directly.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

/**
 * 商品规格价格信息
 */
public class GoodSpecInfoBean extends BaseBean<GoodSpecInfoBean> {
    public Long id;//主键ID

    public int productid;//商品主档ID
    public int specid;//规格ID
    public double price1;//价格一
    public double mprice1;//会员价格一
    public int isort;//排序号
    public String updatetime;//最后更新时间
    public int appupdateflag;//APP更新标识
    public int status;//记录状态


    //region临时新增字段
    public boolean isSelect;
    /**
     * Neither constructor sets isSelect or specname, and they have no accessors, so they stay
     * false and null until assigned through the fields.
     */
    public String specname;
    //endregion

    public GoodSpecInfoBean(Long id, int productid, int specid, double price1,
            double mprice1, int isort, String updatetime, int appupdateflag,
            int status) {
        this.id = id;
        this.productid = productid;
        this.specid = specid;
        this.price1 = price1;
        this.mprice1 = mprice1;
        this.isort = isort;
        this.updatetime = updatetime;
        this.appupdateflag = appupdateflag;
        this.status = status;
    }

    /**
     * Leaves id null and every numeric field at zero.
     */
    public GoodSpecInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public double getPrice1() {
        return price1;
    }

    public void setPrice1(double price1) {
        this.price1 = price1;
    }

    public double getMprice1() {
        return mprice1;
    }

    public void setMprice1(double mprice1) {
        this.mprice1 = mprice1;
    }

    public int getIsort() {
        return isort;
    }

    public void setIsort(int isort) {
        this.isort = isort;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
