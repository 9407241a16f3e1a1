/*
 * Marker annotation with no values, kept at runtime so reflection can find the methods that carry
 * it, restricted to methods.
 */
package com.lorvedor.sdk.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * message-content: app 任务开礼消息
 */
@Target({
        ElementType.METHOD
})
@Retention(RetentionPolicy.RUNTIME)
public @interface EVTaskRewardMessageReceiver { }
