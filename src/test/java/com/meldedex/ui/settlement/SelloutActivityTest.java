package com.meldedex.ui.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.db.DbManager;
import com.meldedex.db.PaywayBeanHelper;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.getBoiteDataFromSql;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import standin.PrintRecorder;

public class SelloutActivityTest extends SettleTestBase {

    /** A fixed-face voucher (代金券 50) and cash 20 on a 66 bill: the cash carries the change of 4. */
    @Test
    public void severalLinesOnTwoPayWaysAreSavedUploadedAndPrinted() {
        // These preferences send the receipt to the serial recorder.
        SharedPreferencesUtils.put("PRINT_TICKET_ORNOT", "1");
        SharedPreferencesUtils.put("MACH_TYPE", "5");
        SharedPreferencesUtils.put("serialport", "/dev/ttyS1");
        SharedPreferencesUtils.put("baudrate", "9600");
        PrintRecorder.clear("serial");
        SelloutActivity bill = openBill("宫保鸡丁", "鱼香肉丝", "拍黄瓜");
        assertEquals("待收金额：66.0", text(bill, R.id.waitForReceiveTextView));
        // Confirming with nothing typed takes the voucher's face value of 50, so 66 - 50 leaves 16
        // due.
        keypad(tapPayWay(bill, "代金券"), "");
        assertEquals("待收金额：16.0", text(bill, R.id.waitForReceiveTextView));
        // Cash of 20 against 16 due leaves 4 in change.
        keypad(tapPayWay(bill, "现金"), "20");
        waitFor("bill closed", bill::isFinishing);

        List<PaymentBean> pays = DbManager.getDaoSession().getPaymentBeanDao().loadAll();
        // The cash row records the 16 that was due, not the 20 tendered; the 4 is stored as
        // change.
        assertEquals("11 50.0 0.0, 1 16.0 4.0", pays.get(0).paytype + " " + pays.get(0).rramt + " " + pays.get(0).changeamt
                + ", " + pays.get(1).paytype + " " + pays.get(1).rramt + " " + pays.get(1).changeamt);
        SaleMasterBean master = DbManager.getDaoSession().getSaleMasterBeanDao().loadAll().get(0);
        assertEquals("66.0 66.0", master.amt + " " + master.rramt);
        waitFor("upload", () -> servers.cloud.table("t_sale_master").size() == 1);
        assertEquals(master.billno, servers.cloud.table("t_sale_master").getJSONObject(0).getString("billno"));
        // The serial receipt must carry the saved sale's bill number.
        waitFor("receipt", () -> PrintRecorder.read("serial").contains(master.billno));
        // After the sale the current number in this preference reads "2".
        assertEquals("2", SharedPreferencesUtils.getString("TABLE_NO_CURRENT_NUM", ""));
        // Back on the ordering screen the total has been reset to zero.
        assertEquals("合:￥0.00", ((android.widget.TextView) ordering.findViewById(R.id.totalTextView)).getText().toString());
    }

