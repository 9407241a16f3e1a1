/*
 * Holds a CardView as the root of a view binding and returns that same field from getRoot.
 */
package com.prirara.renrovia.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemHotFragmentVideoTypeBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
