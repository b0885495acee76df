/*
 * Links a productid to a memoid under an spid, with a status, an update time and appupdateflag.
 * Unlike the practice beans it carries no selection flag; its fields are public and mirrored by
 * accessors.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

public class ProductMemoBean extends BaseBean<ProductMemoBean> {
    public Long id;
    public int spid;
    public int productid;
    public int memoid;
    public int status;
    /**
     * Kept as text; nothing in this class parses or validates its format, so any comparison on it
     * is a string comparison.
     */
    public String updatetime;
    public int appupdateflag;

    /**
     * productid, memoid and status are three ints in a row, so mixing them up still compiles.
     */
    public ProductMemoBean(Long id, int spid, int productid, int memoid, int status, String updatetime, int appupdateflag) {
        this.id = id;
        this.spid = spid;
        this.productid = productid;
        this.memoid = memoid;
        this.status = status;
        this.updatetime = updatetime;
        this.appupdateflag = appupdateflag;
    }

    public ProductMemoBean() {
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

    public int getMemoid() {
        return memoid;
    }

    public void setMemoid(int memoid) {
        this.memoid = memoid;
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

    public int getAppupdateflag() {
        return appupdateflag;
    }

    public void setAppupdateflag(int appupdateflag) {
        this.appupdateflag = appupdateflag;
    }
}
