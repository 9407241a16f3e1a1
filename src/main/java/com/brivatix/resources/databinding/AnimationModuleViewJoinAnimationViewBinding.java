/*
 * Wraps a FrameLayout as the root view required by ViewBinding, and getRoot hands back that stored
 * field unchanged.
 */
package com.brivatix.resources.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AnimationModuleViewJoinAnimationViewBinding implements ViewBinding {
    @NonNull
    private FrameLayout root;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
