/*
 * Holds a GlideRecyclerView as the binding's root view and returns that same field from getRoot,
 * with no other state.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.GlideRecyclerView;

public final class ItemVideosTypeBinding implements ViewBinding {
  @NonNull
  private GlideRecyclerView rootView;

  @Override
  @NonNull
  public GlideRecyclerView getRoot() {
    return rootView;
  }
}
