/*
 * Builds the byte streams for a receipt printer: sale receipts and shift-handover summaries, each
 * in a narrow layout and a wider 80 layout. Each public method creates a fresh EscCommand and
 * initializes the printer. It then sets the margin and printing-area width and appends a bold
 * header followed by plain text lines in a fixed order. It ends with a three-line feed and a pin
 * pulse, and returns the accumulated command bytes to the caller, which does the sending. Two
 * private helpers support them: getSpaceInfo computes column padding from encoded byte length, and
 * getPayDetail flattens payment entries into indented lines. Calls share no state; the store name
 * and member-type key are read through SharedPreferencesUtils, and the cashier comes from the
 * YCYApplication instance.
 */
package com.meldedex.printer.gprinter;

import android.util.Log;

import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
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
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Holds only static builders, and the methods come in pairs that differ only in printing-area
 * width, header indent and column sizes. A layout change made to one method of a pair usually has
 * to be repeated in the other.
 */
public class PrintContent {

    /**
     * 打印销售小票
     *
     * @param billno          流水号
     * @param billMoney       账单金额
     * @param srcAmount       实收金额
     * @param getMoney        已收金额
     * @param returnMoney     找零金额
     * @param memberinfo      会员信息
     * @param takeoutName     外卖联系人姓名
     * @param takeoutPhone    外卖联系人手机
     * @param takeoutAddr     外卖收货地址
     * @param orders          订单
     * @param details         子订单
     * @param saleDetailList  打印数据
     * @param billTime        收银时间
     * @param payways         付款方式
     * @param ispreprint      是否是预结单打印
     * @param tableno         台号
     * @param isTableOrder    订单类型：是否是堂食
     */
    public static Vector<Byte> getPrintSalePage(String billno, String billMoney, String srcAmount, String getMoney,
                                                String returnMoney, MemberInfoBean memberinfo, String takeoutName,
                                                String takeoutPhone, String takeoutAddr, String[] attachs,
                                                List<BillOrder> orders, List<PaymentDetail> details,
                                                List<SaleDetailBean> saleDetailList, String billTime,
                                                List<PaymentBean> payways, boolean ispreprint, String payUrl,
                                                String tableno, boolean isTableOrder, BaseActivity activity) {

        // Preferences are read on every call, so a changed store name shows on the next receipt.
        // The receipt is built top to bottom: header, time, table, bill and cashier lines, then
        // item lines, total, payments, change, the member block, and finally the feed and pulse.
        String storeName = SharedPreferencesUtils.getString("", "");
        String memberTypeKey = SharedPreferencesUtils.getString("", "");
        EscCommand esc = new EscCommand();
        // Initialization must stay before any text so that styles left on the printer by an
        // earlier job do not carry into this receipt.
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        // Margin and width are set before any text so that every line wraps within the same area;
        // the 80 variant uses 548 here instead of 397.
        esc.addSetLeftMargin((short) 20);
        esc.addSetPrintingAreaWidth((short)397);
        // 加粗
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        // Header choice works as follows. A pre-settlement bill takes this branch whatever the
        // other inputs are. Otherwise a non-null takeoutName selects the takeout header. Only when
        // takeoutName is null is the store name used, with isTableOrder choosing the fallback when
        // that name is blank.
        if (ispreprint) {// 预结单
            esc.addText("", "");
        } else {

            if (takeoutName == null) {
                if (StringUtils.isNotBlank(storeName)) {
                    // The store name is pushed toward the centre with leading spaces rather than
                    // an alignment command, so a long name can wrap.
                    esc.addText("              " + storeName + "\n", "");
                } else {
                    if (isTableOrder){
                        esc.addText("", "");
                    }else{
                        esc.addText("", "");
                    }

                }
            } else {
                esc.addText("", "");
            }
        }
        // 取消加粗
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText("", "");
        // The time printed is the device clock at build time, formatted for the default locale,
        // not the billTime argument.
        esc.addText(new Date().toLocaleString() + "\n", "");
        esc.addText("" + tableno + "\n", "");
        esc.addText("" + billno + "\n", "");
        // Requires the application singleton to exist, because the cashier is read from it on
        // every receipt.
        esc.addText("" + YCYApplication.getInstance().getCashier() + "\n", "");
        esc.addText("", "");
        esc.addText("", "");
        esc.addText("\n", "");

        // A null orders list skips the item section entirely. Each order prints two lines: its
        // 1-based index with the goods name, then quantity, unit price and line total separated by
        // padding.
        if (orders != null) {
            // 菜品
            for (int i = 0; i < orders.size(); i++) {
                BillOrder order = orders.get(i);
                String item = "";
                String menoy = "";
                String vip = "";
                String str = getSpaceInfo(item, 11, "");
                // Padding is sized so that the next field starts at a fixed column. For example,
                // quantity 12 encodes to 2 bytes, so str2 holds 8 - 2 = 6 spaces before the price.
                // A value wider than its column gets no padding and shifts the rest of the line
                // right.
                String str2 = getSpaceInfo("" + order.num, 8, "");
                String str3 = getSpaceInfo(order.goods.price1 + "", 8, "");
                // order.goods must be non-null, because both name and price1 are read from it here
                // and on the next line.
                esc.addText(((i + 1) + item + order.goods.name) + "\n", "");
                esc.addText(menoy + str + vip + order.num + menoy + str2 + vip + order.goods.price1 + menoy + str3 + vip
                        + order.totalprice + "\n", "");
            }
        }
        esc.addText("", "");
        esc.addText("" + billMoney + "\n", "");

        // With a payment list, the per-method lines are printed, or getMoney when those lines come
        // out blank. Without a list, getMoney is printed only when it is not blank, so a missing
        // amount leaves no line at all.
        if (payways != null) {
            String paydetails = getPayDetail(payways);
            if (StringUtils.isNotBlank(paydetails)) {
                esc.addText("" + paydetails + "\n", "");
            } else {
                esc.addText("" + getMoney + "\n", "");
            }
        } else {
            if (StringUtils.isNotBlank(getMoney)) {
                esc.addText("" + getMoney + "\n", "");
            }
        }

        esc.addText("" + returnMoney + "\n", "");
        esc.addText("", "");

        // The member block appears only when a member with a non-blank card number is given;
        // otherwise the receipt goes straight from change to the footer.
        if (memberinfo != null && StringUtils.isNotBlank(memberinfo.getCardno())) {
            // The type is looked up with the stored key and the member's type id as a string. When
            // the lookup returns null, the type-name line is skipped instead of failing.
            MemberTypeBean bean = MemberTypeBeanHelper.getMemberTypeBean(memberTypeKey,
                    memberinfo.getTypeid() + "");
            esc.addText("" + memberinfo.getCardno() + "\n", "");
            esc.addText("" + memberinfo.getCardname() + "\n", "");

            if (bean != null) {
                esc.addText("" + bean.getName() + "\n", "");
            }

            // A null getMoney hides the balance line even though the rest of the member block
            // still prints.
            if (getMoney != null) {
                esc.addText("" + memberinfo.getNowmoney() + "\n", "");
            }

            esc.addText("" + memberinfo.getNowzf() + "\n", "");
            esc.addText("", "");
        }
        esc.addText("", "");
        // Three blank lines are fed after the last text and before the pulse command.
        esc.addPrintAndFeedLines((byte) 3);
        // 钱箱脉冲
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);

