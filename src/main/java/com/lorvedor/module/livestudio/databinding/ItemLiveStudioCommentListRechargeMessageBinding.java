/*
 * Implements ViewBinding for a ConstraintLayout root where getRoot returns the rootView field as
 * held; the class declares neither child view fields nor inflate and bind methods.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListRechargeMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListRechargeMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
