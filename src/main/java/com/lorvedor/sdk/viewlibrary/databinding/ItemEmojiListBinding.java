/*
 * Implements ViewBinding with a single ConstraintLayout root field, returned as is by getRoot; the
 * class exposes no child views.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemEmojiListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
