/*
 * Runs EVBaseNetworkClient against TestServer, with the zeus package instrumented and shadowed so
 * that gateway host names resolve to the address read from the zeus.server property. One test
 * stores the domain config, then runs the client's domain check and records its progress and
 * finish callbacks. The other checks the URLs resolved for the gateway and websocket hosts and
 * loads the config through them. Each test calls start() first, because it starts the server and
 * also fills the client and address fields.
 */
package com.lorvedor.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import domain.DomainCheckListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import repository.ConfigRepository;
import server.TestServer;

/** The program's gateway requests reach the server stand-in through the virtual host that zeus resolves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = zeus.ShadowZeusApp.class)
public class EVBaseNetworkClientTest {

    private EVBaseNetworkClient client;
    private String address;

    /** The server stand-in and the network layer, started as YZBApplication starts them. */
    private void start() throws Exception {
        TestServer.start();
        // Read only after the server has started; the resolved URLs asserted below must carry this
        // address.
        address = System.getProperty("zeus.server");
        client = EVBaseNetworkClient.Companion.getInstance();
    }

    /**
     * Pumps the main looper every 50 ms until a callback sets done[0]. It gives up silently after
     * 200 rounds, about 10 s, and leaves the caller's asserts to report the failure.
     */
    private static void idleUntil(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** SplashActivity's domain check: every configured domain (kept in EVNetworkConfig.db) is probed at its zeus address. */
    @Test
    public void domainCheckProbesEveryConfiguredHost() throws Exception {
        start();
        // One-element arrays let the lambda and the anonymous listener set values that the test
        // reads afterwards.
        boolean[] stored = {false};
        DomainConfigHelper.INSTANCE.initDomainConfig(0, map -> {
            stored[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        idleUntil(stored);
        // The total starts at -1, so a check that never reports progress cannot pass the assert of
        // 5.
        int[] progress = {0, -1};
        boolean[] finished = {false};
        client.checkDomains(new DomainCheckListener() {
            @Override
            public void onCheckStarted() {
            }

            @Override
            public void onCheckProgress(int cur, int total) {
                progress[0] = cur;
                progress[1] = total;
            }

            @Override
            public void onCheckFinished(long d) {
                finished[0] = true;
            }
        }, 5_000);
        idleUntil(finished);

        assertTrue(finished[0]);
        // The last progress call must report 5 of 5: every domain the check counted was probed
        // before it finished.
        assertEquals(5, progress[1]);
        assertEquals(5, progress[0]);
    }

    @Test
    public void gatewayRequestReachesTheServerThroughZeus() throws Exception {
        start();

        assertEquals("https://" + address + "/v2", client.resolveUrl("appgw.renrovia.com"));
        assertEquals("wss://" + address + "/connection/websocket", client.resolveUrl("wmsg.renrovia.com"));
        assertNotNull(ConfigRepository.INSTANCE.loadConfig().blockingFirst());
    }
}
