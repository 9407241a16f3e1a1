/*
 * Provides the ViewBinding root for a ConstraintLayout layout by returning the rootView field from
 * getRoot; no child references or factory methods are declared in this class.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListHotCardMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListHotCardMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
