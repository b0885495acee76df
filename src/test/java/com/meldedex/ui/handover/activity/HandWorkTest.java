/*
 * Covers the handover screen end to end on the table-mode store: the sums it shows, its printed
 * slip, the saved handover rows, the upload and the end of the shift, plus the refusals.
 * openMainScreen logs in and waits until goods, pay ways and roles are downloaded. settle then
 * saves bills through SaveSellOutSaleData and records each payment's createtime in times, so the
 * later assertions can compare the first and last bill times. openHandover reaches
 * HandWorkActivity through the settings menu as a cashier would. rows lays out a list and joins
 * the texts of its rows so that a whole list can be compared as one string.
 */
package com.meldedex.ui.handover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.AppTestBase;
import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.bean.employee.HandworkBean;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.handwork.HandworkDetailsBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.DbManager;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.PaymentBeanHelper;
import com.meldedex.db.PaywayBeanHelper;
import com.meldedex.ui.login.LoginActivity;
import com.meldedex.ui.settlement.save.SaveSellOutSaleData;
import com.meldedex.util.DateUtils;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.PrintRecorder;

public class HandWorkTest extends AppTestBase {
    /**
     * Set by openMainScreen. settle and tapMenu need it, so openMainScreen must run first.
     */
    private MainActivity main;
    /**
     * Each payment's createtime in settle order. Index 0 is the first bill and index 1 the last.
     */
    private final List<String> times = new ArrayList<>();

    private void openMainScreen(String user) {
        main = Robolectric.buildActivity(MainActivity.class, login(openLogin(), user, "123456")).setup().get();
        // Goods 1008 and pay way 05 are both used by twoBillsSettled, so the bills can only be
        // saved once these rows exist.
        waitFor("goods, pay ways and roles", () -> GoodsDaoHelper.getDishInfo("1008") != null
                && PaywayBeanHelper.getPayWayBean("05") != null && !SharedPreferencesUtils.getString("CASHIER_AUTHORITY", "").isEmpty());
    }

    /** Logs in at the table-mode store and settles two bills: 宫保鸡丁 28 paid cash 30, 拍黄瓜 12 + 2 可乐 10 paid WeChat. */
    private void twoBillsSettled() {
        openMainScreen("1001");
        settle("01", 30, order(1001, 1));
        // createtime has whole-second precision, so waiting 1000 ms makes the two bills' times
        // differ and keeps first and last apart.
        idle(1000);
        // 拍黄瓜 is 12 and two 可乐 are 2 × 5 = 10, so due is 22 and the tendered 22 leaves no change.
        settle("05", 22, order(1004, 1), order(1008, 2));
    }

    private BillOrder order(int goodsId, int num) {
        BillOrder o = new BillOrder(GoodsDaoHelper.getDishInfo(goodsId + ""));
        o.num = num;
        // The line total is quantity times price1. For example, 可乐 at 5 with num 2 gives 10.
        o.totalprice = num * o.goods.price1;
        return o;
    }

    /** What SelloutActivity.PayMentSuccess does for one tender of this pay way code. */
    private void settle(String code, double tendered, BillOrder... orders) {
        // due is the sum of the lines' totals, for example 28 for the first bill.
        double due = Arrays.stream(orders).mapToDouble(o -> o.totalprice).sum();
        String sid = YCYApplication.getInstance().getStoreId();
        new SaveSellOutSaleData(main).saveSaleData(sid, YCYApplication.getInstance().getParentStoreid(), "B" + code, "1",
                null, 0, due, 1, tendered, due, false, null, new ArrayList<>(Arrays.asList(orders)), r -> {
                    PayWayBean way = PaywayBeanHelper.getPayWayBean(code);
                    PaymentBean pay = new PaymentBean();
                    // The callback's first element is parsed as the id of the saved sale master,
                    // which links the payment to its bill.
                    pay.masterid = Integer.parseInt((String) r[0]);
                    pay.sid = Integer.parseInt(sid);
                    pay.cashier = main.getCashier();
                    pay.paytype = Integer.parseInt(code);
                    pay.payid = way.getId().intValue();
                    pay.payname = way.getName();
                    pay.payamt = tendered;
                    // For the cash bill, change is 30 − 28 = 2, while rramt keeps the 28 actually
                    // due.
                    pay.changeamt = tendered - due;
                    pay.rramt = due;
                    pay.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                    times.add(pay.createtime);
                    PaymentBeanHelper.savePayDetail(pay);
                });
    }

