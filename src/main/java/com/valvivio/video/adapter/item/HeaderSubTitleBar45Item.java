/*
 * Binds a fixed header layout whose title bar can take a custom drawable: onBindViews caches the
 * bar view and must run first, and onSetViews applies the held background only when one is
 * present, otherwise leaving the layout's own background in place.
 */
package com.valvivio.video.adapter.item;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;

public class HeaderSubTitleBar45Item implements ItemBinder {
    private Drawable background;

    private View titleBar;

    @Override
    public void onBindViews(View view) {
        titleBar = view.findViewById(R.id.ll_title_bar_45);
    }

    @Override
    public void onUpdateViews(Object o, int i) {

    }

    @Override
    public void onSetViews() {
        if (background == null) {
            return;
        }
        titleBar.setBackground(background);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_header_sub_title_bar_45;
    }

}
