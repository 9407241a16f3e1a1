/*
 * Implements ViewBinding with a ConstraintLayout root, returning the stored rootView from getRoot;
 * the class declares no factory methods and no child view fields.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemInputCustomNumberBinding 绑定类。 */
public final class ItemInputCustomNumberBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
