// Stand-in for MagicIndicator's BadgePagerTitleView (pager indicator library, not served): a frame around an inner
// title that passes the selection on to it.
package com.valvivio.video.view.indicator.titles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.valvivio.video.view.indicator.base.IPagerTitleView;

/**
 * Forwards selection to its inner title and holds nothing else, unlike the library's view, which
 * also shows a badge.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        removeAllViews();
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }
}
