// Stand-in for the android-wheel library's OnWheelScrollListener (not served; the code names it in this package).
package com.valvivio.video.view.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
