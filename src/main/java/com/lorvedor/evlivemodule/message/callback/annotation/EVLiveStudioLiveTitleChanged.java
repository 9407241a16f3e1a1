/*
 * Method marker carrying no values; it is retained at runtime so reflective lookup can see it.
 */
package com.lorvedor.evlivemodule.message.callback.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EVLiveStudioLiveTitleChanged {
}
