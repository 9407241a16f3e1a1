/*
 * Exposes a root ConstraintLayout through the ViewBinding getRoot contract, with no child views
 * bound.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPkExplainListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
