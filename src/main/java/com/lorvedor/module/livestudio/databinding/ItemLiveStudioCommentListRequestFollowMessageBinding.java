/*
 * Provides a ViewBinding over a ConstraintLayout root: getRoot returns the private rootView field
 * unchanged, and this class declares no child view fields, constructor arguments or factory
 * methods.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListRequestFollowMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListRequestFollowMessageBinding
    implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
