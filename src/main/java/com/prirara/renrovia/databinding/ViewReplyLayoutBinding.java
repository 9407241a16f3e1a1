/*
 * Exposes a FrameLayout as this binding's root view through getRoot, meeting the ViewBinding
 * interface.
 */
package com.prirara.renrovia.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewReplyLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
