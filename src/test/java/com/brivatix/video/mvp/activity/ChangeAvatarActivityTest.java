/*
 * Walks through setting an avatar from a picked photo. The test opens ChangeAvatarActivity and
 * taps the add tile. It then delivers a picked photo straight to the picture selector's result
 * listener, as the picker would, and waits for the upload to appear in the user's stored
 * "avatars". Next it asks for another batch, picks the single entry and taps finish, and expects
 * the stored logoUrl to equal the uploaded avatar's url. pickerForgetsEarlierTaps is shared with
 * the cover-wall test, which calls it before its own picker taps.
 */
package com.brivatix.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Avatar screen: a picked photo is uploaded, then chosen from the next batch and saved as the profile picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class ChangeAvatarActivityTest {

    @Test
    public void pickedPhotoIsChosenAndSaved() throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SplashActivity does at start
        LoginEntity user = TestServer.register("13807000019");
        ChangeAvatarActivity activity = Robolectric.buildActivity(ChangeAvatarActivity.class).setup().get();
        RecyclerView own = activity.findViewById(R.id.recycleradd);
        idleUntil(() -> own.getChildCount() == 1); // the add tile, laid out
        assertEquals("+", Reach.seen((android.widget.TextView) own.getChildAt(0).findViewById(R.id.add_layout)).getText().toString());
        // Without this reset, a tap time kept from an earlier test can make the picker treat the
        // next tap as a double tap and drop it.
        pickerForgetsEarlierTaps();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker drops double taps
        // The tap only opens the picker. The photo itself is handed over below through the result
        // listener.
        Reach.tap(own.getChildAt(0));

        // The file only has to exist with some bytes and a jpeg name; its content is never decoded
        // here.
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        picked.setMimeType("image/jpeg");
        // The listener is called directly with a mutable ArrayList holding the one picked photo,
        // standing in for the picker returning its selection.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        JsonObject stored = TestServer.stored("users", user.getName());
        // The wait ends once the upload has left exactly one avatar entry in the stored record.
        idleUntil(() -> stored.has("avatars") && stored.getAsJsonArray("avatars").size() == 1);

        Reach.tap(activity.findViewById(R.id.for_another_batch));
        RecyclerView batch = activity.findViewById(R.id.recycler_view);
        // The batch list loads asynchronously, so the test waits until its single entry is laid
        // out before tapping it.
        idleUntil(() -> batch.getChildCount() == 1);
        Reach.tap(batch.getChildAt(0));
        Reach.tap(activity.findViewById(R.id.finish));
        // The expected url is taken from the uploaded avatar entry, so the check follows whatever
        // url the upload stored.
        String url = stored.getAsJsonArray("avatars").get(0).getAsJsonObject().get("url").getAsString();
        idleUntil(activity::isFinishing);
        // The record is fetched again here, after finish, to read the saved logoUrl.
        assertEquals(url, TestServer.stored("users", user.getName()).get("logoUrl").getAsString());
        assertTrue(activity.isFinishing());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Each round moves the paused clock 50 ms and then sleeps, for at most about five
            // seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The picker keeps its last tap's time across tests, on an earlier test's clock: as after a restart, forget it. */
    static void pickerForgetsEarlierTaps() throws ReflectiveOperationException {
        // The field is static, so it is read off the class by reflection and written with a null
        // receiver.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
