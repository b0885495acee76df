/*
 * Drives the 会员卡 and 积分 dialogs of a settlement bill. A member lookup reprices the bill, and
 * points and balance can then pay it. A wrong password or too little balance is refused, and a
 * failed lookup drops the member found before it. Each test waits on the 待收金额 text, then checks
 * the stored payment rows and the cloud's members table. The private helpers act on a dialog's
 * views by id.
 */
package com.meldedex.ui.settlement.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.R;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.db.DbManager;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.ui.settlement.SettleTestBase;

import org.junit.Test;

import java.util.List;

public class MemberPayDialogTest extends SettleTestBase {

    /**
     * Member 88880001's type takes 5% off: 66 becomes 62.7. 250 of the member's points pay 2.5 (100 points a
     * yuan), the balance pays the rest, 60.2.
     */
    @Test
    public void memberRateThenPointsThenBalance() {
        SelloutActivity bill = openBill("宫保鸡丁", "鱼香肉丝", "拍黄瓜");
        Dialog card = queryMember(bill, "13900000001");
        // 66 at 5% off is 62.7, and once the member price applies the text shows three decimals.
        waitFor("member rate", () -> text(bill, R.id.waitForReceiveTextView).equals("待收金额：62.700"));
        // The card dialog is closed unpaid so that points can pay first.
        click(card.findViewById(R.id.Cancel_tv));

        Dialog points = tapPayWay(bill, "积分");
        type(points, R.id.inputEditText, "88880001");
        click(points.findViewById(R.id.queryButton));
        waitFor("member shown", () -> "1000.0".equals(field(points, R.id.memberPointEditText)));
        type(points, R.id.exPointEditText, "250");
        // This is asserted without waiting, so the deduction is filled in as soon as the points
        // are typed: 250 points at 100 a yuan make 2.5.
        assertEquals("2.5", field(points, R.id.deductEditText));
        click(points.findViewById(R.id.sureButton));
        // 62.7 less the 2.5 paid by points leaves 60.2.
        waitFor("points paid", () -> text(bill, R.id.waitForReceiveTextView).equals("待收金额：60.2"));
        click(points.findViewById(R.id.cancelButton));

        // Looking the member up again pre-fills the amount to pay with the remaining 60.2.
        Dialog card2 = queryMember(bill, "88880001");
        waitFor("member and amount to pay", () -> field(card2, R.id.paymoneyEditText).equals("60.2")
                && "会员号：88880001".equals(((TextView) card2.findViewById(R.id.memberIdTextView)).getText().toString()));
        click(card2.findViewById(R.id.payTextView));
        waitFor("bill closed", bill::isFinishing);

        JSONObject member = servers.cloud.table("members").getJSONObject(0);
        // The balance drops by 60.2 to 439.80, and the points fall from 1000 by 250 to 750.
        assertEquals("439.80 750", member.getString("nowmoney") + " " + member.getString("nowzf"));
        List<PaymentBean> pays = DbManager.getDaoSession().getPaymentBeanDao().loadAll();
        // The rows keep the order of payment: points first, then balance, which carries the member
        // number as voucher.
        assertEquals("8 2.5, 2 60.2 88880001", pays.get(0).paytype + " " + pays.get(0).rramt + ", " + pays.get(1).paytype
                + " " + pays.get(1).rramt + " " + pays.get(1).voucher);
        assertEquals(1, DbManager.getDaoSession().getSaleMasterBeanDao().loadAll().get(0).memberid);
    }

    /**
     * 水煮鱼 (大份 88, member 80) twice and 拍黄瓜 (12, member 10): 88880002's member price makes it 170. A wrong
     * password and then too little balance (50) are refused; cash 200 pays it with 30 change.
     */
    @Test
    public void memberPriceCountsEachUnitOnceAndRefusalsLeaveBillToCash() {
        SelloutActivity bill = openBill("水煮鱼", "水煮鱼", "拍黄瓜");
        // Regular prices are 88 twice plus 12, making 188.
        assertEquals("待收金额：188.0", text(bill, R.id.waitForReceiveTextView));
        Dialog card = queryMember(bill, "88880002");
        // Member prices are 80 for each of the two units plus 10, making 170.
        waitFor("member price", () -> text(bill, R.id.waitForReceiveTextView).equals("待收金额：170.000"));

        type(card, R.id.pswEditText, "1234");
        click(card.findViewById(R.id.payTextView));
        // This is asserted at once, with no wait, so the password is checked before any request
        // goes out.
        assertEquals("密码输入有误，请重新输入！", toast());
        type(card, R.id.pswEditText, "8888");
        click(card.findViewById(R.id.payTextView));
        // This one waits, because the refusal comes after the server reports a balance of 50,
        // short of 170.
        waitFor("balance refusal", () -> "当前余额不足以本次支付".equals(toast()));
        click(card.findViewById(R.id.Cancel_tv));

        keypad(tapPayWay(bill, "现金"), "200");
        waitFor("bill closed", bill::isFinishing);
        PaymentBean cash = DbManager.getDaoSession().getPaymentBeanDao().loadAll().get(0);
        // 200 in cash against 170 leaves 30 in change.
        assertEquals("170.0 30.0", cash.rramt + " " + cash.changeamt);
        // Both refusals left this member's balance untouched.
        assertEquals("50", servers.cloud.table("members").getJSONObject(1).getString("nowmoney"));
    }

    /** A number not found after member 88880001 was found leaves no member: 支付 charges 88880001 nothing. */
    @Test
    public void unknownNumberAfterFoundMemberChargesNoOne() {
        SelloutActivity bill = openBill("宫保鸡丁", "鱼香肉丝", "拍黄瓜");
        // The balance is read before the lookup so the test can show later that nothing was
        // charged.
        String balance = servers.cloud.table("members").getJSONObject(0).getString("nowmoney");
        Dialog card = queryMember(bill, "88880001");
        waitFor("member rate", () -> text(bill, R.id.waitForReceiveTextView).equals("待收金额：62.700"));
        type(card, R.id.memberNoOrPhoneEditText, "99999999");
        click(card.findViewById(R.id.queryTextView));
        waitFor("not found", () -> "会员不存在".equals(toast()));

        click(card.findViewById(R.id.payTextView));
        // Waiting for either outcome keeps the test from hanging if the payment did go through;
        // the next two asserts then tell the outcomes apart.
        waitFor("pay answer", () -> "请查询会员信息".equals(toast()) || bill.isFinishing());
        assertEquals(balance, servers.cloud.table("members").getJSONObject(0).getString("nowmoney"));
        assertFalse(bill.isFinishing());
    }

    /** Opens 会员卡 and looks the member up by card or phone. */
    private static Dialog queryMember(SelloutActivity bill, String cardOrPhone) {
        Dialog card = tapPayWay(bill, "会员卡");
        type(card, R.id.memberNoOrPhoneEditText, cardOrPhone);
        click(card.findViewById(R.id.queryTextView));
        return card;
    }

    /**
     * Sets the text of an EditText found by id; any other view type throws ClassCastException.
     */
    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * Reads an EditText's current text by id, with the same cast as type.
     */
    private static String field(Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getText().toString();
    }
}
