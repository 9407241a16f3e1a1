/*
 * Blurs a 9x9 black bitmap holding one white pixel at (4,4) with radius 1 and reads the red
 * channel. The centre must end strictly between 0 and 255, the diagonal neighbour must be lit but
 * no brighter than the centre, and the far corner must stay 0. The source must keep its white
 * pixel, so applyWithRadius leaves its input unchanged.
 */
package com.valvivio.video.utils.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The paid-room cover's background is the avatar blurred: one bright pixel spreads to its neighbours and fades. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterRunnerTest {

    @Test
    public void blurSpreadsABrightPixelAndKeepsTheSource() {
        Bitmap source = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        source.setPixel(4, 4, Color.WHITE);

        Bitmap blurred = new FilterRunner(source).applyWithRadius(1);

        int centre = Color.red(blurred.getPixel(4, 4));
        int corner = Color.red(blurred.getPixel(5, 5));
        assertTrue(centre > 0 && centre < 255);
        assertTrue(corner > 0 && corner <= centre);
        // (0,0) lies four pixels from the bright one on each axis.
        assertEquals(0, Color.red(blurred.getPixel(0, 0)));
        assertEquals(Color.WHITE, source.getPixel(4, 4));
    }
}
