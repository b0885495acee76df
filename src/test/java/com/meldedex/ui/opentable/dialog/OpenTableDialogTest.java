/*
 * Tests opening a table from its tile's dialog on the main screen. The first test checks that a
 * person count of 0 is refused, then picks a server from the list, opens the table and checks the
 * tile and the saved bill, its number and the bill-number row. The second test opens a private
 * room and goes straight to ordering. It checks that the tea fee is added as one line with one
 * unit per person and passed to OrderDishActivity together with the bill.
 */
package com.meldedex.ui.opentable.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.MainScreenTestBase;
import com.meldedex.R;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.ui.carte.OrderDishActivity;

import org.junit.Test;

import java.util.List;

public class OpenTableDialogTest extends MainScreenTestBase {

    @Test
    public void openingATableSavesItsBillNumberAndBillWithPersonsAndServer() throws Exception {
        openMain("1001");
        click(tile("大厅1"));
        Dialog open = dialog();
        ((TextView) open.findViewById(R.id.personNumEditText)).setText("0");
        clickIn(open, R.id.openTableButton);
        assertEquals("请输入用餐人数！", latestToast());

        ((TextView) open.findViewById(R.id.personNumEditText)).setText("3");
        clickIn(open, R.id.operatorEditText);
        RecyclerView servers = dialog().findViewById(R.id.showRecyclerView);
        // Position 1 of the server list is 服务员小李, whose id 14 is the serveid expected below.
        click(servers.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("服务员小李", ((TextView) open.findViewById(R.id.operatorEditText)).getText().toString());
        clickIn(open, R.id.openTableButton);
        until("opened", () -> tile("大厅1") != null && state("大厅1").equals("占"));
        assertEquals("3人", text(tile("大厅1").findViewById(R.id.personNumTextView)));
        // The bill stores 3 persons, server 14, operator 1001 and table number 1.
        assertEquals("3 14 1001 1", sqlValue("select personnum, serveid, opercode, tableno from t_sale_master where tableid = 1"));
        // Bill numbers take the form B-001-, then six digits, a dash and four digits.
        assertTrue(sqlValue("select billno from t_sale_master").matches("B-001-\\d{6}-\\d{4}"));
        // Opening the table writes exactly one row to t_sale_billno.
        assertEquals("1", sqlValue("select count(*) from t_sale_billno"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void openAndOrderAddsTheRoomsTeaFeePerPersonAndGoesToOrdering() throws Exception {
        openMain("1001");
        click(tile("包间101"));
        ((TextView) dialog().findViewById(R.id.personNumEditText)).setText("5");
        clickIn(dialog(), R.id.orderDishesButton);
        until("ordering", this::screenStarted);
        Intent order = nextScreen();
        assertEquals(OrderDishActivity.class.getName(), order.getComponent().getClassName());
        List<BillOrder> items = (List<BillOrder>) order.getSerializableExtra("billOrders");
        assertEquals("茶位费", items.get(0).goods.getName());
        // The tea fee line carries one unit for each of the 5 persons.
        assertEquals(5, items.get(0).num, 0);
        SaleMasterBean bill = (SaleMasterBean) order.getSerializableExtra("saleMasterBean");
        assertEquals(7, bill.getTableid());
        assertEquals(bill.getBillno(), order.getStringExtra("billno"));
        // The saved detail row for product 1090 has a quantity of 5 and originalflag 1.
        assertEquals("5.0000 1", sqlValue("select qty, originalflag from t_sale_detail where productid = 1090"));
    }
}
