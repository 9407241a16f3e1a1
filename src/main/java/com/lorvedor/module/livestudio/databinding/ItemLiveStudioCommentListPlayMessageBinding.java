/*
 * Fulfils the ViewBinding interface for a ConstraintLayout root, with getRoot returning the
 * private rootView field; the class declares no child views and no static factories.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemLiveStudioCommentListPlayMessageBinding 绑定类。 */
public final class ItemLiveStudioCommentListPlayMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
