/*
 * Implements ViewBinding over a ConstraintLayout root whose getRoot returns the private rootView
 * field; no child view fields or inflate and bind methods are declared here.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemMessageBinding 绑定类。 */
public final class ItemMessageBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
