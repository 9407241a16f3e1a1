/*
 * Runtime method annotation whose monitorFilter lists the MessageType values a marked method is
 * declared for.
 */
package com.lorvedor.sdk.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
        // Restricted to methods; the default covers nine types and leaves out UNKNOWN,
        // PRIVACY_TIPS, OPEN_RED_ENVELOPE, ACCOST, CALL, WEB and DISCOVER, which must be listed
        // explicitly.
        ElementType.METHOD
})
@Retention(RetentionPolicy.RUNTIME)
public @interface EVIMMessageReceiver {

    /**
     * 声明要监听的消息类型
     * 原则上声明为关注的类型,否则无需监听
     */
    MessageType[] monitorFilter() default { MessageType.TEXT,
            MessageType.IMAGE,
            MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT,
            MessageType.VIDEO,
            MessageType.GIFT,
            MessageType.LIVE,
            MessageType.TRANSFER,
            MessageType.HOOK_UP };
}
