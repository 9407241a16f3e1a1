/*
 * Spacer row whose pinned view is forced to a height fixed at construction. onBindView caches the
 * view, and onBindData compares its last measured height with the target and rewrites the layout
 * height only on a mismatch.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.talteren.network.bean.OneToOneEntity;

public class PinnedHeightItem2 implements AdapterItem<OneToOneEntity> {
    private View pinnedView;
    private int targetHeight;

    public PinnedHeightItem2(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pinned_enable_change_height;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<OneToOneEntity> holder) {
        pinnedView = holder.getView(R.id.pinned_view);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<OneToOneEntity> holder, OneToOneEntity entity, int position) {
        // A view not yet measured reports 0, so the first bind normally applies the height unless
        // the target is also 0.
        if (pinnedView.getMeasuredHeight() != targetHeight) {
            // The pinned view's parent must be a LinearLayout, or this cast throws
            // ClassCastException.
            LinearLayout.LayoutParams layParams = (LinearLayout.LayoutParams) pinnedView.getLayoutParams();
            layParams.height = targetHeight;
            pinnedView.setLayoutParams(layParams);
        }
    }
}
