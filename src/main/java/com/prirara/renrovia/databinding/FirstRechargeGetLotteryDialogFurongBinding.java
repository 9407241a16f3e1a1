/*
 * Wraps a layout whose top view is a ConstraintLayout and hands that root back to callers through
 * the ViewBinding getRoot method.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FirstRechargeGetLotteryDialogFurongBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
