/*
 * Tests the server address screen. Choosing the last option in the picker shows a field for a
 * typed address. Connect checks the format first and then tries the address, which gives a format
 * toast, an error dialog for a port with nothing listening, or a success toast. Save stores the
 * address and then asks whether to restart the application.
 */
package com.meldedex.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.meldedex.AppTestBase;
import com.meldedex.R;
import com.meldedex.dialog.ReconfirmDialog;
import com.meldedex.standin.StandIns;
import com.meldedex.util.NetHelpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SetUrlActivityTest extends AppTestBase {

    @Test
    public void typedUrlIsTestedAndSaved() throws Exception {
        SetUrlActivity a = Robolectric.buildActivity(SetUrlActivity.class).setup().get();
        tap(a.findViewById(R.id.tv_select_url));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The last item in the list is the typed address option, and choosing it shows the
        // et_wait_url field.
        shadowOf(picker).clickOnItem(picker.getListView().getCount() - 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_wait_url).getVisibility());

        type(a, R.id.et_wait_url, "127.0.0.1:8080");
        tap(a.findViewById(R.id.bt_connect));
        // An address without a scheme fails the format check before any request is made.
        assertEquals("域名格式不正确，请重新输入!", latestToast());
        // A free port has nothing listening on it, so the connection fails and a ReconfirmDialog
        // reports the error.
        type(a, R.id.et_wait_url, "http://127.0.0.1:" + StandIns.freePort() + "/CyAppSvr/");
        tap(a.findViewById(R.id.bt_connect));
        waitFor("error dialog", () -> ShadowDialog.getLatestDialog() instanceof ReconfirmDialog);
        // The working address is typed without its trailing slash. The check below shows that save
        // stores it exactly as typed.
        String url = NetHelpUtils.getCurrentUrl().replaceAll("/$", "");
        type(a, R.id.et_wait_url, url);
        tap(a.findViewById(R.id.bt_connect));
        waitFor("test passed", () -> "连接成功".equals(latestToast()));

        tap(a.findViewById(R.id.bt_save));
        assertEquals(url, NetHelpUtils.getCurrentUrl());
        TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.tipsTextView);
        assertEquals("立即重启应用程序？", ask.getText().toString());
    }
}
