/*
 * Checks publishing a moment through PublishDiscoverActivity and reads the result back through
 * DiscoverRepository. The first test opens the screen with a topic extra, types text, clicks 发布,
 * waits for the screen to finish, then checks the newest entry's content, author and topic. The
 * second test opens the screen with no topic and checks the toast, that the screen stays open, and
 * that no listed moment has the typed text.
 */
package com.prirara.renrovia.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.prirara.renrovia.activity.discover.publish.PublishDiscoverActivity;
import com.renrovia.network.bean.DiscoverItemEntity;
import com.renrovia.network.bean.TalkEntity;
import com.renrovia.network.repository.hibi.DiscoverRepository;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Publishing a moment: the text typed and the topic chosen reach the stand-in, and the moment shows in the square's list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class PublishDiscoverTest {

    @Test
    public void publishTextWithNewTopicShowsInDiscoverList() throws Exception {
        String me = TestServer.register("13803000001").getName();
        // The topic has only a name and no id, like the new topic SelectTalkActivity returns in
        // SelectTalkTest.
        TalkEntity topic = new TalkEntity();
        topic.setName("周末去哪儿");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishDiscoverActivity.class)
                .putExtra("EXTRA_TALK_ENTITY", topic);
        PublishDiscoverActivity activity = Robolectric.buildActivity(PublishDiscoverActivity.class, intent).setup().get();

        // The chosen topic is shown as "# " followed by its name.
        assertTrue(ComposeScreen.texts(activity).toString(), ComposeScreen.texts(activity).contains("# 周末去哪儿"));
        ComposeScreen.type(activity, "今天去爬山了");
        ComposeScreen.click(activity, "发布");
        // Publishing is asynchronous. The loop runs up to 100 rounds of 100 ms, idling the main
        // looper so the response can finish the screen.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ComposeScreen.idle();
        }
        assertTrue("closes after publishing", activity.isFinishing());

        List<DiscoverItemEntity> list = DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList();
        DiscoverItemEntity mine = list.get(0);
        assertEquals("今天去爬山了", mine.getContent());
        assertEquals(me, mine.getUserInfo().getName());
        // contains is used instead of equals, so a stored name with added marks around it still
        // passes.
        assertTrue(mine.getTopicList().get(0).getName().contains("周末去哪儿"));
    }

    @Test
    public void publishWithoutTopicIsRefused() throws Exception {
        TestServer.register("13803000004");
        PublishDiscoverActivity activity = Robolectric.buildActivity(PublishDiscoverActivity.class).setup().get();
        ComposeScreen.type(activity, "没有话题的动态");
        ComposeScreen.click(activity, "发布");

        // Nothing is polled here: the toast and the open screen are expected as soon as the click
        // returns.
        assertEquals("请先选择话题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Every entry of the first page is checked, not only the newest.
        for (DiscoverItemEntity item : DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList()) {
            assertNotEquals("没有话题的动态", item.getContent());
        }
    }
}
