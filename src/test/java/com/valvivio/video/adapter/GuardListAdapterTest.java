/*
 * Tests the guard list adapter when every request fails. Two followed guards are bound in a
 * RecyclerView with the adapter's boolean flag set. OkGo's client is then replaced by one whose
 * interceptor throws an IOException on each call. Each tap is followed by settle, which waits for
 * the request to end and runs its callbacks, and the original client is put back in finally.
 */
package com.valvivio.video.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.GuardListEntityArray;

import json.OkGoConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older guard list in manager mode, with the phone offline: an unfollow or a manager removal that fails changes nothing and says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class GuardListAdapterTest {

    @Test
    public void failedUnfollowAndManagerRemovalAreNotShownAsDone() throws Exception {
        TestServer.start();
        OkGoConfig.getInstance().setApplication((Application) RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GuardListEntityArray.GuardEntity> guards = new ArrayList<>();
        guards.add(guard("guard1", 1));
        guards.add(guard("manager2", 2));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The true argument puts the adapter in manager mode, which gives rows the delete button
        // tapped below.
        list.setAdapter(new GuardListAdapter(activity, guards, true, null));
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out, so getChildAt below finds both
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        // newBuilder keeps the online client's settings and adds an interceptor that fails every
        // call before it reaches the network.
        OkGo.getInstance().setOkHttpClient(online.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        try {
            Reach.tap(list.getChildAt(0).findViewById(R.id.iv_focus));
            settle();
            assertEquals(activity.getString(R.string.msg_unfollow_failed), ShadowToast.getTextOfLatestToast());

            Reach.tap(list.getChildAt(1).findViewById(R.id.btn_delete));
            settle();
            // Two rows remain, so the failed removal left the manager in the list.
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            // Putting the shared OkGo client back in finally keeps later tests online even when an
            // assertion fails.
            OkGo.getInstance().setOkHttpClient(online);
            activity.finish();
        }
    }

    /**
     * Builds a guard that is already followed, using the same string as name and nickname; the
     * type is passed through as given.
     */
    private static GuardListEntityArray.GuardEntity guard(String name, int type) {
        GuardListEntityArray.GuardEntity guard = new GuardListEntityArray.GuardEntity();
        guard.setName(name);
        guard.setNickname(name);
        guard.setType(type);
        guard.setFollowed(true);
        return guard;
    }

    /** Waits until the request has failed, then runs its callbacks. */
    private static void settle() throws InterruptedException {
        okhttp3.Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Counts running plus queued calls and sleeps up to 200 rounds of 50 ms, about 10 seconds,
        // stopping early once none are left. The idle after it then delivers the failure callbacks
        // posted to the main thread.
        for (int i = 0; i < 200 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
