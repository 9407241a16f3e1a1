/*
 * An IOException subclass that carries only a message string and no cause.
 */
package com.lorvedor.sdk.network.exception;

import java.io.IOException;

public final class EVRequestException extends IOException {

    public EVRequestException(String msg) {
        super(msg);
    }
}
