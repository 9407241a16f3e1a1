/*
 * Where the app goes after the splash screen: the main screen or logon.
 */
package com.prirara.renrovia.module

/**
 * 启动页完成后的去向
 */
enum class SplashAction {
    ENTER_MAIN,
    ENTER_LOGON
}
