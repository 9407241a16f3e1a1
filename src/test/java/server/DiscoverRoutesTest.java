/*
 * Walks one moment through DiscoverRepository as two users against TestServer. The author
 * publishes; the reader lists, likes and comments; the author then reads the counts, the comment
 * page and the topic search. Whose request each call is depends on the session singleton. register
 * sets that session, and it is switched back to the author by hand before the counts are read.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.renrovia.network.bean.DiscoverCommentEntity;
import com.renrovia.network.bean.DiscoverItemEntity;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.TalkEntity;
import com.renrovia.network.repository.hibi.DiscoverRepository;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import zeus.ShadowZeusApp;

/** A moment published under a new topic reaches another user's list, who likes and comments on it; the topic counts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class DiscoverRoutesTest {

    @Test
    public void publishedMomentIsListedLikedAndCommented() throws Exception {
        LoginEntity author = TestServer.register("13900000051");
        // The ninth argument, "seaside", is what the topic search later finds.
        DiscoverRepository.INSTANCE.publishDiscover("first walk by the sea", null, null, null, null, null, "Xiamen", null, "seaside", true)
                .blockingFirst();

        LoginEntity reader = TestServer.register("13900000052");
        // The first item of page 0 is taken as the moment just published.
        DiscoverItemEntity item = DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList().get(0);
        assertEquals("first walk by the sea", item.getContent());
        assertEquals(author.getName(), item.getUserInfo().getName());
        // praiseDiscover answers with the liked state, which is expected to be true after the
        // reader's first like.
        assertTrue(DiscoverRepository.INSTANCE.praiseDiscover(item.getTid()).blockingFirst().getLiked());
        DiscoverRepository.INSTANCE.sendComment(item.getTid(), "lovely").blockingFirst();

        EVBaseNetworkClient.Companion.getInstance().setSession(author.getSessionId(), author.getName());
        DiscoverItemEntity mine = DiscoverRepository.INSTANCE.getDiscoverDetail(item.getTid()).blockingFirst();
        // Counts come back as strings, so they are compared as "1", not as 1.
        assertEquals("1", mine.getLikes());
        assertEquals("1", mine.getReplies());
        com.renrovia.network.bean.PageEntity<DiscoverCommentEntity> page = DiscoverRepository.INSTANCE.getCommentList(item.getTid(), 0).blockingFirst();
        List<DiscoverCommentEntity> comments = page.getList();
        assertEquals(-1, page.getNext()); // the last page (the moment details stop loading)
        assertEquals("lovely", comments.get(0).getContent());
        assertEquals(reader.getName(), comments.get(0).getName());
        // Searching "sea" finds the topic named "seaside", so the search matches on part of the
        // name.
        TalkEntity topic = DiscoverRepository.INSTANCE.searchTalks("sea", 0).blockingFirst().getList().get(0);
        assertEquals("seaside", topic.getName());
        assertEquals("1", topic.getTrendTotal());
    }
}
