/*
 * Provides a ViewBinding whose root is a ConstraintLayout; getRoot returns the private rootView
 * field directly, and no child views or factory methods exist in this class.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemGiftChooseNumberBinding 绑定类。 */
public final class ItemGiftChooseNumberBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
