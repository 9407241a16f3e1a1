/*
 * Implements ViewBinding around a ConstraintLayout root; the single method getRoot returns the
 * stored rootView field, and no child view fields or inflate and bind methods appear.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListLotteryMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListLotteryMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
