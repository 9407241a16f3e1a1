// Stand-in for KSYun streamer's CameraCapture (com.ksyun, not served; a camera device): the capture the streamer
// owns; no camera is opened here.
package com.ksyun.media.streamer.capture;

public class CameraCapture {
}
