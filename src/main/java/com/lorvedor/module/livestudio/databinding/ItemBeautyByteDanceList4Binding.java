/*
 * Implements ViewBinding over a ConstraintLayout root whose getRoot simply returns the stored
 * rootView field, with no inflate, bind or child view references declared here.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemBeautyByteDanceList4Binding 绑定类。 */
public final class ItemBeautyByteDanceList4Binding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
