/*
 * Represents one line of a sale, such as a dish or package item, with its product, quantities,
 * prices, discount, gift, refund, promotion, takeaway and print or state flags, plus the list of
 * preparation options chosen for it. It is a plain data holder: nothing here computes amounts, so
 * price, qty, amt, dscamt and rramt stay consistent only if callers set them together. Objects are
 * created either empty, keeping the field defaults, or through one positional constructor that
 * fills most columns; fields that neither constructor sets must be assigned afterwards. Each
 * constructor column is both a public field and a getter/setter pair over the same storage.
 */
package com.meldedex.bean.flow;

import com.meldedex.base.BaseBean;

import java.util.List;

public class SaleDetailBean extends BaseBean<SaleDetailBean> {
    /**
     * Boxed so it can be null; the no-arg constructor leaves it null, and the full constructor
     * copies whatever Long is passed, including null.
     */
    public Long id;//自增列
    public int sid;//店铺id
    public int spid;//集团id
    public int masterid;//销售主键
    public int productid;//产品id
    public int typeid;//类别id
    public String unit;//主单位
    public String name;//pinyindma
    public int specid;//规格id
    public int flowflag;//流水规定号
    public int memberid;//付款的会员id
    /**
     * Starts at 0 for an empty instance; the full constructor overwrites it with its argument, so
     * this default holds only on the no-arg path.
     */
    public int saleDetailFalg = 0;//新增数据标致
    public String productname;//产品名称
    public double deliveramt;//税率
    public double packageamt;//包装
    /**
     * Stored as a double, so fractional quantities can be held; changing it does not update amt or
     * rramt.
     */
    public double qty;//数量
    public double subqty;//可以次数
    public double priceorg;//菜单原价

    public double price;//菜单现价
    public double discount;//折扣
    public int disoperid;//折扣操作员id
    /**
     * Independent of price and qty in this class: amt is not derived from price times qty here,
     * e.g. setting qty 2 and price 15 leaves amt at whatever was last assigned.
     */
    public double amt;//总金额
    public double dscamt;//折扣额
    public double otheramt;//附加金额额
    /**
     * Receivable for the line, stored as given; no code here ties it to amt minus dscamt or any
     * other deduction.
     */
    public double rramt;//应收金额
    public int suitflag;//是否套餐
    public int suitid;//套餐id
    public int suitgroupid;//套餐分组id
    public int suitDetailFlag;//套餐销售标志
    public int presentoperid;//赠送操作员id
    public String presenttime;//赠送时间
    public int presentflag;//赠送标志
    public String machno;//收银机编号
    public int operid;//收银员id
    public double saleductamt;//赠送金额
    public double togoductamt;//打包金额
    public String createtime;//创建时间
    public int cancelid;//退单操作员id
    public String canceltime;//退单时间
    public int curflag;//退单标志
    public int editnumflag;//修改数量标志
    public int favourid;//优惠券id
    public int favourflag;//优惠券标志
    public int specpriceflag;//特价标志
    public int packflag;//打包标志
    public int dscflag;//折扣标志
    /**
     * presentamt and addamt sit beside saleductamt and otheramt as separate doubles; none of them
     * is derived from another here.
     */
    public double presentamt;//赠品
    public double addamt;//附加金额
    public int sqlflag;//sql标志(strat)
    public int printflag;//打印标志（print）
    public int originalflag;//套餐原本标志
    public double decamt;//自动折让
    public int hangdishflag;//挂菜标志
    public int servetype;//外卖类型
    public double serveamt;//外卖金额
    public int promproductid;//促销产品
    public int promspecid;//促销规格
    public int promflag;//促销标志
    public String prombatchno;//促销批次号
    public double promusedqty;//快照数量
    public int pointflag;//积分标志
    public String discountreason;//折扣原因
    public String presentreason;//赠送原因
    public String retirereason;//退单原因
    /**
     * This group of int flags, along with tabletypeid, isSelect and isOriginalPrint, is not a
     * parameter of either constructor and has no accessor methods, so the fields hold their
     * declared defaults (0, false for isOriginalPrint, true for isSelect) until written directly.
     */
    public int addproductsheetflag;
    public int refundsheetflag;
    public int labelFlag;
    public int hurryflag;
    public int callprnflag;
    public int calldishflag;
    public int hangprnflag;

    public int tabletypeid;

    /**
     * Defaults to 2 for an empty instance; the full constructor replaces it with its datatype
     * argument, so callers of that constructor must pass the value explicitly.
     */
    public int datatype = 2;
    /**
     * Not set by any constructor, so it stays null until assigned; code that iterates it must
     * allow for null.
     */
    public List<SalePracticeBean> salePracticeBeanList;//对应的菜品做法

