/*
 * Holds one dining table: stored columns such as codes, seating count, service-fee and
 * minimum-spend settings, plus status and current amount, followed by screen-side selection
 * fields. Each of the twenty fields up to overminute has a getter and setter and is set by the
 * full constructor in declaration order. The six fields after overminute have no accessors and no
 * constructor parameter, so they start at 0, null or false and are read and written directly. No
 * member validates or links one field to another.
 */
package com.meldedex.bean.table;

import com.meldedex.base.BaseBean;

/**
 * 餐桌信息
 */
public class TableInfoBean extends BaseBean<TableInfoBean> {
    /**
     * 餐桌编号
     */
    public Long id;
    /**
     * 商家编号
     */
    public int sid;
    /**
     * 门店编号
     */
    public int spid;
    /**
     * 桌台编号
     */
    public String code;
    /**
     * 桌台名称
     */
    public String name;
    /**
     * 所属类型
     */
    public int typeid;
    /**
     * 可同时就餐人数
     */
    public int person;
    /**
     * personStr has no link to person: setting one leaves the other as it was. For example, person
     * can become 4 while personStr still reads "6", unless the caller updates both.
     */
    public String personStr;
    /**
     * 是否停用，0正常使用,1停用
     */
    public int stopflag;
    /**
     * 操作员
     */
    public int operid;
    /**
     * 修改时间
     */
    public String updatetime;
    /**
     * 点另一桌
     */
    public int saleid;
    /**
     * =0等同空桌 ,=1等同空桌.=2 =3 =4 同为占用
     */
    public int tableStatus;

    /**
     * 当前金额，从桌台状态里面取
     */
    public double amt;

    /**
     * 服务费收取方式，0未设置,1定额,2,按人数,3按时计费
     */
    public String serviceflag;

    /**
     * 当前门店桌台默认服务费,每人或每时间制
     */
    public double serviceamt;
    /**
     * 最低消费基本方式:0自定义,1基本桌台类型
     */
    public String minsalestype;
    /**
     * 最低消费设置金额
     */
    public double minsalesamt;

    /**
     * 最低消费是否计入实收,0不计入,1计入
     */
    public String minsalesamtflag;
    /**
     * 超过分钟
     */
    public double overminute;


    /**
     * 以下是非数据库参数,记录所选择的一些数据
     */
    /**
     * 接口类型,0作为接口, 1 未显示的几台,2 有顾客就餐
     */
    public int Itype;
    /**
     * Left null by both constructors; only direct field writes give it a value.
     */
    public String uniontableno;
    /**
     * 以前选中的几个几个桌台
     */
    public int selectTable;

    public boolean isSelect;
    /**
     * originalPrice is separate from amt; setAmt leaves it unchanged, so any earlier amount has to
     * be copied here explicitly.
     */
    public double originalPrice;
    /**
     * 0 正常状态,1为已失效
     */
    public int operateStatue;

    /**
     * Twenty positional arguments in field order, where adjacent same-typed pairs such as sid and
     * spid, code and name, typeid and person, stopflag and operid, or saleid and tableStatus still
     * compile if misordered.
     */
    public TableInfoBean(Long id, int sid, int spid, String code, String name, int typeid, int person, String personStr, int stopflag, int operid, String updatetime, int saleid, int tableStatus, double amt, String serviceflag, double serviceamt, String minsalestype, double minsalesamt, String minsalesamtflag, double overminute) {
        this.id = id;
        this.sid = sid;
        this.spid = spid;
        this.code = code;
        this.name = name;
        this.typeid = typeid;
        this.person = person;
        this.personStr = personStr;
        this.stopflag = stopflag;
        this.operid = operid;
        this.updatetime = updatetime;
        this.saleid = saleid;
        this.tableStatus = tableStatus;
        this.amt = amt;
        this.serviceflag = serviceflag;
        this.serviceamt = serviceamt;
        this.minsalestype = minsalestype;
        this.minsalesamt = minsalesamt;
        this.minsalesamtflag = minsalesamtflag;
        this.overminute = overminute;
    }

    public TableInfoBean() {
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

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public String getPersonStr() {
        return personStr;
    }

    public void setPersonStr(String personStr) {
        this.personStr = personStr;
    }

    public int getStopflag() {
        return stopflag;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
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

    public int getSaleid() {
        return saleid;
    }

    public void setSaleid(int saleid) {
        this.saleid = saleid;
    }

    public int getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(int tableStatus) {
        this.tableStatus = tableStatus;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getServiceflag() {
        return serviceflag;
    }

    /**
     * serviceflag holds a numeric code as text, so tests must use equals, as in
     * "1".equals(serviceflag); calling serviceflag.equals(...) on a bean from the empty
     * constructor throws, because the field is null.
     */
    public void setServiceflag(String serviceflag) {
        this.serviceflag = serviceflag;
    }

    public double getServiceamt() {
        return serviceamt;
    }

    public void setServiceamt(double serviceamt) {
        this.serviceamt = serviceamt;
    }

    public String getMinsalestype() {
        return minsalestype;
    }

    public void setMinsalestype(String minsalestype) {
        this.minsalestype = minsalestype;
    }

    public double getMinsalesamt() {
        return minsalesamt;
    }

    public void setMinsalesamt(double minsalesamt) {
        this.minsalesamt = minsalesamt;
    }

    public String getMinsalesamtflag() {
        return minsalesamtflag;
    }

    public void setMinsalesamtflag(String minsalesamtflag) {
        this.minsalesamtflag = minsalesamtflag;
    }

    public double getOverminute() {
        return overminute;
    }

    /**
     * overminute is a double, so a fractional value such as 2.5 is kept as given rather than
     * rounded to whole minutes.
     */
    public void setOverminute(double overminute) {
        this.overminute = overminute;
    }
}
