/*
 * Opens a video moment the way discover does and checks the pager around it. An author publishes
 * three clips, and a second user registers and reads the discover feed, taking the middle clip.
 * That clip is rebuilt as a DiscoverEntity with the fields discover passes, and
 * TrendsVideoActivity is opened with it. The test then checks that the pager puts the newer clip
 * before it and the older one after it, and that the middle clip is the one playing. A like and a
 * comment tapped on that row are read back from the stored discover record and the comment list.
 */
package com.brivatix.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.DiscoverEntity;
import com.renrovia.network.bean.DiscoverItemEntity;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.DiscoverRepository;
import com.valvivio.video.view_new.media2.IjkVideoView;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A video moment opened from discover (the extras DiscoverListItemView passes): the pager holds it between the newer
 * and the older video moments and plays it; a like and a comment from there reach the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class TrendsVideoActivityTest {

    @Test
    public void momentFromDiscoverPlaysBetweenItsNeighboursAndTakesLikeAndComment() throws Exception {
        // The first registration is the author, and the clips below are published under that
        // session.
        TestServer.register("13809000011");
        for (int i = 1; i <= 3; i++) {
            DiscoverRepository.INSTANCE.publishDiscover("clip " + i, null, "http://127.0.0.1/clip" + i + ".mp4", null, null, null,
                    null, null, null, true).blockingFirst();
        }
        // Registering the viewer after publishing makes the later like and comment come from a
        // different user than the author.
        LoginEntity viewer = TestServer.register("13809000012");
        List<DiscoverItemEntity> feed = DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList();
        // The feed lists newest first, which the check that the middle entry is "clip 2" confirms.
        DiscoverItemEntity newer = feed.get(0), middle = feed.get(1), older = feed.get(2);
        assertEquals("clip 2", middle.getContent());

        DiscoverEntity opened = new DiscoverEntity();
        // The feed keeps tid as a string while DiscoverEntity takes an int, hence the parse.
        opened.setTid(Integer.parseInt(middle.getTid()));
        opened.setContent(middle.getContent());
        opened.setVideo(middle.getVideo());
        DiscoverEntity.UserInfoBean author = new DiscoverEntity.UserInfoBean();
        author.setName(middle.getUserInfo().getName());
        opened.setUserInfo(author);
        Intent intent = new Intent().putExtra("trandData", opened).putExtra("isFollow", false);
        TrendsVideoActivity activity = Robolectric.buildActivity(TrendsVideoActivity.class, intent).setup().get();

        RecyclerView pager = activity.findViewById(R.id.recycler_view);
        // The neighbours load asynchronously, so the test waits for at least three rows before
        // comparing their order.
        idleUntil(() -> pager.getAdapter().getItemCount() >= 3);
        List<DiscoverEntity> rows = ((com.brivatix.video.mvp.adapter.TrendsVideoAdapterNew) pager.getAdapter()).getData();
        // Each row's int tid is turned back into a string to compare with the feed's string tid.
        assertEquals(newer.getTid(), String.valueOf(rows.get(0).getTid()));
        assertEquals(middle.getTid(), String.valueOf(rows.get(1).getTid()));
        assertEquals(older.getTid(), String.valueOf(rows.get(2).getTid()));

        // Advancing the clock a full second lets delayed player setup run before the row is
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        View row = ((com.brivatix.video.mvp.adapter.TrendsVideoAdapterNew) pager.getAdapter()).getViewByPosition(1, R.id.root);
        // The player view's first child is read as a plain VideoView, whose shadow records the URI
        // it was given.
        VideoView player = (VideoView) ((IjkVideoView) row.findViewById(R.id.texture_view)).getChildAt(0);
        assertEquals(middle.getVideo(), shadowOf(player).getVideoURIString());

        Reach.tap(row.findViewById(R.id.praise));
        TextView praise = row.findViewById(R.id.praise);
        // The like's success shows as the row's praise count becoming "1".
        idleUntil(() -> "1".equals(praise.getText().toString()));
        // The stored likes array is checked as text for the viewer's name.
        assertTrue(TestServer.stored("discover", middle.getTid()).getAsJsonArray("likes").toString().contains(viewer.getName()));
        Reach.seen(praise);

        Reach.tap(row.findViewById(R.id.comment));
        // The comment tap opens a dialog, and the most recently shown one is taken as the comment
        // box.
        android.app.Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) Reach.seen(comments.findViewById(R.id.comment_edit))).setText("nice clip");
        Reach.tap(comments.findViewById(R.id.send_content));
        TextView commentCount = row.findViewById(R.id.comment);
        // The comment count on the row rising to "1" marks the comment as accepted.
        idleUntil(() -> "1".equals(commentCount.getText().toString()));
        Reach.seen(commentCount);
        // The comment is read back through the first page of the repository's comment list.
        assertEquals("nice clip", DiscoverRepository.INSTANCE.getCommentList(middle.getTid(), 0).blockingFirst().getList().get(0).getContent());
        activity.finish();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
