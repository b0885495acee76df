/*
 * Runs the ordering screen of a fast-food store, switched on by setting storetype 1 on cloud store
 * 1 before the class. The OrderTestBase helpers open ordering, add dishes by code, fill the number
 * pad and read bill lines. The tests cover priced, weighed, current-price, practice and package
 * dishes, a buy-two-get-one promotion, category browsing and a partial data exchange. They also
 * cover settlement, which hands a plate number and bill number to SelloutActivity, and cart edits
 * that flow back to the order. lines() and text() at the end read the cart adapter's data and a
 * child view's text.
 */
package com.meldedex.ui.carte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.R;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Ordering in a fast-food store: straight after login, cloud data only, settled at once. */
public class FastFoodOrderTest extends OrderTestBase {

    @BeforeClass
    public static void fastFood() {
        // The change is made once on the shared cloud record, so every test in the class orders in
        // fast-food mode.
        servers.cloud.store("1").put("storetype", "1");
    }

    @Test
    public void ordersDishesOfEveryKindIntoOneBill() {
        OrderDishActivity a = openOrdering("1001");
        assertEquals("全部分类", text(row(categories(a), 0), R.id.categoryNameButton));
        // Seven categories, counting the all-categories entry at row 0.
        assertEquals(7, categories(a).getAdapter().getItemCount());
        add(a, "PHG");
        add(a, "PHG");                                   // plain: merged into one line
        add(a, "YZCF");                                  // practice 加蛋 +2, special price 15
        pick(ShadowDialog.getLatestDialog(), R.id.dishRelaPracRecyclerView, 0);
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        add(a, "CZHX");                                  // weighed
        enter("1.5");
        add(a, "SJY");                                   // current price
        enter("66");
        add(a, "SRTC");                                  // package: 主食 is 2选2, 扬州炒饭 adds 3
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        assertEquals("套餐组2少选了菜品", latestToast());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扬州炒饭");
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        add(a, "PJ");
        add(a, "PJ");                                    // buy 2 beers, get a rice
        List<BillOrder> lines = lines(a);
        assertEquals(8, lines.size());
        // The two PHG adds merged into one line of 2 priced 24, so 12 each; the weighed CZHX at
        // 1.5 comes to 147, 98 a unit; and SJY takes the 66 typed in.
        assertEquals(2, lines.get(0).num, 0);
        assertEquals(24, lines.get(0).totalprice, 0);
        assertEquals(15, lines.get(1).totalprice, 0);
        assertEquals(2, lines.get(1).addAmount, 0);
        assertEquals(147, lines.get(2).totalprice, 0);
        assertEquals(66, lines.get(3).totalprice, 0);
        // The third package pick carries the 3 added for 扬州炒饭.
        assertEquals(3, lines.get(4).suitDetailList.get(2).rramt, 0);
        // The promotion's free rice is the last line and is flagged with promflag 1.
        assertEquals("米饭", lines.get(7).goods.name);
        assertEquals(1, lines.get(7).promflag);
        assertEquals("合:￥331.0", text(a, R.id.totalTextView));

        search(a, "KL");                                 // sold out: no + to tap
        assertEquals("[售罄]", text(row(dishes(a), 0), R.id.warnTextView));
        assertEquals(View.GONE, row(dishes(a), 0).findViewById(R.id.dishAddImageView).getVisibility());
        search(a, "PHG");
        // Minus on the search result takes PHG's merged line from 2 to 1.
        row(dishes(a), 0).findViewById(R.id.subtractIamgeView).performClick();
        idle(100);
        assertEquals(1, lines(a).get(0).num, 0);
    }

    @Test
    public void browsesACategory() {
        OrderDishActivity a = openOrdering("1001");
        // Category row 2 is 凉菜, which holds 2 dishes; the wait covers the dish list reloading.
        tap(row(categories(a), 2));
        idle(300);
        waitFor("凉菜", () -> dishes(a).getAdapter().getItemCount() == 2);
        assertEquals("凉菜", text(a, R.id.selectCategoryTextView));
        assertEquals("拍黄瓜", text(row(dishes(a), 0), R.id.dishNameTextView));
    }

