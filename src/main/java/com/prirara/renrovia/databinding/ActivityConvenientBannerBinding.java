/*
 * Holds a RelativeLayout root for the ViewBinding contract, returns it from getRoot, and declares
 * no child view fields.
 */
package com.prirara.renrovia.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityConvenientBannerBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
