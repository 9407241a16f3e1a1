/*
 * Exposes the root ConstraintLayout of a watcher list item through the ViewBinding getRoot
 * contract.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLiveStudioWatcherListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
