// Stand-in for MagicIndicator's IPagerTitleView (pager indicator library, not served; the code names it in this
// package): a tab title told when its page becomes or stops being the selected one.
package com.valvivio.video.view.indicator.base;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
