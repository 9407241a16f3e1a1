/*
 * Stores a ConstraintLayout root for a view binding; getRoot returns the stored field directly,
 * with no other members.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchBankListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
