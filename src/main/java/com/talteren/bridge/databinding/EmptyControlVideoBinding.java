/*
 * Exposes a RelativeLayout field through getRoot; unlike the neighbouring bindings it has no
 * inflate or bind factory.
 */
package com.talteren.bridge.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyControlVideoBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
