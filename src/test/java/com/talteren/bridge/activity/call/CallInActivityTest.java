package com.talteren.bridge.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.ImRepository;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Incoming 1:1 call: a user rings me through the server stand-in; the incoming-call screen says what kind of call it
 * is, and my reject reaches the server as the pair's call state and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class CallInActivityTest {

    @Test
    public void showsTheIncomingVideoCallAndRejectingItReachesTheServer() throws Exception {
        LoginEntity caller = TestServer.register("13900000301");
        LoginEntity me = TestServer.register("13900000302");
        EVBaseNetworkClient.Companion.getInstance().setSession(caller.getSessionId(), caller.getName());
        ImRepository.INSTANCE.sendCall(me.getName(), null).blockingFirst();
        EVBaseNetworkClient.Companion.getInstance().setSession(me.getSessionId(), me.getName());
        String channelId = ImRepository.INSTANCE.getCallInInfo(caller.getName(), null).blockingFirst().getChannelId();

        CallInActivity activity = Robolectric.buildActivity(CallInActivity.class,
                CallInActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", caller.getName(), channelId))
                .setup().get();
        assertEquals("Ta想与您视频通话", ((TextView) activity.findViewById(R.id.tv_call_type)).getText().toString());

        activity.findViewById(R.id.ib_reject).performClick();
        idleUntil(() -> "2".equals(callState(caller.getName())));
        assertEquals("2", callState(caller.getName()));
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    private static String callState(String other) {
        Map<?, ?> answer = (Map<?, ?>) ImRepository.INSTANCE.getCallStatus(other).blockingFirst();
        if (answer.get("retinfo") instanceof Map) {
            answer = (Map<?, ?>) answer.get("retinfo"); // the stand-in's envelope, while its call routes answer in it
        }
        return String.valueOf(answer.get("status"));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
