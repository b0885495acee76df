/*
 * Builds a flat record of one sale's header values from a SaleMasterBean and then lets each value
 * be read or replaced on its own. The constructor copies most values across one field at a time.
 * Fields the bean has no source for get fixed defaults instead. After construction no method calls
 * another, so the setters can run in any order. TagDataBean holds one of these records and copies
 * its print remark once, when the TagDataBean is built. Any later change here to PrintRemark does
 * not reach a TagDataBean that already exists.
 */
package com.meldedex.commonbean.dtobean;

import com.meldedex.base.BaseBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.util.StringUtils;

/**
 * Money values are doubles except four ints: DueinAmt, ChangeAmt, ReportTotaAmt and
 * ReportTotalDscAmt. A caller holding a double amount for one of these must convert it first, and
 * a cast drops the fraction, so 12.5 becomes 12.
 */
public class SaleMasterInfo extends BaseBean<SaleMasterInfo> {


    /**
     * Java serialization compares this stamp when it reads an instance back. Keeping it fixed lets
     * data written before a field change still load. Changing it makes such data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4352188500664916112L;
    private double RRAmt;
    private String TableNo;
    private double DscAmt;
    private double PresentAmt;
    private double OtherAmt;
    private double Amt;
    /**
     * Whole-number amount that the constructor always starts at 0 instead of taking it from the
     * bean.
     */
    private int DueinAmt;
    private int ChangeAmt;
    private int ID;
    private int SID;
    private int SPID;
    private String BillNo;
    private int PayID;
    private int TableID;
    private int PersonNum;
    private int OperID;
    private double ServiceAmt;
    private double Minsalesdiffamt;
    private int ToGoFlag;
    private String ToGoUser;
    private String WDate;
    private int MemberID;
    private String CreateTime;
    private int UPFlag;
    private int HandOverFlag;
    /**
     * Filled from the bean's paymachno field, not from a field of the same name.
     */
    private String MachNo;
    private String UpdateTime;

    private int DscID;
    private int DscOperID;
    private int Discount;
    private int SuspendFlag;
    private int Status;
    private String PayTime;
    private double AddAmt;
    /**
     * Both report totals are ints and start at 0, whatever amounts the bean carries.
     */
    private int ReportTotaAmt;
    private int ReportTotalDscAmt;
    private int Seq;
    private int SaleType;
    private String ToGoInfo;
    private int TakeOut;
    private String TakeOutOrder;
    private double DeliverAmt;
    private double PackageAmt;
    private String OperCode;
    private int PrintCount;
    private int HangDishFlag;
    private int UnionTableID;
    private String UnionTableNo;
    private String UnionTableNoList;
    private String PrintRemark;
    private int ProdChgFlag;
    private String ThirdOrderID;
    private String QrCodePath;
    private int BarCodeDishID;
    private int PrintReceiptType;
    private String RefundBillNo;
    private double DecAmt;
    private String Remark;
    private int BillType;
    private int RefundID;
    private String RefundTime;
    private String Customername;
    private String Tel;
    private String Address;
    private String RealBillNo;
    private int Serveid;
    private String Ordernumber;
    private String Localbillno;


