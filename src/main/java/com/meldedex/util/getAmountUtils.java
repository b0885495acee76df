/*
 * Static helpers that total one money field over an order's lines. Each total comes in two forms:
 * one over in-memory BillOrder lines and one over SaleDetailBean rows read back from a sale. Every
 * method is independent and stateless, returns 0 for a null or empty list, and only reads the
 * beans it is given. Gift lines (presentflag 1) feed the gift total and are left out of the
 * discount total. The other-amount and add-amount totals multiply a per-unit value by the line
 * quantity.
 */
package com.meldedex.util;

import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.commonbean.dtobean.BillOrder;

import java.util.List;

/**
 * 获取订单各种费用的方法工具类
 */
public class getAmountUtils {

    /**
     * 判断是 正常点单还是退货单, 如果qty 小于0 则是退货单
     */
    public static double getAmount(List<BillOrder> list) {
        // Both branches add the magnitude. A return line with num -2 and sourprice 10 adds
        // (-2)*(-10) = 20, the same as a sale of 2, so with positive prices returned lines never
        // lower the total.
        double rramt = 0;
        if (list != null && list.size() > 0) {
            //Todo amt应该去单品价格的 而不是折扣价格
            for (int i = 0; i < list.size(); i++) {
                BillOrder b = list.get(i);
                if (b.num < 0) {
                    rramt += (b.num * -b.goods.sourprice);
                } else {
                    rramt += (b.num * b.goods.sourprice);
                }
            }
        }
        return rramt;
    }

    //SaleDetail
    public static double getSDAmount(List<SaleDetailBean> list) {
        // Same rule as getAmount, but priced by getPrice() instead of the original price: qty -3
        // at price 5 adds 15.
        double rramt = 0;
        if (list == null || list.size() <= 0) {
            return rramt;
        }
        for (int i = 0; i < list.size(); i++) {
            SaleDetailBean b = list.get(i);
            if (b.qty < 0) {
                rramt += (b.qty * -b.getPrice());
            } else {
                rramt += (b.qty * b.getPrice());
            }
        }
        return rramt;
    }

    /**
     * 4.折扣金额
     */
    public static double getDscAmt(List<BillOrder> billOrders) {
        double dscAmt = 0;
        if (billOrders != null && billOrders.size() > 0) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder bo = billOrders.get(i);
                // Only presentflag 0 counts, so gift lines and any other flag value are left out.
                // getDisAmount() is taken as the line's whole discount and is not multiplied by
                // num.
                if (bo.presentflag == 0) {
                    dscAmt += bo.getDisAmount();
                }
            }
        }
        return dscAmt;
    }

    //SaleDetail
    public static double getSDDscAmt(List<SaleDetailBean> billOrders) {
        double dscAmt = 0;
        if (billOrders == null || billOrders.size() <= 0) {
            return dscAmt;
        }
        for (int i = 0; i < billOrders.size(); i++) {
            SaleDetailBean bo = billOrders.get(i);
            if (bo.presentflag == 0) {
                dscAmt += bo.dscamt;
            }
        }
        return dscAmt;
    }

    /**
     * 5.赠送金额
     */
    public static double getPresentAmt(List<BillOrder> billOrders) {
        double giveAmt = 0;
        if (billOrders != null && billOrders.size() > 0) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder bo = billOrders.get(i);
                // Only presentflag 1 counts. presentAmount is summed as stored, without
                // multiplying by num.
                if (bo.presentflag == 1) {
                    giveAmt += bo.presentAmount;
                }
            }
        }
        return giveAmt;
    }

    //SaleDetail
    public static double getSDPresentAmt(List<SaleDetailBean> billOrders) {
        double giveAmt = 0;
        if (billOrders == null || billOrders.size() <= 0) {
            return giveAmt;
        }
        for (int i = 0; i < billOrders.size(); i++) {
            SaleDetailBean bo = billOrders.get(i);
            if (bo.presentflag == 1) {
                giveAmt += bo.presentamt;
            }
        }
        return giveAmt;
    }

    /**
     * 6. 特价金额(单品其它费用)
     */
    public static double getOtherAmt(List<BillOrder> billOrders) {
        double OtherAmount = 0;
        if (billOrders != null && billOrders.size() > 0) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder bo = billOrders.get(i);
                // No sign handling here: otherAmount 4 on a line with num -2 subtracts 8, so
                // returned lines lower this total.
                OtherAmount += (bo.otherAmount * bo.num);
            }
        }
        return OtherAmount;
    }

    //SaleDetail
    public static double getSDOtherAmt(List<SaleDetailBean> billOrders) {
        double OtherAmount = 0;
        if (billOrders != null && billOrders.size() > 0) {
            for (int i = 0; i < billOrders.size(); i++) {
                SaleDetailBean bo = billOrders.get(i);
                OtherAmount += (bo.otheramt * bo.qty);
            }
        }
        return OtherAmount;
    }

    /**
     * 7.附加金额
     */
    public static double getAddAmt(List<BillOrder> billOrders) {
        double addAmt = 0;
        if (billOrders != null && billOrders.size() > 0) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder bo = billOrders.get(i);
                // The per-unit add amount is multiplied by quantity: addAmount 1.5 with num 2 adds
                // 3, and a negative num subtracts.
                addAmt += (bo.addAmount * bo.num);
            }
        }
        return addAmt;
    }

    //SaleDetail
    public static double getSDAddAmt(List<SaleDetailBean> billOrders) {
        double addAmt = 0;
        if (billOrders == null || billOrders.size() <= 0) {
            return addAmt;
        }
        for (int i = 0; i < billOrders.size(); i++) {
            SaleDetailBean bo = billOrders.get(i);
            addAmt += (bo.addamt * bo.qty);
        }
        return addAmt;
    }
}
