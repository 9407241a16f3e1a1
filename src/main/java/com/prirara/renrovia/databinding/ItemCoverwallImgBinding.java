/*
 * Implements ViewBinding whose only member state is a private ConstraintLayout root, which getRoot
 * hands back.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCoverwallImgBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