    /**
     * Starts true, unlike the other flags here, and no constructor changes it.
     */
    private boolean isSelect =true;


    /**
     * Taken as the last constructor argument, after sort, even though it is declared before sort.
     */
    public String orgtableid;
    public String sort;
    /**
     * Plain field defaulting to false; no constructor sets it.
     */
    public boolean isOriginalPrint;//判断是否为原版打印，是否进行检测

    /**
     * Keeps all field defaults: numbers 0, strings and id null, saleDetailFalg 0, datatype 2,
     * isSelect true.
     */
    public SaleDetailBean() {
    }


    /**
     * Copies its 67 arguments positionally into the like-named fields, ending with sort and
     * orgtableid. Many neighbouring parameters share a type, with long runs of int and double, so
     * swapping two arguments compiles silently and stores values in the wrong columns; match the
     * parameter order exactly when calling. It does not touch salePracticeBeanList, tabletypeid,
     * isSelect, isOriginalPrint or the flags from addproductsheetflag to hangprnflag.
     */
    public SaleDetailBean(Long id, int sid, int spid, int masterid, int productid, int typeid, String unit, String name, int specid, int flowflag, int memberid, int saleDetailFalg, String productname, double deliveramt, double packageamt, double qty, double subqty, double priceorg, double price, double discount, int disoperid, double amt, double dscamt, double otheramt, double rramt, int suitflag, int suitid, int suitgroupid, int suitDetailFlag, int presentoperid, String presenttime, int presentflag, String machno, int operid, double saleductamt, double togoductamt, String createtime, int cancelid, String canceltime, int curflag, int editnumflag, int favourid, int favourflag, int specpriceflag, int packflag, int dscflag, double presentamt, double addamt, int sqlflag, int printflag, int originalflag, double decamt, int hangdishflag, int servetype, double serveamt, int promproductid, int promspecid, int promflag, String prombatchno, double promusedqty, int pointflag, int datatype, String discountreason, String presentreason, String retirereason,String sort,String orgtableid) {
        this.id = id;
        this.sid = sid;
        this.spid = spid;
        this.masterid = masterid;
        this.productid = productid;
        this.typeid = typeid;
        this.unit = unit;
        this.name = name;
        this.specid = specid;
        this.flowflag = flowflag;
        this.memberid = memberid;
        this.saleDetailFalg = saleDetailFalg;
        this.productname = productname;
        this.deliveramt = deliveramt;
        this.packageamt = packageamt;
        this.qty = qty;
        this.subqty = subqty;
        this.priceorg = priceorg;
        this.price = price;
        this.discount = discount;
        this.disoperid = disoperid;
        this.amt = amt;
        this.dscamt = dscamt;
        this.otheramt = otheramt;
        this.rramt = rramt;
        this.suitflag = suitflag;
        this.suitid = suitid;
        this.suitgroupid = suitgroupid;
        this.suitDetailFlag = suitDetailFlag;
        this.presentoperid = presentoperid;
        this.presenttime = presenttime;
        this.presentflag = presentflag;
        this.machno = machno;
        this.operid = operid;
        this.saleductamt = saleductamt;
        this.togoductamt = togoductamt;
        this.createtime = createtime;
        this.cancelid = cancelid;
        this.canceltime = canceltime;
        this.curflag = curflag;
        this.editnumflag = editnumflag;
        this.favourid = favourid;
        this.favourflag = favourflag;
        this.specpriceflag = specpriceflag;
        this.packflag = packflag;
        this.dscflag = dscflag;
        this.presentamt = presentamt;
        this.addamt = addamt;
        this.sqlflag = sqlflag;
        this.printflag = printflag;
        this.originalflag = originalflag;
        this.decamt = decamt;
        this.hangdishflag = hangdishflag;
        this.servetype = servetype;
        this.serveamt = serveamt;
        this.promproductid = promproductid;
        this.promspecid = promspecid;
        this.promflag = promflag;
        this.prombatchno = prombatchno;
        this.promusedqty = promusedqty;
        this.pointflag = pointflag;
        // Comes after pointflag and before the reason strings in the parameter list, not where
        // datatype is declared among the fields.
        this.datatype = datatype;
        this.discountreason = discountreason;
        this.presentreason = presentreason;
        this.retirereason = retirereason;
        this.sort=sort;
        this.orgtableid=orgtableid;
    }

    /**
     * Returns null for an instance that never had an id assigned; callers unboxing it to long must
     * check first.
     */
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

