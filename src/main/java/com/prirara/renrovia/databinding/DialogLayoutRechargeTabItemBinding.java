/*
 * Binds a layout whose root is a RelativeLayout and hands that root back through the ViewBinding
 * getRoot method.
 */
package com.prirara.renrovia.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLayoutRechargeTabItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
