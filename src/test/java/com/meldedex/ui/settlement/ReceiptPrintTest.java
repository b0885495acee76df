package com.meldedex.ui.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListPopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.PrintTestBase;
import com.meldedex.R;
import com.meldedex.db.DbManager;
import com.meldedex.db.PrintLogBeanHelper;
import com.meldedex.standin.printer.EscPosPrinter;
import com.meldedex.standin.printer.PrinterDevices;
import com.meldedex.ui.carte.OrderDishActivity;
import com.meldedex.ui.handover.activity.HandWorkActivity;
import com.meldedex.ui.set.activity.SettingActivity;
import com.meldedex.util.printer.PrintUtil;
import com.meldedex.util.printer.XyPrintUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.PrintRecorder;

/**
 * Fast food: the printer kind chosen in the settings prints the receipt when the sale is settled, and the
 * kitchen ticket goes to the shop's network printer.
 */
public class ReceiptPrintTest extends PrintTestBase {
    /**
     * The intent from login; each order screen is built from a parcelled copy of it.
     */
    private Intent ordering;
    /**
     * Number of records on the kitchen printer after the bill is confirmed and before payment;
     * checkKitchenTicket waits for the count to pass this.
     */
    private int kitchenTickets;
    /**
     * Set only by the test that stops the kitchen printer, where no ticket can arrive. JUnit
     * builds a new instance for each test, so it starts false in every other test.
     */
    private boolean kitchenOff;

    @Before
    public void fastFoodShopWithItsPrinters() {
        // Set before login so the store data downloaded at login is the fast-food kind.
        servers.cloud.store("1").put("storetype", "1");
        ordering = login(openLogin(), "1001", "123456");
    }

    @Test
    public void bluetoothPrinterPrintsTheCopiesSet() {
        SettingActivity set = settings(R.id.normalRadioButton);
        // One tap on the add button raises the copy count from its default to the two receipts
        // asserted below.
        click(set.findViewById(R.id.addPrintNumTextView));
        bluetoothPrinter(set, -1);
        String receipts = settle(set, "bluetooth");
        // One "结算单" heading per copy printed.
        assertEquals(receipts, 2, count(receipts, "结算单"));
        assertEquals(receipts, 2, count(receipts, "总金额:38.000"));
    }

    @Test
    public void sunmiBuiltInPrinter() {
        String receipt = settle(settings(R.id.sumiRadioButton), "sunmi");
        assertTrue(receipt, receipt.contains("鱼香肉丝") && receipt.contains("应  收:38.000"));
    }

    @Test
    public void sunmiV2Printer() {
        String receipt = settle(settings(R.id.sumiRadioV2Button), "sunmi-v2");
        assertTrue(receipt, receipt.contains("鱼香肉丝") && receipt.contains("总金额:38.000"));
    }

    @Test
    public void lakalaTerminalPrintsReceiptAndHandoverSlip() {
        PrintUtil.util = null; // a new app process: the device service is bound once
        String receipt = settle(settings(R.id.lakalaRadioButton), "lakala");
        assertTrue(receipt, receipt.contains("鱼香肉丝") && receipt.contains("总金额:38.000"));
        // The handover slip goes through the same lakala recorder as the receipt.
        click(Robolectric.buildActivity(HandWorkActivity.class).setup().get().findViewById(R.id.printTextView));
        String slip = PrintRecorder.read("lakala");
        assertTrue(slip, slip.contains("收银对账") && slip.contains("订单总计："));
        // Exactly one last-sale-time line is expected on the slip.
        assertEquals(slip, 1, count(slip, "末笔时间"));
    }

    @Test
    public void iBoxPayTerminal() {
        String receipt = settle(settings(R.id.heziRadioButton), "iboxpay");
        assertTrue(receipt, receipt.contains("鱼香肉丝") && receipt.contains("总金额:38.000"));
    }

