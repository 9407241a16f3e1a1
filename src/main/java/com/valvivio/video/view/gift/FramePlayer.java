/*
 * Plays a frame animation by decoding image files into one ImageView on the main thread. Callers
 * set the interval, play count, layout type, listener and frames, then call start. A step runnable
 * shows one frame, reposts itself after the interval and reports the frame index. After the last
 * frame of the last round it reports finish. The shared instance keeps its settings from one gift
 * to the next, so each caller must set all of them before start. release stops the chain and
 * clears the image.
 */
package com.valvivio.video.view.gift;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.valvivio.video.view.gift.model.FrameGiftAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a sequence of image files in one ImageView on the main thread, one every frame interval, the
 * whole sequence playTimes times, and reports the start, each frame and the end to its listener. One player
 * is shared by the frame gifts.
 */
public class FramePlayer {

    public interface PlayerListener {
        void onStart();

        void onFrame(int frameIndex);

        void onFinish();
    }

    private static FramePlayer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int frameInterval;
    private int playTimes = 1;
    private int layoutType;
    private PlayerListener listener;
    private ImageView target;
    private List<String> frames = new ArrayList<>();
    private int frame;
    private int round;
    private boolean playing;

    public static synchronized FramePlayer getInstance() {
        if (instance == null) {
            instance = new FramePlayer();
        }
        return instance;
    }

    public void setFrameInterval(int frameInterval) {
        this.frameInterval = frameInterval;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setFrames(ImageView target, List<String> frames) {
        this.target = target;
        this.frames = frames;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void start() {
        // Removing any pending step first means a restart never runs two step chains at once.
        handler.removeCallbacks(step);
        // LAYOUT_FIT scales the whole frame into the view. Any other layout type crops the frame
        // to fill the view.
        target.setScaleType(layoutType == FrameGiftAction.LAYOUT_FIT
                ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        frame = 0;
        round = 0;
        playing = true;
        if (listener != null) {
            listener.onStart();
        }
        handler.post(step);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            // With 10 frames and playTimes 2, frames 0 to 9 play twice, and finish fires one
            // interval after the 20th frame. An empty list with playTimes 1 finishes on the first
            // step without showing anything.
            if (frame >= frames.size()) {
                frame = 0;
                round++;
                if (round >= playTimes) {
                    playing = false;
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return;
                }
            }
            // Each frame is decoded from its file path on the main thread at the moment it is
            // shown.
            target.setImageBitmap(BitmapFactory.decodeFile(frames.get(frame)));
            int shown = frame++;
            // The next step is posted before onFrame is called. A listener that calls release
            // inside onFrame removes that step, so the frame just shown is the last.
            handler.postDelayed(this, frameInterval);
            if (listener != null) {
                listener.onFrame(shown);
            }
        }
    };

    public void release() {
        playing = false;
        handler.removeCallbacks(step);
        if (target != null) {
            target.setImageDrawable(null);
        }
    }
}
