// Stand-in for MagicIndicator's CommonNavigatorAdapter (pager indicator library, not served): the caller's tab
// count, title views and indicator.
package com.valvivio.video.view.indicator.adapter;

import android.content.Context;

import com.valvivio.video.view.indicator.base.IPagerIndicator;
import com.valvivio.video.view.indicator.base.IPagerTitleView;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
