/*
 * Logger2 whose three methods do nothing, so all messages and throwables are dropped.
 */
package com.daasuu.mp4compose.log;

public class NoOpLogger implements Logger2 {
    @Override
    public void info(String tag, String message) {
    }

    @Override
    public void debug(String tag, String message) {
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
    }
}
