/*
 * Implements ViewBinding whose root is a single AppCompatCheckedTextView, so getRoot returns that
 * checkable text view directly from the rootView field; no other members are declared.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

/** ItemStartLivingLabelBinding 绑定类。 */
public final class ItemStartLivingLabelBinding implements ViewBinding {
  @NonNull private AppCompatCheckedTextView rootView;

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

}
