/*
 * Checks that tapping a dish's icon on the fast-food ordering screen opens the large-picture
 * screen, which then shows the image served by the local picture host instead of a placeholder.
 * Class setup makes store 1 a fast-food store and starts the host before any test runs. The test
 * logs in, searches one dish, taps its icon and builds the started activity from the captured
 * intent.
 */
package com.meldedex.ui.carte;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.meldedex.R;
import com.meldedex.standin.pics.PictureHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** A dish's picture, tapped on the ordering screen, opens large from the picture host. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LargePicActivityTest extends OrderTestBase {

    @BeforeClass
    public static void fastFoodWithPictures() throws Exception {
        servers.cloud.store("1").put("storetype", "1");
        servers.pics = new PictureHost(80);            // the port of Net.PIC_URL, reached through target/test.hosts
    }

    @Test
    public void dishPictureOpensLargeFromThePictureHost() {
        OrderDishActivity a = openOrdering("1001");
        search(a, "GBJD");
        row(dishes(a), 0).findViewById(R.id.iv_product_icon).performClick();
        // The tap only records the next intent in Robolectric, so the large screen runs only when
        // it is built here from that intent.
        LargePicActivity large = Robolectric.buildActivity(LargePicActivity.class, parcelled(shadowOf(a).getNextStartedActivity())).setup().get();
        ImageView photo = large.findViewById(R.id.photo_view);
        // Polls until the drawable is a bitmap whose corner pixel has the colour the test expects
        // from the host; a placeholder fails either check.
        waitFor("the picture, not the placeholder", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(178, 34, 34));
    }
}