    @Test
    public void serialPrinterOnThePortAndRateChosen() {
        SettingActivity set = settings(R.id.serialportRadioButton);
        // Row 1 of the port popup is /dev/ttyS1 and row 3 of the rate popup is 57600, as the
        // assertion below expects.
        pick(set, R.id.serialPortLinearLayout, "serialPortPopupWindow", 1);
        pick(set, R.id.baudrateLinearLayout, "baudratePopupWindow", 3);
        String receipt = settle(set, "serial");
        // The serial recorder logs the port open with its port and rate ahead of the printed text.
        assertTrue(receipt, receipt.startsWith("[open /dev/ttyS1 57600]") && receipt.contains("总金额:38.000"));
    }

    @Test
    public void printCheckSendsATestSlipOnEachPortAndRate() {
        SettingActivity set = settings(R.id.serialportRadioButton);
        // Cleared so only the slips from the printer check are counted.
        PrintRecorder.clear("serial");
        click(set.findViewById(R.id.adapteLinearLayout));
        String slips = PrintRecorder.read("serial");
        // Ten slips are expected, one for each port and rate pair the check tries.
        assertEquals(slips, 10, count(slips, "***测试小票***"));
        assertTrue(slips, slips.contains("串口:/dev/ttyS1\n波特率:115200"));
    }

    @Test
    public void xprinterOn80mmPaper() {
        SettingActivity set = settings(R.id.rbtn80);
        bluetoothPrinter(set, 1);
        String receipt = settle(set, "xprinter");
        // The dash rule checked here belongs to the 80 mm layout.
        assertTrue(receipt, receipt.contains("\n-----------------------------------------\n") && receipt.contains("总金额:38.000"));
    }

    @Test
    public void xprinterChosenInsteadOfTheConnectedOneIsConnected() {
        SettingActivity set = settings();
        bluetoothPrinter(set, 1);
        // Lets the first connection's posted work run before the dialog is opened again.
        idle(100);
        click(set.findViewById(R.id.openBluetooButton));
        Dialog dialog = ShadowDialog.getLatestDialog();
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:22:B0:0C:1A:02");
        shadowOf(other).setBondState(BluetoothDevice.BOND_BONDED);
        // A bonded device reported through ACTION_FOUND becomes the first row of the
        // available-equipment list.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
        click(row(dialog.getWindow().getDecorView(), R.id.availableEquipmentRecyclerView, 0));
        dialog.dismiss();
        // The binder's private address field must now name the device picked second, not the one
        // connected first.
        assertEquals(other.getAddress(), ReflectionHelpers.getField(XyPrintUtil.myBinder, "address"));
    }

    @Test
    public void gprinter() {
        SettingActivity set = settings(R.id.normalRadioButton);
        // Row 2 of the model picker selects the gprinter.
        bluetoothPrinter(set, 2);
        String receipt = settle(set, "gprinter");
        // For gprinter, settle waits for the "[ESC p" record instead of the closing thanks line.
        assertTrue(receipt, receipt.contains("鱼香肉丝") && receipt.contains("38.000"));
    }

    @Test
    public void pcPrintServicePrintsTheReceipt() {
        SettingActivity set = settings(R.id.PCRadioButton);
        settle(set, "pc");
        String receipt = pc("[PrintPaymentScock]");
        assertTrue(receipt, receipt.contains("\"PayName\":\"现金\""));
        // The next sale's pay row names that sale, not its pay way.
        int receipts = count(String.join("", servers.pcPrint.records()), "[PrintPaymentScock]");
        // The count of pay records is taken before this second sale, so the wait below can only
        // end on the new record.
        settle(set, "pc");
        waitFor("next receipt", () -> count(String.join("", servers.pcPrint.records()), "[PrintPaymentScock]") > receipts);
        // The text after the "[PrintPaymentScock]" prefix is JSON; the first pay row of the first
        // Data entry is read.
        JSONObject pay = JSON.parseObject(pc("[PrintPaymentScock]").substring("[PrintPaymentScock]".length()))
                .getJSONArray("Data").getJSONObject(0).getJSONArray("SalePayWayList").getJSONObject(0);
        // Index 1 is the second saved sale, so MasterID must point at this sale and not the first
        // one.
        assertEquals(DbManager.getDaoSession().getSaleMasterBeanDao().loadAll().get(1).id.intValue(), pay.getIntValue("MasterID"));
    }

