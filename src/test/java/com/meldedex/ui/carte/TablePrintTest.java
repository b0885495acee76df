package com.meldedex.ui.carte;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldedex.MainActivity;
import com.meldedex.PrintTestBase;
import com.meldedex.R;
import com.meldedex.http.NewQueryMasterService;
import com.meldedex.standin.printer.PcPrintService;
import com.meldedex.standin.printer.TcpListener;
import com.meldedex.ui.settlement.SelloutActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.Socket;

import standin.PrintRecorder;

/**
 * Table mode: sending an order sends its labels and kitchen tickets to the shop PC's print service; the
 * printer kind chosen in the settings prints the table ticket, the pre-bill and the receipt.
 */
public class TablePrintTest extends PrintTestBase {
    /**
     * The intent login leads to, kept so sendOrder can start MainActivity from it.
     */
    private Intent tables;
    /** Each test its own table: the shop PC's tables stay open from test to test. */
    private int table;

    @Before
    public void tableShop() {
        // Store type 2 puts the app in table mode, so login leads to the table list.
        servers.cloud.store("1").put("storetype", "2");
        tables = login(openLogin(), "1001", "123456");
    }

    @Test
    public void pcPrintServicePrintsLabelKitchenTicketPreBillAndReceipt() {
        table = 1;
        settings(R.id.PCRadioButton).finish();
        sendOrder();
        // The label job must name 鱼香肉丝 and the kitchen job 拍黄瓜, the two dishes sendOrder orders.
        waitFor("label and kitchen ticket", () -> pc("[PrintLabelSocekt]").contains("鱼香肉丝") && pc("[PrintKitChenSocekt]").contains("拍黄瓜"));
        tableMenu(R.id.prePrintButton);
        // IsPrePrint 1 tells the pre-bill apart from the receipt, which is recognised after the
        // cash payment by PayName 现金.
        waitFor("pre-bill", () -> pc("[PrintPaymentScock]").contains("\"IsPrePrint\":1"));
        tableMenu(R.id.settleButton);
        SelloutActivity bill = next(SelloutActivity.class);
        payCash(bill, "50");
        closeWhenFinished(bill);
        waitFor("receipt", () -> pc("[PrintPaymentScock]").contains("\"PayName\":\"现金\""));
    }

    @Test
    public void pcPrintServiceThatClosesWithoutAReplyReportsTheFailure() throws IOException {
        table = 2;
        settings(R.id.PCRadioButton).finish();
        // The running service is stopped so the listener can take its port; finally restores a new
        // PcPrintService there for later tests.
        int port = servers.pcPrint.getPort();
        servers.pcPrint.stop();
        TcpListener closing = new TcpListener(port, null) {
            @Override
            protected void serve(Socket s) throws IOException {
                s.getInputStream().read(new byte[16]); // "Clear", then closed without a reply
            }
        };
        try {
            sendOrder();
            // The connection failure on the label print is reported to the user as a toast naming
            // ConnectException.
            waitFor("the failed label print", () -> ShadowToast.showedToast("标签打印返回：PC标签打印-ConnectException"));
        } finally {
            closing.stop();
            servers.pcPrint = new PcPrintService(port, null);
        }
    }

    @Test
    public void chosenPrinterPrintsTableTicketAndPreBill() {
        settings(R.id.heziRadioButton, R.id.tablePrintImageButton).finish();
        // Clearing drops iboxpay output of earlier tests, so the reads below see only this test's
        // prints.
        PrintRecorder.clear("iboxpay");
        sendOrder();
        waitFor("table ticket", () -> PrintRecorder.read("iboxpay").contains("台单"));
        tableMenu(R.id.prePrintButton);
        waitFor("pre-bill", () -> PrintRecorder.read("iboxpay").contains("***预打小票***"));
        String printed = PrintRecorder.read("iboxpay");
        // split gives 3 parts when 鱼香肉丝 appears twice, once on the table ticket and once on the
        // pre-bill.
        assertTrue(printed, printed.split("鱼香肉丝").length == 3 && printed.contains("总金额:38.000"));
    }

    /** Opens the table and sends an order of 鱼香肉丝 and 拍黄瓜. */
    private void sendOrder() {
        Robolectric.buildActivity(MainActivity.class, parcelled(tables)).setup();
        // the table-state job MainActivity queued, run as the job scheduler would
        ReflectionHelpers.callInstanceMethod(Robolectric.buildService(NewQueryMasterService.class).create().get(), "onHandleWork",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
        click(table());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.orderDishesButton));
        OrderDishActivity order = next(OrderDishActivity.class);
        addDishes(order, 1, 3);
        // Sending triggers the label and kitchen prints that the tests wait for.
        click(order.findViewById(R.id.sureBillButton));
    }

    /** Taps the item of the menu of the table's ordering screen. */
    private void tableMenu(int item) {
        // Waits until the table's state text is non-empty so the tap re-enters a taken table
        // rather than opening a free one.
        waitFor("table taken", () -> ((TextView) table().findViewById(R.id.stateTextView)).length() > 0);
        click(table());
        click(next(OrderDishActivity.class).findViewById(R.id.img_menu));
        // The menu is a PopupWindow, so its item is found through the application shadow's latest
        // popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    private View table() {
        // Returns the clickable layout of the table-list row at the position held in table.
        return row(MainActivity.instance.getWindow().getDecorView(), R.id.rv_table_list, table).findViewById(R.id.itemLinearLayout);
    }
}
