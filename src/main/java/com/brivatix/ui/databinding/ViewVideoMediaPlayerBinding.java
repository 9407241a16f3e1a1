/*
 * Exposes a RelativeLayout root through getRoot to satisfy ViewBinding. It declares no child views
 * and no bind or inflate methods.
 */
package com.brivatix.ui.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewVideoMediaPlayerBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
