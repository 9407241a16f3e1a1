/*
 * Implements ViewBinding with a LinearLayout root; getRoot returns the rootView field, and the
 * class declares no child views or factory methods.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** ItemMyTagBinding 绑定类。 */
public final class ItemMyTagBinding implements ViewBinding {
  @NonNull private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
