/*
 * Drives the main table screen through MainScreenTestBase. Each test logs in and waits for the
 * table states polled from the shop PC. It then changes bills either directly in the shop PC's SQL
 * tables or by taps, long presses and dialog buttons on the table tiles. Results are read on both
 * sides: tile labels, filter counts and started intents on the screen, and t_sale_master and
 * t_sale_detail rows or print records on the PC. The screen only changes on the next poll, so most
 * checks go through until(), which runs the main looper until the condition holds or the wait
 * limit passes.
 */
package com.meldedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.dialog.BoiteSureDialog;
import com.meldedex.dialog.TableOperateDetailDialog;
import com.meldedex.dialog.TipsDialog;
import com.meldedex.ui.carte.OrderDishActivity;
import com.meldedex.ui.main.adapter.TableAdapter;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class MainActivityTest extends MainScreenTestBase {

    @Test
    public void tablesOfEachAreaShowTheirStatesFromTheShopPc() throws Exception {
        // openMain returns only once the all-tables button reads 全部(8), so eight tables are listed
        // before any check.
        openMain("1001");
        View tabs = main.findViewById(R.id.rectflow);
        assertNotNull(shown(tabs, "全部"));
        assertNotNull(shown(tabs, "大厅"));
        // tile returns null when no shown name view matches, so the stopped table must be absent
        // from the list, not merely marked.
        assertNull("stopped table", tile("大厅6"));
        // Bills opened elsewhere: printed, hung and plain.
        sql("insert into t_sale_master (sid, spid, tableid, tableno, personnum, printcount, hangdishflag, rramt) values "
                + "(1, 1, 1, '1', 2, 1, 0, 30), (1, 1, 2, '2', 3, 0, 1, 12), (1, 1, 7, '101', 5, 0, 0, 0)");
        // Three bills give 已开台(3). The other five of the eight tables make 未开台(5). Both counts
        // come from the same poll, so the second needs no wait.
        until("states", () -> text(main.findViewById(R.id.bt_opened_table)).equals("已开台(3)"));
        assertEquals("未开台(5)", text(main.findViewById(R.id.bt_leisure_table)));
        assertEquals("印", state("大厅1"));
        // getCreatedFromResId checks which drawable resource the background came from, here the
        // brown shape of a printed bill.
        assertEquals(R.drawable.shape_brown_5dp, shadowOf(tile("大厅1").getBackground()).getCreatedFromResId());
        // The bill's rramt of 30 is shown with two decimals.
        assertEquals("30.00", text(tile("大厅1").findViewById(R.id.totalPriceTextView)));
        assertEquals("挂", state("大厅2"));
        // Tableid 7 with tableno '101' is the room 包间101. Its bill is neither printed nor hung, so
        // the tile shows 占.
        assertEquals("占", state("包间101"));
        assertEquals("", state("大厅3"));
        // A free tile has an empty state and still fills the person field, here with 4人桌.
        assertEquals("4人桌", text(tile("大厅3").findViewById(R.id.personNumTextView)));

        click(main.findViewById(R.id.bt_leisure_table));
        until("free tables", () -> tile("大厅1") == null && tile("包间102") != null);
        // The area tab is clicked through the parent of its label. Combined with the free filter,
        // this hides every hall table and the opened room 101.
        click((View) shown(tabs, "包间").getParent());
        until("free rooms", () -> tile("大厅3") == null && tile("包间101") == null && tile("包间103") != null);
        click(main.findViewById(R.id.bt_opened_table));
        // Switching back to opened keeps the room area, so only 包间101 remains, with no hall tiles.
        until("opened rooms", () -> tile("包间101") != null && tile("包间102") == null && tile("大厅1") == null);
    }

    // A table put in front of the shown ones: the tables after it move on and stay in sight.
    @Test
    public void insertedTableMovesTheOthersOn() {
        openMain("1001");
        View list = tile("大厅1");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        TableAdapter tables = (TableAdapter) ((RecyclerView) list).getAdapter();
        // A renamed copy of the first table gives a new tile that differs from the others by its
        // name.
        TableInfoBean added = tables.getData(0).objectClone();
        added.setName("新桌");
        tables.insertTable(added);
        idle(50);
        // 大厅1 must still be found among the shown views after the insert.
        assertNotNull(tile("大厅1"));
    }

    // Rebuilt after a rotation or a process restore, the main screen shows its tables again.
    @Test
    public void recreatedMainScreenShowsItsTables() {
        openMain("1001");
        // recreate() destroys and rebuilds the activity. main is reassigned because tile() and
        // text() read from that field.
        main = controller.recreate().get();
        until("tables", () -> tile("大厅1") != null && text(main.findViewById(R.id.bt_all_table)).equals("全部(8)"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void enteringAnOpenedTableOpensOrderingWithItsBill() throws Exception {
        // Two bills share uniontableid 1 and uniontableno '1', so tables 1 and 4 form one joined
        // group headed by table 1.
        sql("insert into t_sale_master (sid, spid, tableid, tableno, personnum, uniontableid, uniontableno) values "
                + "(1, 1, 1, '1', 2, 1, '1'), (1, 1, 4, '4', 2, 1, '1')");
        openMain("1001");
        openTable("包间101", "4");
        // Opening the room adds one detail row, the tea fee. The next checks show its quantity
        // follows the 4 persons entered.
        until("tea fee", () -> sqlValue("select count(*) from t_sale_detail").equals("1"));
        click(tile("包间101"));
        // screenStarted only peeks at the intent. nextScreen then takes it, so the later check
        // sees only the next one.
        until("ordering", this::screenStarted);
        Intent order = nextScreen();
        assertEquals(OrderDishActivity.class.getName(), order.getComponent().getClassName());
        List<BillOrder> items = (List<BillOrder>) order.getSerializableExtra("billOrders");
        assertEquals("茶位费", items.get(0).goods.getName());
        assertEquals(4, items.get(0).num, 0);
        assertEquals(7, ((SaleMasterBean) order.getSerializableExtra("saleMasterBean")).getTableid());
        // The default of true means this passes only if the extra is present and false.
        assertFalse(order.getBooleanExtra("isMultiOrder", true));

        click(tile("大厅4"));
        // Tapping a table of a joined group opens a dialog first. Its multi-order choice starts
        // ordering with the tapped table, id 4, and isMultiOrder true.
        clickIn(dialog(), R.id.multiOrderTextView);
        until("ordering", this::screenStarted);
        order = nextScreen();
        assertEquals(4, ((TableInfoBean) order.getSerializableExtra("tableInfoBean")).getId().intValue());
        assertTrue(order.getBooleanExtra("isMultiOrder", false));
    }

    @Test
    public void clearingATableWithOnlyItsDefaultItems() throws Exception {
        openMain("1001");
        openTable("包间101", "2");
        until("tea fee", () -> sqlValue("select count(*) from t_sale_detail").equals("1"));
        View list = tile("包间101");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        // To build the scroll, the tile's position is made relative to the list by subtracting the
        // list's window location. +5 puts the touch inside the tile.
        int[] at = new int[2], from = new int[2];
        tile("包间101").getLocationInWindow(at);
        list.getLocationInWindow(from);
        long t = SystemClock.uptimeMillis();
        // Each step moves 40 px down every 20 ms: down at y+5, moves at y+45 and y+85, up at
        // y+125.
        for (int i = 0; i < 4; i++) // a scroll that starts on the tile
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    at[0] - from[0] + 5, at[1] - from[1] + 5 + i * 40, 0));
        idle(100);
        assertFalse("a scroll opens no table menu", dialog() instanceof TableOperateDetailDialog);
        longPress("包间101");
        assertTrue(dialog() instanceof TableOperateDetailDialog);
        idle(1000);
        // After a further second, no started screen shows the long press was not also taken as a
        // tap on the tile.
        assertNull("a long press does not enter the table", nextScreen());
        // This menu item leads to clearing here, where the bill holds only its tea fee. In the
        // transfer test, where a dish was added, it leads to transferring.
        clickIn(dialog(), R.id.deleteTableOrChangeTableTextView);
        until("confirm", () -> dialog() instanceof BoiteSureDialog);
        assertEquals("对此台执行消台操作？", text(dialog().findViewById(R.id.tv_sure_msg)));
        clickIn(dialog(), R.id.btn_table_sure);
        // The toast is checked right after the confirm click, before the shop PC rows are gone.
        assertEquals("消台成功-Success", latestToast());
        // Summing both counts waits until the master and detail rows are all deleted together.
        until("cleared", () -> sqlValue("select (select count(*) from t_sale_master) + (select count(*) from t_sale_detail)").equals("0"));
        until("free", () -> state("包间101").isEmpty());
    }

    @Test
    public void transferUnderTheOpenedFilterMovesTheBillAndTellsTheKitchen() throws Exception {
        openMain("1001");
        openTable("大厅1", "2");
        // The select adds one dish row for every master row, here the single bill of 大厅1.
        sql("insert into t_sale_detail (masterid, productid, name, qty, price, amt, rramt) "
                + "select id, 1001, '宫保鸡丁', 1, 28, 28, 28 from t_sale_master");
        click(main.findViewById(R.id.bt_opened_table));
        longPress("大厅1");
        clickIn(dialog(), R.id.deleteTableOrChangeTableTextView);
        // Transfer mode lists free tables, so the opened 大厅1 disappears and 大厅2 appears.
        until("free tables to move to", () -> tile("大厅2") != null && tile("大厅1") == null);
        assertEquals("转台", text(main.findViewById(R.id.titleTextView)));
        click(tile("大厅2"));
        assertEquals("是否转到（大厅2）？", text(dialog().findViewById(R.id.tv_sure_msg)));
        clickIn(dialog(), R.id.btn_table_sure);
        // The bill moves to table 2, while its detail row keeps orgtableid 1, the table it was
        // ordered at.
        until("moved", () -> "2 2 1".equals(sqlValue("select m.tableid, m.tableno, d.orgtableid from t_sale_master m join t_sale_detail d on d.masterid = m.id")));
        until("tips", () -> dialog() instanceof TipsDialog);
        assertEquals("大厅1转大厅2\n转台成功", text(dialog().findViewById(R.id.tipsTextView)));
        until("kitchen note", () -> servers.pcPrint.records().stream().anyMatch(r -> r.contains("大厅1转大厅2")));
        String note = servers.pcPrint.records().stream().filter(r -> r.contains("大厅1转大厅2")).findFirst().get();
        // The kitchen note sent to the PC print service names the target table's id, 2.
        assertTrue(note.contains("\"TableID\":2,"));
    }

    @Test
    public void addAndMergeJoinTablesToTheFirstOnesBill() throws Exception {
        openMain("1001");
        openTable("大厅1", "2");
        openTable("大厅4", "2");
        longPress("大厅1");
        clickIn(dialog(), R.id.addOrMergeTextView);
        // Add mode lists only free tables, so the opened 大厅4 is hidden.
        until("free tables to add", () -> tile("大厅2") != null && tile("大厅4") == null);
        click(tile("大厅2"));
        assertEquals("已选数量(1)", text(main.findViewById(R.id.alreadyChoiceTextView)));
        click(main.findViewById(R.id.addOrMergeSureTextView));
        until("added", () -> "1 1".equals(sqlValue("select uniontableid, uniontableno from t_sale_master where tableid = 2")));
        // Both rows point at table 1, so the added table joins the first table's bill.
        assertEquals("1 1", sqlValue("select uniontableid, uniontableno from t_sale_master where tableid = 1"));

        until("normal mode", () -> tile("大厅1") != null && state("大厅1").equals("并1"));
        longPress("大厅1");
        clickIn(dialog(), R.id.addOrMergeTextView);
        click(main.findViewById(R.id.mergeTableTextView));
        // Merge mode lists opened tables. The free 大厅3 and 大厅2, already joined, are both hidden.
        until("opened tables to merge", () -> tile("大厅4") != null && tile("大厅2") == null && tile("大厅3") == null);
        click(tile("大厅4"));
        click(main.findViewById(R.id.addOrMergeSureTextView));
        until("merged", () -> "1 1".equals(sqlValue("select uniontableid, uniontableno from t_sale_master where tableid = 4")));
        until("merged shown", () -> tile("大厅4") != null && state("大厅4").equals("并1"));
    }

    @Test
    public void settleHandsTheBillOnAndItsResultClearsTheTable() throws Exception {
        openMain("1001");
        openTable("大厅1", "2");
        longPress("大厅1");
        clickIn(dialog(), R.id.settleTextView);
        // A bill without items is refused with a toast, and no settlement screen starts.
        until("refused", () -> "请先点菜再结算".equals(latestToast()));
        assertNull(nextScreen());

        openTable("包间101", "2");
        until("tea fee", () -> sqlValue("select count(*) from t_sale_detail").equals("1"));
        longPress("包间101");
        clickIn(dialog(), R.id.settleTextView);
        until("settlement", this::screenStarted);
        // The settlement screen is started for a result, so it is read from the for-result queue.
        ShadowActivity.IntentForResult sellout = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelloutActivity.class.getName(), sellout.intent.getComponent().getClassName());
        assertEquals("包间101", sellout.intent.getStringExtra("tablename"));
        // The single bill order is the room's tea fee.
        assertEquals(1, ((List<?>) sellout.intent.getSerializableExtra("billorders")).size());
        SaleMasterBean bill = (SaleMasterBean) sellout.intent.getSerializableExtra("saleMasterBean");
        assertEquals(7, bill.getTableid());
        // What SelloutActivity answers once the bill is paid.
        shadowOf(main).receiveResult(sellout.intent, 200, new Intent().putExtra("isMulti", false).putExtra("saleMasterBean", bill));
        until("cleared", () -> sqlValue("select count(*) from t_sale_detail").equals("0"));
        // Only the bill of 大厅1, table 1, is left. The settled room's master row is removed, and
        // all details are cleared.
        until("bill gone", () -> "1".equals(sqlValue("select tableid from t_sale_master")) && sqlValue("select count(*) from t_sale_master").equals("1"));
    }

    @Test
    public void preprintPrintsTheBillOnThePcAndMarksTheTable() throws Exception {
        openMain("1001");
        openTable("大厅1", "2");
        longPress("大厅1");
        clickIn(dialog(), R.id.preprintTextView);
        // Preprinting a bill without items only shows a toast.
        until("nothing ordered", () -> "本桌台尚未点菜".equals(latestToast()));

        SharedPreferencesUtils.put("MACH_TYPE", "4");
        // MACH_TYPE 4 is set in both places. The rest of the test shows the preprint then goes to
        // the PC print service.
        YCYApplication.MACH_TYPE = 4; // read at the app's start
        openTable("包间101", "2");
        until("tea fee", () -> sqlValue("select count(*) from t_sale_detail").equals("1"));
        longPress("包间101");
        clickIn(dialog(), R.id.preprintTextView);
        // The print job must name the room and carry IsPrePrint 1.
        until("printed", () -> servers.pcPrint.records().stream().anyMatch(r -> r.contains("\"TableName\":\"包间101\"") && r.contains("\"IsPrePrint\":1")));
        until("marked", () -> state("包间101").equals("印"));
        // The preprint raises printcount to 1 on the shop PC. That same value made the first test
        // show 印.
        assertEquals("1", sqlValue("select printcount from t_sale_master where tableid = 7"));
    }
}
