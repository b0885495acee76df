/*
 * Builds receipt print jobs and sends them to the device's print manager system service. Two
 * reports exist: a cashier reconciliation with per-payment totals, plus optional dish and category
 * tables, and a sale receipt with cart lines, payments, change and member details. Each public
 * print method first looks up the print manager and returns silently when it is absent. It then
 * builds a PrintJobInfo in a private or helper method and submits it with the shared status
 * callback. A cached static instance holds the Context used for that lookup.
 */
package com.meldedex.util.printer;

import android.content.Context;
import android.os.RemoteException;

import com.iboxpay.print.IPrintJobStatusCallback;
import com.iboxpay.print.PrintManager;
import com.iboxpay.print.model.CharacterParams;
import com.iboxpay.print.model.PrintItemJobInfo;
import com.iboxpay.print.model.PrintJobInfo;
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
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.util.Date;
import java.util.List;

public class HeziPrint {
	/**
	 * Used only to look up the print manager system service when a print method runs.
	 */
	private Context mContext;
	
	/**
	 * Read from SharedPreferences once, when the object is constructed. Because getInstance caches
	 * one object, a changed PARENTSTOREID is only seen after reload builds a new one. The
	 * member-type lookup for receipts uses this value.
	 */
	String parentstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");

	public HeziPrint(Context context) {
		this.mContext = context;
	}
	
	/**
	 * The shared object returned by getInstance. It stays null if construction threw.
	 */
	static HeziPrint instance;
	
