/*
 * Exposes a RelativeLayout as the root view required by ViewBinding, and getRoot returns that
 * stored field as it is.
 */
package com.brivatix.resources.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AnimationModuleAnimLevelBinding implements ViewBinding {
    @NonNull
    private RelativeLayout root;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
