/*
 * Implements ViewBinding around a ConstraintLayout; getRoot returns the private root field
 * directly, and the binding exposes no child views.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class  TrendsVideoItemBinding  implements ViewBinding {
    @NonNull
    private  ConstraintLayout root;

    @Override
    @NonNull
    public  ConstraintLayout getRoot() {
        return root;
    }
}
