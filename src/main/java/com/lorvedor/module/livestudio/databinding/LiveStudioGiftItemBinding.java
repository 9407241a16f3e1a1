/*
 * Exposes a RelativeLayout root through getRoot and holds no references to child views, with no
 * inflate or bind methods.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LiveStudioGiftItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
