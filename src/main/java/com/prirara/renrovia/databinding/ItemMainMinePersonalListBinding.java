/*
 * Keeps a LinearLayoutCompat as this binding's root view, and getRoot returns exactly that field
 * with no other state.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemMainMinePersonalListBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
