/*
 * Implements ViewBinding with a single NobleCenterContentView field that getRoot hands back
 * directly, with that class as the narrowed return type.
 */
package com.talteren.bridge.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.NobleCenterContentView;

public final class ItemNobleCenterPageBinding implements ViewBinding {
  @NonNull
  private NobleCenterContentView rootView;

  @NonNull
  @Override
  public NobleCenterContentView getRoot() {
    return rootView;
  }
}