    private void tapMenu(int id) {
        main.findViewById(R.id.setMenuImageView).performClick();
        // The menu is opened before the item is tapped in the top window, and the idle is needed
        // between the two taps.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per pass of the main loop
        tapInTopWindow(id);
    }

    private HandWorkActivity openHandover() {
        tapMenu(R.id.checkOutButton);
        // The tap does not open the screen itself. Its started Intent is taken from the main
        // activity and built here.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HandWorkActivity.class, next).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String rows(HandWorkActivity a, int listId, int... ids) {
        RecyclerView list = a.findViewById(listId);
        // Without a measure and a layout the RecyclerView creates no child views, and
        // getChildCount would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's texts are joined with spaces and each row ends in '|'. For example, one
            // pay-way row reads "现金 销售笔数：1 金额：28.0 |".
            for (int id : ids) sb.append(text(list.getChildAt(i), id)).append(' ');
            sb.append('|');
        }
        return sb.toString();
    }

    @Test
    public void handoverShowsTheShiftsSumsFromItsBills() {
        twoBillsSettled();
        HandWorkActivity a = openHandover();
        View v = a.getWindow().getDecorView();
        assertEquals("1001", text(v, R.id.cashierTextView));
        // The shift start is FIRSTENTERTIME as stored at login, and the first and last bill times
        // come from the two payments.
        assertEquals(SharedPreferencesUtils.getString("FIRSTENTERTIME", ""), text(v, R.id.startTimeTextView));
        assertEquals(times.get(0), text(v, R.id.cashierCheckFirstTextView));
        assertEquals(times.get(1), text(v, R.id.cashierCheckLastTextView));
        // Two bills of 28 and 22 give a total of 50.00 and two receipts.
        assertEquals("总笔数：2 总金额：50.00 收入笔数：2", text(v, R.id.allNumTextView) + " " + text(v, R.id.allMoneyTextView)
                + " " + text(v, R.id.inputNumTextView));
        assertEquals("现金 销售笔数：1 金额：28.0 |微信 销售笔数：1 金额：22.0 |",
                rows(a, R.id.payTypeAmountRecyclerView, R.id.paytypeName, R.id.payNumTextView, R.id.paytypeMoneyTextView));
        assertEquals("现金 金额：28.0 |微信 金额：22.0 |", rows(a, R.id.currencyRecyclerView, R.id.currencyNameTextView, R.id.currencyTotalTextView));
        assertEquals("宫保鸡丁 1.0 ￥28.0 |拍黄瓜 1.0 ￥12.0 |可乐 2.0 ￥10.0 |",
                rows(a, R.id.dishRecyclerView, R.id.tv_item_name, R.id.tv_item_number, R.id.tv_item_total));
        assertEquals("热菜 1.0 ￥28.0 |凉菜 1.0 ￥12.0 |酒水 2.0 ￥10.0 |",
                rows(a, R.id.categoryRecyclerView, R.id.tv_item_name, R.id.tv_item_number, R.id.tv_item_total));
        // The recharge figures arrive after the screen is open, so handTextView stays empty until
        // the query returns.
        waitFor("the recharge query", () -> text(v, R.id.handTextView).length() > 0);
        assertEquals("50.000 50.000", text(v, R.id.AmountTextView) + " " + text(v, R.id.handTextView));
    }

    @Test
    public void confirmedHandoverIsPrintedSavedUploadedAndEndsTheShift() {
        twoBillsSettled();
        SharedPreferencesUtils.put("MACH_TYPE", "5"); // the serial printer, as SettingActivity stores the choice
        SharedPreferencesUtils.put("serialport", "/dev/ttyS1");
        SharedPreferencesUtils.put("baudrate", "9600");
        PrintRecorder.clear("serial");
        String now = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        // Two recharges are dated now and one is dated 2020. The expected mamt 120 and mrramt 100
        // match only the first row's mamt and payamt.
        servers.cloud.table("t_member_recharge").addAll(Arrays.asList(recharge(1, 100, 120, now), recharge(2, 50, 50, now),
                recharge(1, 30, 30, "2020-01-01 00:00:00")));
        HandWorkActivity a = openHandover();
        idle(500);
        // The slip is printed on the serial port set just above, and PrintRecorder keeps what was
        // written so it can be searched line by line.
        a.findViewById(R.id.printTextView).performClick();
        String slip = PrintRecorder.read("serial");
        for (String line : new String[]{"收银对账", "收银员:1001", "现金:\n笔数:1       金额28.0", "微信:\n笔数:1       金额22.0",
                "订单总计:\n笔数:2       金额50.0", "宫保鸡丁         1.0          28.0", "酒水             2.0          10.0"})
            assertTrue(line + " in " + slip, slip.contains(line));

        idle(4100); // 打印 and 交班 share one 4 s tap throttle
        a.findViewById(R.id.hangTextView).performClick();
        waitFor("the shift's upload", () -> ShadowToast.showedToast("完成交班，即将退出本页面"));
        // A successful handover finishes the screen.
        assertTrue(a.isFinishing());
        HandworkBean saved = DbManager.getDaoSession().getHandworkBeanDao().loadAll().get(0);
        // (amt, dbamt and the detail's amt sum the masters' rramt, which the settlement's save sets to the amount tendered)
        assertEquals("50.0 120.0 100.0", saved.rramt + " " + saved.mamt + " " + saved.mrramt);
        HandworkDetailsBean detail = DbManager.getDaoSession().getHandworkDetailsBeanDao().loadAll().get(0);
        // The detail points to the saved handover and counts the shift's 2 bills.
        assertEquals(saved.id.intValue() + " 2", detail.masterid + " " + detail.count);
        // HANDOVERTIME takes the handover's createtime, and the next shift's sums start from it.
        assertEquals(saved.createtime, SharedPreferencesUtils.getString("HANDOVERTIME", ""));
        waitFor("the sales and the handover uploaded", () -> servers.cloud.table("t_sale_master").size() == 2
                && DbManager.getDaoSession().getHandworkBeanDao().loadAll().get(0).upflag == 1);
        assertEquals(50.0, servers.cloud.table("t_handover_master").getJSONObject(0).getDoubleValue("rramt"), 0);

        // The return to LoginActivity only starts after the 3 s that follow the completion toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        View next = openHandover().getWindow().getDecorView(); // the next shift starts empty
        // After the handover no bill is left in the shift, so the count is 0 and the first-bill
        // time is empty.
        assertEquals("总笔数：0 ", text(next, R.id.allNumTextView) + " " + text(next, R.id.cashierCheckFirstTextView));
    }

    @Test
    public void handoverWithoutSalesSavesNothingAndWithoutTheRoleNeverOpens() {
        openMainScreen("1001");
        HandWorkActivity a = openHandover();
        a.findViewById(R.id.hangTextView).performClick();
        // With no bill in the shift, the toast is shown and no handover row is written.
        assertTrue(ShadowToast.showedToast("没有记录无需交班!"));
        assertEquals(0, DbManager.getDaoSession().getHandworkBeanDao().count());

        openMainScreen("1002");
        // 1002's roles are 301, 320 and 321. The handover needs a role outside this set, so the
        // menu refuses it.
        waitFor("the roles of 1002", () -> "301,320,321".equals(SharedPreferencesUtils.getString("CASHIER_AUTHORITY", "")));
        // Draining the screens already started leaves the null check below to see only what the
        // tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        tapMenu(R.id.checkOutButton);
        assertEquals("您没有交班的权限...", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * One row of the cloud's t_member_recharge, with the pay id, amount paid, amount credited and
     * time.
     */
    private static JSONObject recharge(int payid, double payamt, double mamt, String time) {
        return new JSONObject().fluentPut("payid", payid).fluentPut("payamt", payamt).fluentPut("mamt", mamt).fluentPut("createtime", time);
    }
}
