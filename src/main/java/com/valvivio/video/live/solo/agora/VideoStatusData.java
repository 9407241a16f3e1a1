/*
 * Holder pairing a uid with its SurfaceView, a status and a volume, all public and mutable.
 */
package com.valvivio.video.live.solo.agora;

import android.view.SurfaceView;

public class VideoStatusData {
    public long uid;

    public SurfaceView view;
    public int status;
    public int volume;

    public VideoStatusData(long uid, SurfaceView view, int status, int volume) {
        this.uid = uid;
        this.view = view;
        this.status = status;
        this.volume = volume;
    }

    @Override
    public String toString() {
        // The uid is masked to its low 32 bits, so -1 prints as 4294967295.
        return "VideoStatusData{" +
                "mUid=" + (uid & 0xFFFFFFFFL) +
                ", mView=" + view +
                ", mStatus=" + status +
                ", mVolume=" + volume +
                '}';
    }
}
