/*
 * Implements ViewBinding around a TableRow; getRoot returns the private root field directly,
 * exposing no child views.
 */
package com.prirara.renrovia.databinding;

import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class  TableMediaInfoSectionBinding  implements ViewBinding {
    @NonNull
    private  TableRow root;

    @Override
    @NonNull
    public  TableRow getRoot() {
        return root;
    }
}
