/*
 * Drives the server-address dialog that appears when login cannot reach the shop PC. It checks the
 * dialog's format toast, its test-connect button and what its close button writes back to the
 * cloud store record. Each test swaps the store's port for a free port nobody listens on, so that
 * the LAN search fails and the dialog shows. The finally block restores the stored fields so later
 * tests on the shared servers see the original record.
 */
package com.meldedex.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.AppTestBase;
import com.meldedex.R;
import com.meldedex.standin.StandIns;
import com.meldedex.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LocalIPSetDialogTest extends AppTestBase {

    /**
     * Finds a LocalIPSetDialog that is still showing among every dialog Robolectric has recorded,
     * and returns null until one is up, which is what the waitFor polls on. Dismissed dialogs stay
     * in that list, hence the isShowing check.
     */
    private static Dialog addressDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LocalIPSetDialog && d.isShowing()) return d;
        return null;
    }

    /** Logs in as 1001 while the shop PC does not answer; returns the address dialog once its LAN search gave up. */
    private Dialog loginToAddressDialog() {
        LoginActivity activity = openLogin();
        type(activity, R.id.userNameEditText, "1001");
        type(activity, R.id.passwordEditText, "123456");
        tap(activity.findViewById(R.id.loginButton));
        waitFor("address dialog", () -> addressDialog() != null);
        Dialog d = addressDialog();
        TextView scan = d.findViewById(R.id.scanStateTextView);
        // The dialog is returned only once its scan label reports that no server was found, so the
        // caller's typing and taps come after the automatic search has ended.
        waitFor("LAN search", () -> "未扫描到服务器，请手动输入".equals(scan.getText().toString()));
        return d;
    }

    @Test
    public void unansweringShopPcIsAskedForTestedAndSentToTheCloud() throws Exception {
        JSONObject store = servers.cloud.store("1");
        String port = store.getString("storeport");
        // A port with no listener makes the stored shop address unreachable, which brings the
        // dialog up; the real port stays in port for the later passing test and for the finally.
        store.put("storeport", String.valueOf(StandIns.freePort()));
        try {
            Dialog d = loginToAddressDialog();
            EditText ip = d.findViewById(R.id.ipEditText);
            // An address with three parts fails the format check at once with a toast and no
            // connection, so assertEquals can read it without waiting.
            ip.setText("127.0.0");
            tap(d.findViewById(R.id.testConnectButton));
            assertEquals("请输入准确的IP地址和端口", latestToast());
            ip.setText("127.0.0.1");
            tap(d.findViewById(R.id.testConnectButton));
            // A well-formed IP passes the format check, so the dialog tries the network and the
            // failure toast arrives later; waitFor polls for it.
            waitFor("failed test", () -> "连接失败！请检查您的IP和端口".equals(latestToast()));
            ((EditText) d.findViewById(R.id.portEditText)).setText(port);
            tap(d.findViewById(R.id.testConnectButton));
            waitFor("passed test", () -> "连接成功！".equals(latestToast()));
            tap(d.findViewById(R.id.btn_close));
            waitFor("address sent", () -> !d.isShowing());
            // Closing sent the tested address to the cloud, which put the real port back in the
            // store record before the finally runs.
            assertEquals(port, store.getString("storeport"));
        } finally {
            store.put("storeport", port);
        }
    }

    // 关闭 checks and sends the address now in the fields, not the one captured at the last 测试
    @Test
    public void closeSendsTheAddressNowInTheFields() throws Exception {
        JSONObject store = servers.cloud.store("1");
        String storeIp = store.getString("storeip"), port = store.getString("storeport");
        store.put("storeport", String.valueOf(StandIns.freePort()));
        try {
            Dialog d = loginToAddressDialog();
            EditText ip = d.findViewById(R.id.ipEditText);
            ip.setText("127.0.0.1");
            ((EditText) d.findViewById(R.id.portEditText)).setText(port);
            tap(d.findViewById(R.id.testConnectButton));
            waitFor("passed test", () -> "连接成功！".equals(latestToast()));
            // After a passing test the IP is made malformed again; the format toast appears
            // without any wait and the dialog stays open.
            ip.setText("127.0.0");
            tap(d.findViewById(R.id.btn_close));
            assertEquals("请输入准确的IP地址和端口", latestToast());
            ip.setText("127.0.0.2");
            tap(d.findViewById(R.id.btn_close));
            waitFor("address sent", () -> !d.isShowing());
            assertEquals("127.0.0.2", store.getString("storeip"));
        } finally {
            // Both fields are restored, because close wrote a new ip and the setup wrote a fake
            // port.
            store.put("storeip", storeIp);
            store.put("storeport", port);
        }
    }
}
