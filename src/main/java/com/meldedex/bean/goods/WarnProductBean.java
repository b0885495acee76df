/*
 * Holds a row that pairs a productid and specid under sid and spid with two double quantities,
 * warnqty and saleqty, plus updateid and updatetime. The fields are public and mirrored by
 * accessors, and nothing in this class compares the two quantities.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

public class WarnProductBean extends BaseBean<WarnProductBean> {
    public Long id;
    public int sid;
    public int spid;
    public int productid;
    public int specid;
    /**
     * Both quantities are doubles, so compare them with a tolerance: adding 0.1 ten times gives
     * 0.9999999999999999, not 1.0.
     */
    public double warnqty;
    public double saleqty;
    public int updateid;
    /**
     * Kept as an unparsed string.
     */
    public String updatetime;

    /**
     * Takes nine arguments with runs of the same type (four ints, then two doubles), so a slip in
     * order compiles silently.
     */
    public WarnProductBean(Long id, int sid, int spid, int productid, int specid, double warnqty, double saleqty, int updateid, String updatetime) {
        this.id = id;
        this.sid = sid;
        this.spid = spid;
        this.productid = productid;
        this.specid = specid;
        this.warnqty = warnqty;
        this.saleqty = saleqty;
        this.updateid = updateid;
        this.updatetime = updatetime;
    }

    public WarnProductBean() {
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

    public double getWarnqty() {
        return warnqty;
    }

    public void setWarnqty(double warnqty) {
        this.warnqty = warnqty;
    }

    public double getSaleqty() {
        return saleqty;
    }

    public void setSaleqty(double saleqty) {
        this.saleqty = saleqty;
    }

    public int getUpdateid() {
        return updateid;
    }

    public void setUpdateid(int updateid) {
        this.updateid = updateid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
