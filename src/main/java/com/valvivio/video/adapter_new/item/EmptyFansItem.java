/*
 * Placeholder row for a fans-group list that has nothing to show. It supplies only the
 * item_empty_fans layout, and all three binding callbacks do nothing, so the model and position
 * are ignored.
 */
package com.valvivio.video.adapter_new.item;

import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.MineFansGroupEntity;

public class EmptyFansItem implements ItemBinder<MineFansGroupEntity> {



    @Override
    public int getLayoutResId() {
        return R.layout.item_empty_fans;
    }

    @Override
    public void onBindViews(View rootView) {

    }

    @Override
    public void onUpdateViews(MineFansGroupEntity model, int position) {

    }

    @Override
    public void onSetViews() {

    }
}
