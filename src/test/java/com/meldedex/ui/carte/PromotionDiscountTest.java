package com.meldedex.ui.carte;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.R;
import com.meldedex.commonbean.dtobean.BillOrder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Gift promotions with a choice and the whole-bill discount (满折), in a fast-food store. */
public class PromotionDiscountTest extends OrderTestBase {

    @BeforeClass
    public static void fastFood() {
        servers.cloud.store("1").put("storetype", "1");
    }

    private static JSONObject parameter(String code) {
        for (Object o : servers.cloud.table("t_parameter"))
            if (code.equals(((JSONObject) o).getString("code"))) return (JSONObject) o;
        // With no matching row the test fails here rather than getting null and failing later with
        // a less clear error.
        throw new AssertionError(code);
    }

    @Test
    public void wholeBillDiscountLowersDiscountableLines() {
        parameter("FullDiscount").put("name", "1");        // type 2: FullDisPercent 90
        try {
            OrderDishActivity a = openOrdering("1001");
            add(a, "PHG");                                  // 12, discountable
            add(a, "MF");                                   // 2, not discountable
            add(a, "GBJD");                                 // 28 with a practice
            pick(ShadowDialog.getLatestDialog(), R.id.dishRelaPracRecyclerView, 0);
            click(ShadowDialog.getLatestDialog(), R.id.sureButton);
            List<BillOrder> lines = lines(a);
            // The 1e-9 tolerance absorbs floating-point error, since 12 × 0.9 = 10.8 is not exact
            // as a double.
            assertEquals(10.8, lines.get(0).totalprice, 1e-9);
            assertEquals(90, lines.get(0).discountNum, 0);
            assertEquals(2, lines.get(1).totalprice, 0);
            // The practice-bearing dish is discounted too: 28 × 0.9 = 25.2.
            assertEquals(25.2, lines.get(2).totalprice, 1e-9);
            // 10.8 + 2 + 25.2 = 38.0; the undiscounted 2 shows that MF keeps its full price.
            assertEquals("合:￥38.0", text(a, R.id.totalTextView));
        } finally {
            // Reset in finally so the shared cloud data has the discount off for later tests even
            // when an assertion fails.
            parameter("FullDiscount").put("name", "0");
        }
    }

    @Test
    public void giftOfAnyDishIsChosenInADialog() {
        // The promotion rows are added before openOrdering, so the screen loads them along with
        // the menu.
        servers.cloud.table("t_product_promotion_master").add(JSON.parseObject("{id:2, spid:1, productid:1005, type:2,"
                + " limittype:2, qty:1, limitqty:1, addprice:0, enddate:'2099-12-31 23:59:59', status:1, updatetime:'2024-01-01 00:00:00'}"));
        servers.cloud.table("t_product_promotion_detail").add(JSON.parseObject("{id:2, masterid:2, productid:2, specid:0,"
                + " qty:1, updatetime:'2024-01-01 00:00:00'}"));
        OrderDishActivity a = openOrdering("1001");
        add(a, "LBME");                                     // buy 1 凉拌木耳, pick any dish of 凉菜 (type 2)
        // The promotion is chosen with a touch event on its first row, and the gift dish is then
        // picked by its shown text.
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.choicePromotionRecyclerview), 0));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍黄瓜");
        click(ShadowDialog.getLatestDialog(), R.id.btn_sure);
        BillOrder gift = lines(a).get(1);
        assertEquals("拍黄瓜", gift.goods.name);
        assertEquals(1, gift.promflag);
        assertEquals(0, gift.totalprice, 0);
    }
}
