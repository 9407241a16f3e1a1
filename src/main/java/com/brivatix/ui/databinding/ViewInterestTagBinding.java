/*
 * Binds a layout whose root is itself a single AppCompatTextView, so there are no children to look
 * up. bind performs no id search and fails only on a null or wrongly typed root.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prirara.renrovia.R;

public final class ViewInterestTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, because bind passes the cast root into both slots.
   */
  @NonNull
  public final AppCompatTextView tv;

  private ViewInterestTagBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInterestTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached view. With a null parent, the layout params of the layout's root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInterestTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_interest_tag, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInterestTagBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new ViewInterestTagBinding((AppCompatTextView) rootView, tv);
  }
}
