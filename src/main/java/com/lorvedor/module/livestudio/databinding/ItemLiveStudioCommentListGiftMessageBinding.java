/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot returns the private rootView field
 * directly, and the class offers no inflate or bind entry point or child views.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListGiftMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListGiftMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
