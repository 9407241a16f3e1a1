/*
 * Supplies only a layout resource for a user-list header; the three view callbacks leave the
 * inflated header as the layout defines it, with no data bound.
 */
package com.valvivio.video.adapter.item;

import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.UserEntity;

public class CityWideUserHeaderItem implements ItemBinder<UserEntity> {

    @Override
    public void onBindViews(View view) {
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(UserEntity entity, int position) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_header_city_wide_user;
    }

}
