/*
 * Runs an anchor and then a viewer through the test server. The anchor takes a stock avatar from
 * the type-image list, sets it on his profile, starts a public live and sends a red envelope with
 * 100 and 2, whose id is read out of the response. The viewer builds the open dialog with that
 * room, avatar and envelope id, waits until the avatar has a drawable, taps open and waits for the
 * callback. The share in the result must be positive, the envelope count must read 2, and the
 * viewer's stored ecoin must rise by exactly that share.
 */
package com.lorvedor.module.livestudio.dialog.envelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import api.LiveRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.talteren.network.bean.PopularRedPackUser;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import typeimage.TypeImageApi;
import zeus.ShadowZeusApp;

/**
 * Grabbing a room red envelope: the anchor puts one in his room; a viewer taps "open" on it (under the anchor's
 * picture, as the room passes it) and gets a share, which the result reads from the answer and which the stand-in adds to the viewer's coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class OpenRedEnvelopeDialogTest {

    @Test
    public void openingAnEnvelopeGivesTheViewerAShare() throws Exception {
        TestServer.register("13804000031");
        String avatar = TypeImageApi.getTypeImages(0, 100).blockingFirst().getList().get(0).getAvatarUrl(); // onboarding's stock picture
        UserInfoRepository.INSTANCE.updateProfile(null, null, null, avatar, null).blockingFirst();
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Lucky room", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        // The 2 passed here is what getRedPackInfo().getCount() must return once the viewer opens
        // the envelope.
        Object sent = GiftRepository.INSTANCE.sendRedEnvelope(live.getVid(), 100, 2, "Lucky").blockingFirst().getData();
        // getData() is untyped, so it is turned into a Gson tree to read redPack.id as a string.
        String envelope = new Gson().toJsonTree(sent).getAsJsonObject().getAsJsonObject("redPack").get("id").getAsString();

        LoginEntity viewer = TestServer.register("13804000032");
        // Baseline balance taken from the server's store before opening; the final check adds the
        // share to it.
        long before = coins(viewer);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<PopularRedPackUser> result = new AtomicReference<>();
        OpenRedEnvelopeDialog dialog = new OpenRedEnvelopeDialog(activity.getSupportFragmentManager(), live.getVid(), avatar,
                envelope, "100", (d, user) -> { result.set(user); return Unit.INSTANCE; }, null, 0L);
        dialog.show();
        // The tap is held back until the view exists and the avatar ImageView has a drawable, so
        // it lands on a fully shown dialog.
        idleUntil(() -> dialog.getView() != null
                && ((android.widget.ImageView) dialog.requireView().findViewById(R.id.iv_avatar)).getDrawable() != null); // the picture has come
        Reach.tap(dialog.requireView().findViewById(R.id.tv_open));
        idleUntil(() -> result.get() != null);

        assertNotNull("the envelope was opened", result.get());
        // The value arrives as a decimal string; parseLong throws and fails the test if it is not
        // numeric.
        long share = Long.parseLong(result.get().getValue());
        assertTrue(share > 0);
        assertEquals(2, result.get().getRedPackInfo().getCount());
        assertEquals(before + share, coins(viewer));
    }

    /**
     * Reads ecoin from the server's users record, keyed by the user's name, rather than from any
     * client-side state.
     */
    private static long coins(LoginEntity user) {
        JsonObject u = TestServer.stored("users", user.getName());
        return u.get("ecoin").getAsLong();
    }

    /**
     * Polls at most 100 times with 50 ms sleeps (about 5 s), idling the main looper each round so
     * posted UI work runs. On timeout it returns silently and leaves the following asserts to
     * fail.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
