/*
 * Implements ViewBinding holding only a ConstraintLayout root field, which getRoot returns
 * unchanged; there are no child view fields.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLinkMicQueueListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
