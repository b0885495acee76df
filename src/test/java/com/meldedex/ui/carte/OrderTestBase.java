package com.meldedex.ui.carte;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.AppTestBase;
import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.ui.carte.adapter.RightDishDetailAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Taps on the ordering screens, its dialogs and the shop cart, as a user makes them. */
public abstract class OrderTestBase extends AppTestBase {

    /** Logs in and opens the screen login leads to (fast food) or the intent given. */
    protected static OrderDishActivity openOrdering(String user) {
        return openOrdering(login(openLogin(), user, "123456"));
    }

    protected static OrderDishActivity openOrdering(Intent intent) {
        OrderDishActivity a = Robolectric.buildActivity(OrderDishActivity.class, parcelled(intent)).setup().get();
        waitFor("dishes", () -> dishes(a) != null && dishes(a).getAdapter().getItemCount() > 0);
        return a;
    }

    protected static RecyclerView categories(Activity a) {
        return a.findViewById(R.id.left_disCategoryRecyclerView);
    }

    /** The dish list of the category page shown. */
    protected static RecyclerView dishes(OrderDishActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (!f.isHidden() && f.getView() != null) return f.getView().findViewById(R.id.right_dishselectRecyclerView);
        return null;
    }

    protected static View row(RecyclerView rv, int i) {
        idle(50);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, h);
        return h.itemView;
    }

    /** Types the key into the search box and waits for the one dish it finds. */
    protected static void search(OrderDishActivity a, String key) {
        a.findViewById(R.id.searchDishImageView).performClick();
        ((EditText) a.findViewById(R.id.searchDishEditText)).setText(key);
        waitFor(key, () -> {
            List<?> l = ((RightDishDetailAdapter) dishes(a).getAdapter()).getList();
            return l.size() == 1 && key.equals(ReflectionHelpers.getField(l.get(0), "spell"));
        });
    }

    /** Searches the dish and taps its +. */
    protected static void add(OrderDishActivity a, String key) {
        search(a, key);
        idle(260);
        click(row(dishes(a), 0), R.id.dishAddImageView);
    }

    /** Types the value into the number dialog shown and confirms it. */
    protected static void enter(String value) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.priceNumberEditText)).setText(value);
        click(d, R.id.sureButton);
    }

    protected static void click(Dialog d, int id) {
        click(d.getWindow().getDecorView(), id);
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(100);
    }

    protected static void pick(Dialog d, int list, int i) {
        tap(row(d.findViewById(list), i));
    }

    /** A finger on the middle of the view, lifted at once. */
    protected static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        idle(60);
    }

    /** Taps the shown item whose text is the given one, as a finger on it reaches its row. */
    protected static boolean clickText(View v, String text) {
        View row = shown(v, text);
        if (row == null) return false;
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle(50);
        return true;
    }

    /** Taps the text in the topmost window that shows it (a popup, a dialog or the screen). */
    protected static void tapText(String text) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) if (clickText(roots.get(i), text)) return;
        fail("no " + text);
    }

    /**
     * The main screen's tap on a table (its list comes from a polling service the tests do not run): a free one
     * opens with 开台并点菜, an opened one is entered. Returns the ordering screen it starts.
     */
    protected static OrderDishActivity enterTable(MainActivity main, int table, boolean opened) {
        return enterTable(main, table, opened, null);
    }

    /** Opens the table for this many guests (null: as the dialog suggests), or enters it when opened. */
    protected static OrderDishActivity enterTable(MainActivity main, int table, boolean opened, String guests) {
        TableInfoBean t = TableInfoBeanHelper.getTableInfoBean(table + "");
        t.setTableStatus(opened ? 1 : 0);
        main.onTableClick(t);
        idle(200);
        if (!opened) {
            waitFor("open-table dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.orderDishesButton) != null);
            if (guests != null) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.personNumEditText)).setText(guests);
            click(ShadowDialog.getLatestDialog(), R.id.orderDishesButton);
        }
        waitFor("ordering", () -> shadowOf(main).peekNextStartedActivity() != null
                && OrderDishActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        return openOrdering(shadowOf(main).getNextStartedActivity());
    }

    /** The latest toast's text, also of one drawn with the app's own toast view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        return t == null || s != null ? s : ((TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static List<BillOrder> lines(OrderDishActivity a) {
        return ReflectionHelpers.getField(a, "billOrders");
    }

    protected static ShopCartActivity openCart(OrderDishActivity a) {
        a.findViewById(R.id.shopCartIcon).performClick();
        Intent i = shadowOf(a).peekNextStartedActivityForResult().intent;
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, parcelled(i)).setup().get();
        waitFor("cart", () -> ((RecyclerView) cart.findViewById(R.id.billOdersRecyclerView)).getAdapter() != null);
        return cart;
    }

    protected static View cartRow(ShopCartActivity cart, int i) {
        return row(cart.findViewById(R.id.billOdersRecyclerView), i);
    }

    /** The cart's result reaches the ordering screen as the system delivers it. */
    protected static void returnResult(OrderDishActivity a, ShopCartActivity cart) {
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, shadowOf(cart).getResultCode(), parcelled(shadowOf(cart).getResultIntent()));
        idle(200);
    }
}
