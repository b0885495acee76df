/*
 * Builds printed receipts and cashier reconciliation reports as lists of GB2312-encoded byte
 * arrays, one array per printed line, and leaves sending them to a printer to the caller.
 * PrintData hands bill data to getPrintPage, which reads the PRINTCHARNUMBER preference and picks
 * either the wide 80 layout or the default layout with narrower columns and shorter rules.
 * PrintBluetToothCashCheck forwards reconciliation figures to getBlueToothmsg, and
 * get80BlueToothmsg builds the same report with wider spacing. Columns are lined up by
 * getSpaceInfo, which pads by encoded byte count, so in GB2312 a Chinese character takes two
 * columns and an ASCII character one. Each builder catches its own exceptions and returns whatever
 * lines it had added up to that point.
 */
package com.meldedex.printer.sunmi.printerhelper.utils;

import android.app.Activity;
import android.util.Log;

import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.commonbean.dobean.ItemBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.commonbean.dtobean.PaymentDetail;
import com.meldedex.db.MemberTypeBeanHelper;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Every method here is static, so callers use the class without creating an instance. The builders
 * hold no state between calls; each call starts a fresh list.
 */
public class PrintByteList {
    /**
     * These three values are only compared inside fillStr. ALIGN_CENTER splits the padding and
     * ALIGN_LEFT pads on the right. Any other value, ALIGN_RIGHT included, pads on the left.
     */
    public static final int ALIGN_LEFT = 0x0b;
    public static final int ALIGN_CENTER = 0x0c;
    public static final int ALIGN_RIGHT = 0x0d;
    private Activity mActivity = null;
    private String deviceAddress = null;

