/*
 * Implements ViewBinding by returning the RelativeLayout held in root from getRoot, and declares
 * no other members.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterItemPopularRedPackEndBinding implements ViewBinding {
    @NonNull
    private RelativeLayout root;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
