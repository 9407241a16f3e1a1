// Stand-in for Agora RTC 3.x AgoraImage (native engine): an image placed on a transcoded stream.
package io.agora.rtc.video;

public class AgoraImage {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
