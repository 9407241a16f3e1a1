package com.prirara.renrovia.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.prirara.renrovia.activity.discover.details.DiscoverCommentEditDialog;
import com.prirara.renrovia.activity.discover.details.DiscoverDetailsActivity;
import com.renrovia.network.bean.DiscoverItemEntity;
import com.renrovia.network.repository.hibi.DiscoverRepository;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import server.TestServer;
import zeus.ShadowZeusApp;

/** A moment's details: a finger's tap on the bottom bar opens the comment box; type a comment, send: the comment shows in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class DiscoverDetailsCommentTest {

    @Test
    public void commentShowsInDetails() throws Exception {
        TestServer.register("13803000011");
        DiscoverRepository.INSTANCE.publishDiscover("评论我的动态", null, null, null, null, null, "", "[]", "[\"评论\"]", true)
                .blockingFirst();
        DiscoverItemEntity moment = DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverDetailsActivity.class)
                .putExtra("EXTRA_DISCOVER_ID", moment.getTid());
        DiscoverDetailsActivity activity = Robolectric.buildActivity(DiscoverDetailsActivity.class, intent).setup().get();
        List<String> texts = waitFor(activity, "评论我的动态");
        assertTrue(texts.toString(), texts.toString().contains("评论我的动态"));

        // The editor opened here focuses its field, whose cursor blinks without end; with frames that move the clock
        // themselves the looper never idles, so frames come only when the test moves the clock.
        ShadowChoreographer.setPaused(true);
        ComposeScreen.tap(activity, "友好评论"); // a finger in the middle of the comment bar opens the comment box
        DiscoverCommentEditDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverCommentEditDialog) dialog = (DiscoverCommentEditDialog) f;
        }
        assertNotNull("comment editor", dialog);
        for (int i = 0; i < 100 && dialog.requireView().getWidth() == 0; i++) { // at most 10 s: its window is laid out at a frame
            Thread.sleep(100);
            ComposeScreen.idle();
        }
        ComposeScreen.typeAndSend(dialog.requireView(), "风景真好");

        texts = waitFor(activity, "风景真好");
        assertTrue(texts.toString(), texts.toString().contains("风景真好"));
        assertEquals("风景真好", DiscoverRepository.INSTANCE.getCommentList(moment.getTid(), 0).blockingFirst().getList().get(0).getContent());
    }

    private static List<String> waitFor(DiscoverDetailsActivity activity, String text) throws InterruptedException {
        List<String> texts = ComposeScreen.texts(activity);
        for (int i = 0; i < 100 && !texts.toString().contains(text); i++) { // at most 10 s: a busy machine answers late
            Thread.sleep(100);
            ComposeScreen.idle();
            texts = ComposeScreen.texts(activity);
        }
        return texts;
    }
}
