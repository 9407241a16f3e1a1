/*
 * Wraps a layout consisting of a TextView root and exposes that view through the ViewBinding
 * getRoot method.
 */
package com.prirara.renrovia.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLayoutRechargeTabItemBadgeviewBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
