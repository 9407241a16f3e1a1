/*
 * Implements ViewBinding for a layout with a CardView root, returned from getRoot; it holds no
 * child view references.
 */
package com.brivatix.ui.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemRecommenduserUserListBinding implements ViewBinding {
    @NonNull
    private CardView rootView;

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
