/*
 * Satisfies ViewBinding for a ConstraintLayout root by returning the private rootView field from
 * getRoot; nothing else, neither child views nor factories, is declared.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemPrizeSuccessBinding 绑定类。 */
public final class ItemPrizeSuccessBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
