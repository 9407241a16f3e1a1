/*
 * Exposes a FrameLayout as the root view that the ViewBinding interface requires, returned
 * unchanged by getRoot.
 */
package com.prirara.renrovia.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDisplayPersonalImageBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
