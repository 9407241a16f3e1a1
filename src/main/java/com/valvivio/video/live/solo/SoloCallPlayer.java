/*
 * Plays a looping call tone from the asset call.wav through a SoundPool, tied to a lifecycle.
 * Create starts the tone when a context was given, pause and resume suspend and continue it, and
 * destroy releases it. The sound loads on a background executor, so playback begins about a second
 * after playCallTone returns.
 */
package com.valvivio.video.live.solo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valvivio.video.utils.BackgroundExecutor;

public class SoloCallPlayer implements LifecycleObserver {

    private Context context;
    private SoundPool soundPool;

    /**
     * With this constructor onFatherCreate plays nothing, so playCallTone must be called with a
     * context.
     */
    public SoloCallPlayer() {
    }

    public SoloCallPlayer(Context context) {
        this.context = context;
    }

    public void pause() {
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }

    public void resume() {
        if (soundPool != null) {
            soundPool.autoResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onFatherCreate() {
        if (context != null) {
            playCallTone(context);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onFatherDestroy() {
        release();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onFatherPause() {
        pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onFatherResume() {
        resume();
    }

    public void playCallTone(Context context) {
        // Any earlier pool is released first, so a second call restarts the tone instead of
        // layering two loops.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        AudioAttributes mAttr = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(mAttr).build();
        // The task captures this local pool, so it loads into the pool made by this call even if
        // the field is later replaced or nulled.
        final SoundPool pool = soundPool;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AssetFileDescriptor afd = context.getAssets().openFd("call.wav");
                    int id;
                    try {
                        id = pool.load(afd, 1);
                    } finally {
                        afd.close();
                    }
                    //等待音频加载后再循环播放
                    Thread.sleep(1000);
                    // After the fixed one-second wait the pool may have been released, in which
                    // case play does nothing; loop -1 repeats until stopped.
                    pool.play(id, 1.0f, 1.0f, 1, -1, 1.0f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void release() {
        // Clearing context stops a later ON_CREATE from starting the tone again.
        context = null;
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
