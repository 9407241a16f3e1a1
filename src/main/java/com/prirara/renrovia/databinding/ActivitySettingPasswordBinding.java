/*
 * Wraps an already built FitsSystemWindowsConstraintLayout and returns it from getRoot; there is
 * no inflate or bind here, so the caller builds the root view and passes it to the public
 * constructor.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;

public final class ActivitySettingPasswordBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  public ActivitySettingPasswordBinding(@NonNull FitsSystemWindowsConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }
}
