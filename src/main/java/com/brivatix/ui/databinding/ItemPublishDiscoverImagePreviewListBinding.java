/*
 * Implements ViewBinding for a layout with a ConstraintLayout root, returned unchanged from
 * getRoot; it holds no child view references.
 */
package com.brivatix.ui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPublishDiscoverImagePreviewListBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
