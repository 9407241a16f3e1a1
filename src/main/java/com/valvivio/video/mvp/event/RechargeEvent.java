package com.valvivio.video.mvp.event;

/**
 * Asks the room screen to open its own recharge panel, where the player flavour recharges in the room.
 */
public class RechargeEvent {
}
