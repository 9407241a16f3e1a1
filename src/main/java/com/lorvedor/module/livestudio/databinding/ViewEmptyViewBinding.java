/*
 * Exposes a RelativeLayout root through the ViewBinding contract via getRoot and holds no child
 * view fields.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewEmptyViewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
