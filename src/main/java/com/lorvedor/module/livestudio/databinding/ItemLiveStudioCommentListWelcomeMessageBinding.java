/*
 * Satisfies ViewBinding for a ConstraintLayout root by returning the rootView field from getRoot;
 * the class declares no child views and no static inflate or bind entry points.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListWelcomeMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListWelcomeMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
