package com.meldedex.ui.carte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.start.AppHost;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** Ordering for a table of a table-mode store: the bill lives on the shop PC's SQL Server. */
public class TableOrderTest extends OrderTestBase {

    private static MainActivity main(String user) {
        Intent next = login(openLogin(), user, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Up to three idles of 3 s run while mFragments is still empty, giving the table list time
        // to load before waitFor polls it.
        for (int i = 0; i < 3 && ((List<?>) ReflectionHelpers.getField(main, "mFragments")).isEmpty(); i++) idle(3000);
        waitFor("tables", () -> !((List<?>) ReflectionHelpers.getField(main, "mFragments")).isEmpty());
        return main;
    }

    /** Taps 发送下单 and waits for the screen to close after the save. */
    private static void send(OrderDishActivity a) {
        // Waiting past 2 s keeps this tap out of the button's two-second window after any earlier
        // tap, which would swallow it.
        idle(2100);
        a.findViewById(R.id.sureBillButton).performClick();
        // The queries that follow read what the save wrote, so the screen must have finished
        // first; the 500 ms idle lets posted work run.
        waitFor("saved", a::isFinishing);
        idle(500);
    }

    /** The cart's result reaches the ordering screen, which saves the bill and closes. */
    private static void savedFromCart(OrderDishActivity a, ShopCartActivity cart) {
        returnResult(a, cart);
        waitFor("saved", a::isFinishing);
        idle(500);
    }

    /**
     * Flattens a query result into one string: columns joined by | and each row ended by ;, so a
     * row of 1 and 2 becomes "1|2;" and no rows give an empty string. A SQL null column appears as
     * "null", since getString returns null and StringBuilder appends it so.
     */
    private static String sql(String query) {
        try (Statement st = servers.sql.connection().createStatement(); ResultSet r = st.executeQuery(query)) {
            StringBuilder s = new StringBuilder();
            while (r.next()) {
                for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) s.append(i > 1 ? "|" : "").append(r.getString(i));
                s.append(';');
            }
            return s.toString();
        } catch (SQLException e) {
            // SQLException is checked, so it is wrapped to let tests call sql without a throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void sendsTheOrderToTheShopPcAndItsPrinters() throws Exception {
        MainActivity main = main("1001");
        OrderDishActivity a = enterTable(main, 1, false, "3");       // 3 guests at a table of 4
        // The title combines the table's name with the guest count typed into the open-table
        // dialog.
        assertEquals("大厅1(3人)", text(a, R.id.tv_title));
        search(a, "KL");                                 // sold out in t_product_warn
        assertEquals("[售罄]", ((TextView) row(dishes(a), 0).findViewById(R.id.warnTextView)).getText().toString());
        add(a, "YZCF");
        pick(ShadowDialog.getLatestDialog(), R.id.dishRelaPracRecyclerView, 0);
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        add(a, "CZHX");
        enter("1.5");
        add(a, "SRTC");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扬州炒饭");
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        add(a, "SZY");                                   // 5 in stock; spec 大份 88 and 特辣
        pick(ShadowDialog.getLatestDialog(), R.id.dishSpecRecyclerView, 0);
        pick(ShadowDialog.getLatestDialog(), R.id.dishRelaPracRecyclerView, 0);
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        // 313 is the sum of the rramt column asserted below: 15 + 147 + 60 + 3 + 88.
        assertEquals("合:￥313.0", text(a, R.id.totalTextView));
        send(a);

        String master = sql("select billno, rramt, amt, personnum from t_sale_master where tableid = 1");
        // The bill number's digit groups are matched as any digits; amounts and the guest count
        // must match exactly.
        assertTrue(master, master.matches("B-001-\\d{6}-\\d{4}\\|313\\.0000\\|313\\.0000\\|3;"));
        // Package dishes follow the package as [套] rows at 0, except the 3 charged for the chosen
        // 扬州炒饭; 称重海鲜 carries the 1.5 typed into the number dialog.
        assertEquals("扬州炒饭|1.0000|15.0000|2.0000;称重海鲜|1.5000|147.0000|0.0000;双人套餐|1.0000|60.0000|0.0000;"
                + "[套]宫保鸡丁|1.0000|0.0000|0.0000;[套]米饭|1.0000|0.0000|0.0000;[套]扬州炒饭|1.0000|3.0000|0.0000;"
                + "水煮鱼(大份)|1.0000|88.0000|0.0000;",
                sql("select d.productname, d.qty, d.rramt, d.addamt from t_sale_detail d join t_sale_master m on m.id = d.masterid"
                        + " where m.tableid = 1 order by d.id"));
        // The two memos are the practices picked for 扬州炒饭 and 水煮鱼, in insertion order.
        assertEquals("加蛋;特辣;", sql("select memoname from t_sale_memo s join t_sale_master m on m.id = s.masterid"
                + " where m.tableid = 1 order by s.id"));
        assertEquals("1.0000;", sql("select saleqty from t_product_warn where productid = 1003"));
        // Print records arrive asynchronously, so the test polls for two before checking that the
        // first is a label job and that a kitchen job is present.
        waitFor("kitchen print", () -> servers.pcPrint.records().size() >= 2);
        assertTrue(servers.pcPrint.records().get(0).startsWith("[PrintLabelSocekt]"));
        assertTrue(String.join("", servers.pcPrint.records()).contains("[PrintKitChenSocekt]"));

        BillOrder rice = lines(enterTable(main, 1, true)).get(0);   // read back: its practice once
        assertEquals(1, rice.salePracList.size());
        // price1 of 17 equals the 15 rramt plus the 2 addamt stored for this line.
        assertEquals(17, rice.goods.price1, 0);
    }

    // 发送下单 on an empty cart only warns: the dish added after it is sent with the same button.
    @Test
    public void sendsAfterAnEmptySend() throws Exception {
        // Table 3 is also used by hangsThenCallsWithATableMemo, and the shop PC's bills persist,
        // so any leftover bill is removed to start from a free table.
        servers.sql.connection().createStatement().execute("delete from t_sale_master where tableid = 3");   // a free table
        MainActivity main = main("1001");
        OrderDishActivity a = enterTable(main, 3, false);
        // With nothing ordered this tap only shows the warning toast; the screen stays open for
        // the next dish.
        tap(a.findViewById(R.id.sureBillButton));
        waitFor("warning", () -> "请先选择菜品".equals(toast()));
        add(a, "PHG");
        idle(2100);                                      // the button takes one tap in 2 s, as in send
        tap(a.findViewById(R.id.sureBillButton));        // a finger: a disabled button takes no tap
        waitFor("saved", a::isFinishing);
        assertEquals("拍黄瓜;", sql("select d.productname from t_sale_detail d join t_sale_master m on m.id = d.masterid"
                + " where m.tableid = 3"));
    }

    @Test
    public void refundsASentLine() throws Exception {
        MainActivity main = main("1001");
        OrderDishActivity a = enterTable(main, 2, false);
        add(a, "PHG");
        add(a, "PHG");
        send(a);
        // Re-entering loads the two sent PHG lines back from the shop PC as one sent line of 2.
        a = enterTable(main, 2, true);
        search(a, "PHG");                                 // a sent line has no − here
        assertEquals(View.GONE, row(dishes(a), 0).findViewById(R.id.subtractIamgeView).getVisibility());
        ShopCartActivity cart = openCart(a);
        waitFor("sent line", () -> cartRow(cart, 0) != null);
        click(cartRow(cart, 0), R.id.expandSubstractImageView);
        waitFor("refund quantity", () -> ShadowDialog.getLatestDialog() instanceof com.meldedex.ui.carte.view.ChangePriceNumDialog);
        assertEquals("最多可退数量：2.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dishNameTextView)).getText().toString());
        // The reason dialog waits in a nested main loop, which runs these taps; the dialog's throw ends that loop.
        AppHost.Session.watchNestedLoops(null);
        // Posting before enter queues the taps, and the nested loop that the reason dialog starts
        // after enter's confirm runs them.
        new Handler(Looper.getMainLooper()).post(() -> {
            pick(ShadowDialog.getLatestDialog(), R.id.reasonRecyclerView, 1);
            click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        });
        enter("1");
        // The refund shows as a second cart row: one unit at −12.
        assertEquals("￥-12.000", ((TextView) cartRow(cart, 1).findViewById(R.id.expandOrderPriceTextView)).getText().toString());
        click(cart, R.id.sureBillButton);
        savedFromCart(a, cart);
        // The sent line keeps qty 2 and records subqty 1, and a new line of −1 and −12 carries the
        // reason picked at index 1.
        assertEquals("2.0000|1.0000|24.0000|;-1.0000|1.0000|-12.0000|上菜太慢;", sql("select d.qty, d.subqty, d.rramt, d.retirereason from t_sale_detail d"
                + " join t_sale_master m on m.id = d.masterid where m.tableid = 2 order by d.id"));
        // The master total drops from 24 to 12 after the refund of one 12 dish.
        assertEquals("12.0000;", sql("select rramt from t_sale_master where tableid = 2"));
    }

    @Test
    public void refundAndGiftNeedTheirRoles() {
        // User 1002 lacks the refund and gift roles, so each button only shows a refusal toast and
        // changes nothing.
        MainActivity main = main("1002");
        OrderDishActivity a = enterTable(main, 4, false);
        add(a, "PHG");
        send(a);
        ShopCartActivity cart = openCart(enterTable(main, 4, true));
        click(cartRow(cart, 0), R.id.expandSubstractImageView);
        waitFor("refusal", () -> "您没有退菜的权限...".equals(toast()));
        tap(cartRow(cart, 0));
        click(cartRow(cart, 0), R.id.sendButton);
        waitFor("refusal", () -> "您没有赠送菜品的权限...".equals(toast()));
    }

    @Test
    public void hangsThenCallsWithATableMemo() throws Exception {
        MainActivity main = main("1001");
        OrderDishActivity a = enterTable(main, 3, false);
        add(a, "PHG");
        ShopCartActivity cart = openCart(a);
        click(cart, R.id.menuDishImageView);
        tapText("整单备注");
        tapText("少盐");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custPraEditText)).setText("不要香菜");
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        assertEquals("少盐,不要香菜", text(cart, R.id.tv_tableMemoView));
        click(cart, R.id.menuDishImageView);
        tapText("挂单");
        savedFromCart(a, cart);
        // hangdishflag 1 with calldishflag 0 records a hung dish that has not been called.
        assertEquals("1|0;", sql("select d.hangdishflag, d.calldishflag from t_sale_detail d join t_sale_master m"
                + " on m.id = d.masterid where m.tableid = 3"));
        // Hanging the order sends nothing to the PC print service.
        assertEquals(0, servers.pcPrint.records().size());

        a = enterTable(main, 3, true);
        cart = openCart(a);
        click(cart, R.id.menuDishImageView);
        // Calling the hung dishes on re-entry sets calldishflag, and a kitchen print then follows.
        tapText("起菜");
        savedFromCart(a, cart);
        assertEquals("1|1;", sql("select d.hangdishflag, d.calldishflag from t_sale_detail d join t_sale_master m"
                + " on m.id = d.masterid where m.tableid = 3"));
        waitFor("kitchen print", () -> servers.pcPrint.records().size() >= 1);
    }

