/*
 * Lazily created singleton that downloads a sound file and plays it through a one-stream
 * SoundPool. downloadSound deletes any earlier file, fetches the URL with OkGo tagged by this
 * instance, and on success loads the file; the load-complete listener then plays it at once, so
 * loading is what starts playback. stop halts the last loaded stream and deletes the file; release
 * also cancels tagged downloads, frees the pool and clears the singleton, so later use goes
 * through getInstance again.
 */
package com.valvivio.video.utils;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.lzy.okgo.OkGo;
import json.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

public class SoundPlayer {

    private SoundPool soundPool = null;
    private int soundId;
    private File soundFile = null;

    private static SoundPlayer instance;

    private SoundPlayer() {
        // SoundPool.Builder exists from API 21; older devices use the deprecated constructor on
        // the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
                    .build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
                if (soundPool != null) {
                    // Full volume on both channels, priority 1, no loop and normal rate, once for
                    // each completed load.
                    soundPool.play(soundId, 1, 1, 1, 0, 1f);
                }
            }
        });
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            // The second check inside the lock keeps two threads from both building a pool.
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    public void downloadSound(String url) {
        // The previous download is deleted first, so the old file does not remain once a new one
        // is fetched.
        if (soundFile != null && soundFile.exists()) {
            soundFile.delete();
        }
        OkGo.<File>get(url).tag(this)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        try {
                            soundFile = response.body();
                            if (soundFile != null && soundFile.exists()) {
                                loadSound(soundFile.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void loadSound(String path) {
        // Only the newest id is kept, so stop and release act on the last loaded sound.
        soundId = soundPool.load(path, 1);
    }

    public void release() {
        // Cancels any download started by downloadSound, since those requests are tagged with this
        // instance.
        OkGo.getInstance().cancelTag(this);
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.unload(soundId);
            soundPool.release();
            soundPool = null;
            // Clearing the singleton along with the pool makes the next getInstance build a fresh
            // pool.
            instance = null;
        }
        if (soundFile != null && soundFile.exists()) {
            soundFile.delete();
        }
    }

    public void stop() {
        if (soundPool != null) {
            soundPool.pause(soundId);
            soundPool.stop(soundId);
        }
        if (soundFile != null && soundFile.exists()) {
            soundFile.delete();
        }
    }

}
