/*
 * Fulfils ViewBinding for a ConstraintLayout root: getRoot hands back the rootView field as
 * stored, and the class exposes no child view fields or factory methods.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListFollowMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListFollowMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
