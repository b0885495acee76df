/*
 * Holds one barcode payment record as public mutable fields and has no behaviour of its own.
 * Amounts are doubles, and status appears both as int codes (paystatus) and as strings (status,
 * orderstatus).
 */
package com.meldedex.commonbean.dtobean;

import com.meldedex.base.BaseBean;

public class BarCodePayInfoBean extends BaseBean<BarCodePayInfoBean> {
    public int id;
    public String subject;
    public int tableid;
    public String tradeno;
    public int payway;
    public int subpayway;
    public String payname;
    public String status;
    public String sn;
    public String clientsn;
    public String terminalsn;
    public int sid;
    public String operator;
    public double totalamount;
    public double netamount;
    public String payerlogin;
    public String payeruid;
    public String voucher;
    public String paycode;
    public int masterid;
    public int orderid;
    public String orderstatus;
    public String channelfinishtime;
    public String finishtime;
    public int paystatus;
    public String memberid;
    public int biztype;
    public String createtime;
    public String updatetime;
    public int code;
    public int issueflag;
    public int spid;
}
