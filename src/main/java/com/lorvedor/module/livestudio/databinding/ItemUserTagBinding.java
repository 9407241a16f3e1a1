/*
 * Exposes a LinearLayout as the ViewBinding root via getRoot, which returns the rootView field;
 * the class declares no child views and no inflate or bind methods.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** ItemUserTagBinding 绑定类。 */
public final class ItemUserTagBinding implements ViewBinding {
  @NonNull private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
