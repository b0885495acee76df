package com.meldedex.ui.settlement;

import static org.junit.Assert.assertEquals;

import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.util.GetEraseAmountUtils;
import com.meldedex.util.GetServiceAmountUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The store's rules the bill's amount due rests on (erase, service charge, minimum consumption). */
public class SettleMoneyRulesTest {

    /** What is taken off: none, truncated, rounded half-even, carried up (negative). */
    @Test
    public void eraseFollowsTheStoresModeAndUnit() {
        assertEquals(0.0, GetEraseAmountUtils.getAmount("0", "1", 12.37), 0);
        assertEquals(0.07, GetEraseAmountUtils.getAmount("1", "1", 12.37), 0);
        assertEquals(2.37, GetEraseAmountUtils.getAmount("1", "3", 12.37), 0);
        assertEquals(0.5, GetEraseAmountUtils.getAmount("2", "2", 12.5), 0);
        assertEquals(-0.5, GetEraseAmountUtils.getAmount("2", "2", 13.5), 0);
        assertEquals(-0.7, GetEraseAmountUtils.getAmount("3", "2", 12.3), 0);
    }

    /** Service charge by percent of the sale, per visit or per started hour; the shortfall to the minimum. */
    @Test
    public void serviceChargeAndMinimumConsumption() {
        TableInfoBean t = new TableInfoBean();
        t.setServiceflag("1");
        t.serviceamt = 10;
        assertEquals(35.0, GetServiceAmountUtils.calcTableServiceMoney(t, 350), 0);
        t.setServiceflag("3");
        t.setOverminute(20);
        t.updatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(System.currentTimeMillis() - (145 * 60_000)));
        assertEquals(30.0, GetServiceAmountUtils.calcTableServiceMoney(t, 350), 0);

        t.setMinsalestype("1");
        t.setMinsalesamt(50);
        t.setPerson(4);
        List<BillOrder> lines = Arrays.asList(line(150, null), line(40, "0"));
        assertEquals(50.0, GetServiceAmountUtils.getMinSalemoney(t, lines, 30), 0);
        t.setMinsalesamtflag("1");
        assertEquals(20.0, GetServiceAmountUtils.getMinSalemoney(t, lines, 30), 0);
    }

    private static BillOrder line(double total, String minsaleflag) {
        BillOrder o = new BillOrder(new GoodsBean());
        o.totalprice = total;
        o.minsaleflag = minsaleflag;
        return o;
    }
}
