/*
 * Binds a layout whose root is a single AppCompatImageView, with no child views to look up. The
 * one-argument inflate delegates with no parent, the three-argument inflate inflates and then
 * hands the view to bind, and bind casts the view into the binding.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.prirara.renrovia.R;

public final class ItemUserCenterCoverWallAddBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private ItemUserCenterCoverWallAddBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCenterCoverWallAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCenterCoverWallAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards means that a null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_user_center_cover_wall_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCenterCoverWallAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an AppCompatImageView fails this cast with ClassCastException.
    return new ItemUserCenterCoverWallAddBinding((AppCompatImageView) rootView);
  }
}
