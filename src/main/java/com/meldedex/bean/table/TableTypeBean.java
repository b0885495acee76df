/*
 * Holds one table type with its minimum-spend and service-fee method codes and amounts, a sort
 * position and audit values, plus an isSelect flag. The twelve stored fields have unchecked
 * getters and setters and are filled in order by the full constructor; isSelect has neither and
 * starts false.
 */
package com.meldedex.bean.table;

import com.meldedex.base.BaseBean;

/**
 * 桌台相关类型
 */
public class TableTypeBean extends BaseBean<TableTypeBean> {
    public boolean isSelect;
    /**
     * 系统编号
     */
    public Long id;
    /**
     * 门店编号
     */
    public int spid;
    /**
     * 商家编号
     */
    public int sid;
    /**
     * 编码
     */
    public String code;
    /**
     * 名称
     */
    public String name;
    /**
     * 最低消费收取方式 1.按台，2按人，3.按时
     */
    public double lowtype;
    /**
     * 最低消费
     */
    public double lowamt;
    /**
     * 服务费收取方式 1 按台 2按人 3按时
     */
    public double servicetype;
    /**
     * 服务金额
     */
    public double serviceamt;
    /**
     * 最后修改时间
     */
    public String updatetime;
    /**
     * 操作员
     */
    public int operid;
    /**
     * 排序
     */
    public int isort;

    /**
     * The parameter order puts spid before sid, the reverse of TableInfoBean's constructor, and
     * both are ints, so passing them in the other order compiles and swaps merchant and store.
     */
    public TableTypeBean(Long id, int spid, int sid, String code, String name, double lowtype, double lowamt, double servicetype, double serviceamt, String updatetime, int operid, int isort) {
        this.id = id;
        this.spid = spid;
        this.sid = sid;
        this.code = code;
        this.name = name;
        this.lowtype = lowtype;
        this.lowamt = lowamt;
        this.servicetype = servicetype;
        this.serviceamt = serviceamt;
        this.updatetime = updatetime;
        this.operid = operid;
        this.isort = isort;
    }

    public TableTypeBean() {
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

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLowtype() {
        return lowtype;
    }

    /**
     * lowtype and servicetype hold small whole-number codes in doubles; 1.0, 2.0 and 3.0 are
     * exact, so servicetype == 2 is a reliable test, whereas TableInfoBean.serviceflag keeps its
     * code as a String and needs parsing to compare.
     */
    public void setLowtype(double lowtype) {
        this.lowtype = lowtype;
    }

    public double getLowamt() {
        return lowamt;
    }

    public void setLowamt(double lowamt) {
        this.lowamt = lowamt;
    }

    public double getServicetype() {
        return servicetype;
    }

    public void setServicetype(double servicetype) {
        this.servicetype = servicetype;
    }

    public double getServiceamt() {
        return serviceamt;
    }

    public void setServiceamt(double serviceamt) {
        this.serviceamt = serviceamt;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getOperid() {
        return operid;
    }

    public void setOperid(int operid) {
        this.operid = operid;
    }

    public int getIsort() {
        return isort;
    }

    /**
     * Types built without an explicit isort all carry 0 and so tie under any ordering on this
     * field.
     */
    public void setIsort(int isort) {
        this.isort = isort;
    }
}
