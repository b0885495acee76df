/*
 * Collects one sale's header values, its SaleMasterInfo, its detail and pay-way lists, member data
 * and three print flags into a single serializable record. The constructor takes values the caller
 * already has and turns the three boolean options into 1 or 0. It fills text fields that have no
 * source with empty strings and copies the print remark from the given SaleMasterInfo. Member
 * information, the order number, PersonSaleAmt and SaleMinutes come only through setters and
 * otherwise stay null, empty or 0. TagRootBean wraps one instance in a list with a method name.
 */
package com.meldedex.commonbean.dtobean;

import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.commonbean.dobean.SalePayWayList;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes its SaleMasterInfo, both lists and the MemberInfoBean,
 * so those must be serializable too when this object is written out.
 */
public class TagDataBean implements Serializable {

    private static final long serialVersionUID = 5338043922774188082L;

    private String BillNo;
    private String PrnSaoMaTitle;
    private String CreateTime;
    private String PayTime;
    private int PersonNum;
    private String TableName;
    private int OperID;
    private String OperCode;
    private String OperName;
    private String ToGoUser;
    private String ToGoCustomer;
    private String ToGoAddress;
    private String ToGoTel;
    private double Amt;
    private double DscAmt;
    private double PresentAmt;
    private double DecAmt;
    private double RRAmt;
    private int ReportTotalDscAmt;
    private SaleMasterInfo saleMasterInfo;
    private List<SaleDetailList> SaleDetailList;
    private List<SalePayWayList> SalePayWayList;
    /**
     * Starts at 0 in the constructor and changes only through its setter.
     */
    private int MemberCurrentSalePoint;
    /**
     * The flags below are stored as ints, 1 for true and 0 for false, rather than as booleans.
     */
    private int IsPrePrint;
    private int IsRePrint; // 是否重打
    private int PrinterCheck;
    private String ordernumber;
    private String PrintRemark;
    private MemberInfoBean MemberInfo;




    /**
     * saleMasterInfo must not be null, because its print remark is read on the last line. The two
     * lists are kept as the same objects the caller passed, so later changes the caller makes to
     * them show up here as well.
     */
    public TagDataBean(String billNo, String createTime, String payTime, int personNum, String tableName,
                       int payId, String toGoUser, double amt, double dscAmt, double presentAmt, double decAmt,
                       double RRAmt, SaleMasterInfo saleMasterInfo, List<SaleDetailList> saleDetailList,
                       List<SalePayWayList> salePayWayList, boolean isPrePrint, boolean isRePrint, boolean printerCheck) {
        this.BillNo = billNo;
        this.PrnSaoMaTitle = "";
        this.CreateTime = createTime;
        this.PayTime = payTime;
        this.PersonNum = personNum;
        // A null table name or delivery user becomes "", so readers of those two fields never get
        // null from the constructor.
        this.TableName = tableName == null ? "" : tableName;
        this.OperID = payId;
        this.OperCode = "";
        this.OperName = "";
        this.ToGoUser = toGoUser == null ? "" : toGoUser;
        this.ToGoCustomer = "";
        this.ToGoAddress = "";
        this.ToGoTel = "";
        this.Amt = amt;
        this.DscAmt = dscAmt;
        this.PresentAmt = presentAmt;
        this.DecAmt = decAmt;
        this.RRAmt = RRAmt;
        // Always 0 here, even when saleMasterInfo carries its own report total. A caller who needs
        // that total must set it.
        this.ReportTotalDscAmt = 0;
        this.saleMasterInfo = saleMasterInfo;
        this.SaleDetailList = saleDetailList;
        this.SalePayWayList = salePayWayList;
        this.MemberCurrentSalePoint = 0;
        // Each boolean argument is stored as 1 or 0; for example, isPrePrint true gives IsPrePrint
        // 1.
        if (isPrePrint) {
            this.IsPrePrint = 1;
        } else {
            this.IsPrePrint = 0;
        }
        if (isRePrint) {
            this.IsRePrint = 1;
        } else {
            this.IsRePrint = 0;
        }

        if (printerCheck) {
            this.PrinterCheck = 1;
        } else {
            this.PrinterCheck = 0;
        }
        this.ordernumber = "";
        // The remark is copied once, so a later change to saleMasterInfo's remark is not seen here
        // unless setPrintRemark is called.
        this.PrintRemark = saleMasterInfo.getPrintRemark();
    }

    public int getIsPrePrint() {
        return IsPrePrint;
    }

    public void setIsPrePrint(int isPrePrint) {
        IsPrePrint = isPrePrint;
    }

