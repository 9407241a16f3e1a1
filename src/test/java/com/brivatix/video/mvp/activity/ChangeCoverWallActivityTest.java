package com.brivatix.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import repository.CoverWallRepository;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Cover wall: the user's covers (kept by the server stand-in) fill the grid with the add tile after them; the cover in
 * use on the profile shows no delete button, the other one does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class ChangeCoverWallActivityTest {

    @Test
    public void listsCoversAndKeepsTheCoverInUse() throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SplashActivity does at start
        LoginEntity user = TestServer.register("13807000011");
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover-a.png").blockingFirst();
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover-b.png").blockingFirst();
        JsonArray covers = TestServer.stored("users", user.getName()).getAsJsonArray("covers");
        CoverWallRepository.INSTANCE.setCover(covers.get(1).getAsJsonObject().get("id").getAsString()).blockingFirst();

        ChangeCoverWallActivity activity = Robolectric.buildActivity(ChangeCoverWallActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycleradd);
        idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, grid.getAdapter().getItemCount());

        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.add_layout).getVisibility());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
