/*
 * Provides the ViewBinding root for a ConstraintLayout by returning the stored rootView field from
 * getRoot; the class declares no other members, so no children are reachable through it.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemMoreActionListBinding 绑定类。 */
public final class ItemMoreActionListBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
