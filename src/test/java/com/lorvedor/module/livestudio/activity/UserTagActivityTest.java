package com.lorvedor.module.livestudio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.UserTagRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Another user's tags, as the user center and the room's viewer card open them: the tags he chose show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UserTagActivityTest {

    @Test
    public void tagsTheUserChoseShow() throws Exception {
        LoginEntity user = TestServer.register("13804000061");
        UserTagRepository.INSTANCE.submitTag("1").blockingFirst(); // he chose "Singing" (seed tag 1)
        TestServer.register("13804000062");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserTagActivity.Companion.start(from, user.getName());
        Intent intent = shadowOf(from).getNextStartedActivity();
        UserTagActivity screen = Robolectric.buildActivity(UserTagActivity.class, intent).setup().get();
        ViewGroup tags = screen.findViewById(R.id.my_tag_layout);
        for (int i = 0; i < 200 && tags.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, tags.getChildCount());
        assertEquals("Singing", Reach.seen((TextView) tags.getChildAt(0).findViewById(R.id.tag_name_tv)).getText().toString());
    }
}
