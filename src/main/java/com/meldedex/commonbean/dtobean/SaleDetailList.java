/*
 * Holds one ordered dish line as a serializable object with a getter and setter per field, filled
 * from a flow-layer SaleDetailBean by the only constructor. The constructor copies most bean
 * fields one for one, but turns a null id into 0, a blank unit into a default unit, and null
 * present, create and cancel times into TimeUtils.getCurrentDay(). It also resets Rcount, Icount,
 * HurryFlag, SaleDuctAmt and Seq to zero and leaves LocalBillNo and TableNo null for callers to
 * fill in later. The bean's practice list is wrapped into SaleMemoList objects through
 * addPractict. No method recomputes one field from another, so related amounts stay as they were
 * set.
 */
package com.meldedex.commonbean.dtobean;

import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.commonbean.dobean.SaleMemoList;
import com.meldedex.util.StringUtils;
import com.meldedex.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点菜明细表
 */
public class SaleDetailList implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized with
     * the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3077871715963107467L;

    /**
     * Never set by the constructor, so it starts false until the get-prefixed method below writes
     * it.
     */
    private boolean IsSelected;
    private int ID;                 //成单本地号ID
    private int SID;                //整单本地号ID
    private int SPID;               //套菜明细ID
    private int MasterID;           //整单编号
    private int ProductID;          //菜品ID
    private String Unit;            //单位
    private int SpecID;             //体征ID
    private double Qty;             //数量
    private double SubQty;          //小单位数量
    private double Rcount;          //叫菜次数
    private int Icount;             //赠品份数
    private double PriceOrg;        //原始单价
    private double Price;           //单价
    private double Discount;        //折扣
    private int DisOperID;          //折扣操作员
    private double Amt;             //金额
    private double DscAmt;          //折扣下的金额
    private double OtherAmt;        //特价或打包的金额
    private double RRAmt;           //米饭打包费
    private int SuitFlag;           //是否套菜
    private int SuitID;             //套菜编号(套菜ID)
    private int SuitGroupID;        //套菜组号
    private int SuitDetailFlag;     //套菜明细的状态
    private int PresentOperID;      //赠送操作员
    private String PresentTime;     //赠送时间
    private int PresentFlag;        //赠送标志
    private int HurryFlag;          //催菜标志
    private String MachNo;          //机器号
    private int OperID;             //点菜员
    private double SaleDuctAmt;     //提成
    private double ToGoDuctAmt;     //外卖提成
    private String CreateTime;      //创建时间
    private int CancelID;           //退单操作员
    private String CancelTime;      //退单时间
    private int CurFlag;
    private int EditNumFlag;
    private int FavourID;
    private int FavourFlag;
    private int SpecpriceFlag;
    private int PackFlag;
    /**
     * The field shares its name with its element type; Java tells them apart by context, so
     * List<SaleMemoList> still names the imported class.
     */
    private List<SaleMemoList> SaleMemoList;
    private double PresentAmt;
    private String ProductName;
    private double AddAmt;
    private int PrintFlag;
    private int LabelFlag;
    private int TypeID;
    private int Seq;
    private double DeliverAmt;             //送餐费
    private double PackageAmt;             //打包费
    private int HangDishFlag;
    private int SqlFlag;
    private String LocalBillNo;            //本地单号
    private String TableNo;                //桌台名称
    private int OriginalFlag;              //点菜源
    private int DscFlag;
    /**
     * Copied from the bean as is; setting PriceOrg or Price later does not change it.
     */
    private double DecAmt;                 //单份金额优惠-单价原价-单价现价
    private int PromProductID;             //抵消菜品
    private int PromSpecID;                //抵消体征
    private int PromFlag;                  //抵消标志位
    private String PromBatchNo;            //抵消批次号
    private double PromUsedQty;            //抵消用掉数量
    private String OrgTableID;                      //原来桌台
    /**
     * The constructor copies it from the bean like the other member-related data; it has no
     * default.
     */
    private int memberid;                        //会员ID
    private int servetype;
    private double serveamt;

    /**
     * Copied straight from the bean, unlike HurryFlag, which the constructor forces to 0.
     */
    private int calldishflag;

    private int tabletypeid;


    /**
     * Returns the member ID copied from the bean unless a caller has since replaced it.
     */
    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    /**
     * Despite the set prefix, this reads the flag and changes nothing.
     */
    public boolean setIsSelected() {
        return IsSelected;
    }

    /**
     * Despite the get prefix, this is the only way to write IsSelected.
     */
    public void getIsSelected(boolean isSelected) {
        this.IsSelected = isSelected;
    }

    /**
     * Wraps each SalePracticeBean in a new SaleMemoList, keeping the source order. A null source
     * list gives an empty ArrayList rather than null, so getSaleMemoList has a list to return
     * right after construction.
     */
    private List<SaleMemoList> addPractict(List<SalePracticeBean> salePracticeBeanList) {
        List<SaleMemoList> pplist = new ArrayList<>();
        if (salePracticeBeanList != null) {
            for (SalePracticeBean list : salePracticeBeanList) {
                pplist.add(new SaleMemoList(list));
            }
        }
        // Always a fresh list owned by this object, even when the input had no entries.
        return pplist;
    }
    /**
     * Requires a non-null bean, since every step reads a field from it.
     */
    public SaleDetailList(SaleDetailBean saleDetailBean) {
        // A null id becomes 0; otherwise the value is turned into text and parsed back, e.g. id 15
        // gives "15" and then 15. parseInt throws NumberFormatException if that text is not a
        // valid int.
        this.ID = Integer.parseInt(""+(saleDetailBean.id==null?0:saleDetailBean.id));

        this.SID=saleDetailBean.sid;
        this.SPID=saleDetailBean.spid;

        this.MasterID=saleDetailBean.masterid;

        this.ProductID=saleDetailBean.productid;
        // When the bean's unit fails the blank check, the default unit literal is stored instead,
        // so a blank unit never reaches this object.
        if (!StringUtils.isBlank(saleDetailBean.unit))
            this.Unit=saleDetailBean.unit;
        else
            this.Unit="份";

        this.SpecID=saleDetailBean.specid;

        this.Qty=saleDetailBean.qty;
        this.SubQty=saleDetailBean.subqty;
        // Rcount and Icount start at zero whatever the bean holds; only the setters change them.
        this.Rcount=0;
        this.Icount=0;
        this.PriceOrg=saleDetailBean.priceorg;
        this.Price=saleDetailBean.price;
        this.Discount=saleDetailBean.discount;
        this.DisOperID=saleDetailBean.disoperid;
        this.Amt=saleDetailBean.amt;

        // DscAmt, OtherAmt and RRAmt are copied as stored; this class does not derive them from
        // Amt or Discount.
        this.DscAmt=saleDetailBean.dscamt;
        this.OtherAmt=saleDetailBean.otheramt;
        this.RRAmt=saleDetailBean.rramt;

        this.SuitFlag=saleDetailBean.suitflag;
        this.SuitID=saleDetailBean.suitid;
        this.SuitGroupID=saleDetailBean.suitgroupid;
        this.SuitDetailFlag=saleDetailBean.suitDetailFlag;
        this.PresentOperID=saleDetailBean.presentoperid;
        // A null present time is replaced by TimeUtils.getCurrentDay(), so the field has a value
        // even when the bean has none.
        if (saleDetailBean.presenttime != null)
            this.PresentTime=saleDetailBean.presenttime;
        else
            this.PresentTime= TimeUtils.getCurrentDay();

        this.PresentFlag=saleDetailBean.presentflag;
        // HurryFlag starts at 0 instead of the bean's value.
        this.HurryFlag=0;
        this.MachNo=saleDetailBean.machno;
        this.OperID=saleDetailBean.operid;
        // SaleDuctAmt is zeroed, while ToGoDuctAmt on the next line is copied from the bean, so
        // the two tallies start differently.
        this.SaleDuctAmt=0;
        this.ToGoDuctAmt=saleDetailBean.togoductamt;
        // The same null fallback as PresentTime: a missing creation time takes
        // TimeUtils.getCurrentDay().
        if (saleDetailBean.createtime !=null)
            this.CreateTime=saleDetailBean.createtime;
        else
            this.CreateTime= TimeUtils.getCurrentDay();
        this.CancelID=saleDetailBean.cancelid;
        // CancelTime gets the fallback too, so it is filled even when the bean carries no cancel
        // time, whatever CancelID holds.
        if (saleDetailBean.canceltime!=null)
            this.CancelTime=saleDetailBean.canceltime;
        else
            this.CancelTime= TimeUtils.getCurrentDay();
        this.CurFlag=saleDetailBean.curflag;
        this.EditNumFlag=saleDetailBean.editnumflag;
        this.FavourID=saleDetailBean.favourid;
        this.FavourFlag=saleDetailBean.favourflag;
        this.SpecpriceFlag=saleDetailBean.specpriceflag;
        this.PackFlag=saleDetailBean.packflag;
        // Goes through the setter with the list built by addPractict, so SaleMemoList is a new
        // list and not the bean's own.
        setSaleMemoList(addPractict(saleDetailBean.salePracticeBeanList));


        this.PresentAmt=saleDetailBean.presentamt;
        // The bean's name field feeds ProductName.
        this.ProductName=saleDetailBean.name;
        this.AddAmt=saleDetailBean.addamt;
        this.PrintFlag=saleDetailBean.printflag;
        this.LabelFlag=saleDetailBean.labelFlag;
        this.TypeID=saleDetailBean.typeid;
        // Seq starts at 0 and is not taken from the bean.
        this.Seq=0;
        this.DeliverAmt= saleDetailBean.deliveramt;
        this.PackageAmt=saleDetailBean.packageamt;
        this.HangDishFlag=saleDetailBean.hangdishflag;
        this.SqlFlag=saleDetailBean.sqlflag;
        // LocalBillNo and TableNo stay null here; callers must set them if they need them.
        this.LocalBillNo=null;         //本地单号
        this.TableNo=null;             //桌台名称
        this.OriginalFlag=saleDetailBean.originalflag;
        this.DscFlag=saleDetailBean.dscflag;
        // Copied with the other promotion fields below; none of them is checked or recomputed.
        this.DecAmt=saleDetailBean.decamt;
        this.PromProductID=saleDetailBean.promproductid;
        this.PromSpecID=saleDetailBean.promspecid;
        this.PromFlag=saleDetailBean.promflag ;
        this.PromBatchNo=saleDetailBean.prombatchno ;
        this.PromUsedQty=saleDetailBean.promusedqty;
        // OrgTableID is a String, unlike the int IDs above.
        this.OrgTableID=saleDetailBean.orgtableid;
        this.memberid = saleDetailBean.memberid;
        this.servetype=saleDetailBean.servetype;
        this.serveamt=saleDetailBean.serveamt;
        this.calldishflag=saleDetailBean.calldishflag;
        // Last copy step; nothing after it adjusts the fields set above.
        this.tabletypeid=saleDetailBean.tabletypeid;

    }





    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public int getSPID() {
        return SPID;
    }

    public void setSPID(int SPID) {
        this.SPID = SPID;
    }

    public int getMasterID() {
        return MasterID;
    }

    public void setMasterID(int masterID) {
        MasterID = masterID;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    /**
     * Returns the bean's unit or the default unit chosen by the constructor, unless a setter has
     * replaced it.
     */
    public String getUnit() {
        return Unit;
    }

    /**
     * No blank check here, so a blank or null unit set later is stored as is.
     */
    public void setUnit(String unit) {
        Unit = unit;
    }

    public int getSpecID() {
        return SpecID;
    }

    public void setSpecID(int specID) {
        SpecID = specID;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        Qty = qty;
    }

    public double getSubQty() {
        return SubQty;
    }

    public void setSubQty(double subQty) {
        SubQty = subQty;
    }

    /**
     * Returns 0 after construction until setRcount is called.
     */
    public double getRcount() {
        return Rcount;
    }

    public void setRcount(double rcount) {
        Rcount = rcount;
    }

    public int getIcount() {
        return Icount;
    }

    public void setIcount(int icount) {
        Icount = icount;
    }

    public double getPriceOrg() {
        return PriceOrg;
    }

    public void setPriceOrg(double priceOrg) {
        PriceOrg = priceOrg;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public int getDisOperID() {
        return DisOperID;
    }

    public void setDisOperID(int disOperID) {
        DisOperID = disOperID;
    }

    /**
     * Returns the stored amount; this class does not compute it from Qty and Price.
     */
    public double getAmt() {
        return Amt;
    }

    public void setAmt(double amt) {
        Amt = amt;
    }

    public double getDscAmt() {
        return DscAmt;
    }

    public void setDscAmt(double dscAmt) {
        DscAmt = dscAmt;
    }

    public double getOtherAmt() {
        return OtherAmt;
    }

    public void setOtherAmt(double otherAmt) {
        OtherAmt = otherAmt;
    }

    public double getRRAmt() {
        return RRAmt;
    }

    public void setRRAmt(double RRAmt) {
        this.RRAmt = RRAmt;
    }

    public int getSuitFlag() {
        return SuitFlag;
    }

    public void setSuitFlag(int suitFlag) {
        SuitFlag = suitFlag;
    }

    public int getSuitID() {
        return SuitID;
    }

    public void setSuitID(int suitID) {
        SuitID = suitID;
    }

    public int getSuitGroupID() {
        return SuitGroupID;
    }

    public void setSuitGroupID(int suitGroupID) {
        SuitGroupID = suitGroupID;
    }

    public int getSuitDetailFlag() {
        return SuitDetailFlag;
    }

    public void setSuitDetailFlag(int suitDetailFlag) {
        SuitDetailFlag = suitDetailFlag;
    }

    public int getPresentOperID() {
        return PresentOperID;
    }

    public void setPresentOperID(int presentOperID) {
        PresentOperID = presentOperID;
    }

    /**
     * After construction this is the bean's present time or the TimeUtils.getCurrentDay()
     * fallback.
     */
    public String getPresentTime() {
        return PresentTime;
    }

    public void setPresentTime(String presentTime) {
        PresentTime = presentTime;
    }

    public int getPresentFlag() {
        return PresentFlag;
    }

    public void setPresentFlag(int presentFlag) {
        PresentFlag = presentFlag;
    }

    public int getHurryFlag() {
        return HurryFlag;
    }

    public void setHurryFlag(int hurryFlag) {
        HurryFlag = hurryFlag;
    }

    public String getMachNo() {
        return MachNo;
    }

    public void setMachNo(String machNo) {
        MachNo = machNo;
    }

    public int getOperID() {
        return OperID;
    }

    public void setOperID(int operID) {
        OperID = operID;
    }

    public double getSaleDuctAmt() {
        return SaleDuctAmt;
    }

    public void setSaleDuctAmt(double saleDuctAmt) {
        SaleDuctAmt = saleDuctAmt;
    }

    public double getToGoDuctAmt() {
        return ToGoDuctAmt;
    }

    public void setToGoDuctAmt(double toGoDuctAmt) {
        ToGoDuctAmt = toGoDuctAmt;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getCancelID() {
        return CancelID;
    }

    public void setCancelID(int cancelID) {
        CancelID = cancelID;
    }

    /**
     * After construction this holds a value even for a line whose bean had no cancel time.
     */
    public String getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(String cancelTime) {
        CancelTime = cancelTime;
    }

    public int getCurFlag() {
        return CurFlag;
    }

    public void setCurFlag(int curFlag) {
        CurFlag = curFlag;
    }

    public int getEditNumFlag() {
        return EditNumFlag;
    }

    public void setEditNumFlag(int editNumFlag) {
        EditNumFlag = editNumFlag;
    }

    public int getFavourID() {
        return FavourID;
    }

    public void setFavourID(int favourID) {
        FavourID = favourID;
    }

    public int getFavourFlag() {
        return FavourFlag;
    }

    public void setFavourFlag(int favourFlag) {
        FavourFlag = favourFlag;
    }

    public int getSpecpriceFlag() {
        return SpecpriceFlag;
    }

    public void setSpecpriceFlag(int specpriceFlag) {
        SpecpriceFlag = specpriceFlag;
    }

    public int getPackFlag() {
        return PackFlag;
    }

    public void setPackFlag(int packFlag) {
        PackFlag = packFlag;
    }

    /**
     * Returns the list the object holds, not a copy, so changes made through it show up here.
     */
    public List<SaleMemoList> getSaleMemoList() {
        return SaleMemoList;
    }

    /**
     * Stores the given reference as is, null included.
     */
    public void setSaleMemoList(List<SaleMemoList> saleMemoList) {
        SaleMemoList = saleMemoList;
    }

    public double getPresentAmt() {
        return PresentAmt;
    }

    public void setPresentAmt(double presentAmt) {
        PresentAmt = presentAmt;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public double getAddAmt() {
        return AddAmt;
    }

    public void setAddAmt(double addAmt) {
        AddAmt = addAmt;
    }

    public int getPrintFlag() {
        return PrintFlag;
    }

    public void setPrintFlag(int printFlag) {
        PrintFlag = printFlag;
    }

    public int getLabelFlag() {
        return LabelFlag;
    }

    public void setLabelFlag(int labelFlag) {
        LabelFlag = labelFlag;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    /**
     * Returns 0 after construction until setSeq is called.
     */
    public int getSeq() {
        return Seq;
    }

    public void setSeq(int seq) {
        Seq = seq;
    }

    public double getDeliverAmt() {
        return DeliverAmt;
    }

    public void setDeliverAmt(double deliverAmt) {
        DeliverAmt = deliverAmt;
    }

    public double getPackageAmt() {
        return PackageAmt;
    }

    public void setPackageAmt(double packageAmt) {
        PackageAmt = packageAmt;
    }

    public int getHangDishFlag() {
        return HangDishFlag;
    }

    public void setHangDishFlag(int hangDishFlag) {
        HangDishFlag = hangDishFlag;
    }

    public int getSqlFlag() {
        return SqlFlag;
    }

    public void setSqlFlag(int sqlFlag) {
        SqlFlag = sqlFlag;
    }

    /**
     * Null after construction until setLocalBillNo is called.
     */
    public String getLocalBillNo() {
        return LocalBillNo;
    }

    public void setLocalBillNo(String localBillNo) {
        LocalBillNo = localBillNo;
    }

    /**
     * Null after construction until setTableNo is called.
     */
    public String getTableNo() {
        return TableNo;
    }

    public void setTableNo(String tableNo) {
        TableNo = tableNo;
    }

    public int getOriginalFlag() {
        return OriginalFlag;
    }

    public void setOriginalFlag(int originalFlag) {
        OriginalFlag = originalFlag;
    }

    public int getDscFlag() {
        return DscFlag;
    }

    public void setDscFlag(int dscFlag) {
        DscFlag = dscFlag;
    }

    /**
     * Returns the copied value; it does not follow later changes to PriceOrg or Price.
     */
    public double getDecAmt() {
        return DecAmt;
    }

    public void setDecAmt(double decAmt) {
        DecAmt = decAmt;
    }

    public int getPromProductID() {
        return PromProductID;
    }

    public void setPromProductID(int promProductID) {
        PromProductID = promProductID;
    }

    public int getPromSpecID() {
        return PromSpecID;
    }

    public void setPromSpecID(int promSpecID) {
        PromSpecID = promSpecID;
    }

    public int getPromFlag() {
        return PromFlag;
    }

    public void setPromFlag(int promFlag) {
        PromFlag = promFlag;
    }

    public String getPromBatchNo() {
        return PromBatchNo;
    }

    public void setPromBatchNo(String promBatchNo) {
        PromBatchNo = promBatchNo;
    }

    /**
     * Returns the copied quantity; no method in this class updates it from the promotion fields.
     */
    public double getPromUsedQty() {
        return PromUsedQty;
    }

    public void setPromUsedQty(double promUsedQty) {
        PromUsedQty = promUsedQty;
    }

    public String getOrgTableID() {
        return OrgTableID;
    }

    public void setOrgTableID(String orgTableID) {
        OrgTableID = orgTableID;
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

    public int getCalldishflag() {
        return calldishflag;
    }

    public void setCalldishflag(int calldishflag) {
        this.calldishflag = calldishflag;
    }

    /**
     * Returns the table type copied from the bean unless a caller has replaced it.
     */
    public int getTabletypeid() {
        return tabletypeid;
    }

    public void setTabletypeid(int tabletypeid) {
        this.tabletypeid = tabletypeid;
    }

    /**
     * A static accessor for the serialization identifier; it takes no part in serialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
