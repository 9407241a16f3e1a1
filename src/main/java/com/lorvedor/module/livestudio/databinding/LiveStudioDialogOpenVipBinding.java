/*
 * Exposes a LinearLayout root view through getRoot and holds no references to child views, with no
 * factory methods.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LiveStudioDialogOpenVipBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
