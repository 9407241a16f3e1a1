/*
 * Exposes a LinearLayout as the root view of a ViewBinding through getRoot, with no child views
 * bound.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LiveCornerViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
