/*
 * Tests the honor list against TestServer. The anchor goes live, a second user buys a gift in that
 * room, and the activity opened for the anchor's name must list exactly that giver under the
 * nickname the server stored. YZBApplication.instance, ApiHelper.instance and currentUser are
 * replaced by reflection before the screen starts, and restoreApplication writes the saved values
 * back.
 */
package com.valvivio.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.User;

import app.net.ApiHelper;
import json.OkGoConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older honor list (opened from the contributor rank and the room's rice-roll list): the anchor's givers, by nickname. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class HonorListActivityTest {

    /** The screen asks YZBApplication.getInstance() (ApiHelper's context): a YZBApplication over the test's application. */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        // Returns the field's previous value so the test can put it back afterwards.
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /**
     * All three stay null if the test fails before setting them, and restoreApplication then
     * writes null back.
     */
    private Object oldApp;
    private Object oldApiHelper;
    private Object oldUser;

    @After
    public void restoreApplication() throws Exception {
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
        setStatic(YZBApplication.class, "currentUser", oldUser);
    }

    @Test
    public void listsTheGiver() throws Exception {
        // The anchor is registered just before startLive, so the room belongs to the anchor.
        LoginEntity anchor = TestServer.register("13807000081");
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Honors", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        // The viewer is registered after the live starts, and the purchase that follows names the
        // anchor and the room vid; that one purchase should give the list exactly one giver.
        LoginEntity viewer = TestServer.register("13807000082");
        GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                anchor.getName(), 2, 3, vid, null, null).blockingFirst();
        // The nickname is read from the server's stored user record, because that is the text the
        // list row should show.
        String nickname = TestServer.stored("users", viewer.getName()).get("nickname").getAsString();
        // OkGo is given only the application here, with no custom OkHttp client.
        OkGoConfig.getInstance().setApplication((Application) RuntimeEnvironment.getApplication());
        YZBApplication app = new YZBApplication();
        // attachBaseContext is protected, so it is called reflectively to put the test application
        // under the YZBApplication.
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        User me = new User(); // the viewer looks at the anchor's list
        me.setName(viewer.getName());
        oldUser = setStatic(YZBApplication.class, "currentUser", me);

        // The "userName" extra names whose givers are listed: the anchor's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HonorListActivity.class)
                .putExtra("userName", anchor.getName());
        HonorListActivity activity = Robolectric.buildActivity(HonorListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Polls up to 200 rounds of idle plus a 50 ms sleep until the adapter has rows.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Exactly one row, matching the single purchase made above.
        assertEquals(1, list.getAdapter().getItemCount());
        // The first child is the only giver's row, and its contributor text must equal the stored
        // nickname.
        assertEquals(nickname, Reach.seen((TextView) list.getChildAt(0).findViewById(R.id.contributor_tv)).getText().toString());
    }
}
