/*
 * Data holder for one record whose fields are exposed both as public fields and through plain
 * getters and setters, none of which validate or convert values. Amounts are doubles and all times
 * are kept as unparsed strings. Through BaseBean<HandworkBean> it is Serializable, and objectClone
 * returns a deep copy typed as HandworkBean.
 */
package com.meldedex.bean.employee;

import com.meldedex.base.BaseBean;

public class HandworkBean extends BaseBean<HandworkBean> {

    /**
     * ID 主键
     * SID 商家商圈表
     * SPID 服务商ID(默认0)
     * starttime 开始时间
     * endtime 结束时间
     * operid 操作员ID
     * cashier 收银员工号
     * dbamt 代金券总额
     * amt 刷卡总额
     * rramt 退款总额
     * mamt 微信支付总金额
     * mrramt 微信退款总金额
     * createtime 添加时间
     * machid 手机标识
     * appupdateflag app更新标识(默认0)
     * updatetime 更新时间
     * identid 机构ID = 商圈ID(默认0)
     * upflag 上传标识(默认0) 0-未上传  1-已上传
     */

    public Long id;
    public int sid;
    public int spid;
    public String starttime;
    public String endtime;
    public String operid;
    public String cashier;
    /**
     * Amounts are binary doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004. Round
     * before comparing or showing totals.
     */
    public double dbamt;
    public double amt;
    public double rramt;
    public double mamt;
    public double mrramt;
    public String createtime;
    public String machid;
    public int appupdateflag;
    public String updatetime;
    public int identid;
    public int upflag;

    /**
     * Eighteen positional arguments in field order. The five double amounts sit side by side, so
     * swapping two of them, such as amt and rramt, compiles and stores wrong totals.
     */
    public HandworkBean(Long id, int sid, int spid, String starttime, String endtime, String operid, String cashier, double dbamt, double amt, double rramt, double mamt, double mrramt, String createtime, String machid, int appupdateflag, String updatetime, int identid, int upflag) {
        this.id = id;
        this.sid = sid;
        this.spid = spid;
        this.starttime = starttime;
        this.endtime = endtime;
        this.operid = operid;
        this.cashier = cashier;
        this.dbamt = dbamt;
        this.amt = amt;
        this.rramt = rramt;
        this.mamt = mamt;
        this.mrramt = mrramt;
        this.createtime = createtime;
        this.machid = machid;
        this.appupdateflag = appupdateflag;
        this.updatetime = updatetime;
        this.identid = identid;
        this.upflag = upflag;
    }

    /**
     * Leaves every field at its default: null for id and the strings, 0 for the ints and 0.0 for
     * the amounts. Because id is a boxed Long, an unset id reads as null, not 0.
     */
    public HandworkBean() {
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

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getOperid() {
        return operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public double getDbamt() {
        return dbamt;
    }

    public void setDbamt(double dbamt) {
        this.dbamt = dbamt;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }

    public double getMamt() {
        return mamt;
    }

    public void setMamt(double mamt) {
        this.mamt = mamt;
    }

    public double getMrramt() {
        return mrramt;
    }

    public void setMrramt(double mrramt) {
        this.mrramt = mrramt;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMachid() {
        return machid;
    }

    public void setMachid(String machid) {
        this.machid = machid;
    }

    public int getAppupdateflag() {
        return appupdateflag;
    }

    public void setAppupdateflag(int appupdateflag) {
        this.appupdateflag = appupdateflag;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getIdentid() {
        return identid;
    }

    public void setIdentid(int identid) {
        this.identid = identid;
    }

    public int getUpflag() {
        return upflag;
    }

    /**
     * Accepts any int; the documented values 0 and 1 are not enforced, so setUpflag(2) is stored
     * as is.
     */
    public void setUpflag(int upflag) {
        this.upflag = upflag;
    }
}
