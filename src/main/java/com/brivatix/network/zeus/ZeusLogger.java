/*
 * Adapts the zeus Logger interface to LogUtil. All five levels call LogUtil.log with the same
 * "ZeusLogger" tag, so the level of a message is not passed on.
 */
package com.brivatix.network.zeus;

import com.renrovia.common.util.LogUtil;

import zeus.Logger;

public class ZeusLogger implements Logger {

    @Override
    public void debug(String message) {
        LogUtil.log("ZeusLogger", message);
    }

    @Override
    public void error(String message) {
        LogUtil.log("ZeusLogger", message);
    }

    @Override
    public void info(String message) {
        LogUtil.log("ZeusLogger", message);
    }

    @Override
    public void verbose(String message) {
        LogUtil.log("ZeusLogger", message);
    }

    @Override
    public void warn(String message) {
        LogUtil.log("ZeusLogger", message);
    }
}
