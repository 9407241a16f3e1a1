package com.brivatix.network.zeus;

import app.common.TabItem;

import zeus.Logger;

/**
 * Every level logs under the same tag with no level marker, so the levels cannot be told apart in
 * the output.
 */
public class ZeusLogger implements Logger {

    @Override
    public void debug(String message) {
        TabItem.log("ZeusLogger", message);
    }

    @Override
    public void error(String message) {
        TabItem.log("ZeusLogger", message);
    }

    @Override
    public void info(String message) {
        TabItem.log("ZeusLogger", message);
    }

    @Override
    public void verbose(String message) {
        TabItem.log("ZeusLogger", message);
    }

    @Override
    public void warn(String message) {
        TabItem.log("ZeusLogger", message);
    }
}
