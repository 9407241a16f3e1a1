/*
 * Implements ViewBinding around a LinearLayout; getRoot returns the private root field directly,
 * and no child views are exposed.
 */
package com.prirara.renrovia.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class  ViewCommonRectclerLayoutBinding  implements ViewBinding {
    @NonNull
    private  LinearLayout root;

    @Override
    @NonNull
    public  LinearLayout getRoot() {
        return root;
    }
}