    /**
     * saleMasterBean must not be null, because its fields are read straight away. Values are
     * copied as they are, so a null String in the bean stays null here. Only the fields given ""
     * below are sure to be non-null.
     */
    public SaleMasterInfo(SaleMasterBean saleMasterBean) {
        this.RRAmt = saleMasterBean.rramt;
        this.TableNo = saleMasterBean.tableno;
        this.DscAmt = saleMasterBean.dscamt;
        this.PresentAmt = saleMasterBean.presentamt;
        this.OtherAmt = saleMasterBean.otheramt;
        this.Amt = saleMasterBean.amt;
        // The bean supplies no due or change amount, so both start at 0 until a setter fills them.
        this.DueinAmt = 0;
        this.ChangeAmt = 0;
        // The bean's id is turned into text by string concatenation, checked with
        // StringUtils.isNotBlank and only then parsed back; otherwise ID is 0. For an id of 42 the
        // text is "42", so ID becomes 42. Text that is not a whole number in int range makes
        // Integer.parseInt throw NumberFormatException, and the constructor fails.
        this.ID = StringUtils.isNotBlank(saleMasterBean.id + "") ? Integer.parseInt(saleMasterBean.id + "") : 0;
        this.SID = saleMasterBean.sid;
        this.SPID = saleMasterBean.spid;
        this.BillNo = saleMasterBean.billno;
        this.PayID = saleMasterBean.payid;
        this.TableID = saleMasterBean.tableid;
        this.PersonNum = saleMasterBean.personnum;
        this.OperID = saleMasterBean.operid;
        this.ServiceAmt = saleMasterBean.serviceamt;
        this.Minsalesdiffamt = saleMasterBean.minsalesdiffamt;
        this.ToGoFlag = saleMasterBean.togoflag;
        this.ToGoUser = saleMasterBean.togouser;
        this.WDate = saleMasterBean.wdate;
        this.MemberID = saleMasterBean.memberid;
        this.CreateTime = saleMasterBean.createtime;
        this.UPFlag = saleMasterBean.upflag;
        this.HandOverFlag = saleMasterBean.handoverflag;
        // The machine number comes from paymachno, so it reflects whatever the bean recorded
        // there.
        this.MachNo = saleMasterBean.paymachno;
        this.UpdateTime = saleMasterBean.refundtime;
        this.DscID = saleMasterBean.dscid;
        this.DscOperID = saleMasterBean.dscoperid;
        this.Discount = saleMasterBean.discount;
        this.SuspendFlag = saleMasterBean.suspendflag;
        this.Status = saleMasterBean.status;
        // Unlike its neighbours, which read public fields, this value comes through getPaytime(),
        // so it is whatever that method returns at construction time.
        this.PayTime = saleMasterBean.getPaytime();
        this.AddAmt = saleMasterBean.addamt;
        // These three have no source in the bean and start at 0.
        this.ReportTotaAmt = 0;
        this.ReportTotalDscAmt = 0;
        this.Seq = 0;
        this.SaleType = saleMasterBean.saletype;
        // The bean has no source for this text, so it starts empty, the same as OperCode,
        // UnionTableNoList, QrCodePath and Remark further down.
        this.ToGoInfo = "";
        this.TakeOut = saleMasterBean.takeout;
        this.TakeOutOrder = saleMasterBean.takeoutorder;
        this.DeliverAmt = saleMasterBean.deliveramt;
        this.PackageAmt = saleMasterBean.packageamt;
        this.OperCode = "";
        this.PrintCount = saleMasterBean.printcount;
        this.HangDishFlag = saleMasterBean.hangdishflag;
        this.UnionTableID = saleMasterBean.uniontableid;
        this.UnionTableNo = saleMasterBean.uniontableno;
        this.UnionTableNoList = "";
        // This is the remark TagDataBean's constructor later copies for its own PrintRemark field.
        this.PrintRemark = saleMasterBean.printRemark;
        this.ProdChgFlag = saleMasterBean.prodchgflag;
        this.ThirdOrderID = saleMasterBean.thirdorderid;
        this.QrCodePath = "";
        // These two start at 0 because the bean supplies neither.
        this.BarCodeDishID = 0;
        this.PrintReceiptType = 0;
        this.RefundBillNo = saleMasterBean.refundbillno;
        this.DecAmt = saleMasterBean.decamt;
        // The customer and order text fields below start empty, since the bean supplies none of
        // them.
        this.Remark = "";
        this.BillType = saleMasterBean.billtype;
        this.RefundID = saleMasterBean.refundid;
        this.RefundTime = saleMasterBean.refundtime;
        this.Customername = "";
        this.Tel = "";
        this.Address = "";
        this.RealBillNo = "";
        this.Serveid = saleMasterBean.serveid;
        this.Ordernumber = "";
        this.Localbillno = saleMasterBean.localbillno;
    }

    /**
     * Every getter in this class returns its field as stored, and every setter overwrites it
     * without checks. A value set after construction therefore replaces the one copied from the
     * bean.
     */
    public double getRRAmt() {
        return RRAmt;
    }

    public void setRRAmt(double RRAmt) {
        this.RRAmt = RRAmt;
    }

    public String getTableNo() {
        return TableNo;
    }

    public void setTableNo(String tableNo) {
        TableNo = tableNo;
    }

    public double getDscAmt() {
        return DscAmt;
    }

    public void setDscAmt(double dscAmt) {
        DscAmt = dscAmt;
    }

    public double getPresentAmt() {
        return PresentAmt;
    }

    public void setPresentAmt(double presentAmt) {
        PresentAmt = presentAmt;
    }

    public double getOtherAmt() {
        return OtherAmt;
    }

