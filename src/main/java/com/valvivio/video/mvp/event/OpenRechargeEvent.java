package com.valvivio.video.mvp.event;

/**
 * Asks the screen that shows the recharge options to open them.
 */
public class OpenRechargeEvent {
}
