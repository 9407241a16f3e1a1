/*
 * Supplies a static header layout to the item list; every ItemBinder callback is empty, so the row
 * shows only what the layout itself defines.
 */
package com.valvivio.video.adapter.item;

import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;

public class HeaderSubTitleBarItem implements ItemBinder  {

    @Override
    public void onBindViews(View view) {


    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_header_sub_title_bar;
    }

    @Override
    public void onUpdateViews(Object o, int i) {

    }

    @Override
    public void onSetViews() {

    }
}
