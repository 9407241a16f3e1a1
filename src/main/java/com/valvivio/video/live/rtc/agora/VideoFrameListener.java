/*
 * Receives one raw video frame: its bytes, size, timestamp and a float matrix.
 */
package com.valvivio.video.live.rtc.agora;

public interface VideoFrameListener {
    void onFrame(byte[] data, int w, int h, int degree, int index0, long timestamp, int index1, float[] matrix);
}
