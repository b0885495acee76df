/*
 * Represents one dish line on a bill: the goods, quantity, totals, discount state, promotion data,
 * kitchen and print flags, set-meal details and chosen practices, mostly as public fields that
 * also have getters and setters. The money logic sits in the two reCalcuate methods. The
 * no-argument one rebuilds totalprice from num and goods.price1. The three-argument one uses that
 * as its base and then applies a full-discount percentage through setDiscountPrice.
 * fullDiscountFlag links them: setDiscountPrice sets it, and the next full-discount recalculation
 * clears that discount before applying a new one.
 */
package com.meldedex.commonbean.dtobean;

import com.meldedex.base.BaseBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToolUtils;

import java.util.ArrayList;

/**
 * 订单菜品bean
 */

public class BillOrder extends BaseBean<BillOrder> {
    public int id; // 销售明细编号
    public String billno; // 账单编号
    public boolean isSelect;// 勾选标识

    /**
     * A percentage where 100 means full price. The full-discount reset restores it to 100, and
     * setDiscountPrice treats a discount of exactly 100 as no change.
     */
    public double discountNum = 100;//折扣
    public double oldDiscountNum = 100;//历史折扣

    public int itype;//类型
    public int tableno;//台号
    public double totalprice;//该产品的总额
    public double num; //数量
    public int presentflag;//是否赠送

    public double otherAmount = 0.0;//改价金额
    public double disAmount = 0.0;//手工让利金额
    public double olddisAmount = 0.0;//历史手工让利金额
    public double addAmount = 0.0;//附加费金额
    public double presentAmount = 0.0;//赠送
    public double handleAmount;//退货销售价
    public int sqlflag = 0;//是否更新数据库
    public int subflag = 0;//当前是否部分退
    public double subqty;//部分退数量
    public int originalflag=0;        //是否原单编辑

    public int saledetailid; //销售明细id
    public int promproductid;//促销商品id
    public int promspecid;//促销商品规格id
    public int promflag;//促销标志
    public int specpriceflag;//是否特价
    public String prombatchno;//促销批次号
    public double promusedqty;//促销单数

    public GoodsBean goods;
    public int hurryflag;//催菜标志(0:否 1:是)
    public int calldishflag;//叫起标志(0:否 1:是)
    public int orderingflag;//下单标志

    public boolean isOriginalPrint;//是否打印过

    public int hangdishflag;//挂起标志(0:否 1:是)
    public int hangprnflag;//菜品已提交标志(0:否 1:是)
    public int callprnflag;//菜品叫起标志(0:否 1:是)
    /**
     * Both lists start empty rather than null, so code can iterate them without a null check
     * unless a setter or the full constructor has replaced them.
     */
    public ArrayList<PackageDishDetailBean> suitDetailList = new ArrayList<>();
    public ArrayList<SalePracticeBean> salePracList = new ArrayList<>();

    public SalePracticeBean practice; //已选做法
    /**
     * 是否为套餐 1是 默认为0
     */
    public int suitflag = 0;
    public String orgtableid;//原台号
    public String retirereason;//退菜原因

    public String minsaleflag;//是否最小供货商品
    public int addproductsheetflag;//是否加菜

    public int refundsheetflag;

    public int operid;


    public BillOrder() {
    }

