// Stand-in for the TTT RTC SDK's VideoCompositingLayout (com.bribetix, not served): the mixed-stream layout,
// regions given as fractions of the canvas.
package com.bribetix.expansion.bean;

public class VideoCompositingLayout {
    public int mCanvasWidth;
    public int mCanvasHeight;
    public int[] backgroundColor;
    public Region[] regions;

    public static class Region {
        public long mUserID;
        public double x;
        public double y;
        public double width;
        public double height;
        public int zOrder;
        public boolean isVideo;
    }
}
