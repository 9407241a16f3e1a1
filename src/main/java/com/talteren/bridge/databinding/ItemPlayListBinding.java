/*
 * Implements ViewBinding over one ConstraintLayout field, returned unchanged by getRoot with
 * ConstraintLayout as the covariant return type.
 */
package com.talteren.bridge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPlayListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
