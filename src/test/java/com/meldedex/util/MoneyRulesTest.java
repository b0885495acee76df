/*
 * Checks the static money helpers used in ordering: decimal rounding, erasing the tail of an
 * amount, table service fees, minimum-spend shortfall, full-cut promotions and bill totals. The
 * table, line and fullCut builders fill only the bean fields each rule reads. Everything runs on
 * plain values with no activity or server.
 */
package com.meldedex.util;

import static org.junit.Assert.assertEquals;

import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.ui.settlement.FullcutUtil;

import org.junit.Test;

import java.util.Arrays;

/** The money rules of ordering: rounding, erasing (抹零), service fee, minimum spend, bill amounts. */
public class MoneyRulesTest {

    @Test
    public void roundsHalfUpOnTheDecimalValue() {
        // In binary double, 2.675 sits just below 2.675, so rounding the double directly would
        // give 2.67; 2.68 shows rounding on the decimal value.
        assertEquals(2.68, GetNorNum.getNormalAmount(2.675, 2), 0);
        // The ceiling variant moves toward positive infinity, so -1.25 becomes -1.2, not -1.3.
        assertEquals(-1.2, GetNorNum.getNormalAmountCeiling(-1.25, 1), 0);
        // The down variant truncates, so 2.679 gives 2.67.
        assertEquals(2.67, GetNorNum.getNormalAmountDown(2.679, 2), 0);
    }

    @Test
    public void erasesCutsRoundsOrCarries() {
        // The result is the amount erased: positive is taken off the bill, negative is added. A
        // first argument of "0" or "" erases nothing.
        assertEquals(0, GetEraseAmountUtils.getAmount("0", "1", 12.37), 0);
        assertEquals(0, GetEraseAmountUtils.getAmount("", "1", 12.37), 0);
        // Mode "1" cuts the tail. Unit "1" drops what is below 0.1, unit "2" what is below 1, and
        // unit "3" what is below 10.
        assertEquals(0.07, GetEraseAmountUtils.getAmount("1", "1", 12.37), 0);
        assertEquals(0.37, GetEraseAmountUtils.getAmount("1", "2", 12.37), 0);
        assertEquals(7.8, GetEraseAmountUtils.getAmount("1", "3", 57.8), 0);
        // Mode "2" rounds to the unit, so a negative result means the bill rounded up.
        assertEquals(-0.05, GetEraseAmountUtils.getAmount("2", "1", 12.35), 0);   // 四舍五入: 12.4
        assertEquals(-0.5, GetEraseAmountUtils.getAmount("2", "2", 12.5), 0);     // 13
        assertEquals(0.4, GetEraseAmountUtils.getAmount("2", "2", 12.4), 0);
        assertEquals(-4.8, GetEraseAmountUtils.getAmount("2", "3", 45.2), 0);
        // Mode "3" always carries up to the next unit: 12.34 to 12.4, 12.3 to 13, 51 to 60.
        assertEquals(-0.06, GetEraseAmountUtils.getAmount("3", "1", 12.34), 0);
        assertEquals(-0.7, GetEraseAmountUtils.getAmount("3", "2", 12.3), 0);
        assertEquals(-9, GetEraseAmountUtils.getAmount("3", "3", 51), 0);
        assertEquals(-9.5, GetEraseAmountUtils.getAmount("3", "3", 50.5), 0);      // 60
    }

    private static TableInfoBean table(String serviceflag, double serviceamt) {
        TableInfoBean t = new TableInfoBean();
        t.setServiceflag(serviceflag);
        t.setServiceamt(serviceamt);
        return t;
    }

