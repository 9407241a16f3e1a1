/*
 * Exposes a RelativeLayout as the root of a view binding through getRoot, with no child view
 * references.
 */
package com.prirara.renrovia.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityChangeAvatarBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