        esc.addUserCommand(new byte[]{});
        esc.addUserCommand(new byte[]{});
        // Returns every command appended since construction; nothing is sent to the printer here.
        return esc.getCommand();
    }

    /**
     * Follows the same sequence and branches as getPrintSalePage, with a wider printing area, a
     * header indented by spaces, and item columns of 14 and 11 in place of 11 and 8.
     */
    public static Vector<Byte> getPrintSale80Page(String billno, String billMoney, String srcAmount, String getMoney,
                                                  String returnMoney, MemberInfoBean memberinfo, String takeoutName,
                                                  String takeoutPhone, String takeoutAddr, String[] attachs,
                                                  List<BillOrder> orders, List<PaymentDetail> details,
                                                  List<SaleDetailBean> saleDetailList, String billTime,
                                                  List<PaymentBean> payways, boolean ispreprint, String payUrl,
                                                  String tableno, boolean isTableOrder, BaseActivity activity) {

        String storeName = SharedPreferencesUtils.getString("", "");
        String memberTypeKey = SharedPreferencesUtils.getString("", "");
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSetLeftMargin((short) 20);
        esc.addSetPrintingAreaWidth((short)548);
        // 加粗
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        // Each header line in this variant is prefixed with fifteen spaces to sit nearer the
        // middle of the wider area.
        if (ispreprint) {// 预结单
            esc.addText("               " + "", "");
        } else {

            if (takeoutName == null) {
                if (StringUtils.isNotBlank(storeName)) {
                    esc.addText("               " + storeName + "\n", "");
                } else {
                    if (isTableOrder){
                        esc.addText("               " + "", "");
                    }else{
                        esc.addText("               " + "", "");
                    }

                }
            } else {
                esc.addText("               " + "", "");
            }
        }
        // 取消加粗
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText("", "");
        esc.addText(new Date().toLocaleString() + "\n", "");
        esc.addText("" + tableno + "\n", "");
        esc.addText("" + billno + "\n", "");
        esc.addText("" + YCYApplication.getInstance().getCashier() + "\n", "");
        esc.addText("", "");
        esc.addText("", "");
        esc.addText("\n", "");

        if (orders != null) {
            // 菜品
            for (int i = 0; i < orders.size(); i++) {
                BillOrder order = orders.get(i);
                String item = "";
                String menoy = "";
                String vip = "";
                String str = getSpaceInfo(item, 14, "");
                // Uses wider columns. For example, a price of 9.5 encodes to 3 bytes, so str3
                // holds 11 - 3 = 8 spaces before the line total.
                String str2 = getSpaceInfo("" + order.num, 11, "");
                String str3 = getSpaceInfo(order.goods.price1 + "", 11, "");
                esc.addText(((i + 1) + item + order.goods.name) + "\n", "");
                esc.addText(menoy + str + vip + order.num + menoy + str2 + vip + order.goods.price1 + menoy + str3 + vip
                        + order.totalprice + "\n", "");
            }
        }
        esc.addText("", "");
        esc.addText("" + billMoney + "\n", "");

        if (payways != null) {
            String paydetails = getPayDetail(payways);
            if (StringUtils.isNotBlank(paydetails)) {
                esc.addText("" + paydetails + "\n", "");
            } else {
                esc.addText("" + getMoney + "\n", "");
            }
        } else {
            if (StringUtils.isNotBlank(getMoney)) {
                esc.addText("" + getMoney + "\n", "");
            }
        }

        esc.addText("" + returnMoney + "\n", "");
        esc.addText("", "");

        // The conditions for the member block match the narrow layout: a non-blank card number is
        // required, and the type name and balance lines are optional.
        if (memberinfo != null && StringUtils.isNotBlank(memberinfo.getCardno())) {
            MemberTypeBean bean = MemberTypeBeanHelper.getMemberTypeBean(memberTypeKey,
                    memberinfo.getTypeid() + "");
            esc.addText("" + memberinfo.getCardno() + "\n", "");
            esc.addText("" + memberinfo.getCardname() + "\n", "");

            if (bean != null) {
                esc.addText("" + bean.getName() + "\n", "");
            }

            if (getMoney != null) {
                esc.addText("" + memberinfo.getNowmoney() + "\n", "");
            }

            esc.addText("" + memberinfo.getNowzf() + "\n", "");
            esc.addText("", "");
        }
        esc.addText("", "");
        esc.addPrintAndFeedLines((byte) 3);
        // 钱箱脉冲
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);

        esc.addUserCommand(new byte[]{});
        esc.addUserCommand(new byte[]{});
        return esc.getCommand();
    }

    /**
     * 打印交班小票
     */
    public static Vector<Byte> getPrintSubmitPage(String storename, String userid, String cashierchecktime,
                                                  String firsttime, String lasttime, int cash_number, double cash_amount,
                                                  int bank_number, double bank_amount, int weixin_number,
                                                  double weixin_amount, int zhifubao_number, double zhifubao_amount,
                                                  int valuecard_number, double valuecard_amount, int other_number,
                                                  double other_amount, int returnmoney_number, double returnmoney_amount,
                                                  int order_number, double order_amount, int reject_number,
                                                  double reject_amount, double recharge_total_amount,
                                                  double recharge_cash_amount, double recharge_bank_amount,
                                                  double recharge_weixin_amount, double recharge_zhifubao_amount,
                                                  double recharge_other_amount, List<SaleDetailBean> dishTotalList,
                                                  List<ItemBean> cateList) {
        // Builds the handover summary. It prints a header, the store, user and time lines, then
        // one count-and-amount line per payment channel and the order totals. After that come
        // optional dish and category tables and a refund section, followed by the same feed and
        // pulse ending as the sale receipts.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSetLeftMargin((short) 20);
        esc.addSetPrintingAreaWidth((short)397);
        // 加粗
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        esc.addText("", "");
        // 取消加粗
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText("", "");
        esc.addText("" + storename + "\n", "");
        esc.addText("" + userid + "\n", "");
        esc.addText("" + cashierchecktime + "\n", "");
        esc.addText("" + firsttime + "\n", "");
        esc.addText("" + lasttime + "\n", "");
        esc.addText("", "");
        esc.addText("", "");

        // Count and amount are concatenated in that order on a single line, without padding
        // between them.
        esc.addText("" + cash_number + "" + cash_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + bank_number + "" + bank_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + weixin_number + "" + weixin_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + zhifubao_number + "" + zhifubao_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + valuecard_number + "" + valuecard_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + other_number + "" + other_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + returnmoney_number + "" + returnmoney_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + order_number + "" + order_amount + "\n", "");
        // The dish table prints only for a non-empty list. Each entry's name must be non-null,
        // because length() is called on it.
        if (dishTotalList != null && dishTotalList.size() > 0) {
            // 菜品
            esc.addText("", "");
            esc.addText("", "");
            for (SaleDetailBean detailBean : dishTotalList) {
                String dishname = detailBean.getName();
                // Truncation counts characters, not bytes: a 12-character name keeps its first 10.
                // Padding then measures encoded bytes against 17, so names made of multi-byte
                // characters receive fewer spaces.
                if (dishname.length() > 10) {
                    dishname = dishname.substring(0, 10);
                }
                String moneyStr = getSpaceInfo(dishname, 17, "");
                String moneyStr2 = getSpaceInfo(detailBean.getQty() + "", 13, "");
                // Dish rows end with a carriage return and line feed, whereas the other lines end
                // with a line feed only.
                esc.addText(dishname + moneyStr + detailBean.getQty() + moneyStr2 + detailBean.getRramt() + "\r\n",
                        "");
            }
            esc.addText("", "");
        }
        // The category table follows the same rules as the dish table, using item name, number and
        // total. It is skipped for a null or empty list.
        if (cateList != null && cateList.size() > 0) {
            // 分类
            esc.addText("", "");
            esc.addText("", "");
            for (ItemBean detailBean : cateList) {
                String dishname = detailBean.getItem_name();
                if (dishname.length() > 10) {
                    dishname = dishname.substring(0, 10);
                }
                String moneyStr = getSpaceInfo(dishname, 17, "");
                String moneyStr2 = getSpaceInfo(detailBean.getItem_number() + "", 13, "");
                esc.addText(dishname + moneyStr + detailBean.getItem_number() + moneyStr2 + detailBean.getItem_total()
                        + "\r\n", "");
            }
            esc.addText("", "");
        }
        // A refund count of zero prints the fixed lines. Any other count, including a negative
        // one, prints the count and the amount instead.
        if (reject_number == 0) {
            esc.addText("", "");
            esc.addText("", "");
        } else {
            // 退单
            esc.addText("" + reject_number + "\n", "");
            esc.addText("" + reject_amount + "\n", "");
        }

        esc.addPrintAndFeedLines((byte) 3);
        // 钱箱脉冲
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        esc.addUserCommand(new byte[]{});
        esc.addUserCommand(new byte[]{});
        return esc.getCommand();
    }

    /**
     * Mirrors getPrintSubmitPage on the wider area: names are cut at 15 characters and padded to
     * columns of 22 and 18.
     */
    public static Vector<Byte> getPrintSubmit80Page(String storename, String userid, String cashierchecktime,
                                                    String firsttime, String lasttime, int cash_number, double cash_amount,
                                                    int bank_number, double bank_amount, int weixin_number,
                                                    double weixin_amount, int zhifubao_number, double zhifubao_amount,
                                                    int valuecard_number, double valuecard_amount, int other_number,
                                                    double other_amount, int returnmoney_number, double returnmoney_amount,
                                                    int order_number, double order_amount, int reject_number,
                                                    double reject_amount, double recharge_total_amount,
                                                    double recharge_cash_amount, double recharge_bank_amount,
                                                    double recharge_weixin_amount, double recharge_zhifubao_amount,
                                                    double recharge_other_amount, List<SaleDetailBean> dishTotalList,
                                                    List<ItemBean> cateList) {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSetLeftMargin((short) 20);
        esc.addSetPrintingAreaWidth((short)548);
        // 加粗
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        esc.addText("               " + "", "");
        // 取消加粗
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText("", "");
        esc.addText("" + storename + "\n", "");
        esc.addText("" + userid + "\n", "");
        esc.addText("" + cashierchecktime + "\n", "");
        esc.addText("" + firsttime + "\n", "");
        esc.addText("" + lasttime + "\n", "");
        esc.addText("", "");
        esc.addText("", "");

        esc.addText("" + cash_number + "" + cash_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + bank_number + "" + bank_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + weixin_number + "" + weixin_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + zhifubao_number + "" + zhifubao_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + valuecard_number + "" + valuecard_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + other_number + "" + other_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + returnmoney_number + "" + returnmoney_amount + "\n", "");
        esc.addText("", "");

        esc.addText("" + order_number + "" + order_amount + "\n", "");
        if (dishTotalList != null && dishTotalList.size() > 0) {
            // 菜品
            esc.addText("", "");
            esc.addText("", "");
            for (SaleDetailBean detailBean : dishTotalList) {
                String dishname = detailBean.getName();
                // Example: a 20-character dish name keeps its first 15 characters. If each of
                // those encodes to one byte, it is then followed by 22 - 15 = 7 spaces.
                if (dishname.length() > 15) {
                    dishname = dishname.substring(0, 15);
                }
                String moneyStr = getSpaceInfo(dishname, 22, "");
                String moneyStr2 = getSpaceInfo(detailBean.getQty() + "", 18, "");
                esc.addText(dishname + moneyStr + detailBean.getQty() + moneyStr2 + detailBean.getRramt() + "\r\n",
                        "");
            }
            esc.addText("", "");
        }
        if (cateList != null && cateList.size() > 0) {
            // 分类
            esc.addText("", "");
            esc.addText("", "");
            for (ItemBean detailBean : cateList) {
                String dishname = detailBean.getItem_name();
                if (dishname.length() > 15) {
                    dishname = dishname.substring(0, 15);
                }
                String moneyStr = getSpaceInfo(dishname, 22, "");
                String moneyStr2 = getSpaceInfo(detailBean.getItem_number() + "", 18, "");
                esc.addText(dishname + moneyStr + detailBean.getItem_number() + moneyStr2 + detailBean.getItem_total()
                        + "\r\n", "");
            }
            esc.addText("", "");
        }
        // Uses the same zero-versus-nonzero refund rule as the narrow summary.
        if (reject_number == 0) {
            esc.addText("", "");
            esc.addText("", "");
        } else {
            // 退单
            esc.addText("" + reject_number + "\n", "");
            esc.addText("" + reject_amount + "\n", "");
        }
        esc.addPrintAndFeedLines((byte) 3);
        // 钱箱脉冲
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        esc.addUserCommand(new byte[]{});
        esc.addUserCommand(new byte[]{});
        return esc.getCommand();
    }

    // 按编码后的字节长度补齐空格
    private static String getSpaceInfo(String info, int line, String enc) {
        // A null input is treated as empty text, so the padding returned is the full column width.
        if (info == null) {
            info = "";
        }
        String backstr = "";
        byte[] data = null;
        try {
            // When the encoding name is rejected, data stays null and the error is logged.
            // spacelen then stays 0, so the method returns no padding rather than throwing.
            data = info.getBytes(enc);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.i("" + e.getMessage());
            Log.i("", e.getMessage());
        }
        int spacelen = 0;
        if (data != null) {
            // Example: 5 encoded bytes against a column of 17 gives 12 spaces. When the text is
            // wider than the column the result is negative, and the loop below runs zero times.
            spacelen = line - data.length;
        }
        // Builds the padding one space per pass, so its length always equals spacelen when
        // spacelen is positive.
        for (int i = 0; i < spacelen; i++) {
            backstr = backstr + " ";
        }
        return backstr;
    }

    /**
     * Concatenates one line per usable payment, in list order, and returns the text for the sale
     * receipts to print after the total.
     */
    private static String getPayDetail(List<PaymentBean> data) {
        String market = "";
        for (PaymentBean obj : data) {
            // Entries that are null or have a null name are skipped silently and add nothing to
            // the output.
            if (obj != null && obj.getPayname() != null) {
                // Shorter names get more spacing so that amounts roughly line up: 1 character gets
                // 8 spaces, 2 get 6, 3 get 4, and more than 3 get 2. A zero-length name matches no
                // branch and is dropped. For example, a 2-character name with amount 30.0 yields a
                // newline, two spaces, the name, six spaces, then 30.0.
                if (obj.getPayname().length() == 3) {
                    market = market + "\n  " + obj.getPayname() + "    " + obj.getPayamt();
                } else if (obj.getPayname().length() == 2) {
                    market = market + "\n  " + obj.getPayname() + "      " + obj.getPayamt();
                } else if (obj.getPayname().length() > 3) {
                    market = market + "\n  " + obj.getPayname() + "  " + obj.getPayamt();
                } else if (obj.getPayname().length() == 1) {
                    market = market + "\n  " + obj.getPayname() + "        " + obj.getPayamt();
                }
            }

        }
        // The result begins with a newline when any entry matched. When none matched it is blank,
        // which sends the caller to its getMoney fallback.
        return market;
    }
}
