/*
 * Checks that the area print screen pre-prints the open bills of the chosen area only. printArea
 * builds a new AreaPrintActivity, taps the area at the given row and then print, and expects the
 * screen to finish. The test opens a table in two areas and waits until both bills are known.
 * After printing the area at row 1 only table 7's bill is printed. Printing the area at row 0 is
 * refused because its bill has nothing ordered.
 */
package com.meldedex.ui.areaprint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.MainActivity;
import com.meldedex.MainScreenTestBase;
import com.meldedex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AreaPrintActivityTest extends MainScreenTestBase {

    private static AreaPrintActivity printArea(int row) {
        AreaPrintActivity area = Robolectric.buildActivity(AreaPrintActivity.class).setup().get();
        click(((RecyclerView) area.findViewById(R.id.rv_select_table)).findViewHolderForAdapterPosition(row).itemView);
        click(area.findViewById(R.id.bt_print));
        assertTrue(area.isFinishing());
        return area;
    }

    @Test
    public void preprintsTheOpenedBillsOfTheChosenArea() {
        openMain("1001");
        openTable("大厅1", "2");
        openTable("包间101", "2");
        // Printing starts only after both bills are in the local list and the server holds exactly
        // one detail row.
        until("both known", () -> MainActivity.sqlServerSaleMasterList.size() == 2
                && sqlValue("select count(*) from t_sale_detail").equals("1"));
        printArea(1);
        until("printed", () -> "1".equals(sqlValue("select printcount from t_sale_master where tableid = 7")));
        // The bill in the other area keeps a print count of 0.
        assertEquals("0", sqlValue("select printcount from t_sale_master where tableid = 1"));

        printArea(0);
        // This toast has a custom view, so its text is read from the toast_tv child, and the hall
        // bill's print count stays 0.
        until("nothing ordered in the hall", () -> {
            Toast t = ShadowToast.getLatestToast();
            return t != null && t.getView() != null
                    && "本桌台尚未点菜".equals(((TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString());
        });
        assertEquals("0", sqlValue("select printcount from t_sale_master where tableid = 1"));
    }
}
