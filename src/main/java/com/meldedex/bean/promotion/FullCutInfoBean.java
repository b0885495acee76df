/*
 * Holds one spend-threshold reduction rule as plain data: threshold and reduction amounts, scope,
 * stacking, payment-method and on/off settings, status and audit values. Every field is public and
 * also has a getter and setter over the same storage, with no checks, so any int code or string is
 * stored as given. No member compares a total with fullamt or applies cutamt; that is left to
 * callers.
 */
package com.meldedex.bean.promotion;

import com.meldedex.base.BaseBean;

/**
 * 满减优惠信息
 */
public class FullCutInfoBean extends BaseBean {
    /**
     * FIDNO : 系统编号
     * FSID : 商家标识
     * FSPID ：门店标识；
     * FSCOPESIID : 满减对象ID  => 如果是对整单的就是0  如果是对某商品的就等于菜品ID
     * FFULLAMT：达到金额：8
     * FCUTAMT：优惠金额：3
     * FPRMNOTJOIN= 0； 前台显示用，优惠不叠加切的计算项  0. 全部叠加，1.优惠券，2.会员优惠，3.积分
     * FSPECIALJOIN ： 前台显示用，是否包含特价商品1.包括，0.不包括
     * FSTOPFLAG	是否启用：0/1
     * FPAYMENTFLAG=paywayjoin ：付款方式：1,2  多种逗号
     * FSTATUS =0 ； 记录有效状态0-新增1-有效,2-错误
     * FCREATETIME：创建时间
     * FUPDATETIME：修改时间
     * FUPDATEID：操作员ID： =0
     */

    public Long id;
    /**
     * Field names are mostly the listed column names lower-cased without the leading F, so FSID is
     * sid and FSPID is spid; promnotjoin and paywayjoin do not follow that pattern.
     */
    public int sid;
    public int spid;
    public int scopesid;
    public double fullamt;
    public double cutamt;
    public int promnotjoin;
    public int specialjoin;
    public int stopflag;
    /**
     * Payment codes stay one comma-separated string such as "1,2"; nothing here splits it, and
     * splitting on "," gives "1" and "2".
     */
    public String paywayjoin;
    public int status;
    public String createtime;
    public String updatetime;
    public int updateid;

    /**
     * Arguments are positional in field order, and adjacent ints such as sid, spid, scopesid or
     * promnotjoin, specialjoin, stopflag can be swapped without a compile error, silently storing
     * the wrong values.
     */
    public FullCutInfoBean(Long id, int sid, int spid, int scopesid, double fullamt, double cutamt, int promnotjoin, int specialjoin, int stopflag, String paywayjoin, int status, String createtime, String updatetime, int updateid) {
        this.id = id;
        this.sid = sid;
        this.spid = spid;
        this.scopesid = scopesid;
        this.fullamt = fullamt;
        this.cutamt = cutamt;
        this.promnotjoin = promnotjoin;
        this.specialjoin = specialjoin;
        this.stopflag = stopflag;
        this.paywayjoin = paywayjoin;
        this.status = status;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.updateid = updateid;
    }

    /**
     * Leaves id and the Strings null and every number 0; because id is a boxed Long, getId returns
     * null here, unlike the int fields.
     */
    public FullCutInfoBean() {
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

    public int getScopesid() {
        return scopesid;
    }

    public void setScopesid(int scopesid) {
        this.scopesid = scopesid;
    }

    public double getFullamt() {
        return fullamt;
    }

    public void setFullamt(double fullamt) {
        this.fullamt = fullamt;
    }

    public double getCutamt() {
        return cutamt;
    }

    public void setCutamt(double cutamt) {
        this.cutamt = cutamt;
    }

    public int getPromnotjoin() {
        return promnotjoin;
    }

    public void setPromnotjoin(int promnotjoin) {
        this.promnotjoin = promnotjoin;
    }

    public int getSpecialjoin() {
        return specialjoin;
    }

    public void setSpecialjoin(int specialjoin) {
        this.specialjoin = specialjoin;
    }

    public int getStopflag() {
        return stopflag;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }

    public String getPaywayjoin() {
        return paywayjoin;
    }

    public void setPaywayjoin(String paywayjoin) {
        this.paywayjoin = paywayjoin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getUpdateid() {
        return updateid;
    }

    public void setUpdateid(int updateid) {
        this.updateid = updateid;
    }
}
