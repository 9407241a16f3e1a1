/*
 * Tests SelectTalkActivity. One test publishes a moment naming a topic so that the topic exists,
 * waits for the topic list, and clicks that topic. The other test types a keyword no topic has and
 * clicks the offered creation row. Both read their result through picked, which waits for the
 * screen to finish and unpacks the TalkEntity from the result intent.
 */
package com.prirara.renrovia.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import com.prirara.renrovia.activity.discover.talk.SelectTalkActivity;
import com.renrovia.network.bean.TalkEntity;
import com.renrovia.network.repository.hibi.DiscoverRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Choosing a topic for a moment: the hot topics come from the stand-in; a keyword no topic has offers a new topic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class SelectTalkTest {

    /**
     * Polls up to 100 times at 100 ms without idling the main looper. The texts are joined with
     * "|", so a match stays inside one text rather than spanning two neighbours. The final
     * assertion prints every text on failure.
     */
    private static void waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !String.join("|", ComposeScreen.texts(activity)).contains(text); i++) {
            Thread.sleep(100);
        }
        assertTrue(ComposeScreen.texts(activity).toString(), String.join("|", ComposeScreen.texts(activity)).contains(text));
    }

    private static TalkEntity picked(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ComposeScreen.idle();
        }
        // RESULT_OK is checked before the extra is read back and cast from its Serializable form.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (TalkEntity) shadowOf(activity).getResultIntent().getSerializableExtra("EXTRA_TALK_ENTITY");
    }

    @Test
    public void pickHotTopic() throws Exception {
        TestServer.register("13803000002");
        // a topic exists once a moment names it
        DiscoverRepository.INSTANCE.publishDiscover("晚上跑了五公里", null, null, null, null, null, "", "[]", "[\"夜跑\"]", true)
                .blockingFirst();
        SelectTalkActivity activity = Robolectric.buildActivity(SelectTalkActivity.class).setup().get();
        // Text containing 条动态 is this test's sign that the topic rows have loaded.
        waitForText(activity, "条动态");

        ComposeScreen.click(activity, "夜跑");
        TalkEntity topic = picked(activity);
        // A topic picked from the list has an id from the server.
        assertNotNull(topic.getId());
        assertTrue(topic.getName().contains("夜跑"));
    }

    @Test
    public void unknownKeywordMakesNewTopic() throws Exception {
        TestServer.register("13803000003");
        SelectTalkActivity activity = Robolectric.buildActivity(SelectTalkActivity.class).setup().get();
        ComposeScreen.type(activity, "冬泳");
        waitForText(activity, "创建话题");

        ComposeScreen.click(activity, "创建话题 # 冬泳");
        TalkEntity topic = picked(activity);
        // A topic made from a keyword has no id yet, and its name is the bare keyword without the
        // "# " shown on the row's label.
        assertNull(topic.getId());
        assertEquals("冬泳", topic.getName());
    }
}