    public void setBillNo(String BillNo) {
        this.BillNo = BillNo;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setPrnSaoMaTitle(String PrnSaoMaTitle) {
        this.PrnSaoMaTitle = PrnSaoMaTitle;
    }

    public String getPrnSaoMaTitle() {
        return PrnSaoMaTitle;
    }


    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setPayTime(String PayTime) {
        this.PayTime = PayTime;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPersonNum(int PersonNum) {
        this.PersonNum = PersonNum;
    }

    public int getPersonNum() {
        return PersonNum;
    }

    public void setTableName(String TableName) {
        this.TableName = TableName;
    }

    public String getTableName() {
        return TableName;
    }

    public void setOperID(int OperID) {
        this.OperID = OperID;
    }

    public int getOperID() {
        return OperID;
    }

    public void setOperCode(String OperCode) {
        this.OperCode = OperCode;
    }

    public String getOperCode() {
        return OperCode;
    }

    public void setOperName(String OperName) {
        this.OperName = OperName;
    }

    public String getOperName() {
        return OperName;
    }

    public void setToGoUser(String ToGoUser) {
        this.ToGoUser = ToGoUser;
    }

    public String getToGoUser() {
        return ToGoUser;
    }

    public void setToGoCustomer(String ToGoCustomer) {
        this.ToGoCustomer = ToGoCustomer;
    }

    public String getToGoCustomer() {
        return ToGoCustomer;
    }

    public void setToGoAddress(String ToGoAddress) {
        this.ToGoAddress = ToGoAddress;
    }

    public String getToGoAddress() {
        return ToGoAddress;
    }

    public void setToGoTel(String ToGoTel) {
        this.ToGoTel = ToGoTel;
    }

    public String getToGoTel() {
        return ToGoTel;
    }

    /**
     * Amt has two setters. A call with an int argument picks this one, while a long, float or
     * double picks the double version. Both store the value as a double, so 12 becomes 12.0. The
     * same pairing holds for DscAmt, PresentAmt and DecAmt.
     */
    public void setAmt(int Amt) {
        this.Amt = Amt;
    }

    public double getAmt() {
        return Amt;
    }

    public void setDscAmt(int DscAmt) {
        this.DscAmt = DscAmt;
    }

    public double getDscAmt() {
        return DscAmt;
    }

    public void setPresentAmt(int PresentAmt) {
        this.PresentAmt = PresentAmt;
    }

    public double getPresentAmt() {
        return PresentAmt;
    }

    public void setDecAmt(int DecAmt) {
        this.DecAmt = DecAmt;
    }

    public double getDecAmt() {
        return DecAmt;
    }

    public void setRRAmt(double RRAmt) {
        this.RRAmt = RRAmt;
    }

    public double getRRAmt() {
        return RRAmt;
    }

    public void setReportTotalDscAmt(int ReportTotalDscAmt) {
        this.ReportTotalDscAmt = ReportTotalDscAmt;
    }

    public int getReportTotalDscAmt() {
        return ReportTotalDscAmt;
    }

    /**
     * The constructor does not set this field, so it reads 0 until this setter is called. The same
     * holds for SaleMinutes.
     */
    public void setPersonSaleAmt(int PersonSaleAmt) {
        this.PersonSaleAmt = PersonSaleAmt;
    }

    public int getPersonSaleAmt() {
        return PersonSaleAmt;
    }

    public void setSaleMinutes(int SaleMinutes) {
        this.SaleMinutes = SaleMinutes;
    }

    public int getSaleMinutes() {
        return SaleMinutes;
    }

    public void setSaleMasterInfo(SaleMasterInfo saleMasterInfo) {
        this.saleMasterInfo = saleMasterInfo;
    }

    public SaleMasterInfo getSaleMasterInfo() {
        return saleMasterInfo;
    }

    public void setSaleDetailList(List<SaleDetailList> SaleDetailList) {
        this.SaleDetailList = SaleDetailList;
    }

    public List<SaleDetailList> getSaleDetailList() {
        return SaleDetailList;
    }

    public void setSalePayWayList(List<SalePayWayList> SalePayWayList) {
        this.SalePayWayList = SalePayWayList;
    }

    public String getPrintRemark() {
        return PrintRemark;
    }

    public void setPrintRemark(String printRemark) {
        PrintRemark = printRemark;
    }

    public List<SalePayWayList> getSalePayWayList() {
        return SalePayWayList;
    }

    /**
     * MemberInfo is null until this setter runs, because the constructor takes no member data.
     */
    public void setMemberInfo(MemberInfoBean MemberInfo) {
        this.MemberInfo = MemberInfo;
    }

    public MemberInfoBean getMemberInfo() {
        return MemberInfo;
    }

    public void setMemberCurrentSalePoint(int MemberCurrentSalePoint) {
        this.MemberCurrentSalePoint = MemberCurrentSalePoint;
    }

    public int getMemberCurrentSalePoint() {
        return MemberCurrentSalePoint;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    /**
     * Declared after the methods that use them; Java allows that order, and both start at the int
     * default of 0.
     */
    private int PersonSaleAmt;
    private int SaleMinutes;

    /**
     * The double overload stores the amount as given, keeping any fraction.
     */
    public void setAmt(double amt) {
        Amt = amt;
    }

    public void setDscAmt(double dscAmt) {
        DscAmt = dscAmt;
    }

    public void setPresentAmt(double presentAmt) {
        PresentAmt = presentAmt;
    }

    public void setDecAmt(double decAmt) {
        DecAmt = decAmt;
    }

    public int getIsRePrint() {
        return IsRePrint;
    }

    public void setIsRePrint(int isRePrint) {
        IsRePrint = isRePrint;
    }

    public int getPrinterCheck() {
        return PrinterCheck;
    }

    public void setPrinterCheck(int printerCheck) {
        PrinterCheck = printerCheck;
    }
}
