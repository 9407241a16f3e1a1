/*
 * Implements ViewBinding over one RelativeLayout field, returned unchanged by getRoot with
 * RelativeLayout as the narrowed return type.
 */
package com.talteren.bridge.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPushMessageBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
