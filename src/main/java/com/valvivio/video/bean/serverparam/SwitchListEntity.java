/*
 * Holds two server switches behind getters and setters: an int flag for live beauty and a long
 * retention duration, both 0 when unset.
 */
package com.valvivio.video.bean.serverparam;

public class SwitchListEntity {

    /**
     * Public int constant 1, the same type as the flag that getLive_beauty_enable returns.
     */
    public static final int LIVE_BEAUTY_ENALBED = 1;

    /**
     * live_beauty_enable : 直播美颜
     * save_duration : 回播保留时间
     */

    private int live_beauty_enable;
    /**
     * A long whose unit this class does not fix.
     */
    private long save_duration;

    public int getLive_beauty_enable() {
        return live_beauty_enable;
    }

    public void setLive_beauty_enable(int live_beauty_enable) {
        this.live_beauty_enable = live_beauty_enable;
    }

    public long getSave_duration() {
        return save_duration;
    }

    public void setSave_duration(long save_duration) {
        this.save_duration = save_duration;
    }
}
