/*
 * Binds a layout whose top view is a FitsSystemWindowsConstraintLayout and returns that root
 * through getRoot, as ViewBinding requires.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;

public final class ActivityTeenagerListBinding implements ViewBinding {
  @NonNull
  private FitsSystemWindowsConstraintLayout rootView;

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }
}
