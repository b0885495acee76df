/*
 * Describes one member type as a data holder whose sixteen fields are public. Code can read or
 * assign them directly as well as through the getters and setters, and both paths use the same
 * storage. An instance is built either empty or with the full constructor, which assigns every
 * field in declaration order. No value is checked or derived.
 */
package com.meldedex.bean.member;

import com.meldedex.base.BaseBean;

public class MemberTypeBean extends BaseBean<MemberTypeBean> {

    /**
     * id is a boxed Long, unlike the other numeric fields, so it is null on an empty instance.
     * Unboxing it then, as in long x = getId(), throws NullPointerException.
     */
    public Long id;
    public int sid;
    public int spid;
    public String name;
    public int prefetype;
    public double discount;
    public int displan;
    public double appamt;
    public double rechargeamt;
    public double maxamt;
    public int zfflag;
    public double amt;
    public int point;
    public int status;
    public int operid;
    public String updatetime;

    /**
     * Arguments are matched by position only, and several neighbours share a type: sid and spid
     * are int, and appamt, rechargeamt and maxamt are double. Passing them in the wrong order
     * still compiles and silently stores values in the wrong fields.
     */
    public MemberTypeBean(Long id, int sid, int spid, String name, int prefetype, double discount, int displan, double appamt, double rechargeamt, double maxamt, int zfflag, double amt, int point, int status, int operid, String updatetime) {
        this.id = id;
        this.sid = sid;
        this.spid = spid;
        this.name = name;
        this.prefetype = prefetype;
        this.discount = discount;
        this.displan = displan;
        this.appamt = appamt;
        this.rechargeamt = rechargeamt;
        this.maxamt = maxamt;
        this.zfflag = zfflag;
        this.amt = amt;
        this.point = point;
        this.status = status;
        this.operid = operid;
        this.updatetime = updatetime;
    }

    /**
     * Leaves id, name and updatetime null and every primitive at 0 or 0.0, for callers that fill
     * the object through setters or direct field writes.
     */
    public MemberTypeBean() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrefetype() {
        return prefetype;
    }

    public void setPrefetype(int prefetype) {
        this.prefetype = prefetype;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getDisplan() {
        return displan;
    }

    public void setDisplan(int displan) {
        this.displan = displan;
    }

    public double getAppamt() {
        return appamt;
    }

    public void setAppamt(double appamt) {
        this.appamt = appamt;
    }

    public double getRechargeamt() {
        return rechargeamt;
    }

    public void setRechargeamt(double rechargeamt) {
        this.rechargeamt = rechargeamt;
    }

    public double getMaxamt() {
        return maxamt;
    }

    public void setMaxamt(double maxamt) {
        this.maxamt = maxamt;
    }

    public int getZfflag() {
        return zfflag;
    }

    public void setZfflag(int zfflag) {
        this.zfflag = zfflag;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOperid() {
        return operid;
    }

    public void setOperid(int operid) {
        this.operid = operid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
