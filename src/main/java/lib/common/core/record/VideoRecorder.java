/*
 * Owns one KSYStreamer for the recording screen, and the constructor binds it to the surface and
 * starts the camera preview at once.
 */
package lib.common.core.record;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.ksyun.media.streamer.kit.KSYStreamer;

/**
 * The short-video recorder: the camera engine previews on the given surface; recording goes through getStreamer().
 */
public class VideoRecorder {

    private final KSYStreamer streamer;

    public VideoRecorder(Activity activity, GLSurfaceView surfaceView) {
        streamer = new KSYStreamer(activity);
        streamer.setDisplayPreview(surfaceView);
        streamer.startCameraPreview();
    }

    public KSYStreamer getStreamer() {
        return streamer;
    }

    /**
     * The streamer pauses before the camera stops, and resumePreview runs the mirror order,
     * starting the camera first.
     */
    public void pausePreview() {
        streamer.onPause();
        streamer.stopCameraPreview();
    }

    public void resumePreview() {
        streamer.startCameraPreview();
        streamer.onResume();
    }

    public void release() {
        streamer.release();
    }
}
