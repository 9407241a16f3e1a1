/*
 * Implements ViewBinding with a LinearLayout root; getRoot returns the stored rootView field, and
 * this class declares no child view references or factory methods.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** ItemSharebtBinding 绑定类。 */
public final class ItemSharebtBinding implements ViewBinding {
  @NonNull private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
