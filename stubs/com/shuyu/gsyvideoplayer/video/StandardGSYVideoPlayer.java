// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu, not served; its ijk engine can't load
// here): inflates the player layout and keeps the settings; startPlayLogic shows no video but reports the
// prepared state to the callback, so the screens that wait for it run.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Plays nothing in this stub: startPlayLogic reaches the playing state one main-loop turn later
 * and calls onPrepared without any engine, unlike the library, which waits for its engine to
 * prepare the stream; getLayoutId gives 0, so nothing is inflated unless a subclass supplies a
 * layout.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    private VideoAllCallBack callBack;
    private String playTag;
    private int playPosition;
    private boolean touchWidget = true;
    private View thumbImageView;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
    }

    public int getLayoutId() {
        return 0;
    }

    protected void resolveUIState(int state) {
    }

    private void setState(int state) {
        mCurrentState = state;
        resolveUIState(state);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        setState(CURRENT_STATE_PREPAREING);
        post(() -> {
            setState(CURRENT_STATE_PLAYING);
            if (callBack != null) {
                callBack.onPrepared(mUrl, this);
            }
        });
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        touchWidget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        addView(view, 0);
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = touchWidget && absDeltaX > absDeltaY;
        mChangeVolume = touchWidget && absDeltaY >= absDeltaX;
    }

    protected void touchDoubleUp(MotionEvent e) {
    }
}