    private static final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Entry point for bill receipts. The layout builders catch their own exceptions, so this catch
     * only sees failures outside them, such as one raised in getPrintPage while it reads the width
     * preference.
     */
    public static List<byte[]> PrintData(String billno,
                                         String billMoney,
                                         String srcAmount,
                                         String getMoney,
                                         String returnMoney,
                                         MemberInfoBean memberinfo,
                                         String takeoutName,
                                         String takeoutPhone,
                                         String takeoutAddr,
                                         String[] attachs,
                                         List<BillOrder> orders,
                                         List<PaymentDetail> details,
                                         List<SaleDetailBean> saleDetailList,
                                         String billTime,
                                         List<PaymentBean> payways,
                                         boolean ispreprint,
                                         String payUrl,
                                         String tableno,
                                         boolean tableOrder){
        System.out.println("开始打印！！");
        try {
            return getPrintPage(billno,
                          billMoney,
                          srcAmount,
                          getMoney,
                          returnMoney,
                          memberinfo,
                          takeoutName,
                          takeoutPhone,
                          takeoutAddr,
                          attachs,
                          orders,
                          details,
                          saleDetailList,
                          billTime,
                          payways,
                          ispreprint,
                          payUrl,
                          tableno,
                          tableOrder);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when getPrintPage threw. The caller then gets an empty list and so prints
        // nothing, rather than receiving an exception.
        return new ArrayList<>();
    }

    /**
     * 蓝牙打印收银对账单数据
     *
     * @param storename     营业门店
     * @param userid         收银员
     * @param cashierchecktime         对账日期
     * @param firsttime         首笔时间
     * @param lasttime         末笔时间
     * @param cash_number         现金笔数
     * @param cash_amount         现金金额
     * @param bank_number         银行卡笔数
     * @param bank_amount  银行卡金额
     * @param weixin_number   微信笔数
     * @param weixin_amount    微信金额
     * @param zhifubao_number    支付宝笔数
     * @param zhifubao_amount    支付宝金额
     * @param valuecard_number  储值卡笔数
     * @param valuecard_amount  储值卡金额
     * @param other_number       其他支付笔数
     * @param other_amount       其他支付金额
     * @param returnmoney_number       支出找零笔数
     * @param returnmoney_amount       支出找零金额
     * @param order_number       订单总计笔数
     * @param order_amount       订单总计金额
     * @param reject_number       退款笔数
     * @param reject_amount        退款金额
     * @return
     */
    public static List<byte[]> PrintBluetToothCashCheck(String storename,
                                                        String userid,
                                                        String cashierchecktime,
                                                        String firsttime,
                                                        String lasttime,
                                                        int cash_number,
                                                        double cash_amount,
                                                        int bank_number,
                                                        double bank_amount,
                                                        int weixin_number,
                                                        double weixin_amount,
                                                        int zhifubao_number,
                                                        double zhifubao_amount,
                                                        int valuecard_number,
                                                        double valuecard_amount,
                                                        int other_number,
                                                        double other_amount,
                                                        int returnmoney_number,
                                                        double returnmoney_amount,
                                                        int order_number,
                                                        double order_amount,
                                                        int reject_number,
                                                        double reject_amount,
                                                        double recharge_total_amount,
                                                        double recharge_cash_amount,
                                                        double recharge_bank_amount,
                                                        double recharge_weixin_amount,
                                                        double recharge_zhifubao_amount,
                                                        double recharge_other_amount,
                                                        List<SaleDetailBean> dishTotalList,
                                                        List<ItemBean> cateList){
        // Every argument is forwarded unchanged and in the same order. This path therefore always
        // produces the narrow report layout and never consults the PRINTCHARNUMBER preference that
        // getPrintPage uses for receipts.
        return getBlueToothmsg(storename,
                userid,
                cashierchecktime,
                firsttime,
                lasttime,
                cash_number,
                cash_amount,
                bank_number,
                bank_amount,
                weixin_number,
                weixin_amount,
                zhifubao_number,
                zhifubao_amount,
                valuecard_number,
                valuecard_amount,
                other_number,
                other_amount,
                returnmoney_number,
                returnmoney_amount,
                order_number,
                order_amount,
                reject_number,
                reject_amount,
                recharge_total_amount,
                recharge_cash_amount,
                recharge_bank_amount,
                recharge_weixin_amount,
                recharge_zhifubao_amount,
                recharge_other_amount,
                dishTotalList,
                cateList);
    }


    /**
     * 成功获取的字节集合
     *
     * @return
     */
    public static List<byte[]> getBlueToothmsg(String storename,
                                               String userid,
                                               String cashierchecktime,
                                               String firsttime,
                                               String lasttime,
                                               int cash_number,
                                               double cash_amount,
                                               int bank_number,
                                               double bank_amount,
                                               int weixin_number,
                                               double weixin_amount,
                                               int zhifubao_number,
                                               double zhifubao_amount,
                                               int valuecard_number,
                                               double valuecard_amount,
                                               int other_number,
                                               double other_amount,
                                               int returnmoney_number,
                                               double returnmoney_amount,
                                               int order_number,
                                               double order_amount,
                                               int reject_number,
                                               double reject_amount,
                                               double recharge_total_amount,
                                               double recharge_cash_amount,
                                               double recharge_bank_amount,
                                               double recharge_weixin_amount,
                                               double recharge_zhifubao_amount,
                                               double recharge_other_amount,
                                               List<SaleDetailBean> dishTotalList,
                                               List<ItemBean> cateList) {
        // Lines are added strictly in print order: the header block, then one label line and one
        // count/amount line per payment type, then the optional dish and category tables, then the
        // refund lines. Reordering the add calls reorders the paper output.
        List<byte[]> list = new ArrayList<>();
        try {
            // The leading spaces centre the title by eye within the narrow line width. Unlike the
            // table rows, it is not computed with getSpaceInfo.
            list.add("              收银对账\n".getBytes("gb2312"));
            list.add("--------------------------------\n".getBytes("gb2312"));
            list.add(("营业门店:"+storename+"\n").getBytes("gb2312"));
            list.add(("收银员:"+userid+"\n").getBytes("gb2312"));
            list.add(("对账日期:"+cashierchecktime+"\n").getBytes("gb2312"));
            list.add(("首笔时间:"+firsttime+"\n").getBytes("gb2312"));
            list.add(("末笔时间:"+lasttime+"\n").getBytes("gb2312"));
            list.add("--------------------------------\n".getBytes("gb2312"));
            list.add("现金:\n".getBytes("gb2312"));
            // Amounts are doubles joined straight into the string, so they print in
            // Double.toString form. For example 12.5 prints as "12.5" and 0 as "0.0", not with two
            // fixed decimals, and values of 10,000,000 or more switch to scientific notation such
            // as "1.0E7".
            list.add(("笔数:"+cash_number+"       金额"+cash_amount+"\n").getBytes("gb2312"));
            list.add("银行卡:\n".getBytes("gb2312"));
            list.add(("笔数:"+bank_number+"       金额"+bank_amount+"\n").getBytes("gb2312"));
            list.add("微信:\n".getBytes("gb2312"));
            list.add(("笔数:"+weixin_number+"       金额"+weixin_amount+"\n").getBytes("gb2312"));
            list.add("支付宝:\n".getBytes("gb2312"));
            list.add(("笔数:"+zhifubao_number+"       金额"+zhifubao_amount+"\n").getBytes("gb2312"));
            list.add("储值卡:\n".getBytes("gb2312"));
            list.add(("笔数:"+valuecard_number+"       金额"+valuecard_amount+"\n").getBytes("gb2312"));
            list.add("其他支付:\n".getBytes("gb2312"));
            list.add(("笔数:"+other_number+"       金额"+other_amount+"\n").getBytes("gb2312"));
            list.add("支出找零:\n".getBytes("gb2312"));
            list.add(("笔数:"+returnmoney_number+"       金额"+returnmoney_amount+"\n").getBytes("gb2312"));
            list.add("订单总计:\n".getBytes("gb2312"));
            list.add(("笔数:"+order_number+"       金额"+order_amount+"\n").getBytes("gb2312"));
            // The dish table, with both of its dashed rules, is printed only when the list is
            // non-null and non-empty. A null list and an empty list give the same output.
            if(dishTotalList != null && dishTotalList.size() > 0){
                list.add("--------------------------------\n".getBytes("gb2312"));
                list.add("菜品名称    菜品数量   菜品金额\r\n".getBytes("gb2312"));
                for(SaleDetailBean saleDetailBean : dishTotalList){
                    //菜品名称
                    String foodName = saleDetailBean.getName();
                    // The cut counts characters while the padding below counts bytes, so the name
                    // is then trimmed until it is at most 16 bytes, leaving at least one space
                    // before the quantity.
                    if(foodName.length()>10){
                        foodName = foodName.substring(0,10);
                    }
                    // Worked example: a 10-character Chinese name is 20 GB2312 bytes, so this loop
                    // drops two characters to reach 16 bytes. A 10-letter ASCII name is only 10
                    // bytes and is left as it is.
                    while(foodName.getBytes("gb2312").length>16){
                        foodName = foodName.substring(0,foodName.length()-1);
                    }
                    // Pads the name to 17 bytes, so the quantity always starts at byte column 17.
                    // A 16-byte name gets one space, and a 6-byte name gets 11.
                    String foodNameSpace = getSpaceInfo(foodName,17,"gb2312");
                    //菜品数量
                    String foodNumSpace = getSpaceInfo(saleDetailBean.getQty()+"",13,"gb2312");
                    // Table rows end in "\r\n", while the header and summary lines use "\n" only.
                    list.add((foodName
                            +foodNameSpace+saleDetailBean.getQty()
                            +foodNumSpace+saleDetailBean.getRramt()
                            +"\r\n").getBytes("gb2312"));
                }
                // When both tables are present, this closing rule and the opening rule of the
                // category table print directly after each other, giving two dashed lines in a
                // row.
                list.add("--------------------------------\n".getBytes("gb2312"));
            }

            /*************************类别列表**************************/
            if(cateList != null && cateList.size() > 0){
                list.add("--------------------------------\n".getBytes("gb2312"));
                list.add("类别名称    类别数量   类别金额\r\n".getBytes("gb2312"));
                for(ItemBean itemBean : cateList){
                    //类别名称
                    String foodName = itemBean.getItem_name();
                    if(foodName.length()>10){
                        foodName = foodName.substring(0,10);
                    }
                    while(foodName.getBytes("gb2312").length>16){
                        foodName = foodName.substring(0,foodName.length()-1);
                    }
                    String foodNameSpace = getSpaceInfo(foodName,17,"gb2312");
                    //类别数量
                    String foodNumSpace = getSpaceInfo(itemBean.getItem_number()+"",13,"gb2312");
                    list.add((foodName
                            +foodNameSpace+itemBean.getItem_number()
                            +foodNumSpace+itemBean.getItem_total()
                            +"\r\n").getBytes("gb2312"));
                }
                list.add("--------------------------------\n".getBytes("gb2312"));
            }


            /**************************退款******************************/
            if(reject_number == 0){
                list.add("退款笔数:无退款订单！\n".getBytes("gb2312"));
                list.add("退款金额：退款金额为0.00！\n".getBytes("gb2312"));

            }else {
                list.add(("退款笔数:"+reject_number+"\n").getBytes("gb2312"));
                list.add(("退款金额:"+reject_amount+"\n").getBytes("gb2312"));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 成功获取的字节集合
     *
     * @return
     */
    public static List<byte[]> get80BlueToothmsg(String storename,
                                               String userid,
                                               String cashierchecktime,
                                               String firsttime,
                                               String lasttime,
                                               int cash_number,
                                               double cash_amount,
                                               int bank_number,
                                               double bank_amount,
                                               int weixin_number,
                                               double weixin_amount,
                                               int zhifubao_number,
                                               double zhifubao_amount,
                                               int valuecard_number,
                                               double valuecard_amount,
                                               int other_number,
                                               double other_amount,
                                               int returnmoney_number,
                                               double returnmoney_amount,
                                               int order_number,
                                               double order_amount,
                                               int reject_number,
                                               double reject_amount,
                                               double recharge_total_amount,
                                               double recharge_cash_amount,
                                               double recharge_bank_amount,
                                               double recharge_weixin_amount,
                                               double recharge_zhifubao_amount,
                                               double recharge_other_amount,
                                               List<SaleDetailBean> dishTotalList,
                                               List<ItemBean> cateList) {
        // Same line sequence as getBlueToothmsg, but with longer rules and wider gaps. Table names
        // are cut to 15 characters, padded to 22 bytes, and quantities are padded to 18 bytes.
        List<byte[]> list = new ArrayList<>();
        try {
            list.add("                       收银对账\n".getBytes("gb2312"));
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            list.add(("营业门店:"+storename+"\n").getBytes("gb2312"));
            list.add(("收银员:"+userid+"\n").getBytes("gb2312"));
            list.add(("对账日期:"+cashierchecktime+"\n").getBytes("gb2312"));
            list.add(("首笔时间:"+firsttime+"\n").getBytes("gb2312"));
            list.add(("末笔时间:"+lasttime+"\n").getBytes("gb2312"));
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            list.add("现金:\n".getBytes("gb2312"));
            list.add(("笔数:"+cash_number+"           金额"+cash_amount+"\n").getBytes("gb2312"));
            list.add("银行卡:\n".getBytes("gb2312"));
            list.add(("笔数:"+bank_number+"           金额"+bank_amount+"\n").getBytes("gb2312"));
            list.add("微信:\n".getBytes("gb2312"));
            list.add(("笔数:"+weixin_number+"           金额"+weixin_amount+"\n").getBytes("gb2312"));
            list.add("支付宝:\n".getBytes("gb2312"));
            list.add(("笔数:"+zhifubao_number+"           金额"+zhifubao_amount+"\n").getBytes("gb2312"));
            list.add("储值卡:\n".getBytes("gb2312"));
            list.add(("笔数:"+valuecard_number+"           金额"+valuecard_amount+"\n").getBytes("gb2312"));
            list.add("其他支付:\n".getBytes("gb2312"));
            list.add(("笔数:"+other_number+"           金额"+other_amount+"\n").getBytes("gb2312"));
            list.add("支出找零:\n".getBytes("gb2312"));
            list.add(("笔数:"+returnmoney_number+"           金额"+returnmoney_amount+"\n").getBytes("gb2312"));
            list.add("订单总计:\n".getBytes("gb2312"));
            list.add(("笔数:"+order_number+"           金额"+order_amount+"\n").getBytes("gb2312"));
            if(dishTotalList != null && dishTotalList.size() > 0){
                list.add("-----------------------------------------\n".getBytes("gb2312"));
                list.add("菜品名称        菜品数量       菜品金额\r\n".getBytes("gb2312"));
                for(SaleDetailBean saleDetailBean : dishTotalList){
                    //菜品名称
                    String foodName = saleDetailBean.getName();
                    // This is a character cut only, with no byte-trimming loop. A 15-character
                    // Chinese name is 30 bytes, which is past the 22-byte column. getSpaceInfo
                    // then returns an empty string, so the quantity follows the name with no gap.
                    if(foodName.length()>15){
                        foodName = foodName.substring(0,15);
                    }
                    // For a name within 22 bytes, the quantity starts at byte column 22 and the
                    // amount at column 40 (22 plus 18).
                    String foodNameSpace = getSpaceInfo(foodName,22,"gb2312");
                    //菜品数量
                    String foodNumSpace = getSpaceInfo(saleDetailBean.getQty()+"",18,"gb2312");
                    list.add((foodName
                            +foodNameSpace+saleDetailBean.getQty()
                            +foodNumSpace+saleDetailBean.getRramt()
                            +"\r\n").getBytes("gb2312"));
                }
                list.add("-----------------------------------------\n".getBytes("gb2312"));
            }

            if(cateList != null && cateList.size() > 0){
                list.add("-----------------------------------------\n".getBytes("gb2312"));
                list.add("类别名称        类别数量       类别金额\r\n".getBytes("gb2312"));
                for(ItemBean itemBean : cateList){
                    //类别名称
                    String foodName = itemBean.getItem_name();
                    if(foodName.length()>15){
                        foodName = foodName.substring(0,15);
                    }
                    String foodNameSpace = getSpaceInfo(foodName,22,"gb2312");
                    //类别数量
                    String foodNumSpace = getSpaceInfo(itemBean.getItem_number()+"",18,"gb2312");
                    list.add((foodName
                            +foodNameSpace+itemBean.getItem_number()
                            +foodNumSpace+itemBean.getItem_total()
                            +"\r\n").getBytes("gb2312"));
                }
                list.add("-----------------------------------------\n".getBytes("gb2312"));
            }



            // Same refund rule as the narrow report: a zero count prints fixed texts, and any
            // other count prints the count and reject_amount.
            if(reject_number == 0){
                list.add("退款笔数:无退款订单！\n".getBytes("gb2312"));
                list.add("退款金额：退款金额为0.00！\n".getBytes("gb2312"));
            }else {
                list.add(("退款笔数:"+reject_number+"\n").getBytes("gb2312"));
                list.add(("退款金额:"+reject_amount+"\n").getBytes("gb2312"));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Only the exact stored value "80" selects the wide layout. "58", the default used when
     * nothing is stored, and any other string such as "76" all fall through to getPrintPageOld.
     * All arguments are passed on unchanged.
     */
    public static List<byte[]> getPrintPage(String billno,
                                            String billMoney,
                                            String srcAmount,
                                            String getMoney,
                                            String returnMoney,
                                            MemberInfoBean memberinfo,
                                            String takeoutName,
                                            String takeoutPhone,
                                            String takeoutAddr,
                                            String[] attachs,
                                            List<BillOrder> orders,
                                            List<PaymentDetail> details,
                                            List<SaleDetailBean> saleDetailList,
                                            String billTime,
                                            List<PaymentBean> payways,
                                            boolean ispreprint,
                                            String payUrl,
                                            String tableno,
                                            boolean tableOrder){
        String charNumber = SharedPreferencesUtils.getString("PRINTCHARNUMBER", "58");
        if(charNumber.equals("80")){
            return getPrintPage80(billno,
                    billMoney,
                    srcAmount,
                    getMoney,
                    returnMoney,
                    memberinfo,
                    takeoutName,
                    takeoutPhone,
                    takeoutAddr,
                    attachs,
                    orders,
                    details,
                    saleDetailList,
                    billTime,
                    payways,
                    ispreprint,
                    payUrl,
                    tableno,
                    tableOrder);
        }else{
            return getPrintPageOld(billno,
                    billMoney,
                    srcAmount,
                    getMoney,
                    returnMoney,
                    memberinfo,
                    takeoutName,
                    takeoutPhone,
                    takeoutAddr,
                    attachs,
                    orders,
                    details,
                    saleDetailList,
                    billTime,
                    payways,
                    ispreprint,
                    payUrl,
                    tableno,
                    tableOrder);
        }

    }
    /**
     *
     * @param billno
     * @param billMoney
     * @param srcAmount
     * @param getMoney
     * @param returnMoney
     * @param memberinfo
     * @param takeoutName
     * @param takeoutPhone
     * @param takeoutAddr
     * @param attachs
     * @return
     */
    public static List<byte[]> getPrintPageOld(String billno,
                                               String billMoney,
                                               String srcAmount,
                                               String getMoney,
                                               String returnMoney,
                                               MemberInfoBean memberinfo,
                                               String takeoutName,
                                               String takeoutPhone,
                                               String takeoutAddr,
                                               String[] attachs,
                                               List<BillOrder> orders,
                                               List<PaymentDetail> details,
                                               List<SaleDetailBean> saleDetailList,
                                               String billTime,
                                               List<PaymentBean> payways,
                                               boolean ispreprint,
                                               String payUrl,
                                               String tableno,
                                               boolean tableOrder) {
        List<byte[]> list = new ArrayList<>();
        try {
            // A non-blank PRINT_TITLE replaces the table or settlement title further down, but
            // only on non-takeout, non-preprint receipts.
            String pTitle = SharedPreferencesUtils.getString("PRINT_TITLE", "");
            YCYApplication.getInstance().getStoreName();
            // The parent store id is used only for the member type lookup below. An empty id is
            // still passed through to that lookup.
            String storeFId = SharedPreferencesUtils.getString("PARENTSTOREID", "");
            // The title is chosen in a fixed order. Preprint wins over everything, then takeout
            // versus not, and only then the configured title or the tableOrder flag.
            if (ispreprint) {
                //打印预打小票
                list.add("        ***预打小票***\n".getBytes("gb2312"));
            } else {
                // Only a null takeoutName counts as non-takeout. An empty string still gives the
                // takeout title.
                if (takeoutName == null) {
                    //非外卖
                    if (StringUtils.isNotBlank(pTitle)) {
                        list.add(("              " + pTitle + "\n").getBytes("gb2312"));
                    } else {
                        if (tableOrder) {
                            //非外卖的堂吃，是台单
                            list.add("              台单\n".getBytes("gb2312"));
                        } else {
                            //非外卖的堂吃，是结算单
                            list.add("              结算单\n".getBytes("gb2312"));
                        }
                    }
                } else {
                    //外卖单
                    list.add("              外送单\n".getBytes("gb2312"));
                }
            }
            list.add("--------------------------------\n".getBytes("gb2312"));
            // The printed time is the device clock at the moment the page is built, formatted for
            // the default locale.
            list.add((new Date().toLocaleString() + "\n").getBytes("gb2312"));
            // These values are joined as they are, so a null tableno or billno prints as the text
            // "null".
            list.add(("台号:" + tableno + "\n").getBytes("gb2312"));
            list.add(("单号:" + billno + "\n").getBytes("gb2312"));
            list.add(("收银员:" + YCYApplication.getInstance().getCashier() + "\n").getBytes("gb2312"));

            list.add("--------------------------------\n".getBytes("gb2312"));
            list.add("名称     数量     价格     小计\n".getBytes("gb2312"));
            list.add("\n".getBytes("gb2312"));
            // A null orders list skips only the item rows. The column header and the rules around
            // it are still printed.
            if (orders != null) {
                for (int i = 0; i < orders.size(); i++) {
                    BillOrder o = orders.get(i);
                    // s1 is always eight spaces, which indents the figures row under the numbered
                    // name line.
                    String s1 = getSpaceInfo("", 8, "gb2312");
                    // Worked example: num 2 and price1 12.5 give 7 spaces after "2" and 4 spaces
                    // after "12.5". Quantity, price and subtotal then start at byte columns 8, 16
                    // and 24.
                    String s2 = getSpaceInfo(o.num + "", 8, "gb2312");
                    String s3 = getSpaceInfo(o.goods.price1 + "", 8, "gb2312");
                    // Each item takes two lines: a 1-based index with the goods name, then the
                    // figures. A null goods object throws here and cuts the receipt short through
                    // the catch below.
                    list.add(((i + 1) + "." + o.goods.name + "\n").getBytes("gb2312"));
                    list.add((s1 + o.num + s2 + o.goods.price1 + s3 + o.totalprice + "\n").getBytes("gb2312"));
                }
            }
            list.add("--------------------------------\n".getBytes("gb2312"));
            list.add(("总金额:" + billMoney + "\n").getBytes("gb2312"));
            // When payways is null, the 收款 line appears only if getMoney is not blank. When
            // payways is given, the breakdown from getPayDetail is used, or getMoney when it is blank.
            if (payways != null) {
                String details_str = getPayDetail(payways);
                if (StringUtils.isNotBlank(details_str)) {
                    list.add(("收  款:" + details_str + "\n").getBytes("gb2312"));
                } else {
                    list.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            } else {
                if (StringUtils.isNotBlank(getMoney)) {
                    list.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            }
            // Always printed, even when no payment line was added above. A null returnMoney prints
            // as "null".
            list.add(("找 零:" + returnMoney + "\n").getBytes("gb2312"));
            list.add("--------------------------------\n".getBytes("gb2312"));
            // The member block appears only for a non-null member that has a non-blank card
            // number.
            if (memberinfo != null && StringUtils.isNotBlank(memberinfo.getCardno())) {
                //有会员信息
                MemberTypeBean memberTypeBean = MemberTypeBeanHelper.getMemberTypeBean(storeFId, memberinfo.getTypeid() + "");
                list.add(("会员卡号:" + memberinfo.getCardno() + "\n").getBytes("gb2312"));
                list.add(("会员姓名:" + memberinfo.getCardname() + "\n").getBytes("gb2312"));
                if (memberTypeBean != null) {
                    list.add(("会员类别:" + memberTypeBean.getName() + "\n").getBytes("gb2312"));
                }
                // The balance line depends on getMoney, not on the member data. It prints whenever
                // getMoney is non-null, even when it is blank.
                if (getMoney != null) {
                    list.add(("会员余额:" + memberinfo.getNowmoney() + "\n").getBytes("gb2312"));
                }
                list.add(("累计积分:" + memberinfo.getNowzf() + "\n").getBytes("gb2312"));
            }
            list.add("--------------------------------\n".getBytes("gb2312"));

            // This closing line has no newline of its own. The following "\n\n\n" ends it and adds
            // blank lines below the text.
            list.add("             谢谢惠顾".getBytes("gb2312"));
            list.add("\n\n\n".getBytes("gb2312"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 判断是不是打印的退菜单
     * @param orders
     * @return
     */
    public static boolean isReturnOrder(List<BillOrder> orders){
        // Scans until the first order with a negative num. For example, nums 1, -1, 2 return true
        // at the second entry, and an empty list returns false. The list must not be null, and the
        // caller in getPrintPage80 checks for that before calling.
        boolean retOrder = false;
        for(int i=0; i<orders.size(); i++){
            if(orders.get(i).num<0){
                retOrder = true;
                break;
            }
        }
        return retOrder;
    }

    /**
     *
     * @param billno
     * @param billMoney
     * @param srcAmount
     * @param getMoney
     * @param returnMoney
     * @param memberinfo
     * @param takeoutName
     * @param takeoutPhone
     * @param takeoutAddr
     * @param attachs
     * @return
     */
    public static List<byte[]> getPrintPage80(String billno,
                                              String billMoney,
                                              String srcAmount,
                                              String getMoney,
                                              String returnMoney,
                                              MemberInfoBean memberinfo,
                                              String takeoutName,
                                              String takeoutPhone,
                                              String takeoutAddr,
                                              String[] attachs,
                                              List<BillOrder> orders,
                                              List<PaymentDetail> details,
                                              List<SaleDetailBean> saleDetailList,
                                              String billTime,
                                              List<PaymentBean> payways,
                                              boolean ispreprint,
                                              String payUrl,
                                              String tableno,
                                              boolean tableOrder) {
        // Follows the same order and rules as getPrintPageOld. The differences are wider spacing
        // and a suffix that marks the page as a return slip.
        List<byte[]> list = new ArrayList<>();
        try {
            String pTitle = SharedPreferencesUtils.getString("PRINT_TITLE", "");
            YCYApplication.getInstance().getStoreName();
            String storeFId = SharedPreferencesUtils.getString("PARENTSTOREID", "");
            if (ispreprint) {
                //打印预打小票
                list.add("                       ***预打小票***\n".getBytes("gb2312"));
            } else {
                // The suffix stays empty unless some order has a negative quantity. It is appended
                // to whichever title is chosen below, but never to the preprint title.
                String t = "";
                if(orders != null && isReturnOrder(orders)){
                    t = "(退菜单)";
                }
                if (takeoutName == null) {
                    //非外卖
                    if (StringUtils.isNotBlank(pTitle)) {
                        list.add(("                              " + pTitle +t+ "\n").getBytes("gb2312"));
                    } else {
                        // Worked example: tableOrder true, no PRINT_TITLE, and one order with num
                        // -1 prints the table title followed by "(退菜单)".
                        if (tableOrder) {
                            //非外卖的堂吃，是台单
                            list.add(("                       台单"+t+"\n").getBytes("gb2312"));
                        } else {
                            //非外卖的堂吃，是结算单
                            list.add(("                       结算单"+t+"\n").getBytes("gb2312"));
                        }
                    }
                } else {
                    //外卖单
                    list.add(("                       外送单"+t+"\n").getBytes("gb2312"));
                }
            }
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            list.add((new Date().toLocaleString() + "\n").getBytes("gb2312"));
            list.add(("台号:" + tableno + "\n").getBytes("gb2312"));
            list.add(("单号:" + billno + "\n").getBytes("gb2312"));
            list.add(("收银员:" + YCYApplication.getInstance().getCashier() + "\n").getBytes("gb2312"));

            list.add("-----------------------------------------\n".getBytes("gb2312"));
            list.add("名称          数量         价格         小计\n".getBytes("gb2312"));
            list.add("\n".getBytes("gb2312"));
            if (orders != null) {
                for (int i = 0; i < orders.size(); i++) {
                    BillOrder o = orders.get(i);
                    // Wide layout columns: a 10-space indent, the quantity padded to 11 bytes and
                    // the price padded to 11 bytes. The figures therefore start at byte columns
                    // 10, 21 and 32.
                    String s1 = getSpaceInfo("", 10, "gb2312");
                    String s2 = getSpaceInfo(o.num + "", 11, "gb2312");
                    String s3 = getSpaceInfo(o.goods.price1 + "", 11, "gb2312");
                    list.add(((i + 1) + "." + o.goods.name + "\n").getBytes("gb2312"));
                    list.add((s1 + o.num + s2 + o.goods.price1 + s3 + o.totalprice + "\n").getBytes("gb2312"));
                }
            }
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            list.add(("总金额:" + billMoney + "\n").getBytes("gb2312"));
            // Same payment choice as the narrow layout, using the getPayDetail breakdown or
            // getMoney.
            if (payways != null) {
                String details_str = getPayDetail(payways);
                if (StringUtils.isNotBlank(details_str)) {
                    list.add(("收  款:" + details_str + "\n").getBytes("gb2312"));
                } else {
                    list.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            } else {
                if (StringUtils.isNotBlank(getMoney)) {
                    list.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            }
            list.add(("找 零:" + returnMoney + "\n").getBytes("gb2312"));
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            // The member block follows the same conditions as in getPrintPageOld, including the
            // balance line depending on getMoney being non-null.
            if (memberinfo != null && StringUtils.isNotBlank(memberinfo.getCardno())) {
                //有会员信息
                MemberTypeBean memberTypeBean = MemberTypeBeanHelper.getMemberTypeBean(storeFId, memberinfo.getTypeid() + "");
                list.add(("会员卡号:" + memberinfo.getCardno() + "\n").getBytes("gb2312"));
                list.add(("会员姓名:" + memberinfo.getCardname() + "\n").getBytes("gb2312"));
                if (memberTypeBean != null) {
                    list.add(("会员类别:" + memberTypeBean.getName() + "\n").getBytes("gb2312"));
                }
                if (getMoney != null) {
                    list.add(("会员余额:" + memberinfo.getNowmoney() + "\n").getBytes("gb2312"));
                }
                list.add(("累计积分:" + memberinfo.getNowzf() + "\n").getBytes("gb2312"));
            }
            list.add("-----------------------------------------\n".getBytes("gb2312"));

            // Like the narrow layout, the closing text has no newline of its own and relies on the
            // "\n\n\n" that follows.
            list.add("                             谢谢惠顾".getBytes("gb2312"));
            list.add("\n\n\n".getBytes("gb2312"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 打印收款
     *
     * @param payways
     * @return
     */
    private static String getPayDetail(List<PaymentBean> payways) {
        // Each payment adds its own line beginning with a newline, so the text printed after "收
        // 款:" starts on the next line. Names of one, two, three or more characters get 8, 6, 4 or 2
        // spaces before the amount so the amounts line up. A null entry, a null name, or an empty
        // name adds nothing. With no usable entries the result is an empty string.
        String payMent_str = "";
        // payways must not be null because the loop reads it directly, and both callers check for
        // null first. Lengths are counted in characters. For Chinese names the pairs line up in
        // bytes: 2 chars + 8 spaces, 4 + 6, or 6 + 4 all reach byte 10 before the amount, while
        // names of four or more characters push the amount further right.
        for (PaymentBean payment : payways) {
            if (payment != null && payment.getPayname() != null) {
                if (payment.getPayname().length() == 3) {
                    payMent_str += "\n  " + payment.getPayname() + "    " + payment.getPayamt();
                } else if (payment.getPayname().length() == 2) {
                    payMent_str += "\n  " + payment.getPayname() + "      " + payment.getPayamt();
                } else if (payment.getPayname().length() > 3) {
                    payMent_str += "\n  " + payment.getPayname() + "  " + payment.getPayamt();
                } else if (payment.getPayname().length() == 1) {
                    payMent_str += "\n  " + payment.getPayname() + "        " + payment.getPayamt();
                }
            }
        }
        return payMent_str;
    }

    /**
     * 输入字符串
     *
     * @param fillchar 填充字符串
     * @param num      填充数量
     */
    public static String fill(int num, char fillchar) {
        // A zero or negative num skips the loop and returns an empty string. fill(3, '*') returns
        // "***".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < num; i++) {
            sb.append(fillchar);
        }
        return sb.toString();
    }

    /**
     * 字符串自动填充
     * str 源字符串
     */
    public static String fillStr(String str, int totalLen, int fillAlign, char fillChar) {
        // Lengths are measured in GB2312 bytes, not characters. A null str throws from getBytes,
        // because only the encoding exception is caught.
        String encoding = "GB2312";
        String strOld = str;
        int strLen = 0;
        try {
            strLen = str.getBytes(encoding).length;
        } catch (UnsupportedEncodingException e) {
            return strOld;
        }

        //本身已经超过或者等于要求长度
        if (strLen >= totalLen) {
            return strOld;
        }

        // Worked example: a 2-byte string with totalLen 7 leaves 5 to fill. That gives 2 fill
        // characters on the left and 3 on the right, so any odd unit goes to the right side.
        if (fillAlign == PrintByteList.ALIGN_CENTER) {
            int leftLen = totalLen - strLen;
            int leftFillLen = leftLen / 2;
            int rightFillLen = leftLen - leftFillLen;

            strOld = fill(leftFillLen, fillChar) + strOld;
            strOld += fill(rightFillLen, fillChar);
        } else if (fillAlign == PrintByteList.ALIGN_LEFT) {
            // Each fill unit adds one fillChar. The result matches totalLen in bytes only when
            // fillChar encodes to a single byte, such as a space.
            strOld += fill(totalLen - strLen, fillChar);
        } else {
            strOld = fill(totalLen - strLen, fillChar) + strOld;
        }
        return strOld;
    }

    /**
     * Returns the spaces needed to bring name up to spacing bytes in the given encoding. A null
     * name is treated as empty, so getSpaceInfo("", 8, ...) gives eight spaces.
     */
    public static String getSpaceInfo(String name, int spacing, String encode) {
        String Space = "";
        if (name == null) {
            name = "";
        }
        byte[] bs = null;
        try {
            // If the encoding is not supported, bs stays null and the length below becomes 0, so
            // the method returns an empty string instead of throwing.
            bs = name.getBytes(encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.i("报错: " + e.getMessage());
            Log.i("报错：", e.getMessage());
        }
        //不能用str的长度
        int len = bs != null ? spacing - bs.length : 0;
        for (int i = 0; i < len; i++) {
            Space += " ";
        }
        return Space;
    }
}