    public void setOtherAmt(double otherAmt) {
        OtherAmt = otherAmt;
    }

    public double getAmt() {
        return Amt;
    }

    public void setAmt(double amt) {
        Amt = amt;
    }

    public int getDueinAmt() {
        return DueinAmt;
    }

    /**
     * The parameter is an int to match the field, so a fractional amount has to be rounded or cast
     * by the caller first.
     */
    public void setDueinAmt(int dueinAmt) {
        DueinAmt = dueinAmt;
    }

    public int getChangeAmt() {
        return ChangeAmt;
    }

    public void setChangeAmt(int changeAmt) {
        ChangeAmt = changeAmt;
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

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    /**
     * TagDataBean copies this value once in its constructor. Calling setPrintRemark afterwards
     * changes only this object, not a TagDataBean built earlier.
     */
    public String getPrintRemark() {
        return PrintRemark;
    }

    public void setPrintRemark(String printRemark) {
        PrintRemark = printRemark;
    }

    public int getPayID() {
        return PayID;
    }

    public void setPayID(int payID) {
        PayID = payID;
    }

    public int getTableID() {
        return TableID;
    }

    public void setTableID(int tableID) {
        TableID = tableID;
    }

    public int getPersonNum() {
        return PersonNum;
    }

    public void setPersonNum(int personNum) {
        PersonNum = personNum;
    }

    public int getOperID() {
        return OperID;
    }

    public void setOperID(int operID) {
        OperID = operID;
    }

    public double getServiceAmt() {
        return ServiceAmt;
    }

    public void setServiceAmt(double serviceAmt) {
        ServiceAmt = serviceAmt;
    }

    public int getToGoFlag() {
        return ToGoFlag;
    }

    public void setToGoFlag(int toGoFlag) {
        ToGoFlag = toGoFlag;
    }

    public String getToGoUser() {
        return ToGoUser;
    }

    public void setToGoUser(String toGoUser) {
        ToGoUser = toGoUser;
    }

    /**
     * Stored as text exactly as received from the bean or a caller. No date parsing or format
     * check happens here.
     */
    public String getWDate() {
        return WDate;
    }

    public void setWDate(String WDate) {
        this.WDate = WDate;
    }

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int memberID) {
        MemberID = memberID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getUPFlag() {
        return UPFlag;
    }

    public void setUPFlag(int UPFlag) {
        this.UPFlag = UPFlag;
    }

    public int getHandOverFlag() {
        return HandOverFlag;
    }

    public void setHandOverFlag(int handOverFlag) {
        HandOverFlag = handOverFlag;
    }

    public String getMachNo() {
        return MachNo;
    }

    public void setMachNo(String machNo) {
        MachNo = machNo;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getDscID() {
        return DscID;
    }

    public void setDscID(int dscID) {
        DscID = dscID;
    }

    public int getDscOperID() {
        return DscOperID;
    }

    public void setDscOperID(int dscOperID) {
        DscOperID = dscOperID;
    }

    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int discount) {
        Discount = discount;
    }

    public int getSuspendFlag() {
        return SuspendFlag;
    }

    public void setSuspendFlag(int suspendFlag) {
        SuspendFlag = suspendFlag;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Holds whatever getPaytime() returned when this object was built, unless a later setPayTime
     * replaced it.
     */
    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public double getAddAmt() {
        return AddAmt;
    }

    public void setAddAmt(double addAmt) {
        AddAmt = addAmt;
    }

    /**
     * Starts at 0 and keeps that value unless a caller sets it, so a report total read here is
     * only meaningful after such a call.
     */
    public int getReportTotaAmt() {
        return ReportTotaAmt;
    }

    public void setReportTotaAmt(int reportTotaAmt) {
        ReportTotaAmt = reportTotaAmt;
    }

    public int getReportTotalDscAmt() {
        return ReportTotalDscAmt;
    }

    public void setReportTotalDscAmt(int reportTotalDscAmt) {
        ReportTotalDscAmt = reportTotalDscAmt;
    }

    public int getSeq() {
        return Seq;
    }

    public void setSeq(int seq) {
        Seq = seq;
    }

    public int getSaleType() {
        return SaleType;
    }

    public void setSaleType(int saleType) {
        SaleType = saleType;
    }

    public String getToGoInfo() {
        return ToGoInfo;
    }

    public void setToGoInfo(String toGoInfo) {
        ToGoInfo = toGoInfo;
    }

    public int getTakeOut() {
        return TakeOut;
    }

    public void setTakeOut(int takeOut) {
        TakeOut = takeOut;
    }

    public String getTakeOutOrder() {
        return TakeOutOrder;
    }

    public void setTakeOutOrder(String takeOutOrder) {
        TakeOutOrder = takeOutOrder;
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

    public String getOperCode() {
        return OperCode;
    }

    public void setOperCode(String operCode) {
        OperCode = operCode;
    }

    public int getPrintCount() {
        return PrintCount;
    }

    public void setPrintCount(int printCount) {
        PrintCount = printCount;
    }

    public int getHangDishFlag() {
        return HangDishFlag;
    }

    public void setHangDishFlag(int hangDishFlag) {
        HangDishFlag = hangDishFlag;
    }

    public int getUnionTableID() {
        return UnionTableID;
    }

    public void setUnionTableID(int unionTableID) {
        UnionTableID = unionTableID;
    }

    public String getUnionTableNo() {
        return UnionTableNo;
    }

    public void setUnionTableNo(String unionTableNo) {
        UnionTableNo = unionTableNo;
    }

    /**
     * Starts as an empty string rather than null, so callers can append to it or test its length
     * without a null check.
     */
    public String getUnionTableNoList() {
        return UnionTableNoList;
    }

    public void setUnionTableNoList(String unionTableNoList) {
        UnionTableNoList = unionTableNoList;
    }

    public int getProdChgFlag() {
        return ProdChgFlag;
    }

    public void setProdChgFlag(int prodChgFlag) {
        ProdChgFlag = prodChgFlag;
    }

    public String getThirdOrderID() {
        return ThirdOrderID;
    }

    public void setThirdOrderID(String thirdOrderID) {
        ThirdOrderID = thirdOrderID;
    }

    /**
     * Empty until set, since the constructor gives it no value from the bean.
     */
    public String getQrCodePath() {
        return QrCodePath;
    }

    public void setQrCodePath(String qrCodePath) {
        QrCodePath = qrCodePath;
    }

    public int getBarCodeDishID() {
        return BarCodeDishID;
    }

    public void setBarCodeDishID(int barCodeDishID) {
        BarCodeDishID = barCodeDishID;
    }

    public int getPrintReceiptType() {
        return PrintReceiptType;
    }

    public void setPrintReceiptType(int printReceiptType) {
        PrintReceiptType = printReceiptType;
    }

    public String getRefundBillNo() {
        return RefundBillNo;
    }

    public void setRefundBillNo(String refundBillNo) {
        RefundBillNo = refundBillNo;
    }

    /**
     * Copied from the bean's decamt field when the object is built.
     */
    public double getDecAmt() {
        return DecAmt;
    }

    public void setDecAmt(double decAmt) {
        DecAmt = decAmt;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getBillType() {
        return BillType;
    }

    public void setBillType(int billType) {
        BillType = billType;
    }

    public int getRefundID() {
        return RefundID;
    }

    public void setRefundID(int refundID) {
        RefundID = refundID;
    }

    public String getRefundTime() {
        return RefundTime;
    }

    public void setRefundTime(String refundTime) {
        RefundTime = refundTime;
    }

    /**
     * This and the other customer text fields start empty, so a reader gets "" rather than null
     * until they are set.
     */
    public String getCustomername() {
        return Customername;
    }

    public void setCustomername(String customername) {
        Customername = customername;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRealBillNo() {
        return RealBillNo;
    }

    public void setRealBillNo(String realBillNo) {
        RealBillNo = realBillNo;
    }

    public int getServeid() {
        return Serveid;
    }

    public void setServeid(int serveid) {
        Serveid = serveid;
    }

    public String getOrdernumber() {
        return Ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        Ordernumber = ordernumber;
    }

    public String getLocalbillno() {
        return Localbillno;
    }

    public void setLocalbillno(String localbillno) {
        Localbillno = localbillno;
    }

    /**
     * Copied from the bean's minsalesdiffamt field. These accessors sit apart from the others but
     * work the same way.
     */
    public double getMinsalesdiffamt() {
        return Minsalesdiffamt;
    }

    public void setMinsalesdiffamt(double minsalesdiffamt) {
        Minsalesdiffamt = minsalesdiffamt;
    }

    /**
     * Returns the class-wide serialization constant, so the result is the same for every instance
     * and needs no object.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
