package com.lorvedor.module.livestudio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.UserTagEntity;
import com.renrovia.network.repository.hibi.UserTagRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Picking interests: the tags listed come from the stand-in, the one tapped and submitted is stored as the user's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class InterestLabelActivityTest {

    @Test
    public void tappedInterestIsSubmitted() throws Exception {
        TestServer.register("13900000081");
        InterestLabelActivity activity = Robolectric.buildActivity(InterestLabelActivity.class,
                InterestLabelActivity.Companion.createSetIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() > 1); // the tags came and are laid out
        assertEquals(View.GONE, activity.findViewById(R.id.skip).getVisibility()); // skipping is for the onboarding only
        List<String> tapped = new ArrayList<>(); // Confirm is enabled once 3 tags are chosen
        for (int i = 1; !activity.findViewById(R.id.submit).isEnabled(); i++) {
            Reach.tap(list.getChildAt(i));
            tapped.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        Reach.tap(activity.findViewById(R.id.submit));

        List<String> chosen = new ArrayList<>();
        idleUntil(() -> {
            chosen.clear();
            for (UserTagEntity tag : UserTagRepository.INSTANCE.fetchTagCount().blockingFirst().getInterest()) {
                if (tag.getSelected() == 1) chosen.add(tag.getName());
            }
            return !chosen.isEmpty();
        });
        assertEquals("Dancing", tapped.get(0));
        assertEquals(tapped, chosen);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
