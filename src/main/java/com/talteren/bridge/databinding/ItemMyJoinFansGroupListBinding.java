/*
 * Implements ViewBinding with one ConstraintLayout field, rootView, which getRoot returns as is,
 * narrowing the declared return type.
 */
package com.talteren.bridge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMyJoinFansGroupListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