    @Test
    public void changesTheGuestCountAndAPackageDish() throws Exception {
        OrderDishActivity a = enterTable(main("1001"), 9, false);
        assertEquals("合:￥60.0", text(a, R.id.totalTextView));   // 茶位费 5 a guest, 12 guests
        click(a, R.id.tv_title);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.personNumEditText)).setText("6");
        // The guest change to 6 halves the per-guest fee: 6 × 5 = 30; the write to the shop PC is
        // polled below rather than checked at once.
        click(ShadowDialog.getLatestDialog(), R.id.changePersonNumTextView);
        waitFor("recount", () -> "合:￥30.0".equals(text(a, R.id.totalTextView)));
        assertEquals("包间103(6人)", text(a, R.id.tv_title));
        waitFor("the guest count saved", () -> "6|30.0000;".equals(sql("select m.personnum, d.rramt from t_sale_master m join t_sale_detail d"
                + " on m.id = d.masterid where m.tableid = 9")));

        add(a, "SRTC");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扬州炒饭");
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        ShopCartActivity cart = openCart(a);
        tap(cartRow(cart, 1));
        View dish = row(cartRow(cart, 1).findViewById(R.id.combinationRecyclerView), 0);
        tap(dish);
        click(row(cartRow(cart, 1).findViewById(R.id.combinationRecyclerView), 0), R.id.changeDishButton);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "鱼香肉丝");
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        // 93 is 30 + 60 + 3: the per-guest fee line, the package and the 扬州炒饭 extra, unchanged by
        // swapping the first package dish.
        assertEquals("￥93.000", text(cart, R.id.totalTextView));
        click(cart, R.id.sureBillButton);
        savedFromCart(a, cart);
        // Product 1090 is left out, so only the package and its dishes are compared.
        assertEquals("双人套餐|60.0000;[套]鱼香肉丝|0.0000;[套]米饭|0.0000;[套]扬州炒饭|3.0000;", sql("select d.productname, d.rramt"
                + " from t_sale_detail d join t_sale_master m on m.id = d.masterid where m.tableid = 9 and d.productid <> 1090 order by d.id"));
    }

    /** 主食 may take 3 of its 2 dishes, so each package is ordered with 3: read back, each keeps its own 3. */
    @Test
    public void packagesReadBackWithTheirOwnDishes() {
        // Raises maxselect of the second t_suit_info row to 3; finally sets it back to 2 because
        // the cloud data is shared with later tests.
        servers.cloud.table("t_suit_info").getJSONObject(1).put("maxselect", 3);
        try {
            MainActivity main = main("1001");
            OrderDishActivity a = enterTable(main, 6, false);
            for (int i = 0; i < 2; i++) {
                add(a, "SRTC");
                clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扬州炒饭");
                click(ShadowDialog.getLatestDialog(), R.id.sureButton);
            }
            send(a);
            StringBuilder sizes = new StringBuilder();
            for (BillOrder line : lines(enterTable(main, 6, true)))
                if (line.goods.suitflag == 1) sizes.append(line.suitDetailList.size()).append(';');
            assertEquals("3;3;", sizes.toString());
        } finally {
            servers.cloud.table("t_suit_info").getJSONObject(1).put("maxselect", 2);
        }
    }

    @Test
    public void tableMenuHandsOnToTheMainScreen() {
        MainActivity main = main("1001");
        OrderDishActivity a = enterTable(main, 7, false);
        click(a, R.id.img_menu);
        tapText("结算");
        // The settle screen may be started by either the ordering screen or the main screen, so
        // both are checked and the one with an intent is read.
        waitFor("settle", () -> shadowOf(a).peekNextStartedActivity() != null || shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).peekNextStartedActivity() != null ? shadowOf(a).getNextStartedActivity() : shadowOf(main).getNextStartedActivity();
        assertEquals(SelloutActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mergedTablesGetOneWritePerMaster() throws Exception {
        MainActivity main = main("1001");
        // Both tables get a bill on the shop PC, then SQL marks them merged under table 5.
        enterTable(main, 5, false).finish();
        enterTable(main, 8, false).finish();
        servers.sql.connection().createStatement().execute("update t_sale_master set uniontableno = '5', uniontableid = 5"
                + " where tableid in (5, 8)");
        Intent in = new Intent(main, OrderDishActivity.class);     // as MainActivity.toOrderActivity(table, true)
        SaleMasterBean[] master = new SaleMasterBean[1];
        // The master is read on another thread and the test waits for that thread to end; the
        // one-element array lets the lambda hand back the result.
        Thread t = new Thread(() -> master[0] = SaleMasterMiniDB.getMasterBeanTableIdInSql("5"));
        t.start();
        waitFor("master", () -> !t.isAlive());
        in.putExtra("tableInfoBean", TableInfoBeanHelper.getTableInfoBean("5")).putExtra("billOrders", new ArrayList<BillOrder>())
                .putExtra("isMultiOrder", true).putExtra("saleMasterBean", master[0]).putExtra("billno", master[0].getBillno());
        OrderDishActivity a = openOrdering(in);
        add(a, "PHG");
        send(a);
        // One dish ordered on the merged table writes a detail row under each master, 5 and 8.
        assertEquals("5|拍黄瓜;8|拍黄瓜;", sql("select m.tableid, d.productname from t_sale_detail d join t_sale_master m"
                + " on m.id = d.masterid where m.tableid in (5, 8) and d.productid = 1004 order by m.tableid"));
    }
}
