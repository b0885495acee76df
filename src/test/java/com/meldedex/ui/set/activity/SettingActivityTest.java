/*
 * Tests SettingActivity's shop PC address dialog, the update check, log out and log upload. The
 * address dialog rejects an invalid IP, sends the new port to the cloud store, stores it locally
 * and asks for a new login. The log upload first asks for all-files access and sends nothing
 * without it. Once access is granted, it uploads a database zip and a running-log zip to the
 * FtpStandIn server. Cloud values and server state that a test changes are restored or stopped in
 * finally blocks.
 */
package com.meldedex.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.AppTestBase;
import com.meldedex.R;
import com.meldedex.dialog.BoiteSureDialog;
import com.meldedex.standin.ftp.FtpStandIn;
import com.meldedex.ui.login.LoginActivity;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipFile;

public class SettingActivityTest extends AppTestBase {

    private static SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void changedShopPcAddressIsSentSavedAndAsksToLogInAgain() {
        JSONObject store = servers.cloud.store("1");
        // The store port is saved first and written back in finally, because the store's JSON is
        // shared with later tests.
        String port = store.getString("storeport");
        try {
            login(openLogin(), "1001", "123456");
            SettingActivity settings = openSettings();
            tap(settings.findViewById(R.id.serverAdreRelativeLayout));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.ipEditText)).setText("300.0.0.1");
            tap(dialog.findViewById(R.id.sureButton));
            assertEquals(settings.getString(R.string.fill_in_ip_tips), latestToast());
            ((EditText) dialog.findViewById(R.id.ipEditText)).setText("127.0.0.1");
            ((EditText) dialog.findViewById(R.id.ipEditPointText)).setText("29032");
            tap(dialog.findViewById(R.id.sureButton));
            waitFor("log in again", () -> ShadowDialog.getLatestDialog() instanceof BoiteSureDialog);
            // The new port is both sent to the cloud store and kept locally under
            // LOCAL_CONNECT_PORT.
            assertEquals("29032", store.getString("storeport"));
            assertEquals("29032", SharedPreferencesUtils.get("LOCAL_CONNECT_PORT", ""));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_table_sure));
            assertTrue(settings.isFinishing());
        } finally {
            store.put("storeport", port);
        }
    }

    @Test
    public void updateCheckWithNoNewerVersionSaysUpToDate() {
        tap(openSettings().findViewById(R.id.updateRelativeLayout));
        // The check runs in a started service, so the service has to be run before the toast can
        // appear.
        runStartedService();
        waitFor("up-to-date toast", () -> "已是最新版本".equals(latestToastText()));
    }

    @Test
    public void logOutGoesBackToLogin() {
        SettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.exitButton));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_table_sure));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }


    /**
     * 上传日志 zips the databases and the running log and puts both on the FTP host the code names (mapped by the tests' hosts file),
     * once all-files access is granted.
     */
    @Test
    public void uploadSendsDatabaseAndLogsToFtpHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The link maps ANDROID_DATA/data/<package> onto the app's real data directory, so files
        // looked up under that path are found there.
        Path link = Paths.get(System.getenv("ANDROID_DATA"), "data", app.getPackageName());
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, Paths.get(app.getApplicationInfo().dataDir));
        FtpStandIn ftp = new FtpStandIn(15671, Files.createTempDirectory("ftp").toFile());
        try {
            login(openLogin(), "1001", "123456");
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            AppOpsManager ops = app.getSystemService(AppOpsManager.class);
            int uid = app.getApplicationInfo().uid;
            // With MODE_IGNORED the app lacks all-files access, so the first tap only starts the
            // permission screen.
            shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
            settings.findViewById(R.id.uploadRelativeLayout).performClick();
            Intent access = shadowOf(settings).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.getAction());
            // After 3 s the FTP directory is still empty, which shows that nothing was uploaded
            // without access.
            idle(3000);
            assertTrue("no upload without all-files access", ftp.files().isEmpty());
            shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
            // Access is granted and the result is delivered before the second tap, which then
            // uploads.
            shadowOf(settings).receiveResult(access, Activity.RESULT_OK, null);
            settings.findViewById(R.id.uploadRelativeLayout).performClick();
            waitFor("the FTP upload", () -> ftp.files().size() == 2);
            List<File> got = ftp.files();
            // Sorting by name length puts the shorter database zip name first and the RunningLog
            // zip second.
            got.sort((a, b) -> a.getName().length() - b.getName().length());
            assertTrue(got.get(0).getName().matches("\\d{14}_android_phone_10001_0\\.zip"));
            assertTrue(got.get(1).getName().matches("\\d{14}_android_10001_0_RunningLog\\.zip"));
            try (ZipFile zip = new ZipFile(got.get(0))) {
                // The database zip contains the first file listed in the app's databases directory
                // under databases/.
                assertNotNull(zip.getEntry("databases/" + app.getDatabasePath("x").getParentFile().list()[0]));
            }
        } finally {
            ftp.stop();
        }
    }
}
