package com.lorvedor.module.livestudio.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.renrovia.network.bean.LivingInfoBean;
import com.renrovia.network.bean.LoginEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Likes in a room: a viewer's likes count for the room and earn a hot card, which praising the anchor spends for ten likes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class PraiseVModelTest {

    @Test
    public void likesEarnAHotCardThatPraiseSpends() throws Exception {
        LoginEntity anchor = TestServer.register("13900000111");
        String vid = LiveRepository.INSTANCE.startLive(null, "Likes", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        TestServer.register("13900000112");
        PraiseVModel model = new PraiseVModel();

        model.submitPraise(anchor.getName(), vid, 3);
        LivingInfoBean liked = awaitInfo(model);
        assertEquals(3, liked.thumbsUpCount);
        assertEquals(1, liked.thumbsUpReward);

        model.praiseHost(anchor.getName(), vid);
        LivingInfoBean praised = awaitInfo(model);
        assertEquals(13, praised.thumbsUpCount);
        assertEquals(0, praised.thumbsUpReward);
    }

    /** The next thumbs-up info the model posts, running the main looper for at most 15 s. */
    private static LivingInfoBean awaitInfo(PraiseVModel model) throws InterruptedException {
        model.getPraiseInfo().setValue(null);
        for (int i = 0; i < 300 && model.getPraiseInfo().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return model.getPraiseInfo().getValue().getThumbsUp();
    }
}
