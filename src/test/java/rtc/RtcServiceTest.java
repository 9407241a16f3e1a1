/*
 * Starts RtcService with a proxy listener and two FrameLayout containers, joins a channel, then
 * idles the main looper so posted callbacks run. It checks that the local container received
 * exactly one child view. It also checks that the listener saw exactly two calls, in the given
 * order.
 */
package rtc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A 1:1 video call: the local picture goes into its container, and joining the channel is reported to the call page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcServiceTest {

    @Test
    public void joiningTheChannelIsReportedToTheCallPage() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        // Each invoked method's name is appended in call order, and the handler returns null for
        // every call.
        RtcService.Listener listener = (RtcService.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RtcService.Listener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        FrameLayout local = new FrameLayout(app);
        RtcService service = new RtcService();
        service.setCallback(listener);
        service.initEngine(app, "app-id", local, new FrameLayout(app));
        service.joinChannel("token", "call-1");
        // Callbacks posted to the main thread are delivered only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, local.getChildCount());
        assertEquals(List.of("onConnectionStateChanged", "onJoinChannelSuccess"), events);
        service.destroy();
    }
}
