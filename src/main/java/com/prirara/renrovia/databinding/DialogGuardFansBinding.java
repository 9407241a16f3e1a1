/*
 * Wraps a layout whose top view is a BackgroundTransparentLayout and returns that root through
 * getRoot, as ViewBinding requires.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.video.view.BackgroundTransparentLayout;

public final class DialogGuardFansBinding implements ViewBinding {
  @NonNull
  private BackgroundTransparentLayout rootView;

  @Override
  @NonNull
  public BackgroundTransparentLayout getRoot() {
    return rootView;
  }
}
