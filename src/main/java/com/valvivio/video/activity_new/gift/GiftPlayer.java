/*
 * Plays the sound for a gift action through one shared static SoundPlayer, after posting broadcast
 * gifts to the event bus. The sound path is looked up in AppPrefs by gift id; if none is stored,
 * the gift's audio address is passed to the player's downloadSound on a background pool. release
 * drops the shared player so the next playGift obtains a new instance, while pause only stops it.
 */
package com.valvivio.video.activity_new.gift;

import android.text.TextUtils;

import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.utils.SoundPlayer;
import com.valvivio.video.view.gift.model.GiftAction;

import org.greenrobot.eventbus.EventBus;

import app.chat.AppPrefs;

public class GiftPlayer {

    /**
     * Shared by all three static methods; null before the first playGift and again after release.
     */
    static SoundPlayer player;

    public static void playGift(GiftAction gift){
        if(gift == null){
            return;
        }
        // Broadcast gifts are posted on the event bus before the sound plays
        if (gift.isBroadcast()){
            EventBusMessage message = new EventBusMessage(45, gift);
            EventBus.getDefault().post(message);
        }
        // The first call obtains the player; later calls stop the current sound so a new gift
        // never plays over the previous one.
        if (player == null){
            player = SoundPlayer.getInstance();
        }else {
            player.stop();
        }
        // The gift id, converted to a string, is the preference key for a stored sound path.
        String path = AppPrefs.peekInstance().getString(String.valueOf(gift.giftId));
        if(!TextUtils.isEmpty(path)){
            player.loadSound(path);
        }else{
            if(TextUtils.isEmpty(gift.getAudio())){
                return;
            }
            BackgroundExecutor.Pool.getInstance().execute(()->{
                // Read into a local so the task uses one value even if release sets the field to
                // null before the task runs.
                SoundPlayer current = player;
                if (current != null) {
                    current.downloadSound(gift.getAudio());
                }
            });
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static void pause(){
        if (player != null){
            player.stop();
        }
    }

}
