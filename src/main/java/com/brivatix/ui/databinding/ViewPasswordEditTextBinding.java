/*
 * Binds the view_password_edit_text layout, which provides a check box with id cb_view_mode and an
 * edit text with id et_input. Unlike the other inflate methods here, this one always inflates
 * straight into the given parent and then binds the parent itself. The parent becomes the
 * binding's root.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewPasswordEditTextBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatCheckBox viewModeCheckBox;

  @NonNull
  public final AppCompatEditText input;

  private ViewPasswordEditTextBinding(@NonNull View root,
      @NonNull AppCompatCheckBox viewModeCheckBox, @NonNull AppCompatEditText input) {
    this.root = root;
    this.viewModeCheckBox = viewModeCheckBox;
    this.input = input;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewPasswordEditTextBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.cb_view_mode;
      AppCompatCheckBox viewModeCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, id);
      if (viewModeCheckBox == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText input = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
      if (input == null) {
        break missingId;
      }

      // The root is the view passed in, without a cast, which is why the root field is typed as
      // plain View.
      return new ViewPasswordEditTextBinding(view, viewModeCheckBox, input);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPasswordEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here with the message parent, before any
    // inflation, despite the NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent because parent is non-null. bind then
    // searches parent for both children.
    inflater.inflate(R.layout.view_password_edit_text, parent);
    return bind(parent);
  }
}
