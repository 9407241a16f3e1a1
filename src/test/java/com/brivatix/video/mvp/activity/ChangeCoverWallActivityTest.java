package com.brivatix.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.renrovia.network.bean.LoginEntity;
import java.io.File;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
 * Cover wall: the user's covers (kept by the server stand-in) fill the grid with the add tile after them, each with its
 * review state; the cover in use on the profile shows no delete button, the other one does; the add tile shows its own
 * placeholder and word.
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
        covers.get(0).getAsJsonObject().addProperty("auditStatus", 2); // refused by the reviewer
        covers.get(1).getAsJsonObject().addProperty("auditStatus", 0); // still under review

        ChangeCoverWallActivity activity = Robolectric.buildActivity(ChangeCoverWallActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycleradd);
        idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, grid.getAdapter().getItemCount());

        idleUntil(() -> grid.getChildCount() == 3); // laid out at the next frame
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.delete).getVisibility());
        assertEquals("Not approved", Reach.seen((TextView) grid.getChildAt(0).findViewById(R.id.info)).getText().toString());
        assertEquals("Under review", Reach.seen((TextView) grid.getChildAt(1).findViewById(R.id.info)).getText().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.add_layout).getVisibility());
    }

    /** The add tile opens the picker; the picked photo is uploaded and the stand-in keeps it as a new cover. */
    @Test
    public void addTileOpensThePickerAndAddsThePickedCover() throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        LoginEntity user = TestServer.register("13807000012");
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover-c.png").blockingFirst();

        ChangeCoverWallActivity activity = Robolectric.buildActivity(ChangeCoverWallActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycleradd);
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        ChangeAvatarActivityTest.pickerForgetsEarlierTaps();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a moment after the screen opens (the picker drops double taps)
        Reach.tap(grid.getChildAt(1)); // the add tile
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());

        pickAPhoto();
        idleUntil(() -> TestServer.stored("users", user.getName()).getAsJsonArray("covers").size() == 2);
        assertEquals(2, TestServer.stored("users", user.getName()).getAsJsonArray("covers").size());
    }

    /** The own profile's cover wall entry opens the cover wall by a finger, where a cover is added and one deleted. */
    @Test
    public void ownProfileEntryOpensTheWallWhereCoversAreAddedAndDeleted() throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        LoginEntity user = TestServer.register("13807000014");
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover-e.png").blockingFirst();
        UserCenterActivity profile = Robolectric.buildActivity(UserCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserCenterActivity.class).putExtra("EXTRA_NAME", user.getName())).setup().get();
        RecyclerView wall = profile.findViewById(R.id.user_center_basic_information_view).findViewById(R.id.user_center_cover_wall_view);
        // the entry shows before the profile loads; the loaded profile rebuilds the wall's rows, which drops a tap then
        idleUntil(() -> wall.isShown() && wall.getChildCount() == 2); // the entry and the user's cover, laid out
        Reach.tap(((ViewGroup) wall.getChildAt(0)).getChildAt(0)); // the entry, before the covers
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChangeCoverWallActivity.class.getName(), opened.getComponent().getClassName());

        ChangeCoverWallActivity activity = Robolectric.buildActivity(ChangeCoverWallActivity.class, opened).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycleradd);
        idleUntil(() -> grid.getChildCount() == 2);
        ChangeAvatarActivityTest.pickerForgetsEarlierTaps();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Reach.tap(grid.getChildAt(1)); // the add tile
        pickAPhoto();
        JsonArray covers = TestServer.stored("users", user.getName()).getAsJsonArray("covers");
        idleUntil(() -> covers.size() == 2);
        Reach.tap(grid.getChildAt(0).findViewById(R.id.delete)); // the earlier cover
        idleUntil(() -> covers.size() == 1);
        assertEquals(1, covers.size());
        assertFalse(covers.toString().contains("cover-e"));
    }

    /** The user picks a photo in the picker the add tile opened. */
    private static void pickAPhoto() throws Exception {
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        picked.setMimeType("image/jpeg");
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
    }

    /** The add tile shows its own placeholder and word and no review state; a cover keeps its label and delete. */
    @Test
    public void addTileShowsItsWordAndCoversKeepTheirLabelAndDelete() throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        LoginEntity user = TestServer.register("13807000013");
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover-d.png").blockingFirst();
        TestServer.stored("users", user.getName()).getAsJsonArray("covers").get(0).getAsJsonObject().addProperty("auditStatus", 2);

        ChangeCoverWallActivity activity = Robolectric.buildActivity(ChangeCoverWallActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycleradd);
        idleUntil(() -> grid.getChildCount() == 2); // the cover, then the add tile, laid out
        View cover = grid.getChildAt(0), add = grid.getChildAt(1);
        assertEquals("Not approved", Reach.seen((TextView) cover.findViewById(R.id.info)).getText().toString());
        Reach.seen(cover.findViewById(R.id.delete));
        assertEquals("Delete", Reach.seen((TextView) cover.findViewById(R.id.delete_word)).getText().toString());
        assertEquals("Add", Reach.seen((TextView) add.findViewById(R.id.add_layout)).getText().toString());
        assertFalse(add.findViewById(R.id.info).isShown());
        assertFalse(add.findViewById(R.id.delete).isShown());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
