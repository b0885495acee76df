/*
 * Builds the list of print items for a Lakala receipt, in the order the lines should print. The
 * receipt has a title, the current time and bill number, two lines per ordered item and the total.
 * Unless the bill is a table order, it then adds the amount received, the change, the member
 * details and a closing thank-you line. getPrintText assembles the whole list and calls
 * getPayDetail once, to turn the payment list into the text of the received-amount line.
 */
package com.meldedex.util.printer;

import android.content.Context;

import com.lkl.cloudpos.aidl.printer.PrintItemObj;
import com.lkl.cloudpos.aidl.printer.PrintItemObj.ALIGN;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.commonbean.dtobean.PaymentDetail;
import com.meldedex.db.MemberTypeBeanHelper;
import com.meldedex.printer.bluetoothservice.PrintDataService;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LakalaListUtil {
    Context context;

    public LakalaListUtil(Context context) {
        this.context = context;
    }

    /**
     * 拉卡拉
     */
    public List<PrintItemObj> getPrintText(String billno,
                                           String billMoney, String srcAmount,String getMoney, String returnMoney, MemberInfoBean memberinfo, String takeoutName, String takeoutPhone,
                                           String takeoutAddr, String[] attachs, List<BillOrder> billOrders,
                                           List<PaymentDetail> details, List<SaleDetailBean> saleDetailList, String billTime,List<PaymentBean> payways,boolean ispreprint,String payUrl,String tableno,String parentstoreid,Context context,boolean isTableOrder) {
        // Items are appended in print order, so moving an add call moves that line on the receipt.
        List<PrintItemObj> data = new ArrayList<>();

        // Only the configured title is used later; a blank or missing value falls back to the
        // default titles chosen below.
        String mPRINT_TITLE=SharedPreferencesUtils.getString("PRINT_TITLE","");
        SharedPreferencesUtils.getString("PRINT_HEAD_ONE","");
        SharedPreferencesUtils.getString("PRINT_HEAD_TWO","");
        SharedPreferencesUtils.getString("PRINT_HEAD_THREE","");
        SharedPreferencesUtils.getString("PRINT_TAIL_ONE","");
        SharedPreferencesUtils.getString("PRINT_TAIL_TWO","");
        SharedPreferencesUtils.getString("PRINT_TAIL_THREE","");
        // Title precedence: a pre-print always wins; otherwise a non-null takeoutName gives the
        // delivery title; otherwise a non-blank configured title; otherwise the table or
        // settlement title, chosen by isTableOrder.
        if(ispreprint){
            //预打	→	打印预打小票，标题显示为预打，其他信息同结算单/台单
            data.add(new PrintItemObj("***预打小票***", 18, false, ALIGN.CENTER));
        }else{
            if (takeoutName == null){
                if(StringUtils.isNotBlank(mPRINT_TITLE)){
                    data.add(new PrintItemObj(mPRINT_TITLE, 18, false, ALIGN.CENTER));
                }else{
                    if(isTableOrder){
                        data.add(new PrintItemObj("台单", 18, false, ALIGN.CENTER));
                    }else{
                        data.add(new PrintItemObj("结算单", 18, false, ALIGN.CENTER));
                    }

                }

            }else{
                data.add(new PrintItemObj("外送单", 18, false, ALIGN.CENTER));
            }
        }
        data.add(new PrintItemObj("--------------------------------", 8));
        // Prints the time at which the list is built, in the default locale's format, not a time
        // passed in by the caller.
        data.add(new PrintItemObj(
                new Date().toLocaleString(), 8, false, ALIGN.LEFT));
        data.add(new PrintItemObj("NO:" + billno, 8, false, ALIGN.LEFT));
        data.add(new PrintItemObj("--------------------------------", 8));
        // Column header for the item lines; each item's quantity, price and subtotal go on the
        // line after its name.
        data.add(new PrintItemObj("名称     数量     价格     小计", 8));
        data.add(new PrintItemObj(
                " ", 8, false, ALIGN.LEFT, false, true));
        // 产品明细
        if (billOrders != null) {
            // Items are numbered from 1 in list order, and each BillOrder must have a non-null
            // goods, since its name and price1 are read without a check.
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder item = billOrders.get(i);
                String title = "";
                String num = "";
                String price = "";
                // title is padding built from an empty string with width 11 and goes before the
                // quantity; num and price are built from the quantity and price with width 8 and
                // follow those values, giving indent, quantity, pad, price, pad, subtotal.
                title = PrintDataService.getSpaceInfo("", 11, "gb2312");
                num = PrintDataService.getSpaceInfo(item.num + "", 8, "gb2312");
                price = PrintDataService.getSpaceInfo(item.goods.price1 + "", 8, "gb2312");
                data.add(new PrintItemObj((i + 1) + "." + item.goods.name, 8));
                data.add(new PrintItemObj(title + item.num + num + item.goods.price1 + price + item.totalprice, 8));
            }
        }

        data.add(new PrintItemObj(
                "--------------------------------", 8));
        data.add(new PrintItemObj("总金额:" + billMoney, 8));
        // Table orders skip everything from the received amount down to the thank-you line and go
        // straight to the trailing blank lines.
        if(!isTableOrder){
              if(payways!=null){
                String payDetail = getPayDetail(payways);
                // getPayDetail always returns a string. So with a non-null payways list, the
                // received line comes from it, or from getMoney when no entry qualifies.
                if(StringUtils.isNotBlank(payDetail)){
                    data.add(new PrintItemObj("收  款:" + payDetail + "\n", 8));
                }else{
                    data.add(new PrintItemObj("收  款:" + getMoney + "\n", 8));
                }
            }else if(StringUtils.isNotBlank(getMoney)){
                data.add(new PrintItemObj("收  款:" + getMoney + "\n", 8));
            }
            // The change line is printed for every non-table bill, even when returnMoney is null
            // or empty.
            data.add(new PrintItemObj("找 零:" + returnMoney, 8));
            data.add(new PrintItemObj("--------------------------------", 8));
            // The member block is printed only when a member with a non-blank card number is
            // given.
            if(memberinfo!=null&&StringUtils.isNotBlank(memberinfo.getCardno())){
                // The type lookup uses the store id and the type id as a string; if it finds
                // nothing, only the category line is left out.
                MemberTypeBean memberTypeBean = MemberTypeBeanHelper.getMemberTypeBean(parentstoreid, ""+memberinfo.getTypeid());
                data.add(new PrintItemObj("会员卡号:" + memberinfo.getCardno(), 8));
                data.add(new PrintItemObj("会员名:" + memberinfo.getCardname(), 8));
                if(memberTypeBean != null){
                    data.add(new PrintItemObj("会员类别:" + memberTypeBean.getName(), 8));
                }
                // The balance line depends on getMoney being non-null, not on the balance itself.
                if(getMoney != null){
                    data.add(new PrintItemObj("会员余额:" + memberinfo.getNowmoney(), 8));
                }
                data.add(new PrintItemObj("累计积分:" + memberinfo.getNowzf(), 8));
            }

            data.add(new PrintItemObj("--------------------------------",8));
            data.add(new PrintItemObj("谢谢惠顾",8,false, ALIGN.CENTER));
        }

        // Every receipt, table order or not, ends with these three blank items.
        data.add(new PrintItemObj(" ", 8, false, ALIGN.LEFT, false, true));
        data.add(new PrintItemObj(" ", 8, false, ALIGN.LEFT, false, true));
        data.add(new PrintItemObj(" ", 8, false, ALIGN.LEFT, false, true));
        return data;

    }


    /**
     * Lists one payment per line, each starting with a newline and two spaces. The gap before the
     * amount depends on name length: 2 chars gets 6 spaces, 3 gets 4, and longer gets 2. For
     * example, "现金" with 10 gives "\n  现金      10". One char gets 8. Null entries, null names and
     * empty names are dropped.
     */
    private String getPayDetail(List<PaymentBean> payways){
        // Starts empty, so an empty list or one where every entry is skipped returns "", and the
        // caller then falls back to getMoney.
        String k = "";
        for (PaymentBean item : payways){
            if(item!=null&&item.getPayname()!=null){
                // Length is counted in chars, so a four-char name such as "微信支付" with amount 20
                // takes the over-3 branch and gives "\n  微信支付  20".
                if(item.getPayname().length()==3){
                    k += "\n  "+item.getPayname()+"    "+item.getPayamt();
                }else if(item.getPayname().length()==2){
                    k += "\n  "+item.getPayname()+"      "+item.getPayamt();
                }else if(item.getPayname().length()>3){
                    k += "\n  "+item.getPayname()+"  "+item.getPayamt();
                }else if(item.getPayname().length()==1){
                    k += "\n  "+item.getPayname()+"        "+item.getPayamt();
                }

            }

        }

        return k;
    }

}