    /**
     * Only goods is set. Every other field keeps its declared default: discountNum 100, the
     * amounts 0.0 and empty lists.
     */
    public BillOrder(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * The arguments do not follow field declaration order (subqty and retirereason come after
     * practice, for example), so match them by parameter name. The lists are stored as passed, so
     * the caller and this order share the same instances, and passing null replaces the empty
     * defaults. itype, suitflag, oldDiscountNum, olddisAmount, oldprice, orgtableid,
     * addproductsheetflag, refundsheetflag and isOriginalPrint are not set here.
     */
    public BillOrder(GoodsBean goods, int id, String billno, boolean isSelect, double discountNum, int tableno, double totalprice, double num, int presentflag, double otherAmount, double disAmount, double addAmount, double presentAmount, int sqlflag, int subflag, double handleAmount, int originalflag, int saledetailid, int promproductid, int promspecid, int promflag, int specpriceflag, String prombatchno, double promusedqty, int hurryflag, int calldishflag, int orderingflag, int hangdishflag, int hangprnflag, int callprnflag, ArrayList<PackageDishDetailBean> suitDetailList, ArrayList<SalePracticeBean> salePracList, SalePracticeBean practice, double subqty, String retirereason,int fullDiscountFlag,String minsaleflag,int operid) {
        this.goods = goods;
        this.id = id;
        this.billno = billno;
        this.isSelect = isSelect;
        this.discountNum = discountNum;
        this.tableno = tableno;
        this.totalprice = totalprice;
        this.num = num;
        this.presentflag = presentflag;
        this.otherAmount = otherAmount;
        this.disAmount = disAmount;
        this.addAmount = addAmount;
        this.presentAmount = presentAmount;
        this.sqlflag = sqlflag;
        this.subflag = subflag;
        this.handleAmount = handleAmount;
        this.originalflag = originalflag;
        this.saledetailid = saledetailid;
        this.promproductid = promproductid;
        this.promspecid = promspecid;
        this.promflag = promflag;
        this.specpriceflag = specpriceflag;
        this.prombatchno = prombatchno;
        this.promusedqty = promusedqty;
        this.hurryflag = hurryflag;
        this.calldishflag = calldishflag;
        this.orderingflag = orderingflag;
        this.hangdishflag = hangdishflag;
        this.hangprnflag = hangprnflag;
        this.callprnflag = callprnflag;
        this.suitDetailList = suitDetailList;
        this.salePracList = salePracList;
        this.practice = practice;
        this.subqty = subqty;
        this.retirereason = retirereason;
        this.fullDiscountFlag=fullDiscountFlag;
        this.minsaleflag=minsaleflag;
        this.operid=operid;
    }

    public int getSuitflag() {
        return suitflag;
    }

    public void setSuitflag(int suitflag) {
        this.suitflag = suitflag;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public int getOperid() {
        return operid;
    }

    public void setOperid(int operid) {
        this.operid = operid;
    }

    public GoodsBean getGoods() {
        return goods;
    }
    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(double discountNum) {
        this.discountNum = discountNum;
    }

    public int getTableno() {
        return tableno;
    }

    public void setTableno(int tableno) {
        this.tableno = tableno;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public int getPresentflag() {
        return presentflag;
    }

    public void setPresentflag(int presentflag) {
        this.presentflag = presentflag;
    }

    public double getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(double otherAmount) {
        this.otherAmount = otherAmount;
    }

    public double getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(double disAmount) {
        this.disAmount = disAmount;
    }

    public double getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(double addAmount) {
        this.addAmount = addAmount;
    }

    public double getPresentAmount() {
        return presentAmount;
    }

    public void setPresentAmount(double presentAmount) {
        this.presentAmount = presentAmount;
    }

    public int getSqlflag() {
        return sqlflag;
    }

    public void setSqlflag(int sqlflag) {
        this.sqlflag = sqlflag;
    }

    public int getSubflag() {
        return subflag;
    }

    public void setSubflag(int subflag) {
        this.subflag = subflag;
    }

    public double getHandleAmount() {
        return handleAmount;
    }

    public void setHandleAmount(double handleAmount) {
        this.handleAmount = handleAmount;
    }

    public int getOriginalflag() {
        return originalflag;
    }

    public void setOriginalflag(int originalflag) {
        this.originalflag = originalflag;
    }

    public int getSaledetailid() {
        return saledetailid;
    }

    public void setSaledetailid(int saledetailid) {
        this.saledetailid = saledetailid;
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

    public int getSpecpriceflag() {
        return specpriceflag;
    }

    public void setSpecpriceflag(int specpriceflag) {
        this.specpriceflag = specpriceflag;
    }

    public String getPrombatchno() {
        return prombatchno;
    }

    public void setPrombatchno(String prombatchno) {
        this.prombatchno = prombatchno;
    }

    public double getPromusedqty() {
        return promusedqty;
    }

    public void setPromusedqty(double promusedqty) {
        this.promusedqty = promusedqty;
    }

    public int getHurryflag() {
        return hurryflag;
    }

    public void setHurryflag(int hurryflag) {
        this.hurryflag = hurryflag;
    }

    public int getCalldishflag() {
        return calldishflag;
    }

    public void setCalldishflag(int calldishflag) {
        this.calldishflag = calldishflag;
    }

    public int getOrderingflag() {
        return orderingflag;
    }

    public void setOrderingflag(int orderingflag) {
        this.orderingflag = orderingflag;
    }

    public int getHangdishflag() {
        return hangdishflag;
    }

    public void setHangdishflag(int hangdishflag) {
        this.hangdishflag = hangdishflag;
    }

    public int getHangprnflag() {
        return hangprnflag;
    }

    public void setHangprnflag(int hangprnflag) {
        this.hangprnflag = hangprnflag;
    }

    public int getCallprnflag() {
        return callprnflag;
    }

    public void setCallprnflag(int callprnflag) {
        this.callprnflag = callprnflag;
    }

    public ArrayList<PackageDishDetailBean> getSuitDetailList() {
        return suitDetailList;
    }

    public void setSuitDetailList(ArrayList<PackageDishDetailBean> suitDetailList) {
        this.suitDetailList = suitDetailList;
    }

    public ArrayList<SalePracticeBean> getSalePracList() {
        return salePracList;
    }

    public void setSalePracList(ArrayList<SalePracticeBean> salePracList) {
        this.salePracList = salePracList;
    }

    public SalePracticeBean getPractice() {
        return practice;
    }

    public void setPractice(SalePracticeBean practice) {
        this.practice = practice;
    }

    public double getSubqty() {
        return subqty;
    }

    public void setSubqty(double subqty) {
        this.subqty = subqty;
    }

    public String getRetirereason() {
        return retirereason;
    }

    public void setRetirereason(String retirereason) {
        this.retirereason = retirereason;
    }

    public int getFullDiscountFlag() {
        return fullDiscountFlag;
    }

    public void setFullDiscountFlag(int fullDiscountFlag) {
        this.fullDiscountFlag = fullDiscountFlag;
    }

    /**
     * Set to 1 only by setDiscountPrice and cleared when the full-discount reCalcuate resets the
     * amount.
     */
    private int fullDiscountFlag;

    /**
     * 仅针对修改过price后重新计算金额
     */
    public void reCalcuate(){
        // Throws NullPointerException if goods is null. It overwrites totalprice with the
        // undiscounted product but leaves discountNum and disAmount untouched. For example, num
        // 1.5 at price1 20 gives totalprice 30.
        this.setTotalprice(CalcUtils.multiply(this.getNum(), this.getGoods().price1));
    }

    /**
     * 满折重置折扣
     */
    public void reCalcuate(String fullDiscount,String fullDiscountType,String fullDisPercent){
        // The method does nothing unless the goods are marked discountable (dscflag 1) and full
        // discount is switched on ("1"). Otherwise totalprice and the discount fields stay as they
        // were.
        if(this.getGoods().dscflag==1&&"1".equals(fullDiscount)){
            // Resets totalprice to num times price1 first, so the percentage below is applied to
            // the full price rather than on top of an earlier discount.
            this.reCalcuate();
            // Clears discountNum and disAmount only when the last discount came from
            // setDiscountPrice. Values set by other code stay in place, even though totalprice has
            // just gone back to full price.
            if(this.getFullDiscountFlag()==1){
                this.setDiscountNum(100);
                this.setDisAmount(0.0);
                this.setFullDiscountFlag(0);
            }
            // Type "2" takes a fixed percentage from fullDisPercent. Type "1" asks ToolUtils for a
            // value computed from this line. Any other type leaves the line at full price.
            if("2".equals(fullDiscountType)){
                // A blank percentage skips discounting and leaves full price. Text that is not
                // numeric makes Double.parseDouble throw NumberFormatException. For example, "85"
                // applies 85%.
                if(StringUtils.isNotBlank(fullDisPercent)){
                    setDiscountPrice(this,Double.parseDouble(fullDisPercent));
                }
            }else if("1".equals(fullDiscountType)){
                // The value returned by ToolUtils is used as a percentage in the same way as
                // fullDisPercent.
                setDiscountPrice(this, ToolUtils.getFullDiscountValue(this));
            }
        }
    }

    /**
     * 仅针对满折重置折扣
     * @param args 要打折的菜品
     * @param discount 直接用百分比
     */
    private void setDiscountPrice(BillOrder args,double discount){
        // Uses an exact double comparison, so only exactly 100 returns early. In that case
        // fullDiscountFlag stays 0 and the line stays at full price.
        if(discount==100){
            return;
        }
        // Scales the current totalprice, which the caller has just reset to full price. For
        // example, a full price of 60 at discount 80 becomes 60 × 0.8 = 48.
        args.setTotalprice(CalcUtils.multiply(args.getTotalprice(), discount / 100));
        args.setDiscountNum(GetNorNum.getNormalAmount(discount,2));
        // Computes the saving against the undiscounted num times price1 and reads num, price1 and
        // totalprice from this rather than args, so args must be this, as in both calls.
        // Continuing the example: 2 × 30 − 48 = 12.
        args.setDisAmount(CalcUtils.sub(this.getNum() * this.getGoods().price1,this.getTotalprice()));
        // Marks this discount as coming from the full-discount path, so the next full-discount
        // reCalcuate knows it may reset discountNum and disAmount.
        args.setFullDiscountFlag(1);
    }

    public double getOldDiscountNum() {
        return oldDiscountNum;
    }

    public void setOldDiscountNum(double oldDiscountNum) {
        this.oldDiscountNum = oldDiscountNum;
    }

    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }

    public double oldprice;

    public double getOlddisAmount() {
        return olddisAmount;
    }

    public void setOlddisAmount(double olddisAmount) {
        this.olddisAmount = olddisAmount;
    }
}
