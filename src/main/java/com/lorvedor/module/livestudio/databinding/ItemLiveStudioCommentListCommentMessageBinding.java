/*
 * Implements ViewBinding for a ConstraintLayout root, where getRoot returns the private rootView
 * field unchanged and no child views, inflate or bind methods are declared.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListCommentMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListCommentMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
