/*
 * Adapter item for an empty reply list that binds nothing and only supplies a layout, chosen by
 * FlavorConfig.isFurongBuild between two layout resources.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.renrovia.network.bean.ReplyEntity;
import com.valvivio.video.utils.FlavorConfig;

public class EmptyReplyItem implements AdapterItem<ReplyEntity> {

    public EmptyReplyItem(Context context) {
    }

    @Override
    public void onBindView(CommonBaseRVHolder<ReplyEntity> holder) {
    }

    /**
     * Both bind methods are empty, so the row shows only the static content of the chosen layout.
     */
    @Override
    public void onBindData(CommonBaseRVHolder<ReplyEntity> holder, ReplyEntity item, int position) {

    }

    @Override
    public int getLayoutRes() {
        return FlavorConfig.isFurongBuild()?R.layout.item_reply_furong_empty_layout: R.layout.item_reply_empty_layout;
    }
}
