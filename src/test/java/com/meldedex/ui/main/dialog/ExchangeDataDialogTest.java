/*
 * Tests the table download that runs when the main screen is entered and the 全部数据交换 button in
 * ExchangeDataDialog. The first entry loads every table. The second sends each table's own update
 * time, so only rows changed on the cloud after it come back and locally deleted rows stay
 * missing. The full exchange loads every table again. download clears CASHIER_AUTHORITY before
 * each run so that every wait ends on that run's own last step.
 */
package com.meldedex.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.AppTestBase;
import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.dao.DaoSession;
import com.meldedex.db.DbManager;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExchangeDataDialogTest extends AppTestBase {

    /** Entering the main screen downloads every table; entering again brings only what changed; 全部数据交换 all again. */
    @Test
    public void downloadSavesTablesThenSendsEachTablesOwnUpdateTime() {
        // With sysparms empty on the cloud, the 5 parameters counted below come from t_parameter.
        servers.cloud.table("sysparms").clear();
        download(() -> Robolectric.buildActivity(MainActivity.class, login(openLogin(), "1001", "123456")).setup());
        DaoSession db = DbManager.getDaoSession();
        assertEquals(9, db.getTableInfoBeanDao().count());
        assertEquals(6, db.getCategoryBeanDao().count());
        assertEquals(5, db.getSysParamsBeanDao().count());
        assertEquals(4, db.getEmployeeInfoBeanDao().count());

        // Update times are stored to the second, so waiting 1.1 s makes now later than the time of
        // the first download.
        idle(1100);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        row("t_table_info", 0).fluentPut("name", "大厅一").put("updatetime", now);
        row("t_parameter", 0).fluentPut("name", "1").put("updatetime", now);
        // Rows 2 are deleted only locally. Because they did not change on the cloud, the
        // incremental download does not restore them.
        db.getTableInfoBeanDao().deleteByKey(2L);
        db.getSysParamsBeanDao().deleteByKey(2L);
        download(() -> Robolectric.buildActivity(MainActivity.class).setup());
        // clear() drops the cached entities so that the loads read what the download wrote.
        db.clear();
        assertEquals("大厅一", db.getTableInfoBeanDao().load(1L).getName());
        assertEquals("1", db.getSysParamsBeanDao().load(1L).getName());
        assertNull(db.getTableInfoBeanDao().load(2L));
        assertNull(db.getSysParamsBeanDao().load(2L));
        // Categories did not change, and their count stays at 6.
        assertEquals(6, db.getCategoryBeanDao().count());

        ExchangeDataDialog dialog = new ExchangeDataDialog(MainActivity.instance, (c, e, d) -> { });
        dialog.show();
        download(() -> dialog.findViewById(R.id.btn_all_data).performClick());
        db.clear();
        assertEquals(9, db.getTableInfoBeanDao().count());
        assertEquals(5, db.getSysParamsBeanDao().count());
    }

    private static JSONObject row(String table, int i) {
        return servers.cloud.table(table).getJSONObject(i);
    }

    /** Runs start and waits for the chain's last step, which refreshes the cashier's roles. */
    private static void download(Runnable start) {
        // Emptying the roles first stops the wait from passing on the value left by an earlier
        // download.
        SharedPreferencesUtils.put("CASHIER_AUTHORITY", "");
        start.run();
        waitFor("download", () -> !SharedPreferencesUtils.getString("CASHIER_AUTHORITY", "").isEmpty());
    }
}
