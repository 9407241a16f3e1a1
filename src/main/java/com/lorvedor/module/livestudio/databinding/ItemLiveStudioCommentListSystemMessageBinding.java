/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot returns the stored rootView field,
 * and there are no child view references or inflate and bind methods in the class.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListSystemMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListSystemMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
