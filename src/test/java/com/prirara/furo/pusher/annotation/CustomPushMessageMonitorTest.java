/*
 * Tests CustomPushMessageMonitor, the singleton that hands push entities carrying a messageClass
 * to registered @CustomPushReceiver methods. It also tests NotificationExtraEntity.getPathUrl,
 * which turns a push's path into the address the app opens. postCustomPushMessage returns false
 * while no receiver is registered and true once one is. Delivery happens when the main looper is
 * idled, so each delivery test idles it before checking. Receivers are unregistered in finally, so
 * the singleton holds none into the next test even when an assert fails.
 */
package com.prirara.furo.pusher.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.prirara.furo.pusher.bean.NotificationExtraEntity;
import com.renrovia.common.util.JsonUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Push messages: one that carries a messageClass goes to a registered @CustomPushReceiver method on the main
 * thread instead of a notification; a notification opens its path, with the empty, web and custom_content cases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomPushMessageMonitorTest {

    /**
     * Package-private class with a public method; PrivateReceiver below checks that a private
     * annotated method is reached too.
     */
    static class Receiver {
        NotificationExtraEntity received;

        @CustomPushReceiver
        public void onPush(NotificationExtraEntity entity) {
            received = entity;
        }
    }

    static class PrivateReceiver {
        NotificationExtraEntity received;

        @CustomPushReceiver
        private void onPush(NotificationExtraEntity entity) {
            received = entity;
        }
    }

    private static NotificationExtraEntity parse(String json) {
        return JsonUtils.fromJson(json, NotificationExtraEntity.class);
    }

    @Test
    public void messageClassPushGoesToTheRegisteredReceiver() {
        NotificationExtraEntity entity = parse("{\"messageClass\":\"task\",\"title\":\"t\"}");
        CustomPushMessageMonitor monitor = CustomPushMessageMonitor.getInstance();
        // Before registration the monitor refuses the post.
        assertFalse(monitor.postCustomPushMessage(entity));

        Receiver receiver = new Receiver();
        // register must report 1 for this object and its single annotated method.
        assertEquals(1, monitor.register(receiver));
        try {
            assertTrue(monitor.postCustomPushMessage(entity));
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(entity, receiver.received);
        } finally {
            monitor.unregister(receiver);
        }
        // After unregister the monitor refuses the same entity again, so the receiver is fully
        // removed.
        assertFalse(monitor.postCustomPushMessage(entity));
    }

    @Test
    public void privateReceiverMethodGetsThePush() {
        NotificationExtraEntity entity = parse("{\"messageClass\":\"task\",\"title\":\"t\"}");
        CustomPushMessageMonitor monitor = CustomPushMessageMonitor.getInstance();
        PrivateReceiver receiver = new PrivateReceiver();
        assertEquals(1, monitor.register(receiver));
        try {
            assertTrue(monitor.postCustomPushMessage(entity));
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(entity, receiver.received);
        } finally {
            monitor.unregister(receiver);
        }
    }

    @Test
    public void notificationOpensItsPath() {
        // An app-scheme path comes back unchanged. An empty path falls back to the hot address. An
        // https path is wrapped as the url parameter of the webview preview address.
        assertEquals("oupai://moment?id=1", parse("{\"path\":\"oupai://moment?id=1\"}").getPathUrl());
        assertEquals("oupai://hot", parse("{\"path\":\"\"}").getPathUrl());
        assertEquals("oupai://webview/preview?url=https://h5.example/a",
                parse("{\"path\":\"https://h5.example/a\"}").getPathUrl());
        // custom_content holds a JSON string inside the JSON; the path and username inside it
        // become the entity's path and name.
        NotificationExtraEntity custom =
                parse("{\"custom_content\":\"{\\\"path\\\":\\\"oupai://im/single\\\",\\\"username\\\":\\\"u7\\\"}\"}");
        assertEquals("oupai://im/single", custom.getPathUrl());
        assertEquals("u7", custom.getName());
        // With neither a path nor custom_content there is nothing to open, so the result is null.
        assertNull(parse("{\"title\":\"t\"}").getPathUrl());
    }
}
