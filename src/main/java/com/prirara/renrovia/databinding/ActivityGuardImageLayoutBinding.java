/*
 * Exposes a LinearLayout as the ViewBinding root through getRoot, with no inflate, bind or child
 * view fields.
 */
package com.prirara.renrovia.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityGuardImageLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