    @Test
    public void serviceFeeByPercentTimesOrHours() {
        // With no service flag there is no fee, whatever the amount.
        assertEquals(0, GetServiceAmountUtils.calcTableServiceMoney(table(null, 10), 350), 0);
        // Flag "1" takes a percent of the amount: 10% of 350 is 35. Flag "2" is a fixed 20,
        // whatever the 350.
        assertEquals(35, GetServiceAmountUtils.calcTableServiceMoney(table("1", 10), 350), 0);
        assertEquals(20, GetServiceAmountUtils.calcTableServiceMoney(table("2", 20), 350), 0);
        // Flag "3" bills 15 an hour. A leftover of at least overminute (20) minutes counts as a
        // whole hour.
        TableInfoBean t = table("3", 15);
        t.setOverminute(20);
        t.setUpdatetime(TimeUtils.getTimeByFormat(System.currentTimeMillis() - 85 * 60_000, "yyyy-MM-dd HH:mm:ss.SSS"));
        assertEquals(30, GetServiceAmountUtils.calcTableServiceMoney(t, 0), 0);   // 1h25m: 25 ≥ 20 bills 2 hours
        // The same start time without milliseconds must give the same 30.
        t.setUpdatetime(TimeUtils.getTimeByFormat(System.currentTimeMillis() - 85 * 60_000, "yyyy-MM-dd HH:mm:ss"));
        assertEquals(30, GetServiceAmountUtils.calcTableServiceMoney(t, 0), 0);   // as the cloud sends it: no milliseconds
    }

    /**
     * Builds an order line whose unit price, quantity, total and minimum-spend flag are set
     * directly.
     */
    private static BillOrder line(double num, double sourprice, double totalprice, String minsaleflag) {
        GoodsBean g = new GoodsBean();
        g.sourprice = sourprice;
        BillOrder b = new BillOrder(g);
        b.num = num;
        b.totalprice = totalprice;
        b.minsaleflag = minsaleflag;
        return b;
    }

    @Test
    public void minimumSpendShortfall() {
        TableInfoBean t = table("2", 30);
        t.setMinsalestype("0");
        t.setMinsalesamt(200);
        // Only the line flagged "1" counts toward the minimum: 200 less 150 leaves 50.
        java.util.List<BillOrder> lines = Arrays.asList(line(1, 150, 150, "1"), line(2, 5, 10, "0"));
        assertEquals(50, GetServiceAmountUtils.getMinSalemoney(t, lines, 30), 0);
        t.setMinsalesamtflag("1");                                                 // the fee counts
        // With the fee counted, 200 - 150 - 30 = 20.
        assertEquals(20, GetServiceAmountUtils.getMinSalemoney(t, lines, 30), 0);
        t.setMinsalestype("1");                                                    // 50 a guest
        t.setMinsalesamt(50);
        t.setPerson(5);
        // Per-guest type "1": 50 times 5 guests is 250, and 250 - 150 - 30 = 70.
        assertEquals(70, GetServiceAmountUtils.getMinSalemoney(t, lines, 30), 0);
    }

    private static FullCutInfoBean fullCut(double fullamt, double cutamt, String createtime) {
        FullCutInfoBean f = new FullCutInfoBean();
        f.setFullamt(fullamt);
        f.setCutamt(cutamt);
        f.setCreatetime(createtime);
        return f;
    }

    /** 24 and a package of 33 with a dish of 3 more make 60: the newest rule it reaches cuts. */
    @Test
    public void fullCutTakesTheNewestRuleTheBillReaches() {
        BillOrder suit = line(1, 33, 33, "1");
        PackageDishDetailBean rice = new PackageDishDetailBean();
        rice.rramt = 3;
        // The dish's 3 adds to the package's 33, so the bill counts 24 + 33 + 3 = 60.
        suit.suitDetailList.add(rice);
        // 60 reaches the rules for 50 and 60 but not 100, and the newer of the two cuts 5.
        assertEquals(5, FullcutUtil.checkFullCut(Arrays.asList(line(2, 12, 24, "1"), suit), Arrays.asList(
                fullCut(50, 3, "2024-01-01 00:00:00.000"), fullCut(60, 5, "2024-02-01 00:00:00.000"),
                fullCut(100, 20, "2024-03-01 00:00:00.000"))), 0);
    }

    @Test
    public void billAmountCountsRefundsAtTheirOwnSign() {
        BillOrder refund = line(-1, -12, -12, "1");
        BillOrder gift = line(1, 8, 0, "1");
        gift.presentflag = 1;
        gift.presentAmount = 8;
        java.util.List<BillOrder> lines = Arrays.asList(line(2, 12, 24, "1"), refund, gift);
        // 20 is 24 less the refund's 12 plus the gift's 8.
        assertEquals(20, getAmountUtils.getAmount(lines), 0);
        assertEquals(8, getAmountUtils.getPresentAmt(lines), 0);
    }
}
