/*
 * Provides its ConstraintLayout root through getRoot alone, with no child view fields and no
 * inflate or bind methods.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StripeProgressViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