	/**
	 * Drops the cached object so that getInstance constructs a new one with the given Context and
	 * re-reads parentstoreid. The result is null if construction failed.
	 */
	public static HeziPrint reload(Context context) {
		if (instance != null) {
			instance = null;
		}
		HeziPrint heziprint = null;
		try {
			heziprint = getInstance(context);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return heziprint;
	}
	
	/**
	 * Creates the object lazily on first call. Later calls return the same object and ignore their
	 * context argument. Any exception during construction is printed and leaves instance null, so
	 * the caller can receive null.
	 */
	public static HeziPrint getInstance(Context context) {
		if (instance == null) {
			try { 
				instance = new HeziPrint(context); 
			} catch (Exception e) {
				e.printStackTrace(); 
				instance = null;
			}  
		}
		return instance;
	}
    //收银对账单
    public PrintJobInfo printCashCheck(String storename, String cashierName, String cashcheckdate, String startdate, String enddate,
                                       int cash_qty, double cash_amt, int bankcard_qty, double bankcard_amt, int weixin_qty,
                                       double weixin_amt, int alipay_qty, double alipay_amt, int storecard_qty, double storecard_amt,
                                       int otherpay_qty, double otherpay_amt, int changeinfo_qty, double changeinfo_amt, int order_number,
                                       double order_amount, int refund_number, double refund_amount, double recharge_total_amount,
                                       double recharge_cash_amount, double recharge_bankcard_amount, double recharge_weixin_amount,
                                       double recharge_alipay_amount, double recharge_otherpay_amount, List<SaleDetailBean> dishTotalList, List<ItemBean> cateList ) {
        //头部
        PrintJobInfo printJobInfo = new PrintJobInfo();
        // Only appends print items to the job and returns it, without printing. Any exception
        // stops further appends, and the partially filled job is still returned.
        try{
            // The title is the only line built with CharacterParams(1, 2). Every other line uses
            // the default parameters.
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("              收银对账单\n", new CharacterParams(1, 2)));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("营业门店:"+storename+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("收银员:"+cashierName+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("对账日期:"+cashcheckdate+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("首笔时间:"+startdate+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("末笔时间:"+enddate+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
            // Six fixed payment rows follow, each a label line plus a count-and-amount line. The
            // rows are always printed, even when the count is 0.
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("现金:\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("笔数:"+cash_qty+"       金额"+cash_amt+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("银行卡:\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("笔数:"+bankcard_qty+"       金额"+bankcard_amt+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("微信:\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("笔数:"+weixin_qty+"       金额"+weixin_amt+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("支付宝:\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("笔数:"+alipay_qty+"       金额"+alipay_amt+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("储值卡:\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("笔数:"+storecard_qty+"       金额"+storecard_amt+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("其他支付:\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("笔数:"+otherpay_qty+"       金额"+otherpay_amt+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("支出找零:\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("笔数:"+changeinfo_qty+"       金额"+changeinfo_amt+"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("订单总计:\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("笔数:"+order_number+"       金额"+order_amount+"\n", new CharacterParams()));
            // The dish table is printed only for a non-null, non-empty list. It is framed by its
            // own divider lines.
            if(dishTotalList != null && dishTotalList.size()>0){
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("菜品名称    菜品数量   菜品金额\n", new CharacterParams()));
                for (SaleDetailBean bean : dishTotalList) {
                    String dishName = bean.getName();
                    // Names are first cut to their first 10 characters. For example, a
                    // 12-character name keeps characters 0 to 9.
                    if (dishName.length() > 10) {
                        dishName = dishName.substring(0, 10);
                    }
                    // Removes the last character, one at a time, for as long as getSpaceInfo
                    // returns an empty string for the name at width 17. The same string is then
                    // fetched again as the gap after the name.
                    while (PrintDataService.getSpaceInfo(dishName, 17, "gb2312").length() == 0) {
                        dishName = dishName.substring(0, dishName.length() - 1);
                    }
                    String t = PrintDataService.getSpaceInfo("" + dishName, 17, "gb2312");
                    String numSpace = PrintDataService.getSpaceInfo(""+bean.getQty(), 13, "gb2312");
                    // Row layout: name, gap, quantity, then the gap that getSpaceInfo returns for
                    // the quantity text at width 13, then the amount.
                    printJobInfo.addPrintItemJobTask(new PrintItemJobInfo(dishName+ t + bean.getQty()+""+numSpace  + bean.getRramt() + "\n", new CharacterParams()));
                }
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
            }
            // The category table uses the same trimming and gap rules as the dish table, with item
            // name, number and total.
            if(cateList != null && cateList.size()>0){
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("类别名称    类别数量   类别金额\n", new CharacterParams()));
                for (ItemBean bean : cateList) {
                    String dishName = bean.getItem_name();
                    if (dishName.length() > 10) {
                         dishName = dishName.substring(0, 10);
                    }
                    while (PrintDataService.getSpaceInfo(dishName, 17, "gb2312").length() == 0) {
                        dishName = dishName.substring(0, dishName.length() - 1);
                    }
                    String t = PrintDataService.getSpaceInfo("" + dishName, 17, "gb2312");
                    String numSpace = PrintDataService.getSpaceInfo(""+bean.getItem_number(), 13, "gb2312");
                    printJobInfo.addPrintItemJobTask(new PrintItemJobInfo(dishName+t+bean.getItem_number()+numSpace+bean.getItem_total()+"\n", new CharacterParams()));
                }
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
            }

            // The branch tests only the amount. When refund_amount is exactly 0.0, the fixed
            // no-refund text is printed whatever refund_number holds. For example, 2 refunds with
            // amount 0.0 still print the no-refund lines.
            if (refund_amount == 0.00d) {
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("退款笔数:无退款订单！\n", new CharacterParams()));
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("退款金额：退款金额为0.00！\n", new CharacterParams()));
            }else{
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("退款笔数:"+refund_number+"\n", new CharacterParams()));
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("退款金额:"+refund_amount+"\n", new CharacterParams()));
            }
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
        }catch (Exception e){
            // The exception is only printed. The caller still receives the job built so far.
            e.printStackTrace();

        }

        return printJobInfo;
    }
    //打印结算单据
    public void HeziPrintDev(String billno, String billmoney, String paymoney,
                             String getmoney, String returnmoney,
                             MemberInfoBean memberinfo,
                             String takeout, String phone, String place,
                             String[] eis,
                             List<BillOrder> carts, List<PaymentDetail> actions,
                             List<SaleDetailBean> dishDetailList,
                             String closetime,
                             List<PaymentBean> PaymentList, boolean ispreprint,
                             String payurl, String tableno, boolean istableorder)  {
        // With no print manager service, nothing is built or printed and the caller is not told.
        PrintManager printManager = (PrintManager) mContext.getSystemService("iboxpay_print");
        if (printManager != null) {
            // The receipt is built in full before printing. A build failure yields a partial job
            // that is still submitted.
            PrintJobInfo printJobInfo = createCardPrintReceiptTask4CardHolder(billno, billmoney, paymoney,
                    getmoney, returnmoney, memberinfo, takeout, phone, place, eis, carts, actions, dishDetailList,
                    closetime, PaymentList, ispreprint, payurl, tableno, istableorder);
            // Status updates for this job arrive through mCardTaskCardHolderCallback, which only
            // logs them.
            printManager.printLocaleJob(printJobInfo, mCardTaskCardHolderCallback);
        }
    }
    public void PrintCashCheckDetails(String storename, String cashier,String pickdate,String startdate,String enddate, int cash_number, double cash_amount,
                                      int bank_number, double bank_amount, int wechat_number,
                                      double wechat_amount,int tobank_number, double tobank_amount,
                                      int credit_number, double credit_amount, int other_number,
                                      double other_amount, int change_qty,  double change_amt,
                                      int order_qty,  double order_amt,
                                      int reject_number, double reject_amount, double recharge_total_amount,
                                      double recharge_cash_amount, double recharge_bankcard_amount, double recharge_weixin_amount,
                                      double recharge_alipay_amount, double recharge_otherpay_amount, List<SaleDetailBean> dishTotalList, List<ItemBean> cateList){
        // Returns without building the report when the print manager is unavailable.
        PrintManager printManager = (PrintManager) mContext.getSystemService("iboxpay_print");
        if (printManager == null) {
            return;
        }
        // Arguments are passed by position. tobank_* fill printCashCheck's alipay slots, credit_*
        // its storecard slots, other_* its otherpay slots and reject_* its refund slots.
        PrintJobInfo printJobInfo = printCashCheck(storename, cashier,pickdate,startdate,enddate, cash_number,
                                                    cash_amount,bank_number,  bank_amount,  wechat_number,
                                                    wechat_amount, tobank_number, tobank_amount, credit_number,
                                                    credit_amount, other_number,other_amount, change_qty, change_amt,  order_qty,  order_amt,
                                                    reject_number, reject_amount, recharge_total_amount,recharge_cash_amount,
                                                    recharge_bankcard_amount, recharge_weixin_amount,
                                                    recharge_alipay_amount, recharge_otherpay_amount, dishTotalList,  cateList);
        printManager.printLocaleJob(printJobInfo, mCardTaskCardHolderCallback);
    }
    /**
     * Shared by both print paths. It reports job status only through System.out and does not hand
     * results back to callers.
     */
    public IPrintJobStatusCallback mCardTaskCardHolderCallback = new IPrintJobStatusCallback.Stub() {
        @Override
        public void onPrintJobStatusChange(int result, String s) throws RemoteException {
            // Codes 0, 1, -1 and 4 log success, start, failure and out of paper. Any other code is
            // ignored.
            switch (result) {
                case 0:
                    System.out.println("-----------打印任务成功！");
                    break;
                case 1:
                    System.out.println("------------打印任务开始");
                    break;
                case -1:
                    System.out.println("---------------打印任务失败");
                    break;
                case 4:
                    System.out.println("-------------打印任务缺纸");
                    break;
            }
        }
    };
    /**
     * Assembles the sale receipt. The order is title, time, table, bill number, cashier, cart
     * lines and total. For non-table orders it adds payments, change, member details and a closing
     * line, then trailing blank lines.
     */
    private PrintJobInfo createCardPrintReceiptTask4CardHolder(String billno, String billmoney, String paymoney,
                                                               String getmoney, String returnmoney, MemberInfoBean memberinfo,
                                                               String takeout, String phone, String place,
                                                               String[] eis,
                                                               List<BillOrder> carts, List<PaymentDetail> actions, List<SaleDetailBean> dishDetailList,
                                                               String closetime,
                                                               List<PaymentBean> PaymentList, boolean ispreprint, String payurl, String tableno, boolean istableorder) {
        PrintJobInfo printJobInfo = new PrintJobInfo();
        try {
            // Only PRINT_TITLE is used when building the receipt. The head and tail values below
            // are read, and the results are discarded.
            String storename = SharedPreferencesUtils.getString("PRINT_TITLE", "");
            SharedPreferencesUtils.getString("PRINT_HEAD_ONE", "");
            SharedPreferencesUtils.getString("PRINT_HEAD_TWO", "");
            SharedPreferencesUtils.getString("PRINT_HEAD_THREE", "");


            SharedPreferencesUtils.getString("PRINT_TAIL_ONE", "");
            SharedPreferencesUtils.getString("PRINT_TAIL_TWO", "");
            SharedPreferencesUtils.getString("PRINT_TAIL_THREE", "");
            // Title precedence: a pre-print banner when ispreprint is true, then the delivery
            // title when takeout is non-null, then the stored title if not blank, and finally the
            // table-order or settlement title. For example, ispreprint false, takeout null, blank
            // title and istableorder true print the table title.
            if (!ispreprint) {
                if (takeout == null) {
                    if (StringUtils.isNotBlank(storename)) {
                        printJobInfo.addPrintItemJobTask(new PrintItemJobInfo(storename + "\n", new CharacterParams(1, 2)));
                    }else{
                        if(istableorder){
                            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("   台单" + "\n", new CharacterParams(1, 2)));
                        }else {
                            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("结算单" + "\n", new CharacterParams(1, 2)));

                        }
                    }
                } else {
                    printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("外送单" + "\n", new CharacterParams(1, 2)));
                }
            }else {
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("***预打小票***\n", new CharacterParams(1, 2)));
            }
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));

            Date now = new Date();
            // The printed time is the device clock when the job is built, formatted by
            // Date.toLocaleString in the default locale.
            String sysdate = now.toLocaleString();
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo(sysdate + "\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo(    "台号:" + tableno + "\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("单号:" + billno + "\n", new CharacterParams()));
            // The cashier name comes from the application singleton at build time, not from a
            // parameter.
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("收银员:" + YCYApplication.getInstance().getCashier() +"\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("名称     数量     价格     小计\n", new CharacterParams()));
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("\n", new CharacterParams()));
            // A null cart list prints no item lines. The header and total are still printed.
            if(carts != null) {
                int i = 0;
                for (BillOrder cart : carts) {
                    // The leading gap is what getSpaceInfo returns for an empty string at width
                    // 14. It indents the number line under the item name.
                    String t = PrintDataService.getSpaceInfo("", 14, "gb2312");
                    String numSpace = PrintDataService.getSpaceInfo(""+cart.num, 11, "gb2312");
                    String priceSpace = PrintDataService.getSpaceInfo(""+cart.goods.price1, 11, "gb2312");
                    // Each cart takes two lines. The first is the name numbered from 1, as in
                    // "1.name". The second holds the quantity, unit price price1 and totalprice,
                    // each followed by a getSpaceInfo gap.
                    printJobInfo.addPrintItemJobTask(new PrintItemJobInfo(++i  + "." + cart.goods.name + "\n", new CharacterParams()));
                    printJobInfo.addPrintItemJobTask(new PrintItemJobInfo(t+ cart.num  + ""+numSpace  + cart.goods.price1  + priceSpace  + cart.totalprice + "\n", new CharacterParams()));
                }
            }
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
            // billmoney is printed exactly as passed. No total is recomputed from the cart lines.
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("总金额:" + billmoney+ "\n", new CharacterParams()));
            // Table orders skip the payment, change, member and closing sections. Their receipt
            // ends after the total and the final blank feed.
            if(!istableorder){
                if(PaymentList != null){
                    // getPayDetail starts from an empty string and so never returns null. A list
                    // with only null entries or nameless entries falls back to getmoney.
                    String paydetail = getPayDetail(PaymentList);
                    if(paydetail != null && !paydetail.isEmpty()) {
                        printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("收  款:"+paydetail + "\n", new CharacterParams()));
                    } else{
                        printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("收  款:" + getmoney + "\n", new CharacterParams()));
                    }

                }else{
                    // Without a payment list, the payment line appears only when getmoney is not
                    // blank.
                    if (StringUtils.isNotBlank(getmoney)) {
                        printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("收  款:" + getmoney + "\n", new CharacterParams()));
                    }
                }


