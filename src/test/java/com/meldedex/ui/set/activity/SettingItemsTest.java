/*
 * Drives the settings screen under Robolectric by tapping one item at a time and reading the
 * preference key the rest of the app reads, checking the value each tap stores. The `set` helper
 * clicks and then reads the key, and `pick` chooses a row in the list popup the last click opened;
 * both idle afterwards so work the tap posts has run before anything is read. A second
 * SettingActivity is built at the end to show that the stored choices come back as checked
 * buttons, visible sections and texts.
 */
package com.meldedex.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meldedex.AppTestBase;
import com.meldedex.R;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingItemsTest extends AppTestBase {

    /**
     * Tap and then idle, so any work the click posts is finished before the caller reads
     * preferences.
     */
    private static void click(View v) {
        v.performClick();
        idle(50);
    }

    /** Taps the item, then reads its setting as the code that uses it does. */
    private static String set(SettingActivity s, int item, String key) {
        // The default is "", so an item that stores nothing fails its assertion with an empty
        // string rather than a null.
        click(s.findViewById(item));
        return SharedPreferencesUtils.getString(key, "");
    }

    private static void pick(int row) {
        // Robolectric returns the most recent ListPopupWindow the app showed, so this must
        // directly follow the click that opened the popup; rows are zero-based.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(row);
        idle(50);
    }

    @Test
    public void eachItemStoresTheSettingItsReadersUse() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each expected value is what one tap from the activity's starting state stores.
        assertEquals("1", set(s, R.id.tablePrintImageButton, "PRINT_TABLE_TICKET"));
        assertEquals("0", set(s, R.id.scanImageButton, "FAST_PAY_SET"));
        assertEquals("1", set(s, R.id.payAllMoneyButton, "PAYALLMONEY"));
        assertEquals("1", set(s, R.id.hangPrintImageButton, "HANG_PRINT_COOK"));
        assertEquals("1", set(s, R.id.checkM1ImageButton, "CHECK_M1"));
        assertEquals("0", set(s, R.id.autoTotalGoodsButton, "SYS_AUTO_TOTAL_GOODS"));
        assertEquals("1", set(s, R.id.NFC_OptionButton, "NFC_ON"));
        assertEquals("1", set(s, R.id.Goods_MemberPrice_OptionButton, "GOODS_MEMBERPRICE_ON"));
        assertEquals("2", set(s, R.id.rb_camera, "SCANPAYMENT"));
        assertEquals("1", set(s, R.id.printImageButton, "PRINT_TICKET_ORNOT"));
        // This section is checked before the PC and serial buttons inside it are tapped.
        assertEquals(View.VISIBLE, s.findViewById(R.id.modelLineaLayout).getVisibility());
        assertEquals("4", set(s, R.id.PCRadioButton, "MACH_TYPE"));
        assertEquals("80", set(s, R.id.rbtn80, "PRINTCHARNUMBER"));
        assertEquals("2", set(s, R.id.addPrintNumTextView, "PRINTNUMBER"));
        // MACH_TYPE is written twice; the later "5" is the one the second activity must show as
        // the checked serial button.
        assertEquals("5", set(s, R.id.serialportRadioButton, "MACH_TYPE"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.normalLinearLayout).getVisibility());
        click(s.findViewById(R.id.serialPortLinearLayout));
        // Row 1 of the port popup is /dev/ttyS1.
        pick(1);
        assertEquals("/dev/ttyS1", SharedPreferencesUtils.getString("serialport", ""));
        click(s.findViewById(R.id.baudrateLinearLayout));
        pick(0);
        // The expected rate is taken from the resource array, so the test follows whatever row 0
        // holds.
        String baud = s.getResources().getStringArray(R.array.baudrates_value)[0];
        assertEquals(baud, SharedPreferencesUtils.getString("baudrate", ""));

        // A fresh instance has nothing but the stored preferences to restore its state from.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.serialportRadioButton)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.rbtn80)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_camera)).isChecked());
        assertEquals("2", ((TextView) again.findViewById(R.id.printNumTextView)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.normalLinearLayout).getVisibility());
        assertEquals("/dev/ttyS1", ((TextView) again.findViewById(R.id.serialPortTextView)).getText().toString());
        assertEquals(baud, ((TextView) again.findViewById(R.id.baudrateTextView)).getText().toString());
    }
}