    /**
     * Store erases to the yuan (truncating) and cuts 5 off 60; the cashier (1001) may give 80% at least and
     * reduce 50 at most. 66 - 5 = 61; at 90% 59.4 is erased to 59, less 5 = 54; 85% replaces 90%: the lines are
     * 56.1, erased to 56, less 5 = 51; a reduction of 10
     * gives 41, one of 40 more is refused. The saved sale keeps the erase, discount and reductions.
     */
    @Test
    public void billTakesEraseFullCutDiscountAndReductionWithinCashierLimits() {
        param("AmountHandle", "1");
        param("AmountHandleDetail", "2");
        // 66 reaches the 60 threshold, so 5 is cut.
        servers.cloud.table("t_fullcut_info").getJSONObject(0).fluentPut("fullamt", 60).fluentPut("cutamt", 5);
        SelloutActivity bill = openBill("宫保鸡丁", "鱼香肉丝", "拍黄瓜");
        assertEquals("待收金额：61.000", text(bill, R.id.waitForReceiveTextView));

        click(bill.findViewById(R.id.disCountTextView));
        keypad(ShadowDialog.getLatestDialog(), "90");
        assertEquals("待收金额：54.000", text(bill, R.id.waitForReceiveTextView));
        click(bill.findViewById(R.id.disCountTextView));
        keypad(ShadowDialog.getLatestDialog(), "70");
        // 70 is below the cashier's 80% floor, so it is refused with a toast.
        assertEquals("您当前只有8.0折权限!", toast());
        // The keypad dialog stays open after the refusal; the delete key is tapped before 85 is
        // typed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delNumImageView));
        keypad(ShadowDialog.getLatestDialog(), "85");
        assertEquals("待收金额：51.000", text(bill, R.id.waitForReceiveTextView));
        // 66 × 15% = 9.9 off.
        assertEquals("折扣金额：9.900", text(bill, R.id.discountTextView));

        click(bill.findViewById(R.id.reduceTextView));
        keypad(ShadowDialog.getLatestDialog(), "10");
        // 51 - 10 = 41.
        assertEquals("待收金额：41.000", text(bill, R.id.waitForReceiveTextView));
        click(bill.findViewById(R.id.reduceTextView));
        keypad(ShadowDialog.getLatestDialog(), "40");
        // 15 is already reduced (the cut of 5 plus 10), and 15 + 40 = 55 would pass the limit of
        // 50.
        assertEquals("最大免单金额是50.0元！已减免15.0,请输入少于它的金额", toast());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));

        keypad(tapPayWay(bill, "现金"), "41");
        waitFor("bill closed", bill::isFinishing);
        SaleMasterBean m = DbManager.getDaoSession().getSaleMasterBeanDao().loadAll().get(0);
        // 66 - 9.9 - 15 - 0.1 = 41: the 0.1 is what erasing 56.1 to 56 removed.
        assertEquals("9.9 15.0 0.1 41.0", m.dscamt + " " + m.decamt + " " + m.otheramt + " " + m.rramt);
    }

    /** With no discount presets saved yet (a fresh install), 编辑 on the 折扣 dialog opens the preset fields for typing. */
    @Test
    public void discountPresetsCanBeEditedWhenNoneAreSaved() {
        SelloutActivity bill = openBill("宫保鸡丁");
        click(bill.findViewById(R.id.disCountTextView));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.btn_edit));
        // The label changing to 保存 shows the dialog is in edit mode.
        assertEquals("保存", ((android.widget.TextView) d.findViewById(R.id.btn_edit)).getText().toString());
        assertTrue(d.findViewById(R.id.discountEditText1).isFocusable());
    }

    /**
     * Table mode: the bill of 包间101 (fixed service charge 20) read from the shop PC, 水煮鱼 大份 twice and 拍黄瓜:
     * 188 + 20. Member 88880002's prices (80 and 10 a unit) make it 170 + 20; cash 200 settles it, and the main
     * screen then clears the table's rows on the shop PC.
     */
    @Test
    public void tableBillWithServiceChargeAndMemberPricesIsClearedFromShopPc() throws Exception {
        // Type "2" makes the store a table-mode shop; @After sets it back to "1".
        servers.cloud.store("1").put("storetype", "2");
        tableSix().fluentPut("serviceflag", "2").fluentPut("serviceamt", 20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(openLogin(), "1001", "123456")).setup().get();
        // Waits for table six and all ten pay ways to be stored locally before the shop's SQL rows
        // are added.
        waitFor("shop data downloaded", () -> TableInfoBeanHelper.getTableInfoBean("6") != null && PaywayBeanHelper.getPayWay().size() == 10);
        try (Connection c = servers.sql.connection(); Statement st = c.createStatement()) {
            st.execute("insert into t_sale_master (sid, spid, billno, tableid, tableno, personnum, amt, rramt) values (1, 1, 'T6', 6, '101', 8, 188, 188)");
            // The detail rows come to 2 × 88 = 176 plus 12 = 188, matching the master row.
            st.execute("insert into t_sale_detail (sid, spid, masterid, productid, specid, qty, price, priceorg, amt, rramt, productname, discount, dscflag)"
                    + " values (1, 1, 1, 1003, 1, 2, 88, 88, 176, 176, '水煮鱼', 100, 1), (1, 1, 1, 1004, 0, 1, 12, 12, 12, 12, '拍黄瓜', 100, 1)");
        }
        // what MainActivity's 结账 hands over
        main.mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql("6");
        Bundle b = new Bundle();
        b.putSerializable("saleMasterBean", main.mainSelectSaleMasterBean);
        b.putSerializable("tableInfoBean", TableInfoBeanHelper.getTableInfoBean("6"));
        b.putSerializable("billorders", new getBoiteDataFromSql(main).getSqlDataV2(main.mainSelectSaleMasterBean));
        b.putString("billno", main.getBillNo());
        b.putString("tablename", "包间101");
        SelloutActivity bill = Robolectric.buildActivity(SelloutActivity.class, parcelled(new Intent(main, SelloutActivity.class).putExtras(b))).setup().get();
        // 188 plus the service charge of 20 is 208.
        waitFor("bill shown", () -> text(bill, R.id.waitForReceiveTextView).equals("待收金额：208.0"));

        Dialog card = tapPayWay(bill, "会员卡");
        ((EditText) card.findViewById(R.id.memberNoOrPhoneEditText)).setText("88880002");
        click(card.findViewById(R.id.queryTextView));
        // At member prices, 2 × 80 + 10 = 170, plus 20 is 190.
        waitFor("member price", () -> text(bill, R.id.waitForReceiveTextView).equals("待收金额：190.000"));
        click(card.findViewById(R.id.Cancel_tv));
        // 200 against 190 leaves 10 in change.
        keypad(tapPayWay(bill, "现金"), "200");
        waitFor("bill closed", bill::isFinishing);

        assertEquals(200, shadowOf(bill).getResultCode());
        // Calls the main screen's result handler directly with request code 200 and the bill's
        // result intent.
        ReflectionHelpers.callInstanceMethod(main, "onActivityResult", ClassParameter.from(int.class, 200),
                ClassParameter.from(int.class, 200), ClassParameter.from(Intent.class, shadowOf(bill).getResultIntent()));
        // Done once the shop's SQL no longer has a sale on table six.
        waitFor("table cleared", () -> SaleMasterMiniDB.getMasterBeanTableIdInSql("6") == null);
        PaymentBean cash = DbManager.getDaoSession().getPaymentBeanDao().loadAll().get(0);
        assertEquals("190.0 10.0", cash.rramt + " " + cash.changeamt);
    }

    private static JSONObject tableSix() {
        for (Object o : servers.cloud.table("t_table_info"))
            if (((JSONObject) o).getIntValue("id") == 6) return (JSONObject) o;
        return null;
    }

    /**
     * Resets every value the tests above change, so tests that run later see the data as shipped.
     */
    @After
    public void storeRulesAsShipped() {
        servers.cloud.store("1").put("storetype", "1");
        tableSix().fluentPut("serviceflag", "0").fluentPut("serviceamt", 0);
        param("AmountHandle", "0");
        param("AmountHandleDetail", "1");
        servers.cloud.table("t_fullcut_info").getJSONObject(0).fluentPut("fullamt", 200).fluentPut("cutamt", 20);
    }

    /**
     * Writes the value into the "name" field of each parameter row whose code matches; if no row
     * matches, nothing changes.
     */
    private static void param(String code, String value) {
        for (Object o : servers.cloud.table("t_parameter"))
            if (code.equals(((JSONObject) o).getString("code"))) ((JSONObject) o).put("name", value);
    }
}
