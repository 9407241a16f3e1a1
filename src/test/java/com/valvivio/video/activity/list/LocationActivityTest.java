package com.valvivio.video.activity.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Picking a place: the provinces of cities2.json in pinyin order, a province then a city, saved as "province city". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationActivityTest {

    @Test
    public void savesTheChosenProvinceAndCity() throws Exception {
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        LocationActivity activity = controller.get();
        ListView provinces = activity.findViewById(R.id.lv_show_location_province);
        // The regions are read on a background thread and handed to the main looper.
        for (int i = 0; i < 200 && provinces.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Reach.seen(provinces).performItemClick(null, 0, 0);
        ListView cities = activity.findViewById(R.id.lv_show_location_city);
        Reach.seen(cities).performItemClick(null, 0, 0);
        Reach.tap(activity.findViewById(R.id.btn_location_save));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("安徽省 安庆市", result.getStringExtra("extra_select_location"));
    }
}