    public int getMasterid() {
        return masterid;
    }

    public void setMasterid(int masterid) {
        this.masterid = masterid;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpecid() {
        return specid;
    }

    public void setSpecid(int specid) {
        this.specid = specid;
    }

    public int getFlowflag() {
        return flowflag;
    }

    public void setFlowflag(int flowflag) {
        this.flowflag = flowflag;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    /**
     * The accessors follow the field's spelling saleDetailFalg, so renaming it means changing the
     * field, getter, setter and constructor parameter together.
     */
    public int getSaleDetailFalg() {
        return saleDetailFalg;
    }

    public void setSaleDetailFalg(int saleDetailFalg) {
        this.saleDetailFalg = saleDetailFalg;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public double getDeliveramt() {
        return deliveramt;
    }

    public void setDeliveramt(double deliveramt) {
        this.deliveramt = deliveramt;
    }

    public double getPackageamt() {
        return packageamt;
    }

    public void setPackageamt(double packageamt) {
        this.packageamt = packageamt;
    }

    public double getQty() {
        return qty;
    }

    /**
     * Replaces the quantity only; amt, rramt and the other amount fields keep their old values
     * until they are set too.
     */
    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getSubqty() {
        return subqty;
    }

    public void setSubqty(double subqty) {
        this.subqty = subqty;
    }

    public double getPriceorg() {
        return priceorg;
    }

    public void setPriceorg(double priceorg) {
        this.priceorg = priceorg;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Changes the current price without touching priceorg, so the original price stays available
     * alongside it.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Stores the value as given; this class applies no range check and derives nothing from it, so
     * dscamt must be set separately.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getDisoperid() {
        return disoperid;
    }

    public void setDisoperid(int disoperid) {
        this.disoperid = disoperid;
    }

    public double getAmt() {
        return amt;
    }

    /**
     * Stores the total directly; it is not checked against price times qty.
     */
    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getDscamt() {
        return dscamt;
    }

    /**
     * Written independently of discount and dscflag; nothing here keeps the three in step.
     */
    public void setDscamt(double dscamt) {
        this.dscamt = dscamt;
    }

    public double getOtheramt() {
        return otheramt;
    }

    public void setOtheramt(double otheramt) {
        this.otheramt = otheramt;
    }

    public double getRramt() {
        return rramt;
    }

    /**
     * No validation: a negative or NaN receivable is stored as is.
     */
    public void setRramt(double rramt) {
        this.rramt = rramt;
    }

    public int getSuitflag() {
        return suitflag;
    }

    public void setSuitflag(int suitflag) {
        this.suitflag = suitflag;
    }

    public int getSuitid() {
        return suitid;
    }

    public void setSuitid(int suitid) {
        this.suitid = suitid;
    }

    public int getSuitgroupid() {
        return suitgroupid;
    }

    public void setSuitgroupid(int suitgroupid) {
        this.suitgroupid = suitgroupid;
    }

    public int getSuitDetailFlag() {
        return suitDetailFlag;
    }

    public void setSuitDetailFlag(int suitDetailFlag) {
        this.suitDetailFlag = suitDetailFlag;
    }

    public int getPresentoperid() {
        return presentoperid;
    }

    public void setPresentoperid(int presentoperid) {
        this.presentoperid = presentoperid;
    }

    public String getPresenttime() {
        return presenttime;
    }

    public void setPresenttime(String presenttime) {
        this.presenttime = presenttime;
    }

    public int getPresentflag() {
        return presentflag;
    }

    /**
     * Sets the flag alone; presentoperid, presenttime, presentamt and presentreason are separate
     * fields that a caller sets alongside it.
     */
    public void setPresentflag(int presentflag) {
        this.presentflag = presentflag;
    }

    public String getMachno() {
        return machno;
    }

    public void setMachno(String machno) {
        this.machno = machno;
    }

    public int getOperid() {
        return operid;
    }

    public void setOperid(int operid) {
        this.operid = operid;
    }

    public double getSaleductamt() {
        return saleductamt;
    }

    public void setSaleductamt(double saleductamt) {
        this.saleductamt = saleductamt;
    }

    public double getTogoductamt() {
        return togoductamt;
    }

    public void setTogoductamt(double togoductamt) {
        this.togoductamt = togoductamt;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getCancelid() {
        return cancelid;
    }

    public void setCancelid(int cancelid) {
        this.cancelid = cancelid;
    }

    public String getCanceltime() {
        return canceltime;
    }

    /**
     * The time is kept as a String, so its format is whatever the caller supplies; cancelid,
     * curflag and retirereason are set separately.
     */
    public void setCanceltime(String canceltime) {
        this.canceltime = canceltime;
    }

    public int getCurflag() {
        return curflag;
    }

    public void setCurflag(int curflag) {
        this.curflag = curflag;
    }

    public int getEditnumflag() {
        return editnumflag;
    }

    public void setEditnumflag(int editnumflag) {
        this.editnumflag = editnumflag;
    }

    public int getFavourid() {
        return favourid;
    }

    public void setFavourid(int favourid) {
        this.favourid = favourid;
    }

    public int getFavourflag() {
        return favourflag;
    }

    public void setFavourflag(int favourflag) {
        this.favourflag = favourflag;
    }

    public int getSpecpriceflag() {
        return specpriceflag;
    }

    public void setSpecpriceflag(int specpriceflag) {
        this.specpriceflag = specpriceflag;
    }

    public int getPackflag() {
        return packflag;
    }

    public void setPackflag(int packflag) {
        this.packflag = packflag;
    }

    public int getDscflag() {
        return dscflag;
    }

    public void setDscflag(int dscflag) {
        this.dscflag = dscflag;
    }

    public double getPresentamt() {
        return presentamt;
    }

    public void setPresentamt(double presentamt) {
        this.presentamt = presentamt;
    }

    public double getAddamt() {
        return addamt;
    }

    public void setAddamt(double addamt) {
        this.addamt = addamt;
    }

    public int getSqlflag() {
        return sqlflag;
    }

    public void setSqlflag(int sqlflag) {
        this.sqlflag = sqlflag;
    }

    public int getPrintflag() {
        return printflag;
    }

    public void setPrintflag(int printflag) {
        this.printflag = printflag;
    }

    public int getOriginalflag() {
        return originalflag;
    }

    public void setOriginalflag(int originalflag) {
        this.originalflag = originalflag;
    }

    public double getDecamt() {
        return decamt;
    }

    /**
     * Sets this line's automatic reduction only; nothing here recomputes dependent amounts.
     */
    public void setDecamt(double decamt) {
        this.decamt = decamt;
    }

    public int getHangdishflag() {
        return hangdishflag;
    }

    public void setHangdishflag(int hangdishflag) {
        this.hangdishflag = hangdishflag;
    }

    public int getServetype() {
        return servetype;
    }

    public void setServetype(int servetype) {
        this.servetype = servetype;
    }

    public double getServeamt() {
        return serveamt;
    }

    public void setServeamt(double serveamt) {
        this.serveamt = serveamt;
    }

    public int getPromproductid() {
        return promproductid;
    }

    public void setPromproductid(int promproductid) {
        this.promproductid = promproductid;
    }

    public int getPromspecid() {
        return promspecid;
    }

    public void setPromspecid(int promspecid) {
        this.promspecid = promspecid;
    }

    public int getPromflag() {
        return promflag;
    }

    public void setPromflag(int promflag) {
        this.promflag = promflag;
    }

    public String getPrombatchno() {
        return prombatchno;
    }

    /**
     * Stores the batch number text as given; promproductid, promspecid, promflag and promusedqty
     * are set through their own setters.
     */
    public void setPrombatchno(String prombatchno) {
        this.prombatchno = prombatchno;
    }

    public double getPromusedqty() {
        return promusedqty;
    }

    public void setPromusedqty(double promusedqty) {
        this.promusedqty = promusedqty;
    }

    public int getPointflag() {
        return pointflag;
    }

    public void setPointflag(int pointflag) {
        this.pointflag = pointflag;
    }

    public int getDatatype() {
        return datatype;
    }

    /**
     * Overwrites the default of 2 that the no-arg constructor leaves in place.
     */
    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public String getDiscountreason() {
        return discountreason;
    }

    public void setDiscountreason(String discountreason) {
        this.discountreason = discountreason;
    }

    public String getPresentreason() {
        return presentreason;
    }

    public void setPresentreason(String presentreason) {
        this.presentreason = presentreason;
    }

    public String getRetirereason() {
        return retirereason;
    }

    public void setRetirereason(String retirereason) {
        this.retirereason = retirereason;
    }

    public String getSort() {
        return sort;
    }

    /**
     * Stored as text, so comparing two sort values as Strings orders "10" before "9".
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getOrgtableid() {
        return orgtableid;
    }

    /**
     * Held as a String while the other ids here are ints; the constructor takes it as its final
     * argument.
     */
    public void setOrgtableid(String orgtableid) {
        this.orgtableid = orgtableid;
    }
}
