/*
 * Wraps a layout with a FrameLayout root and exposes that root through the ViewBinding getRoot
 * method.
 */
package com.prirara.renrovia.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogGuessRulesBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