    /** 菜单 → 数据交换 → 部分数据交换 on the ordering screen: one dish list, with the cloud's changed dish. */
    @Test
    public void dataExchangeShowsOneDishListWithTheNewData() {
        OrderDishActivity a = openOrdering("1001");
        JSONObject dish = servers.cloud.table("t_product_info").getJSONObject(0), was = dish.clone();
        // The first cloud dish is renamed and repriced to 31 with an updatetime one second ahead,
        // so the partial exchange counts it as changed; the clone is put back in finally.
        dish.fluentPut("name", "宫保鸡丁新").fluentPut("price1", 31).put("updatetime", TimeUtils.getTimeByFormat(System.currentTimeMillis() + 1000, "yyyy-MM-dd HH:mm:ss"));
        try {
            click(a, R.id.setMenuImageView);
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.dataExchangeButton);
            click(ShadowDialog.getLatestDialog(), R.id.btn_part_data);
            waitFor("new dish list", () -> shown(a.findViewById(R.id.fl_content), "宫保鸡丁新") != null);
        } finally {
            dish.clear();
            dish.putAll(was);
        }
        // The content frame holds a single child, so the exchange replaced the dish list rather
        // than adding a second one.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fl_content)).getChildCount());
        assertEquals("宫保鸡丁新", text(row(dishes(a), 0), R.id.dishNameTextView));
    }

    @Test
    public void settlesWithATicketNumberAndAPlateNumber() {
        // With QUICK_INPUT_TABLENO set, settling asks for a plate number on the number pad, and
        // the 7 typed becomes the table code passed on.
        SharedPreferencesUtils.put("QUICK_INPUT_TABLENO", "1");
        OrderDishActivity a = openOrdering("1001");
        add(a, "PHG");
        a.findViewById(R.id.sureBillButton).performClick();
        idle(100);
        click(ShadowDialog.getLatestDialog(), R.id.cancelButton);
        // Cancelling the prompt leaves the settle button usable; the second tap comes after more
        // than two seconds of idle.
        assertTrue(a.findViewById(R.id.sureBillButton).isEnabled());
        idle(2100);
        a.findViewById(R.id.sureBillButton).performClick();
        idle(100);
        enter("7");
        Intent sell = shadowOf(a).getNextStartedActivity();
        assertEquals(SelloutActivity.class.getName(), sell.getComponent().getClassName());
        assertEquals("7", ((com.meldedex.bean.table.TableInfoBean) sell.getSerializableExtra("tableInfoBean")).getCode());
        // The bill number starts with the operator code and 001, and the same number is passed to
        // SelloutActivity as billno.
        assertTrue(a.billNo.startsWith("1001-001-"));
        assertEquals(a.billNo, sell.getStringExtra("billno"));
    }

    @Test
    public void cartChangesGoBackToTheOrder() {
        OrderDishActivity a = openOrdering("1001");
        add(a, "SJY");
        enter("66");
        add(a, "PHG");
        ShopCartActivity cart = openCart(a);
        tap(cartRow(cart, 0));
        click(cartRow(cart, 0), R.id.priceButton);
        enter("80");
        tap(cartRow(cart, 1));
        click(cartRow(cart, 1), R.id.numberButton);
        enter("3");
        click(cartRow(cart, 1), R.id.practiceButton);
        pick(ShadowDialog.getLatestDialog(), R.id.pracdetailsRecyclerView, 3);   // 加蛋 2 a portion
        pick(ShadowDialog.getLatestDialog(), R.id.pracdetailsRecyclerView, 4);   // 打包 1 once
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        // PHG set to 3 portions with 加蛋 at 2 a portion and 打包 at 1 once comes to 3 × 12 + 3 × 2 +
        // 1 = 43.
        assertEquals("￥43.000", text(cartRow(cart, 1), R.id.expandOrderPriceTextView));
        click(cartRow(cart, 0), R.id.expandAddNumberImageView);
        // SJY repriced to 80 and raised to 2 portions comes to 160.
        assertEquals("￥160.000", text(cartRow(cart, 0), R.id.expandOrderPriceTextView));
        click(cartRow(cart, 1), R.id.sendButton);                                 // gift
        waitFor("gift", () -> "￥0.000".equals(text(cartRow(cart, 1), R.id.expandOrderPriceTextView)));
        // The gift shows the line at 0 but records its 43 as presentAmount.
        assertEquals(43, lines(cart).get(1).presentAmount, 0);
        click(cart, R.id.ll_back_table);
        // The cart's result is handed back to the ordering screen, whose total is the 160 left
        // once the gift counts 0, over the same two lines.
        returnResult(a, cart);
        assertEquals("合:￥160.0", text(a, R.id.totalTextView));
        assertEquals(2, lines(a).size());
    }

    /** + and − on an unsent cart line each move its dish's sold count by one. */
    @Test
    public void cartPlusAndMinusCountOneEach() {
        OrderDishActivity a = openOrdering("1001");
        add(a, "PHG");
        ShopCartActivity cart = openCart(a);
        // The sold count is read from the line's goods before each press and compared after it.
        double sold = lines(cart).get(0).goods.saleqty;
        click(cartRow(cart, 0), R.id.expandAddNumberImageView);
        assertEquals(sold + 1, lines(cart).get(0).goods.saleqty, 0);
        click(cartRow(cart, 0), R.id.expandSubstractImageView);
        assertEquals(sold, lines(cart).get(0).goods.saleqty, 0);
    }

    /** 赠送 on one line and then on another: both become gifts. */
    @Test
    public void giftsTwoLinesOneAfterTheOther() {
        OrderDishActivity a = openOrdering("1001");
        add(a, "PHG");
        add(a, "LBME");
        ShopCartActivity cart = openCart(a);
        tap(cartRow(cart, 0));
        click(cartRow(cart, 0), R.id.sendButton);
        waitFor("first gift", () -> "￥0.000".equals(text(cartRow(cart, 0), R.id.expandOrderPriceTextView)));
        // Each line is expanded with a tap before its gift button is pressed.
        tap(cartRow(cart, 1));
        click(cartRow(cart, 1), R.id.sendButton);
        waitFor("second gift", () -> "￥0.000".equals(text(cartRow(cart, 1), R.id.expandOrderPriceTextView)));
        assertEquals("￥0.00", text(cart, R.id.totalTextView));
    }

    @Test
    public void wholeOrderPracticeReachesEveryNewLine() {
        OrderDishActivity a = openOrdering("1001");
        add(a, "PHG");
        add(a, "SRTC");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扬州炒饭");
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        ShopCartActivity cart = openCart(a);
        tap(cartRow(cart, 0));
        click(cartRow(cart, 0), R.id.practiceButton);
        click(ShadowDialog.getLatestDialog(), R.id.pracOrderTextView);             // 整单
        pick(ShadowDialog.getLatestDialog(), R.id.pracdetailsRecyclerView, 4);   // 打包 1 once
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        // The whole-order practice adds 打包 once to PHG, so 12 + 1 = 13.
        assertEquals("￥13.000", text(cartRow(cart, 0), R.id.expandOrderPriceTextView));
        assertEquals("￥79.000", text(cart, R.id.totalTextView));                // 13 + 60 + 3 + 3 × 1
        click(cartRow(cart, 1), R.id.expandAddNumberImageView);                   // two packages
        assertEquals("￥142.000", text(cart, R.id.totalTextView));               // 13 + 120 + 6 + 3 × 1
    }

    @Test
    public void reasonIsChosenFromTheList() {
        OrderDishActivity a = openOrdering("1001");
        Object[] got = new Object[1];
        // The callback keeps the first extra argument when there is one, otherwise the second, so
        // got holds the chosen reason.
        new com.meldedex.ui.carte.view.ReasonDialog(a, "1", (c, e, p) -> got[0] = p.length > 0 ? p[0] : e).show();
        idle(100);
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        // Confirming without a choice is refused with a toast and the dialog stays open.
        assertEquals("请选择原因", latestToast());
        pick(ShadowDialog.getLatestDialog(), R.id.reasonRecyclerView, 1);
        click(ShadowDialog.getLatestDialog(), R.id.sureButton);
        assertEquals("上菜太慢", ((com.meldedex.bean.goods.ReasonInfoBean) got[0]).name);
    }

    /**
     * Reads the cart adapter's BillOrder list directly, so checks see the line values rather than
     * the shown text.
     */
    private static List<BillOrder> lines(ShopCartActivity cart) {
        return ((com.meldedex.ui.carte.adapter.ShopCartAdapter) ((androidx.recyclerview.widget.RecyclerView)
                cart.findViewById(R.id.billOdersRecyclerView)).getAdapter()).getDataList();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
