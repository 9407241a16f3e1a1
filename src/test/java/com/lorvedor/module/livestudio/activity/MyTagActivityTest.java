package com.lorvedor.module.livestudio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Own tags (the own user center and viewer card open them): an impression tag picked and saved becomes the user's tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class MyTagActivityTest {

    @Test
    public void impressionTagPickedAndSavedIsTheUsers() throws Exception {
        LoginEntity me = TestServer.register("13804000081");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyTagActivity.Companion.start(from); // as the own user center's "+管理标签" and the own viewer card do
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MyTagActivity.class.getName(), intent.getComponent().getClassName());

        MyTagActivity screen = Robolectric.buildActivity(MyTagActivity.class, intent).setup().get();
        View calm = waitFor(() -> find(screen.findViewById(R.id.yx_tag_layout), "Calm")); // seed impression tag 6
        Reach.tap(calm);
        ViewGroup shown = screen.findViewById(R.id.my_tag_layout);
        assertEquals(1, shown.getChildCount());
        assertEquals("Calm", Reach.seen((TextView) shown.getChildAt(0).findViewById(R.id.tag_name_tv)).getText().toString());

        Reach.tap(screen.findViewById(R.id.tv_right_text)); // save
        waitFor(() -> screen.isFinishing() ? true : null);
        assertEquals("6", TestServer.stored("users", me.getName()).get("tags").getAsString());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
