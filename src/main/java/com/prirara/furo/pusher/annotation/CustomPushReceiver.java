package com.prirara.furo.pusher.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that takes one NotificationExtraEntity; CustomPushMessageMonitor hands it the push
 * messages that carry a messageClass instead of showing a notification.
 */
@Target({
        ElementType.METHOD
})
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomPushReceiver {
}
