/*
 * Runtime method annotation whose socketStatus array selects IMSocketStatus values for a marked
 * method.
 */
package com.lorvedor.sdk.im.annotation;

import com.lorvedor.sdk.im.enums.IMSocketStatus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
        ElementType.METHOD
})
@Retention(RetentionPolicy.RUNTIME)
public @interface EVIMSocketStatus {
    // The default lists all five states NONE, CONNECTING, CONNECTED, ERROR and RELEASE; pass a
    // shorter array to select fewer.
    IMSocketStatus[] socketStatus() default {
            IMSocketStatus.NONE,
            IMSocketStatus.CONNECTING,
            IMSocketStatus.CONNECTED,
            IMSocketStatus.ERROR,
            IMSocketStatus.RELEASE
    };
}
