/*
 * Wraps a layout whose root is a ScrollView and exposes that root through the ViewBinding getRoot
 * method.
 */
package com.prirara.renrovia.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DefaultViewstatusLoadingFailBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
