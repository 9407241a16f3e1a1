/*
 * Satisfies the ViewBinding contract for a ConstraintLayout root: getRoot returns the rootView
 * field as held, and the class declares no other views or factories.
 */
package com.lorvedor.module.livestudio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** ItemBeautyByteDanceList3Binding 绑定类。 */
public final class ItemBeautyByteDanceList3Binding implements ViewBinding {
  @NonNull private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
