/*
 * Tests splitting merged tables (拆台) from a table tile's long-press dialog. Three bills are
 * inserted: tables 1 and 4 are merged under union table 1, and table 5 stands alone. Cutting table
 * 5 is refused. Cutting table 4 opens CutTableActivity, where confirming table 4 clears the merge
 * in the database and on the tiles, after which table 4 is refused as well.
 */
package com.meldedex.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.MainScreenTestBase;
import com.meldedex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CutTableActivityTest extends MainScreenTestBase {

    @Test
    public void cutSplitsMergedTablesAndRefusesOthers() throws Exception {
        // Tables 1 and 4 both have uniontableid 1, and table 5 has uniontableid 0 and uniontableno
        // null, so only 1 and 4 count as merged.
        sql("insert into t_sale_master (sid, spid, tableid, tableno, personnum, uniontableid, uniontableno) values "
                + "(1, 1, 1, '1', 2, 1, '1'), (1, 1, 4, '4', 2, 1, '1'), (1, 1, 5, '5', 2, 0, null)");
        openMain("1001");
        longPress("大厅5");
        clickIn(dialog(), R.id.cutTableTextView);
        until("refused", () -> "非并台不可以拆台！".equals(latestToast()));

        longPress("大厅4");
        clickIn(dialog(), R.id.cutTableTextView);
        until("cut screen", this::screenStarted);
        Intent in = nextScreen();
        assertEquals(CutTableActivity.class.getName(), in.getComponent().getClassName());
        CutTableActivity cut = Robolectric.buildActivity(CutTableActivity.class, in).setup().get();
        RecyclerView mains = cut.findViewById(R.id.mainTableRecyclerView);
        RecyclerView others = cut.findViewById(R.id.cutRecyclerView);
        // The main list holds union table 1, and the list to cut holds the one other table in the
        // merge, 大厅4.
        assertEquals(1, mains.getAdapter().getItemCount());
        assertEquals(1, others.getAdapter().getItemCount());
        assertEquals("大厅4", text(others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTextView)));
        click(others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemLinearLayout));
        click(cut.findViewById(R.id.sureButton));
        // In SQL, null <> '' is not true, so table 5's null row is not counted. A count of 0 means
        // the merge is cleared from rows 1 and 4.
        until("split", () -> "0".equals(sqlValue("select count(*) from t_sale_master where uniontableno <> ''")));
        until("shown split", () -> !state("大厅4").startsWith("并") && !state("大厅1").startsWith("并"));

        // The toast is reset so the refusal below has to be a new toast rather than the earlier
        // one.
        ShadowToast.reset();
        longPress("大厅4");
        clickIn(dialog(), R.id.cutTableTextView);
        until("refused", () -> "非并台不可以拆台！".equals(latestToast()));
        // Once the tables are split, the cut screen is not opened again.
        assertFalse(screenStarted());
    }
}
