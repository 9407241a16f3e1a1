package com.brivatix.video.view_new.media2;

import android.content.Context;
import android.widget.MediaController;

/**
 * The platform playback controller, telling a listener whenever it is shown or hidden, so a screen
 * can show its own header along with it.
 */
public class AndroidMediaController extends MediaController {

    public interface ShowListener {
        void onShowChanged(boolean visible);
    }

    private ShowListener showListener;

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public void setShowListener(ShowListener listener) {
        this.showListener = listener;
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        if (showListener != null) {
            showListener.onShowChanged(true);
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (showListener != null) {
            showListener.onShowChanged(false);
        }
    }
}
