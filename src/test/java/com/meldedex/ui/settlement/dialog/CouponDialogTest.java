/*
 * Pays a three-dish bill partly with a coupon and the rest in cash, then checks the stored payment
 * row and the cloud's coupon record. The code goes into the dialog's money field, and a code the
 * cloud lacks brings a toast while the dialog stays open for another try.
 */
package com.meldedex.ui.settlement.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.R;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.db.DbManager;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.ui.settlement.SettleTestBase;

import org.junit.Test;

public class CouponDialogTest extends SettleTestBase {

    /** An unknown coupon is refused; C002 (10 off 宫保鸡丁 and 鱼香肉丝) pays 10 and is used up once the bill is paid. */
    @Test
    public void couponIsLookedUpAndVerifiedWithTheSale() {
        SelloutActivity bill = openBill("宫保鸡丁", "鱼香肉丝", "拍黄瓜");
        Dialog coupon = tapPayWay(bill, "优惠券");
        ((EditText) coupon.findViewById(R.id.moneyEditText)).setText("C999");
        click(coupon.findViewById(R.id.btn_sure));
        waitFor("refusal", () -> "优惠券不存在".equals(toast()));
        ((EditText) coupon.findViewById(R.id.moneyEditText)).setText("C002");
        click(coupon.findViewById(R.id.btn_sure));
        // The three dishes total 66, so the coupon's 10 leaves 56 to collect.
        waitFor("coupon paid", () -> text(bill, R.id.waitForReceiveTextView).equals("待收金额：56.0"));

        // Cash of exactly 56 settles what is left, which is what lets the activity finish.
        keypad(tapPayWay(bill, "现金"), "56");
        waitFor("bill closed", bill::isFinishing);
        PaymentBean paid = DbManager.getDaoSession().getPaymentBeanDao().loadAll().get(0);
        assertEquals("10 10.0 10.0 C002", paid.paytype + " " + paid.rramt + " " + paid.face + " " + paid.voucher);
        JSONObject c002 = servers.cloud.table("coupons").getJSONObject(1);
        // This is polled rather than asserted once, so the use flag may be set after the bill has
        // closed.
        waitFor("coupon used", () -> c002.getIntValue("useflag") == 1);
        assertEquals(DbManager.getDaoSession().getSaleMasterBeanDao().loadAll().get(0).billno, c002.getString("billno"));
    }
}
