/*
 * Wraps an inflated list-item layout whose root is a single AppCompatTextView, so rootView and
 * textView refer to the same object. Both inflate variants create the view and pass it to bind,
 * which casts it and builds the binding. bind can also be called on a view that was inflated
 * elsewhere.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prirara.renrovia.R;

public final class ItemImprovePersonalInformationListBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private ItemImprovePersonalInformationListBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImprovePersonalInformationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImprovePersonalInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply only layout params, and the addView
    // below does the attaching; parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_improve_personal_information_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImprovePersonalInformationListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to the text view itself, so the same object fills both fields; a root of
    // any other type fails here with ClassCastException.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new ItemImprovePersonalInformationListBinding((AppCompatTextView) rootView, textView);
  }
}