    @Test
    public void kitchenPrinterNotListeningLandsInThePrintLog() throws Exception {
        int port = servers.printer.getPort();
        // With nothing listening on the port, the kitchen print cannot connect.
        servers.printer.stop();
        kitchenOff = true;
        try {
            settle(settings(R.id.heziRadioButton), "iboxpay");
            // Succeeds once the print log holds two entries that were not printed.
            waitFor("failed print logged", () -> PrintLogBeanHelper.getLogNotPrint().size() == 2);
        } finally {
            servers.printer = new EscPosPrinter(port, null);
        }
    }

    @Test
    public void kitchenPrintClosesItsConnectionToThePrinter() throws Exception {
        int port = servers.printer.getPort();
        servers.printer.stop();
        CountDownLatch closed = new CountDownLatch(1);
        // The subclass counts down only after super.serve returns, which the test treats as the
        // printer's connection having ended.
        servers.printer = new EscPosPrinter(port, null) {
            @Override
            protected void serve(Socket s) throws IOException {
                super.serve(s);
                closed.countDown();
            }
        };
        try {
            settle(settings(R.id.heziRadioButton), "iboxpay");
            waitFor("the printer's connection closed", () -> closed.getCount() == 0);
        } finally {
            // The subclass is stopped before a plain printer takes the port back.
            servers.printer.stop();
            servers.printer = new EscPosPrinter(port, null);
        }
    }

    /** In the Bluetooth printer dialog: the printer model (picker row, -1 keeps it), 打开蓝牙, the printer found. */
    private static void bluetoothPrinter(SettingActivity set, int model) {
        click(set.findViewById(R.id.openBluetooButton));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A negative model leaves the model picker untouched.
        if (model >= 0) {
            click(dialog.findViewById(R.id.ll_printMachineType));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, model, model);
        }
        // Turns Bluetooth on before discovery.
        click(dialog.findViewById(R.id.bluetoothOpenCheck));
        // Discovery runs before row 0 of the available-equipment list is tapped.
        PrinterDevices.discover(RuntimeEnvironment.getApplication());
        click(row(dialog.getWindow().getDecorView(), R.id.availableEquipmentRecyclerView, 0));
        dialog.dismiss();
    }

    private static void pick(SettingActivity set, int field, String popup, int row) {
        // The popup is read by reflection, so the field name passed in must match the activity's
        // field.
        click(set.findViewById(field));
        ((ListPopupWindow) ReflectionHelpers.getField(set, popup)).getListView().performItemClick(null, row, row);
    }

    /** Orders 鱼香肉丝 and 拍黄瓜, settles 50 in cash; returns what the printer of this kind printed. */
    private String settle(SettingActivity settings, String kind) {
        settings.finish();
        // Cleared so the read at the end returns only this sale's output.
        PrintRecorder.clear(kind);
        OrderDishActivity order = Robolectric.buildActivity(OrderDishActivity.class, parcelled(ordering)).setup().get();
        addDishes(order, 1, 3);
        click(order.findViewById(R.id.sureBillButton));
        // Taken after the bill is confirmed and before payment.
        kitchenTickets = servers.printer.records().size();
        payCash(next(SelloutActivity.class), "50");
        waitFor("receipt", () -> PrintRecorder.read(kind).contains("谢谢惠顾") || kind.equals("gprinter") && PrintRecorder.read(kind).contains("[ESC p")
                || kind.equals("pc") && !pc("[PrintPaymentScock]").isEmpty());
        if (!kitchenOff) checkKitchenTicket();
        return PrintRecorder.read(kind);
    }

    private void checkKitchenTicket() {
        waitFor("kitchen ticket", () -> servers.printer.records().size() > kitchenTickets);
        List<String> tickets = servers.printer.records();
        // The last record is the newest ticket, the one this sale sent.
        String ticket = tickets.get(tickets.size() - 1);
        assertTrue(ticket, ticket.contains("厨打单") && ticket.contains("鱼香肉丝") && ticket.contains("拍黄瓜"));
    }
}
