/*
 * Exposes a LinearLayout as the ViewBinding root: getRoot returns the private rootView field, and
 * no child view fields or inflate methods are declared.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** ItemPackageRecordBinding 绑定类。 */
public final class ItemPackageRecordBinding implements ViewBinding {
  @NonNull private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
