/*
 * Builds identifier strings. One is a bill number made from a stored counter, the machine number
 * and today's date. Another is an order number with the cashier prepended. The last is a
 * comma-joined list of barcode ids.
 */
package com.meldedex.util.billno;

import com.meldedex.YCYApplication;
import com.meldedex.commonbean.vobean.BarCodeMasterBean;
import com.meldedex.util.DateUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.util.ArrayList;

public class getBoiteBillNo {

    /**
     *  获取盒子单号
     */
    public static String getBillno(){
        // The stored value must be a decimal integer, because Integer.valueOf throws
        // NumberFormatException for the empty default.
        int  billNo = Integer.valueOf(SharedPreferencesUtils.getString("BOITEBILLNO", ""));
        StringBuffer ids =new StringBuffer();
        ids.append("B-");
        ids.append(YCYApplication.getInstance().getMachNo());
        ids.append("-");
        ids.append(DateUtils.getTimeStamp("yyMMdd"));
        ids.append("-");
        // The counter is zero-padded to four digits, so 7 gives 0007, while values above 9999 keep
        // all their digits.
        ids.append(String.format("%04d", billNo));
        return  ids.toString();
    }

    /**
     * 收银员编号加上去掉横线及首字符后的预打单号；单号为空时原样返回
     */
    public static String getThirdOrderNo(String orderNo){
        String bil = orderNo ;
        if (StringUtils.isNotBlank(orderNo)){
            String  dq  =  YCYApplication.getInstance().getCashier();
            // Every hyphen is removed, the first remaining character is dropped, and the cashier
            // is prepended. For example, cashier C9 with B-M1-X-0007 gives BM1X0007, then M1X0007,
            // then C9M1X0007.
            bil = dq  + orderNo.replace("-", "").substring(1,orderNo.replace("-", "").length());
        }
        LogUtils.v("***************预打的单号为:" +bil);
        return bil;
    }

    /**
     * 拿到品种以及种类的商品id
     */
    public static String getBarCodeIds(ArrayList<BarCodeMasterBean> mArrayList){
        String barcodeid = "" ;
        for (int i = 0; i < mArrayList.size(); i++) {

            barcodeid += mArrayList.get(i).getId() +",";
        }
        // This drops the trailing comma, but an empty list leaves an empty string and substring(0,
        // -1) throws StringIndexOutOfBoundsException.
        barcodeid = barcodeid.substring(0, barcodeid.length()-1);
        return barcodeid;
    }

}
