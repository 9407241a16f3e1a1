/*
 * Exposes a ConstraintLayout through the ViewBinding contract; getRoot returns the stored root
 * field without lookup or inflation.
 */
package com.talteren.bridge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemGuardTabListBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
