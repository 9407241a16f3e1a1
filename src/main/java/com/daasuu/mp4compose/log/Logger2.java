/*
 * Logging interface with info, debug and error, the last also taking a Throwable.
 */
package com.daasuu.mp4compose.log;

public interface Logger2 {

    void info(String tag, String message);

    void debug(String tag, String message);

    void error(String tag, String message, Throwable throwable);
}
