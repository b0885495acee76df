package com.meldedex.ui.settlement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldedex.AppTestBase;
import com.meldedex.R;
import com.meldedex.db.CategoryBeanHelper;
import com.meldedex.dialog.FlippingLoadingDialog;
import com.meldedex.ui.carte.OrderDishActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A fast-food store's bill opened as the cashier does it: login, dishes added on the ordering screen, 结算. The
 * payment gateways listen on the ports the code's URLs name (80, 443), reached through target/test.hosts.
 */
@Config(qualifiers = "h1000dp")
public abstract class SettleTestBase extends AppTestBase {

    /** Shadows AppTestBase's: the options are set before the stand-ins start. */
    @BeforeClass
    public static void startServers() throws Exception {
        options.put("mode", "1");
        options.put("gateway", "80");
        options.put("https", "443");
        options.put("keystore", "target/standin.p12");
        options.put("storepass", "standin");
        AppTestBase.startServers();
    }

    protected OrderDishActivity ordering;

    /** Logs in as 1001, adds the dishes (the first spec when asked) and taps 结算. */
    protected SelloutActivity openBill(String... dishes) {
        Intent next = login(openLogin(), "1001", "123456");
        ordering = Robolectric.buildActivity(OrderDishActivity.class, next).setup().get();
        waitFor("dishes downloaded", () -> !CategoryBeanHelper.queryAll().isEmpty() && shown(ordering.getWindow().getDecorView(), dishes[0]) != null);
        for (String dish : dishes) {
            View item = shown(ordering.getWindow().getDecorView(), dish);
            while (item.findViewById(R.id.dishAddImageView) == null) item = (View) item.getParent();
            item.findViewById(R.id.dishAddImageView).performClick();
            idle(50);
            Dialog spec = ShadowDialog.getLatestDialog();
            if (spec != null && spec.isShowing()) {
                if (spec.findViewById(R.id.specLinearLayout).getVisibility() == View.VISIBLE)
                    spec.findViewById(R.id.specRelaPrcRelativeLayout).performClick();
                click(spec.findViewById(R.id.sureButton));
            }
            idle(50);
        }
        ordering.findViewById(R.id.sureBillButton).performClick();
        SelloutActivity bill = Robolectric.buildActivity(SelloutActivity.class, parcelled(shadowOf(ordering).getNextStartedActivity())).setup().get();
        waitFor("bill shown", () -> text(bill, R.id.waitForReceiveTextView).startsWith("待收金额："));
        return bill;
    }

    /** Taps a pay way and returns the dialog it opens (null when refused). */
    protected static Dialog tapPayWay(SelloutActivity bill, String name) {
        int before = ShadowDialog.getShownDialogs().size();
        ((View) shown(bill.findViewById(R.id.payWayRecyclerView), name).getParent()).performClick();
        idle(50);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= before; i--)
            if (!(shown.get(i) instanceof FlippingLoadingDialog)) return shown.get(i);
        return null;
    }

    /** Types the amount on a keypad dialog and confirms. */
    protected static void keypad(Dialog d, String amount) {
        for (char c : amount.toCharArray()) click(d.findViewById(c == '.' ? R.id.btn_point : digit(c)));
        click(d.findViewById(R.id.btn_sure));
    }

    /** A tap; ButterKnife ignores a second tap until the main looper has run. */
    protected static void click(View v) {
        v.performClick();
        idle(30);
    }

    private static int digit(char c) {
        int[] ids = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        return ids[c - '0'];
    }

    /** The latest toast's text, also of the app's own toasts (a view with toast_tv). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_tv);
        return v != null ? ((TextView) v).getText().toString() : latestToast();
    }

    protected static String text(SelloutActivity bill, int id) {
        return ((TextView) bill.findViewById(id)).getText().toString();
    }
}
