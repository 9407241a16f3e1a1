// Stand-in for Tencent LiteAV's TXCloudVideoView (native engine, not loadable here): the view that a pusher
// or player renders into; here a plain FrameLayout that shows no video.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
    }

    public void clearLog() {
    }

    public void clearLastFrame(boolean clear) {
    }

    public void removeVideoView() {
        removeAllViews();
    }
}
