/*
 * Marker annotation with no values for methods, retained at runtime so reflection can find them.
 */
package com.lorvedor.sdk.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
        ElementType.METHOD
})
@Retention(RetentionPolicy.RUNTIME)
public @interface EVCallMessageReceiver { }
