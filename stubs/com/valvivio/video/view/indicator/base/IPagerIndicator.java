// Stand-in for MagicIndicator's IPagerIndicator (pager indicator library, not served): the mark drawn under the
// titles; it gets the title views, then follows the pager's scroll.
package com.valvivio.video.view.indicator.base;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
