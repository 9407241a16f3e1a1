/*
 * Exposes a ConstraintLayout, held in a private field, as the binding root through getRoot, with
 * no child view fields.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBeautyByteDanceList12Binding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
