/*
 * Tests LoginActivity against the cloud store data. The tests cover which screen follows a login
 * for each store type, the settings stored after a phone-number login, the toasts for blank
 * fields, a wrong password and a stopped store, offline login, and the version check that runs at
 * start. Where a test changes shared cloud data, a finally block puts the original value back so
 * that later tests see the usual store.
 */
package com.meldedex.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meldedex.AppTestBase;
import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.ui.carte.OrderDishActivity;
import com.meldedex.ui.set.activity.NewVersionUI;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestBase {

    @Test
    public void onlineLoginOfTableStoreOpensMainScreen() {
        Intent next = login(openLogin(), "1001", "123456");
        // Store 1 is a table-mode store, so a login as 1001 goes to the main screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginByPhoneStoresTheStoreSettings() {
        Intent next = login(openLogin(), "13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A phone-number login stores the operator id, the account and retireflag taken from the
        // store's data.
        assertEquals("11", SharedPreferencesUtils.get("OPERID", ""));
        assertEquals("10001", SharedPreferencesUtils.get("ACCOUNT", ""));
        assertEquals("1", SharedPreferencesUtils.get("retireflag", ""));
    }

    @Test
    public void fastFoodStoreGoesToOrdering() {
        // storetype 1 routes the login to ordering. The finally block restores 2, which the other
        // tests expect.
        servers.cloud.store("1").put("storetype", "1");
        try {
            Intent next = login(openLogin(), "1001", "123456");
            assertEquals(OrderDishActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            servers.cloud.store("1").put("storetype", "2");
        }
    }

    @Test
    public void blankFieldsAndWrongPasswordStayOnLogin() {
        LoginActivity activity = openLogin();
        // login returns null whenever the login stays on this screen, so each rejected attempt is
        // checked through the toast.
        assertNull(login(activity, "1001", "654321"));
        assertEquals("用户名或密码错误", latestToast());
        assertNull(login(activity, "", "123456"));
        assertEquals("请输入用户手机号或用户编号", latestToast());
        idle(100);
        assertNull(login(activity, "1001", ""));
        assertEquals("请输入用户密码", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void stoppedStoreIsRefused() {
        LoginActivity activity = openLogin();
        // Account 2001 belongs to a store that is marked as stopped, so the cloud refuses the
        // login even though the password is right.
        type(activity, R.id.userNameEditText, "2001");
        type(activity, R.id.passwordEditText, "123456");
        tap(activity.findViewById(R.id.loginButton));
        waitFor("stop toast", () -> "该店已经停用，请前往后台关闭停用标记".equals(latestToastText()));
        idle(300);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineLoginTakesOnlyTheSavedPassword() {
        login(openLogin(), "1001", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the login can only check against what an earlier online login
        // saved.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity activity = openLogin();
        assertNull(login(activity, "1001", "111111"));
        assertEquals("登录密码错误，请重新输入", latestToast());
        idle(100);
        // 1002 has never logged in online on this device, so it is refused with the same toast as
        // a wrong password.
        assertNull(login(activity, "1002", "123456"));
        assertEquals("登录密码错误，请重新输入", latestToast());
        idle(100);
        Intent next = login(activity, "1001", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerVersionOnTheCloudOpensNewVersionScreen() {
        // The first versions row's vcode is raised from 203 to 204, which the started check
        // service must treat as newer. It is put back to 203 afterwards.
        servers.cloud.table("versions").getJSONObject(0).put("vcode", 204);
        try {
            openLogin();
            // The version check runs in a started service, so the service must be run before the
            // new-version screen can open.
            runStartedService();
            waitFor("new version screen", () -> {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return i != null && i.getComponent() != null
                        && NewVersionUI.class.getName().equals(i.getComponent().getClassName());
            });
        } finally {
            servers.cloud.table("versions").getJSONObject(0).put("vcode", 203);
        }
    }
}
