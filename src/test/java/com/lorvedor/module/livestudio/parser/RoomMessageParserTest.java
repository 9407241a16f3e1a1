/*
 * Feeds raw frames to anonymous PkEventCallback and MicEventCallback implementations that record
 * each hook call in one shared list. Nothing is recorded until the main looper is idled, which
 * shows the hooks are posted rather than called inside parse. After one idle pass, the list shows
 * the order in which the calls were delivered.
 */
package com.lorvedor.module.livestudio.parser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser;
import com.renrovia.network.bean.pk.pk.PkInfoEntity;
import com.renrovia.network.bean.pk.pk.PkScoreEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A room's PK and link-mic frames are JSON lists of messages; each kind present in a message
 * reaches its hook on the main thread, in list order, and a frame that is not JSON reaches none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomMessageParserTest {

    @Test
    public void pkAndRoomMessagesReachTheirHooksInOrder() {
        List<String> heard = new ArrayList<>();
        PkEventCallback pk = new PkEventCallback() {
            @Override
            public void onPkInfo(PkInfoEntity pkInfoEntity) {
                heard.add("info");
            }

            @Override
            public void onPkScore(PkScoreEntity pkScoreEntity) {
                heard.add("score");
            }

            @Override
            public void onPkEnd() {
                heard.add("end");
            }
        };
        MicEventCallback mic = new MicEventCallback() {
            @Override
            public void onMicWaitingList(ArrayList<MicWaitingUser> users) {
                // The label carries the list size, so the assertion also checks that both entries
                // of the mic_apply list were parsed.
                heard.add("waiting " + users.size());
            }
        };
        pk.parse("[{\"pk_info\":{}},{\"pk_score\":{}},{\"pk_end\":{}}]");
        mic.parse("[{\"mic_apply\":{\"list\":[{},{}]}}]");
        // The non-JSON frame is parsed last, so any call it produced would show up after the
        // others in the expected list.
        pk.parse("not json");
        assertEquals(List.of(), heard);

        // A single idle runs every posted task in order: the three PK hooks in frame order, then
        // the mic hook with 2 users, and nothing from the bad frame.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("info", "score", "end", "waiting 2"), heard);
    }
}
