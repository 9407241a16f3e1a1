/*
 * Keeps a ConstraintLayout as this binding's root view, and getRoot returns exactly that field
 * with no other state.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLiveOrVideoNewForSearchBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
