/*
 * Drives the main screen's popup menu. menu() taps the menu icon and returns the content of the
 * newest popup window, so every item click uses a freshly opened popup. opened() taps one item and
 * returns the class of the activity that was started. User 1002 lacks the settings and handover
 * rights, while user 1001 opens every screen, runs a partial data exchange that pulls in a new
 * cloud table, and logs out.
 */
package com.meldedex.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.MainScreenTestBase;
import com.meldedex.R;
import com.meldedex.ui.areaprint.activity.AreaPrintActivity;
import com.meldedex.ui.handover.activity.HandWorkActivity;
import com.meldedex.ui.login.LoginActivity;
import com.meldedex.ui.main.dialog.ExchangeDataDialog;
import com.meldedex.ui.set.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ItemMenuPopupWindowTest extends MainScreenTestBase {

    private View menu() {
        click(main.findViewById(R.id.setMenuImageView));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private String opened(int item) {
        click(menu().findViewById(item));
        return nextScreen().getComponent().getClassName();
    }

    @Test
    public void settingsAndHandoverNeedTheirRolesAndBackTwiceLeaves() {
        openMain("1002");
        click(menu().findViewById(R.id.settingButton));
        assertEquals("您没有参数设置的权限...", latestToast());
        click(menu().findViewById(R.id.checkOutButton));
        assertEquals("您没有交班的权限...", latestToast());
        // Neither refused item started an activity.
        assertNull(nextScreen());

        // The first back press only warns and keeps the screen; a second one right after finishes
        // it.
        main.onBackPressed();
        assertEquals("再点击一次退出云餐饮", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOpensItsScreensExchangesDataAndLogsOut() {
        openMain("1001");
        assertEquals(SettingActivity.class.getName(), opened(R.id.settingButton));
        assertEquals(HandWorkActivity.class.getName(), opened(R.id.checkOutButton));
        assertEquals(AreaPrintActivity.class.getName(), opened(R.id.areaPrintButton));

        JSONObject table = JSONObject.parseObject("{id: 10, sid: 1, spid: 1, code: '7', name: '大厅7', typeid: 1, person: 4,"
                + " stopflag: 0, updatetime: '2030-01-01 00:00:00'}");
        // The new table row is added to the cloud's t_table_info for the partial exchange to pull
        // in, and it is removed in finally so other tests see the usual tables.
        servers.cloud.table("t_table_info").add(table);
        try {
            click(menu().findViewById(R.id.dataExchangeButton));
            assertTrue(dialog() instanceof ExchangeDataDialog);
            clickIn(dialog(), R.id.btn_part_data);
            // The wait ends once the new table's tile shows and the all-tables tab reads 9.
            until("new table", () -> tile("大厅7") != null && text(main.findViewById(R.id.bt_all_table)).equals("全部(9)"));
        } finally {
            servers.cloud.table("t_table_info").remove(table);
        }

        click(menu().findViewById(R.id.exitApplicationButton));
        // Logging out asks for confirmation; confirming starts the login screen and finishes the
        // main screen.
        clickIn(dialog(), R.id.btn_table_sure);
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
