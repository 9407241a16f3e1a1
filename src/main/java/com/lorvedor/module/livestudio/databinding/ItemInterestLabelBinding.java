/*
 * Gives ViewBinding access to a ConstraintLayout root by returning the rootView field from
 * getRoot; nothing else is declared in the class, so no children are reachable.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemInterestLabelBinding 绑定类。 */
public final class ItemInterestLabelBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
