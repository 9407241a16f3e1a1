/*
 * Opens PhotoPreviewActivity on a list of three photo URLs with index 1. It checks the toolbar
 * title that shows the photo's place, then checks that the toolbar's left button finishes the
 * activity.
 */
package com.talteren.bridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A photo of a row opened full screen: its place among the row's photos heads the screen, whose back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoPreviewActivityTest {

    @Test
    public void chosenPhotoShowsItsPlaceAndBackCloses() {
        ArrayList<String> photos = new ArrayList<>(List.of("https://127.0.0.1/a.png", "https://127.0.0.1/b.png", "https://127.0.0.1/c.png"));
        // EXTRA_INDEX counts from zero, so index 1 picks the second of the three photos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putExtra("EXTRA_PHOTO_LIST", photos).putExtra("EXTRA_INDEX", 1);
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();

        View bar = activity.findViewById(R.id.custom_tool_bar);
        // The title is index plus one over the list size. For index 1 of 3 that gives 1 + 1 = 2,
        // shown as "2/3".
        assertEquals("2/3", Reach.seen((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        Reach.tap(bar.findViewById(R.id.ib_left_button));
        // The controller does not carry the lifecycle on to destroy, so the finishing flag is what
        // shows that back closed the screen.
        assertTrue(activity.isFinishing());
    }
}
