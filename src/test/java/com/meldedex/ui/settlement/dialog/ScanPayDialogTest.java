package com.meldedex.ui.settlement.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.meldedex.R;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.db.DbManager;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.ui.settlement.SettleTestBase;
import com.meldedex.util.SharedPreferencesUtils;
import com.zxing.MipcaActivityCapture;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Pay by the customer's code (ScanPayDialog) or by a QR code (QrCodeDialog) through the store's gateway. */
public class ScanPayDialogTest extends SettleTestBase {
    static final String CODE = "134567890123456789";

    /** LeShua (the sample store's): the gateway leaves the scanned payment unpaid, then the customer pays. */
    @Test
    public void scannedCodeIsPolledUntilPaid() {
        SelloutActivity bill = openBill("宫保鸡丁", "鱼香肉丝", "拍黄瓜");
        Dialog scan = scan(bill);
        idle(3000);
        assertTrue(scan.isShowing());
        assertEquals("待收金额：66.0", text(bill, R.id.waitForReceiveTextView));
        assertTrue(servers.gateway.requests().toString().contains("service=query_status"));
        assertEquals(0, DbManager.getDaoSession().getPaymentBeanDao().loadAll().size());

        servers.gateway.setPaid(CODE);
        waitFor("bill closed", bill::isFinishing);
        PaymentBean paid = DbManager.getDaoSession().getPaymentBeanDao().loadAll().get(0);
        assertEquals("5 66.0 LS00000001", paid.paytype + " " + paid.rramt + " " + paid.voucher);
    }

    /** The code read by the camera scanner (a stand-in the user types into) opens the scan pay with it. */
    @Test
    public void cameraScannerCodeIsPaid() {
        SelloutActivity bill = openBill("宫保鸡丁", "拍黄瓜");
        Dialog scan = cameraScan(bill);
        assertEquals(CODE, ((EditText) scan.findViewById(R.id.code_et)).getText().toString());
        click(scan.findViewById(R.id.sure_btn));
        servers.gateway.setPaid(CODE);
        waitFor("bill closed", bill::isFinishing);
        assertEquals(40.0, DbManager.getDaoSession().getPaymentBeanDao().loadAll().get(0).rramt, 0);
    }

    /** A part of the bill paid with the camera scanner's code is taken off, and the rest stays to pay. */
    @Test
    public void cameraScannedPartLeavesTheRest() {
        SelloutActivity bill = openBill("宫保鸡丁", "拍黄瓜");
        Dialog scan = cameraScan(bill);
        ((EditText) scan.findViewById(R.id.amount_tv)).setText("30");
        click(scan.findViewById(R.id.sure_btn));
        servers.gateway.setPaid(CODE);
        waitFor("part paid", () -> !scan.isShowing());
        assertEquals("待收金额：10.0", text(bill, R.id.waitForReceiveTextView));
    }

    /** The dialog closed while the gateway waited; the customer paid after all, and 查询 finds it. */
    @Test
    public void paymentLeftWaitingIsFoundByQuery() {
        SelloutActivity bill = openBill("宫保鸡丁", "拍黄瓜");
        Dialog scan = scan(bill);
        waitFor("polling", () -> servers.gateway.requests().toString().contains("service=query_status"));
        scan.dismiss();
        servers.gateway.setPaid(CODE);
        Dialog again = tapPayWay(bill, "微信");
        assertTrue(again.findViewById(R.id.query_btn).isShown());
        click(again.findViewById(R.id.query_btn));
        waitFor("bill closed", bill::isFinishing);
        PaymentBean paid = DbManager.getDaoSession().getPaymentBeanDao().loadAll().get(0);
        assertEquals("5 40.0 LS", paid.paytype + " " + paid.rramt + " " + paid.voucher.substring(0, 2));
    }

    /** BoYou: the scanned payment is confirmed once paid, over https. */
    @Test
    public void boYouScanIsConfirmed() {
        servers.cloud.store("1").put("payinterflag", "2");
        SelloutActivity bill = openBill("宫保鸡丁", "拍黄瓜");
        scan(bill);
        servers.gateway.setPaid(CODE);
        waitFor("bill closed", bill::isFinishing);
        assertEquals(40.0, DbManager.getDaoSession().getPaymentBeanDao().loadAll().get(0).rramt, 0);
        assertTrue(servers.gateway.requests().toString().contains("https /pay-gateway "));
    }

    /** Shouqianba, QR code: the store shows a code for Alipay, the gateway is asked until it is paid. */
    @Test
    public void qrCodeIsPaidThroughShouqianba() {
        servers.cloud.store("1").put("payinterflag", "0");
        SharedPreferencesUtils.put("FAST_PAY_SET", "0");
        SelloutActivity bill = openBill("宫保鸡丁", "拍黄瓜");
        tapPayWay(bill, "支付宝");
        waitFor("qr code", () -> servers.gateway.requests().toString().contains("/upay/v2/precreate"));
        servers.gateway.setPaid(billno(bill));
        waitFor("bill closed", bill::isFinishing);
        PaymentBean paid = DbManager.getDaoSession().getPaymentBeanDao().loadAll().get(0);
        assertEquals("6 40.0", paid.paytype + " " + paid.rramt);
    }

    /**
     * A part of the bill typed as 32.3 (32.3 * 100 is 3229.99... in double) reaches the gateway as 3230 cents;
     * once paid, only that part is taken off the bill.
     */
    @Test
    public void typedAmountIsSentInWholeCents() {
        SelloutActivity bill = openBill("宫保鸡丁", "鱼香肉丝", "拍黄瓜");
        Dialog scan = tapPayWay(bill, "微信");
        ((EditText) scan.findViewById(R.id.amount_tv)).setText("32.3");
        ((EditText) scan.findViewById(R.id.code_et)).setText(CODE);
        int sent = servers.gateway.requests().size();
        click(scan.findViewById(R.id.sure_btn));
        waitFor("pay request", () -> servers.gateway.requests().size() > sent);
        String pay = servers.gateway.requests().get(sent);
        assertTrue(pay, pay.contains("service=upload_authcode") && pay.contains(" amount=3230&"));
        servers.gateway.setPaid(CODE);
        waitFor("part paid", () -> !scan.isShowing());
        assertEquals("待收金额：33.7", text(bill, R.id.waitForReceiveTextView));
    }

    @After
    public void storeGatewayAsShipped() {
        servers.cloud.store("1").put("payinterflag", "1");
    }

    private static Dialog scan(SelloutActivity bill) {
        Dialog scan = tapPayWay(bill, "微信");
        ((EditText) scan.findViewById(R.id.code_et)).setText(CODE);
        click(scan.findViewById(R.id.sure_btn));
        return scan;
    }

    /** 微信 with the camera scanner set: the scanner (a stand-in the user types into) reads CODE for the scan pay. */
    private static Dialog cameraScan(SelloutActivity bill) {
        SharedPreferencesUtils.put("SCANPAYMENT", "2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapPayWay(bill, "微信");
        Intent toScanner = shadowOf(bill).getNextStartedActivity();
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, toScanner).setup().get();
        ((EditText) scanner.findViewById(android.R.id.edit)).setText(CODE);
        scanner.findViewById(android.R.id.button1).performClick();
        shadowOf(bill).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return ShadowDialog.getLatestDialog();
    }

    private static String billno(SelloutActivity bill) {
        return text(bill, R.id.orderNoTextView).substring(3);
    }
}
