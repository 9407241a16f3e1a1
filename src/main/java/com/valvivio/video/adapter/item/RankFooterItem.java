/*
 * A footer row for a RankUserEntity list: it supplies only a layout resource, and its bind
 * callbacks are empty, so the row shows only what that layout declares.
 */
package com.valvivio.video.adapter.item;

import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.RankUserEntity;

public class RankFooterItem implements ItemBinder<RankUserEntity> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_assets_rank_footer;
    }

    @Override
    public void onBindViews(View parent) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(RankUserEntity item, int position) {

    }
}
