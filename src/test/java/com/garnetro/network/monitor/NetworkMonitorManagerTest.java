package com.garnetro.network.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import com.garnetro.network.monitor.enums.NetworkState;
import com.garnetro.network.monitor.interfaces.NetworkMonitor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A connectivity change reaches each registered @NetworkMonitor method whose filter takes the new state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkMonitorManagerTest {

    public static class Receiver {
        final List<NetworkState> all = new ArrayList<>();
        final List<NetworkState> lost = new ArrayList<>();

        @NetworkMonitor
        public void onAny(NetworkState state) {
            all.add(state);
        }

        @NetworkMonitor(monitorFilter = NetworkState.NONE)
        public void onLost(NetworkState state) {
            lost.add(state);
        }
    }

    private static void change(ShadowConnectivityManager shadow, NetworkInfo info) {
        shadow.setActiveNetworkInfo(info);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadow.getNetworkCallbacks())) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void stateChangesReachFilteredReceivers() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager shadow = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkMonitorManager.getInstance().init(context, 1000L);
        Receiver receiver = new Receiver();
        NetworkMonitorManager.getInstance().register(receiver);

        change(shadow, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        change(shadow, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        NetworkMonitorManager.getInstance().unregister(receiver);
        change(shadow, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        assertEquals(List.of(NetworkState.NONE, NetworkState.CELLULAR), receiver.all);
        assertEquals(List.of(NetworkState.NONE), receiver.lost);
    }
}
