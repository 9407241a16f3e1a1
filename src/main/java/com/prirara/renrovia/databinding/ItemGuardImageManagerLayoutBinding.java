/*
 * Implements ViewBinding with a LinearLayout root kept in a private field and handed back by
 * getRoot.
 */
package com.prirara.renrovia.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGuardImageManagerLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
