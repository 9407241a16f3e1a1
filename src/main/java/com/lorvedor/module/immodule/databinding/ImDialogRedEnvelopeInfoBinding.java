/*
 * Holds only a root ConstraintLayout and returns it from getRoot to satisfy ViewBinding; it keeps
 * no references to child views.
 */
package com.lorvedor.module.immodule.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImDialogRedEnvelopeInfoBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