                // The change line is always printed for non-table orders, even when returnmoney is
                // null or empty.
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("找 零:"+returnmoney+"\n", new CharacterParams()));
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
                // The member block needs both a member object and a non-blank card number.
                if (memberinfo != null && StringUtils.isNotBlank(memberinfo.getCardno())) {
                    // The type id is converted to a string and looked up together with the cached
                    // parentstoreid. The category line is added only when a type is found.
                    MemberTypeBean memberTypeBean = MemberTypeBeanHelper.getMemberTypeBean(parentstoreid, memberinfo.getTypeid()+"");
                    printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("会员卡号:" + memberinfo.getCardno() + "\n", new CharacterParams()));
                    printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("会员名:" + memberinfo.getCardname() + "\n", new CharacterParams()));
                    if( memberTypeBean != null){
                        printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("会员类别:" + memberTypeBean.getName() + "\n", new CharacterParams()));
                    }
                    // The balance line depends on getmoney being non-null, not on any member
                    // field.
                    if(getmoney != null){
                        printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("会员余额:" + memberinfo.getNowmoney() + "\n", new CharacterParams()));
                    }
                    printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("累计积分:" + memberinfo.getNowzf()  + "\n", new CharacterParams()));
                }
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("--------------------------------\n", new CharacterParams()));
                printJobInfo.addPrintItemJobTask(new PrintItemJobInfo("             谢谢惠顾", new CharacterParams()));
            }

            // Added after every branch, so each receipt ends with four line feeds after its last
            // line.
            printJobInfo.addPrintItemJobTask(new PrintItemJobInfo( "\n\n\n\n", new CharacterParams()));
        }catch (Exception e){
            // The build stops at the first exception. The items appended so far are still returned
            // and printed.
            e.printStackTrace();
        }catch (Error e){
            // Errors are caught in the same way, so a partial receipt is returned instead of the
            // Error propagating.
            e.printStackTrace();
        }
        return printJobInfo;
    }


    /**
     * Concatenates one line per named payment, each starting with a newline and two spaces. The
     * result therefore starts on the line after the payment label. For example, "微信" 20.0 then
     * "支付宝" 5.5 gives "\n  微信      20.0\n  支付宝    5.5".
     */
    private String getPayDetail(List<PaymentBean> PaymentList) {
        String temp = "";
        for(PaymentBean pay  : PaymentList){
            // Null entries and entries without a name add nothing, so an all-skipped list returns
            // "".
            if(pay == null || pay.getPayname() == null){
                continue;
            }
            // Pads the amount column by how long the payment name is: 2 characters get 6 spaces, 3
            // get 4, and longer names get 2. With two columns per character, as GB2312 Chinese
            // characters take two bytes, "微信"+6 and "支付宝"+4 both reach 10. A name of length 1 gets
            // 8 spaces; empty names are skipped.
            if(pay.getPayname().length() == 3){
                temp += "\n  "+pay.getPayname()+"    "+pay.getPayamt();
            }else if(pay.getPayname().length() == 2){
                temp += "\n  "+pay.getPayname()+"      "+pay.getPayamt();
            }else if(pay.getPayname().length() > 3){
                temp += "\n  "+pay.getPayname()+"  "+pay.getPayamt();
            }else if(pay.getPayname().length() == 1){
                temp += "\n  "+pay.getPayname()+"        "+pay.getPayamt();
            }
        }
        // An empty list also returns "". The caller then prints getmoney instead.
        return temp;
    }
}
