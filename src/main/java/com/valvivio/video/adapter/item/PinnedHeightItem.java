/*
 * Forces a spacer view inside a pinned row to the fixed height given at construction. The layout
 * params are rewritten only when the measured height differs from that height.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;

public class PinnedHeightItem implements ItemBinder {
    private int height;
    private View pinnedView;

    public PinnedHeightItem(int height) {
        this.height = height;
    }

    @Override
    public void onBindViews(View rootView) {
        pinnedView = rootView.findViewById(R.id.pinned_view);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object entity, int position) {
        // Before the first layout pass the measured height is 0, so any non-zero target gets set.
        // A target of 0 returns here at once.
        if (pinnedView.getMeasuredHeight() == height) {
            return;
        }
        // The cast requires the spacer's parent in the layout to be a LinearLayout. With any other
        // parent it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pinnedView.getLayoutParams();
        params.height = height;
        pinnedView.setLayoutParams(params);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_pinned_enable_change_height;
    }
}
