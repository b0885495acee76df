/*
 * Inflates every layout id that reflection finds on the generated R.layout class, using the app
 * theme and a throwaway FrameLayout parent without attaching. The first layout that throws stops
 * the test with an AssertionError naming it.
 */
package com.meldedex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        Field[] layouts = R.layout.class.getFields();
        // The lower bound makes an empty or short field list fail instead of letting the loop pass
        // with nothing checked.
        assertTrue(layouts.length > 60);
        for (Field layout : layouts) {
            try {
                // getInt(null) reads the static int field, which is the layout's resource id.
                assertNotNull(inflater.inflate(layout.getInt(null), parent, false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + layout.getName() + " does not inflate", e);
            }
        }
    }
}
