/*
 * Implements ViewBinding with just a ConstraintLayout root field, which getRoot returns as it
 * stands; no child view references are held.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDesignatePkAnchorListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
