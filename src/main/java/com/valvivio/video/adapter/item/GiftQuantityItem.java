/*
 * Binds one quantity string into a list row: onBindViews looks up the quantity TextView once, and
 * each later onUpdateViews call writes the given string into it, so onBindViews must run first.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;

public class GiftQuantityItem implements ItemBinder<String> {

    private TextView giftQuantityTv;

    @Override
    public void onBindViews(View root) {
        giftQuantityTv = (TextView)root.findViewById(R.id.gift_quantity);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(String quantity, int pos) {
        giftQuantityTv.setText(quantity);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_gift_quantity_adapter_item;
    }
}
