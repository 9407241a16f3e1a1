/*
 * Implements ViewBinding around a RelativeLayout; getRoot returns the private root field directly,
 * exposing no child views.
 */
package com.prirara.renrovia.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class  ToolbarBinding  implements ViewBinding {
    @NonNull
    private  RelativeLayout root;

    @Override
    @NonNull
    public  RelativeLayout getRoot() {
        return root;
    }
}
