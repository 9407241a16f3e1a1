/*
 * Implements ViewBinding for a layout whose root is an AppCompatTextView, returned from getRoot;
 * there are no child view fields.
 */
package com.brivatix.ui.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemHotTalkListViewBinding implements ViewBinding {
    @NonNull
    private AppCompatTextView rootView;

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }
}
