/*
 * Implements ViewBinding around a privately held RelativeLayout root, which getRoot returns as the
 * binding's root.
 */
package com.prirara.renrovia.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCashInCoinsConfirmBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
