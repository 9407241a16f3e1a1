/*
 * Implements ViewBinding whose only state is a private ConstraintLayout root field; getRoot
 * returns that field to callers.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemAccostPatterListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
