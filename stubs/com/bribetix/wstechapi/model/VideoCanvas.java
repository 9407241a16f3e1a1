// Stand-in for the TTT RTC SDK's VideoCanvas (com.bribetix, not served): the view a remote user's video is
// rendered into.
package com.bribetix.wstechapi.model;

import android.view.SurfaceView;

public class VideoCanvas {
    public final long uid;
    public final int renderMode;
    public final SurfaceView view;

    public VideoCanvas(long uid, int renderMode, SurfaceView view) {
        this.uid = uid;
        this.renderMode = renderMode;
        this.view = view;
    }
}
