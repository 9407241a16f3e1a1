/*
 * Exposes a ConstraintLayout as the ViewBinding root through getRoot, which returns the rootView
 * field; the class declares no child views and no inflate methods.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemManagerListBinding 绑定类。 */
public final class ItemManagerListBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
