/*
 * Empty-state cell for pinned value 6: it inflates a fixed layout and binds nothing, so every such
 * row looks the same whatever its entity holds.
 */
package com.valvivio.video.adapter.lorvedor;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.renrovia.network.bean.VideoEntity;

/**
 * Description : 空的Item
 */

public class LorveDorEmptyItem implements AdapterItem<VideoEntity> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_empty_lastliving;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, VideoEntity entity, int pos) {

    }

}
