/*
 * Treats a single TextView as the whole layout, returning it from getRoot as the binding's root
 * view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LiveStudioContinuousSendGiftItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
