/*
 * Prints two kinds of receipts one line at a time through the AidlUtil singleton. The first is a
 * payment ticket built from a bill's items, totals, payments and member data. The second is a
 * cashier reconciliation slip built from per-payment-type counts and amounts, plus optional dish
 * and category summaries. Each routine switches alignment by sending raw ESCUtil bytes, prints
 * each text line at one of two sizes, and finishes with left alignment and three line feeds so the
 * next job starts left-aligned. Columns are lined up with PrintDataService.getSpaceInfo padding,
 * measured in GB2312.
 */
package com.meldedex.util.printer;

import android.content.Context;

import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.commonbean.dobean.ItemBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.commonbean.dtobean.PaymentDetail;
import com.meldedex.db.MemberTypeBeanHelper;
import com.meldedex.printer.bluetoothservice.PrintDataService;
import com.meldedex.printer.sunmi.printerhelper.utils.AidlUtil;
import com.meldedex.printer.sunmi.printerhelper.utils.ESCUtil;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SunmiPrintDev {
    /**
     * 上下文
     */
    Context context;

    public SunmiPrintDev(Context context) {
        this.context = context;
    }

    /**
     * Only getInstance writes this, and each call replaces it with a new object, so it never
     * carries state from one call to the next.
     */
    private static SunmiPrintDev instance;

    /**
     * Each call builds a new object for the given context and calls initPrinter before returning
     * it, so the printer is initialized again every time an instance is fetched.
     */
    public static SunmiPrintDev getInstance(Context context) {
        instance = new SunmiPrintDev(context);
        AidlUtil.getInstance().initPrinter();
        return instance;
    }

    /**
     * Body lines use normalTextSize and headings use titleTextSize; both are passed straight to
     * printText as the font size.
     */
    private int normalTextSize = 25;
    private int titleTextSize = 30;
    /**
     * 上级门店编号
     */
    String parentstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");

    /**
     * Sections print in a fixed order: title, table number, header fields, item lines, totals,
     * then (except for table orders) payments, change, member block and thank-you, and finally the
     * footer line feeds.
     */
    public void pirntPayTicket(Map<String, Object> map, String billno, String billMoney, String srcAmount,
                               String getMoney, String returnMoney, MemberInfoBean memberGet, String takeoutName,
                               String takeoutPhone, String takeoutAddr, String[] ticketno,List<BillOrder> detail,
                               List<PaymentDetail> paydetail,List<SaleDetailBean> dishTotalList,String ordtime,List<PaymentBean> payways,boolean ispreview,String payUrl, String tableno, boolean isTableOrder, String ...arg) {
        String tailOne = SharedPreferencesUtils.getString("PRINT_TAIL_ONE", "");
        String headOne = SharedPreferencesUtils.getString("PRINT_HEAD_ONE", "");
        String headTwo = SharedPreferencesUtils.getString("PRINT_HEAD_TWO", "");
        String headThree = SharedPreferencesUtils.getString("PRINT_HEAD_THREE", "");
        String tailTwo = SharedPreferencesUtils.getString("PRINT_TAIL_TWO", "");
        String tailThree = SharedPreferencesUtils.getString("PRINT_TAIL_THREE", "");
        // A non-blank configured title replaces the table-order, store-name and default headings
        // below, but not the preview or takeout headings.
        String printTitle = SharedPreferencesUtils.getString("PRINT_TITLE", "");
        /*************************标题**************************/
        AidlUtil.getInstance().sendRawData(ESCUtil.alignCenter());
        // Title precedence: preview first, then takeout, which is chosen by any non-null
        // takeoutName (even an empty one), then configured title, table order, store name, and
        // finally the default "结算单".
        if(ispreview){
            AidlUtil.getInstance().printText("***预打小票***", titleTextSize, true, false);
        }else if(takeoutName == null){
            if(StringUtils.isNotBlank(printTitle)) {
                AidlUtil.getInstance().printText(printTitle, titleTextSize, true, false);
            } else {
                if(isTableOrder) {
                    AidlUtil.getInstance().printText("台单", titleTextSize, true, false);
                } else {
                    String storeName = YCYApplication.getInstance().getStoreName();
                    if (StringUtils.isNotEmpty(storeName)) {
                        AidlUtil.getInstance().printText(storeName, titleTextSize, true, false);
                    } else {
                        AidlUtil.getInstance().printText("结算单", titleTextSize, true, false);
                    }
                }
            }
        } else{
            AidlUtil.getInstance().printText("外送单",titleTextSize, true, false);
        }
        String deskName = "";
        // Only the first extra argument is read, as the desk name. With none, the line prints as
        // "台名:" with nothing after it.
        if(arg.length > 0) {
            deskName = arg[0];
        }
        // Printed centered at title size before alignment switches to left; a null tableno prints
        // as "台号 null" because of string concatenation.
        AidlUtil.getInstance().printText("台号 "+ tableno, titleTextSize, true, false);
        AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        AidlUtil.getInstance().sendRawData(ESCUtil.alignLeft());

        Date nowTime = new Date();
        // The printed time is the device's current time in its default locale format, taken when
        // the ticket is printed.
        AidlUtil.getInstance().printText(nowTime.toLocaleString(), normalTextSize, false, false);
        AidlUtil.getInstance().printText("台名:" + deskName, normalTextSize, false, false);
        AidlUtil.getInstance().printText("单号:" + billno, normalTextSize, false, false);
        String cashier = YCYApplication.getInstance().getCashier();
        AidlUtil.getInstance().printText("收银员:" + cashier, normalTextSize, false, false);
        AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        AidlUtil.getInstance().printText("名称   数量   价格   小计", normalTextSize, false, false);
        AidlUtil.getInstance().lineWrap(1);

        /**************************菜品信息***********************/
        if (detail != null) {
            // Each item uses two lines: a numbered name line, then a line with quantity, unit
            // price and line total.
            for (int i = 0; i < detail.size(); i++) {
                BillOrder saledetail = detail.get(i);

                // Padding for each column comes from getSpaceInfo, measured against the value
                // printed just before it. The first column measures an empty value, so its padding
                // is the same for every item.
                String nameSpace = PrintDataService.getSpaceInfo("", 14, "gb2312");
                String numSpace = PrintDataService.getSpaceInfo(saledetail.num + "", 11, "gb2312");
                String priceSpace = PrintDataService.getSpaceInfo(saledetail.goods.price1 + "", 11, "gb2312");

                AidlUtil.getInstance().printText((i + 1) + "." + saledetail.goods.name, normalTextSize, false, false);
                AidlUtil.getInstance().printText(
                        nameSpace + saledetail.num + numSpace + saledetail.goods.price1 + priceSpace + saledetail.totalprice,
                        normalTextSize, false, false);

            }
        }
        AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        /**************************总计***********************/

        // 赠送菜品金额
        double handselAmt = 0.00;
        // Sums price1 × num for items with presentflag == 1. For example, two gifted items at 8.00
        // give handselAmt 16.00.
        if (detail != null) {
            for (BillOrder saledetail : detail) {
                handselAmt += (saledetail.presentflag == 1 ? saledetail.goods.price1 : 0.0) * saledetail.num;
            }
        }

        // Expects Double values under "amt" and "rramt". A missing key or a value of another type
        // throws in the unboxing cast, the catch swallows it, and the whole totals block prints
        // nothing.
        if(map != null) {
            try {
                DecimalFormat df = new DecimalFormat("0.00");
                // Gift value is added back so that the consumption line includes gifted items and
                // the discount line covers them. For example, amt 50.00 plus gifts 16.00 gives
                // 66.00.
                double amt = (Double) map.get("amt") + handselAmt;
                double sed = (Double) map.get("rramt");
                // Consumption and discount lines appear only when the amounts differ by more than
                // 0.01, so rounding noise never prints a zero discount. For example, amt 66.00 and
                // rramt 50.00 print 66.00, 16.00 and 50.00.
                if (Math.abs(sed - amt) > 0.01) {
                    AidlUtil.getInstance().printText("消  费:" + df.format(amt), normalTextSize, false, false);
                    AidlUtil.getInstance().printText("优  惠:" + df.format(amt - sed), normalTextSize, false, false);
                }
                AidlUtil.getInstance().printText("应  收:" + df.format(sed), normalTextSize, false, false);
            } catch (Exception e) {
            }
        } else {
            // Without the map, the caller's billMoney string is printed as given, with no
            // formatting.
            AidlUtil.getInstance().printText("应  收:" + billMoney, normalTextSize, false, false);
        }

        // Table orders skip everything from payments through the thank-you line; only the
        // alignment reset and line feeds after this block still run.
        if(!isTableOrder){
        if (payways != null) {
            // With a payment list, the per-method breakdown is printed. If every entry is skipped,
            // the result is empty and the line falls back to getMoney.
            String paystr = getPayDetail(payways);
            if (StringUtils.isNotBlank(paystr)) {
                AidlUtil.getInstance().printText("收  款:" + paystr, normalTextSize, false, false);
            }else{
                AidlUtil.getInstance().printText("收  款:" + getMoney, normalTextSize, false, false);
            }
        } else {
            // Without a payment list, the received line appears only when getMoney is non-blank.
            if(StringUtils.isNotBlank(getMoney)) {
                AidlUtil.getInstance().printText("收  款:" + getMoney, normalTextSize, false, false);
            }
        }
            // Change is printed for every non-table order, even when no received line was printed.
            AidlUtil.getInstance().printText("找  零:" + returnMoney, normalTextSize, false, false);

        AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        /**************************会员信息***********************/
        if (memberGet != null && StringUtils.isNotBlank(memberGet.getCardno())) {
            MemberTypeBean member = MemberTypeBeanHelper.getMemberTypeBean(parentstoreid,memberGet.getTypeid()+"");
            AidlUtil.getInstance().printText("会员卡号:" + memberGet.getCardno(), normalTextSize, false, false);
            AidlUtil.getInstance().printText("会员姓名:" + memberGet.getCardname(), normalTextSize, false, false);
            if(member != null)
                AidlUtil.getInstance().printText("会员类别:" + member.getName(), normalTextSize, false, false);
            // Balance appears only when getMoney is non-null, even if it is empty.
            if (getMoney != null) {
                AidlUtil.getInstance().printText("会员余额:" + memberGet.getNowmoney(), normalTextSize, false, false);
            }
            AidlUtil.getInstance().printText("累计积分:" + memberGet.getNowzf(), normalTextSize, false, false);
            AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        }

        AidlUtil.getInstance().sendRawData(ESCUtil.alignCenter());
        AidlUtil.getInstance().printText("谢谢惠顾", normalTextSize, false, false);
        }
        // Left alignment is restored for every branch, so whatever prints next does not inherit
        // centering.
        AidlUtil.getInstance().sendRawData(ESCUtil.alignLeft());
        AidlUtil.getInstance().lineWrap(3);
    }

    /**
     * Prints the reconciliation slip: header fields, one count and amount pair per payment type,
     * change paid out and order totals, then optional dish and category tables, and finally the
     * refund lines.
     */
    public void pintCheckTicket(
            String storename,String userid,String cashierchecktime,
            String firsttime,String lasttime,
            int cash_number,double cash_amount,
            int bank_number,double bank_amount,
            int weixin_number,double weixin_amount,
            int zhifubao_number,double zhifubao_amount,
            int valuecard_number,double valuecard_amount,
            int other_number,double other_amount,
            int returnmoney_number,double returnmoney_amount,
            int order_number,double order_amount,
            int reject_number,double reject_amount,
            double recharge_total_amount,
            double recharge_cash_amount,
            double recharge_bank_amount,
            double recharge_weixin_amount,
            double recharge_zhifubao_amount,
            double recharge_other_amount,
            List<SaleDetailBean> dishTotalList,List<ItemBean> cateList) {
        /*************************标题**************************/
        AidlUtil.getInstance().sendRawData(ESCUtil.alignCenter());
        AidlUtil.getInstance().printText("收银对账", titleTextSize, false, false);
        AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        AidlUtil.getInstance().sendRawData(ESCUtil.alignLeft());

        AidlUtil.getInstance().printText("营业门店:"+storename, normalTextSize, false, false);
        AidlUtil.getInstance().printText("收银员:"+userid, normalTextSize, false, false);
        AidlUtil.getInstance().printText("对账日期:"+cashierchecktime, normalTextSize, false, false);
        AidlUtil.getInstance().printText("末笔时间:"+lasttime, normalTextSize, false, false);
        AidlUtil.getInstance().sendRawData(ESCUtil.alignCenter());
        AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);

        AidlUtil.getInstance().sendRawData(ESCUtil.alignLeft());
        AidlUtil.getInstance().printText("现金:", normalTextSize, false, false);
        // Amounts use Java's default double-to-string conversion, so 12.5 prints as "12.5", not
        // "12.50".
        AidlUtil.getInstance().printText("笔数:"+cash_number+"       金额"+cash_amount, normalTextSize, false, false);
        AidlUtil.getInstance().printText("银行卡:", normalTextSize, false, false);
        AidlUtil.getInstance().printText("笔数:"+bank_number+"       金额"+bank_amount, normalTextSize, false, false);
        AidlUtil.getInstance().printText("微信:", normalTextSize, false, false);
        AidlUtil.getInstance().printText("笔数:"+weixin_number+"       金额"+weixin_amount, normalTextSize, false, false);
        AidlUtil.getInstance().printText("支付宝:", normalTextSize, false, false);
        AidlUtil.getInstance().printText("笔数:"+zhifubao_number+"       金额"+zhifubao_amount, normalTextSize, false, false);
        AidlUtil.getInstance().printText("储值卡:", normalTextSize, false, false);
        AidlUtil.getInstance().printText("笔数:"+valuecard_number+"       金额"+valuecard_amount, normalTextSize, false, false);
        AidlUtil.getInstance().printText("其他支付:", normalTextSize, false, false);
        AidlUtil.getInstance().printText("笔数:"+other_number+"       金额"+other_amount, normalTextSize, false, false);
        AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        AidlUtil.getInstance().printText("支出找零:", normalTextSize, false, false);
        AidlUtil.getInstance().printText("笔数:"+returnmoney_number+"       金额"+returnmoney_amount, normalTextSize, false, false);

        AidlUtil.getInstance().printText("订单总计:", normalTextSize, false, false);
        AidlUtil.getInstance().printText("笔数:"+order_number+"       金额"+order_amount, normalTextSize, false, false);

        // The dish table, including its header and rules, is printed only when the list has at
        // least one entry.
        if(dishTotalList != null && dishTotalList.size()>0) {
            AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
            AidlUtil.getInstance().printText("菜品名称    菜品数量   菜品金额", normalTextSize, false, false);
            AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
            for (int i = 0; i < dishTotalList.size(); i++) {
                SaleDetailBean saledetail = dishTotalList.get(i);
                String name = saledetail.getName();
                // Names are first cut to 10 characters. The loop then drops one trailing character
                // at a time until getSpaceInfo returns non-empty padding for width 17, so the
                // quantity never runs straight into the name.
                if(name.length()>10){
                    name = name.substring(0,10);
                }
                while(PrintDataService.getSpaceInfo(name, 17, "gb2312").length()==0){
                    name = name.substring(0,name.length()-1);
                }
                String nameSpace = PrintDataService.getSpaceInfo(name, 17, "gb2312");
                String numSpace = PrintDataService.getSpaceInfo(saledetail.getQty() + "", 13, "gb2312");
                AidlUtil.getInstance().printText(name + nameSpace + saledetail.getQty() + numSpace + saledetail.getRramt(),
                        normalTextSize, false, false);
            }
            AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        }

        // Same truncation and padding rule as the dish table, applied to category name, count and
        // total.
        if(cateList != null && cateList.size()>0) {
            AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
            AidlUtil.getInstance().printText("类别名称    类别数量   类别金额", normalTextSize, false, false);
            AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
            for (int i = 0; i < cateList.size(); i++) {
                ItemBean itemBean = cateList.get(i);
                String name = itemBean.getItem_name();
                if(name.length()>10){
                    name = name.substring(0,10);
                }
                while(PrintDataService.getSpaceInfo(name, 17, "gb2312").length()==0){
                    name = name.substring(0,name.length()-1);
                }
                String nameSpace = PrintDataService.getSpaceInfo(name, 17, "gb2312");
                String numSpace = PrintDataService.getSpaceInfo(itemBean.getItem_number() + "", 13, "gb2312");
                AidlUtil.getInstance().printText(name + nameSpace + itemBean.getItem_number() + numSpace + itemBean.getItem_total(),
                        normalTextSize, false, false);
            }
            AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        }

        // An exact double comparison picks the "no refunds" wording whenever reject_amount is 0,
        // whatever reject_number holds.
        if (reject_amount == 0){
            AidlUtil.getInstance().printText("退款笔数:无退款订单！", normalTextSize, false, false);
            AidlUtil.getInstance().printText("退款金额：退款金额为0.00！", normalTextSize, false, false);
        }else {
            AidlUtil.getInstance().printText("退款笔数:"+reject_number, normalTextSize, false, false);
            AidlUtil.getInstance().printText("退款金额:"+reject_amount, normalTextSize, false, false);
        }

        AidlUtil.getInstance().sendRawData(ESCUtil.alignCenter());
        AidlUtil.getInstance().printText("-----------------------------", normalTextSize, false, false);
        AidlUtil.getInstance().sendRawData(ESCUtil.alignLeft());
        AidlUtil.getInstance().lineWrap(3);
    }

    /**
     * Pads each payment name so the amounts line up, assuming two columns per character. Two
     * characters plus 6 spaces and three characters plus 4 spaces both give 10 columns. Longer
     * names get 2 spaces, one character 8. Empty names and null entries are left out.
     */
    private String getPayDetail(List<PaymentBean> pay) {

        String getstr = "";
        // Every kept entry begins with a newline, so the "收  款:" label stands on its own line and
        // each method sits indented below it. An empty result makes the caller fall back to
        // getMoney.
        for (PaymentBean payDetail : pay) {
            if(payDetail!=null && payDetail.getPayname()!=null){
                if(payDetail.getPayname().length()==3) {
                    getstr += "\n" + "  " + payDetail.getPayname() + "    " + payDetail.getPayamt();
                }else if(payDetail.getPayname().length()==2){
                    getstr += "\n" + "  " + payDetail.getPayname() + "      " + payDetail.getPayamt();
                } else if(payDetail.getPayname().length()>3) {
                    getstr += "\n" + "  " + payDetail.getPayname() + "  " + payDetail.getPayamt();
                } else if(payDetail.getPayname().length()==1) {
                    getstr += "\n" + "  " + payDetail.getPayname() + "        " + payDetail.getPayamt();
                }
            }
        }
        return getstr;

    }
}
