/*
 * Checks how refused answers from TestServer travel back through the network layer. setUp starts
 * the server, adds the screen listener to the EVBaseNetworkClient singleton and sets a session the
 * server never gave, so each request is refused as a lost session. tearDown removes the listener
 * so later tests do not feed it. Each session test asserts both what the shared listener heard and
 * what the observer's own onFail got. The caching test sends the same SMS request twice under one
 * cache key.
 */
package com.lorvedor.sdk.network.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.renrovia.network.bean.SMSEntity;
import com.renrovia.network.repository.enums.SMSType;
import java.util.ArrayList;
import java.util.List;
import listener.ResponseListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import repository.AppgwRepository;
import repository.LoginStatusRepository;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A refused request reaches the app's error path: a lost session goes to the screens' onInvalidSession (from the
 * HTTP error body's "-10" and from the envelope's "E_SESSION"), and the observer's onFail gets the code. A caching
 * observer keeps a successful answer under its key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class ResponseObserverTest {
    /**
     * The global listener's callbacks in the order they came; each session test expects exactly
     * one entry.
     */
    private final List<String> heard = new ArrayList<>();
    private final ResponseListener screen = new ResponseListener() {
        @Override
        public void onInvalidSession() {
            heard.add("invalid session");
        }

        @Override
        public void onSuccess(BaseResponse<?> baseResponse) {
            heard.add("success " + baseResponse.getCode());
        }

        @Override
        public void onFailure(FailResponse<?> failResponse) {
            heard.add("failure " + failResponse.getCode());
        }
    };

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        EVBaseNetworkClient.Companion.getInstance().addListener(screen);
        // A session the server does not know is what makes both session tests end in
        // onInvalidSession.
        EVBaseNetworkClient.Companion.getInstance().setSession("a session the server never gave", "someone");
    }

    @After
    public void tearDown() {
        EVBaseNetworkClient.Companion.getInstance().removeListener(screen);
    }

    @Test
    public void lostSessionInAnHttpErrorGoesToInvalidSession() {
        List<String> failed = new ArrayList<>();
        // No looper is idled before the asserts, so the test expects both callbacks to have run by
        // the time subscribe returns.
        LoginStatusRepository.INSTANCE.checkLogin().subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onFail(FailResponse<Object> response) {
                failed.add(response.getCode());
            }
        });
        assertEquals(List.of("invalid session"), heard);
        assertEquals(List.of("-10"), failed);
    }

    @Test
    public void lostSessionInTheEnvelopeGoesToInvalidSession() {
        List<String> failed = new ArrayList<>();
        AppgwRepository.INSTANCE.initPassword("secret1").subscribe(new AppgwObserver<Object>() {
            @Override
            public void onFail(BaseResponse<Object> response) {
                failed.add(response.getCode());
            }
        });
        assertEquals(List.of("invalid session"), heard);
        assertEquals(List.of("E_SESSION"), failed);
    }

    /** A successful answer through the caching observer is kept under its key and handed to the next one's onCacheLoaded. */
    @Test
    public void cachingObserverLoadsTheLastSuccessfulAnswer() throws Exception {
        List<String> loaded = new ArrayList<>();
        // Two rounds with one "sms" key. Each round waits, up to 100 × 50 ms, until it has added
        // its own entry to loaded, so the final size of 2 means one onCacheLoaded call per
        // observer.
        for (int i = 0; i < 2; i++) {
            AppgwRepository.INSTANCE.sendSMS("86", "13900000077", SMSType.REGISTER).subscribe(new AppgwObserverWithCache<SMSEntity>("sms") {
                @Override
                public void onCacheLoaded(String data) {
                    loaded.add(data);
                }
            });
            for (int wait = 0; wait < 100 && loaded.size() <= i; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        assertEquals(2, loaded.size());
        // Only the second load is inspected: it must hold the first round's successful reply,
        // recognised by its retval field.
        assertTrue(loaded.get(1), loaded.get(1).contains("\"retval\":\"ok\""));
    }
}
