/*
 * Event that RankFragment posts to switch RankDetailsFragment between income and consume lists.
 */
package com.valvivio.video.mvp.event;

public class IncomeModeEvent {
    public boolean income;
}
