/*
 * Implements ViewBinding with a private LinearLayout root field that getRoot returns to its
 * callers.
 */
package com.prirara.renrovia.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCashInCoinsBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
