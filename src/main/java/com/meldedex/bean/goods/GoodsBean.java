/*
 * Holds one product master record: identity and codes, names, category, unit, regular and member
 * prices, a set of integer flags, cost, dine-in and takeaway deduction settings, service-fee
 * settings and update bookkeeping. The persisted columns are public fields with getters and
 * setters over the same state. The 38-argument constructor fills all 37 columns plus saleNum. The
 * other working fields are touched by neither constructor; most of them have no accessors and are
 * used as public fields. Several neighbouring parameters share a type, so argument order must
 * match the parameter list exactly.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

/**
 * 商品主档实体类
 */
public class GoodsBean extends BaseBean<GoodsBean> {
    /**
     * Boxed so it can be null; the no-argument constructor leaves it null while every primitive
     * field starts at zero.
     */
    public Long id;
    public int spid;//商品ID
    public String code;//商品编号
    public String tm;//商品条码
    /**
     * name, ename and spell are three adjacent String parameters that the constructor assigns by
     * position, so a swapped argument compiles silently.
     */
    public String name;//商品名称
    public String ename;//商品英文名
    public String spell;//速记码
    public int typeid;//分类id
    public String unitname;//单位名
    /**
     * price1 and mprice1 are adjacent double parameters, so passing them in the wrong order
     * compiles but exchanges the regular and member price.
     */
    public double price1;//价格一
    public double mprice1;//会员价格一
    /**
     * The flags from lowflag through presentflag are plain ints with no range check here; the
     * constructor takes them in this same declaration order.
     */
    public int lowflag;//允许低卖标识
    public int serviceflag;//无收服务费标识
    public int stopflag;//停售标识
    public int dscflag;//允许打折标识
    public int editnumflag;//允许修改数量标识
    public int suitflag;//套餐标识
    public int zfflag;//做法标识
    public int curflag;//估清标识
    public int presentflag;//赠送标识
    public double cost;//成本价
    /**
     * Each deduction is a type/amount pair: saleducttype decides how saleductamt is read, and
     * togoducttype does the same for togoductamt; each setter changes one half without the other.
     */
    public int saleducttype;//堂食扣项(比例扣/定额)
    public double saleductamt;//堂食扣项金额
    public int togoducttype;//外卖扣项(比例扣/定额)
    public double togoductamt;//外卖扣项金额
    public int operid;//操作员ID
    public String updatetime;//最后更新时间
    public String imageurl;//图片路径
    /**
     * status is held as a String here, unlike the int status in the spec and package beans, so it
     * is set and compared as text.
     */
    public String status;//记录状态
    public int appupdateflag;//APP数据更新标识(0 未更新 1：取消 2：更新)
    public double sourprice;//原价
    public int printflag;//打印产品标签
    /**
     * Declared before servetype, but the constructor takes servetype first and serveamt second, so
     * pass arguments in parameter order, not field order.
     */
    public double serveamt;//服务费金额
    public int servetype;//服务费计算方式(1：比例款 0：定额)
    public int pointflag;//点钟提成类型(1：实际销量 0：开单销量)
    public int labelflag;//制作标签 0.不做 1：做
    /**
     * Also a String, so the 0/1 values noted are stored as text.
     */
    public String minsaleflag;//低于底价限制 0：开启 1：禁止
    //region临时新增字段
    public boolean isSelect;
    /**
     * specid and saleqty hold values from the last chosen spec; of the two, only specid has a
     * getter and setter.
     */
    public int specid;//上次规格ID
    public double saleqty;//上次规格价格
    /**
     * Starts at zero on the no-argument path; the full constructor overwrites it with its saleNum
     * argument, which sits between printflag and servetype in the parameter list.
     */
    public double saleNum = 0;
    /**
     * orderNum, locNetItemId, tempflag and packflag have no accessors and are not set by either
     * constructor, so they stay zero until written through the public fields.
     */
    public int     orderNum;//记录出品单上第几单出的此商品
    public int     locNetItemId;//本地网络接口ID会改变;//
    public int     tempflag;//是否临时菜
    public int     packflag;//1：选择菜品
    //endregion
    public GoodsBean(Long id, int spid, String code, String tm, String name,
            String ename, String spell, int typeid, String unitname, double price1,
            double mprice1, int lowflag, int serviceflag, int stopflag, int dscflag,
            int editnumflag, int suitflag, int zfflag, int curflag, int presentflag,
            double cost, int saleducttype, double saleductamt, int togoducttype,
            double togoductamt, int operid, String updatetime, String imageurl,
            String status, int appupdateflag, double sourprice, int printflag,
            double saleNum, int servetype, double serveamt, int pointflag,
            int labelflag, String minsaleflag) {
        // Assigns each argument to its same-named field in one straight pass, with no validation,
        // defaulting or null checks; isSelect, specid, saleqty and the other working fields keep
        // their defaults.
        this.id = id;
        this.spid = spid;
        this.code = code;
        this.tm = tm;
        this.name = name;
        this.ename = ename;
        this.spell = spell;
        this.typeid = typeid;
        this.unitname = unitname;
        this.price1 = price1;
        this.mprice1 = mprice1;
        this.lowflag = lowflag;
        this.serviceflag = serviceflag;
        this.stopflag = stopflag;
        this.dscflag = dscflag;
        this.editnumflag = editnumflag;
        this.suitflag = suitflag;
        this.zfflag = zfflag;
        this.curflag = curflag;
        this.presentflag = presentflag;
        this.cost = cost;
        this.saleducttype = saleducttype;
        this.saleductamt = saleductamt;
        this.togoducttype = togoducttype;
        this.togoductamt = togoductamt;
        this.operid = operid;
        this.updatetime = updatetime;
        this.imageurl = imageurl;
        this.status = status;
        this.appupdateflag = appupdateflag;
        this.sourprice = sourprice;
        this.printflag = printflag;
        this.saleNum = saleNum;
        this.servetype = servetype;
        this.serveamt = serveamt;
        this.pointflag = pointflag;
        this.labelflag = labelflag;
        this.minsaleflag = minsaleflag;
    }
    /**
     * Used when fields are filled one by one; id is null and every number and flag is zero until
     * set.
     */
    public GoodsBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getSpid() {
        return this.spid;
    }
    public void setSpid(int spid) {
        this.spid = spid;
    }
    public String getCode() {
        return this.code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getTm() {
        return this.tm;
    }
    public void setTm(String tm) {
        this.tm = tm;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getEname() {
        return this.ename;
    }
    public void setEname(String ename) {
        this.ename = ename;
    }
    public String getSpell() {
        return this.spell;
    }
    public void setSpell(String spell) {
        this.spell = spell;
    }
    public int getTypeid() {
        return this.typeid;
    }
    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
    public String getUnitname() {
        return this.unitname;
    }
    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }
    public double getPrice1() {
        return this.price1;
    }
    public void setPrice1(double price1) {
        this.price1 = price1;
    }
    public double getMprice1() {
        return this.mprice1;
    }
    public void setMprice1(double mprice1) {
        this.mprice1 = mprice1;
    }
    public int getLowflag() {
        return this.lowflag;
    }
    public void setLowflag(int lowflag) {
        this.lowflag = lowflag;
    }
    public int getServiceflag() {
        return this.serviceflag;
    }
    public void setServiceflag(int serviceflag) {
        this.serviceflag = serviceflag;
    }
    public int getStopflag() {
        return this.stopflag;
    }
    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }
    public int getDscflag() {
        return this.dscflag;
    }
    public void setDscflag(int dscflag) {
        this.dscflag = dscflag;
    }
    public int getEditnumflag() {
        return this.editnumflag;
    }
    public void setEditnumflag(int editnumflag) {
        this.editnumflag = editnumflag;
    }
    public int getSuitflag() {
        return this.suitflag;
    }
    public void setSuitflag(int suitflag) {
        this.suitflag = suitflag;
    }
    public int getZfflag() {
        return this.zfflag;
    }
    public void setZfflag(int zfflag) {
        this.zfflag = zfflag;
    }
    public int getCurflag() {
        return this.curflag;
    }
    public void setCurflag(int curflag) {
        this.curflag = curflag;
    }
    public double getCost() {
        return this.cost;
    }
    public void setCost(double cost) {
        this.cost = cost;
    }
    public int getSaleducttype() {
        return this.saleducttype;
    }
    public void setSaleducttype(int saleducttype) {
        this.saleducttype = saleducttype;
    }
    public double getSaleductamt() {
        return this.saleductamt;
    }
    public void setSaleductamt(double saleductamt) {
        this.saleductamt = saleductamt;
    }
    public int getTogoducttype() {
        return this.togoducttype;
    }
    public void setTogoducttype(int togoducttype) {
        this.togoducttype = togoducttype;
    }
    public double getTogoductamt() {
        return this.togoductamt;
    }
    public void setTogoductamt(double togoductamt) {
        this.togoductamt = togoductamt;
    }
    public int getOperid() {
        return this.operid;
    }
    public void setOperid(int operid) {
        this.operid = operid;
    }
    public String getUpdatetime() {
        return this.updatetime;
    }
    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
    public String getImageurl() {
        return this.imageurl;
    }
    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
    public String getStatus() {
        return this.status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public int getAppupdateflag() {
        return this.appupdateflag;
    }
    public void setAppupdateflag(int appupdateflag) {
        this.appupdateflag = appupdateflag;
    }
    public double getSourprice() {
        return this.sourprice;
    }
    public void setSourprice(double sourprice) {
        this.sourprice = sourprice;
    }
    public int getPrintflag() {
        return this.printflag;
    }
    public void setPrintflag(int printflag) {
        this.printflag = printflag;
    }
    /**
     * Reads and writes the same double field that the full constructor seeds from its saleNum
     * argument.
     */
    public double getSaleNum() {
        return this.saleNum;
    }
    public void setSaleNum(double saleNum) {
        this.saleNum = saleNum;
    }
    public int getServetype() {
        return this.servetype;
    }
    public void setServetype(int servetype) {
        this.servetype = servetype;
    }
    public double getServeamt() {
        return this.serveamt;
    }
    public void setServeamt(double serveamt) {
        this.serveamt = serveamt;
    }
    public int getPointflag() {
        return this.pointflag;
    }
    public void setPointflag(int pointflag) {
        this.pointflag = pointflag;
    }
    public int getLabelflag() {
        return this.labelflag;
    }
    public void setLabelflag(int labelflag) {
        this.labelflag = labelflag;
    }
    /**
     * Exposes the last-spec id from the working group; unlike its neighbours it is not a
     * constructor parameter.
     */
    public int getSpecid() {
        return this.specid;
    }
    public void setSpecid(int specid) {
        this.specid = specid;
    }
    public String getMinsaleflag() {
        return this.minsaleflag;
    }
    public void setMinsaleflag(String minsaleflag) {
        this.minsaleflag = minsaleflag;
    }
    /**
     * presentflag is a constructor parameter between curflag and cost, although its accessors sit
     * here at the end.
     */
    public int getPresentflag() {
        return this.presentflag;
    }
    public void setPresentflag(int presentflag) {
        this.presentflag = presentflag;
    }
}
