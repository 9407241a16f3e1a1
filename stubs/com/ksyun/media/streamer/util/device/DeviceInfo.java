// Stand-in for KSYun streamer's DeviceInfo (com.ksyun, not served): what the device's codecs support; no hardware
// encoder is known here (0).
package com.ksyun.media.streamer.util.device;

public class DeviceInfo {
    public int encode_h264;
}
