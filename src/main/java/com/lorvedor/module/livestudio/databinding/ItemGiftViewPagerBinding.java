/*
 * Implements ViewBinding with a RecyclerView as the root view itself, so getRoot returns that list
 * straight from the rootView field; the class holds nothing else.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** ItemGiftViewPagerBinding 绑定类。 */
public final class ItemGiftViewPagerBinding implements ViewBinding {
  @NonNull private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

}
