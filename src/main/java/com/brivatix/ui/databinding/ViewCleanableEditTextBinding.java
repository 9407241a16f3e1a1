/*
 * Binds a layout holding an edit text and a clear icon, but inflate places the layout straight
 * into the caller's parent and binds the parent itself. The root returned by getRoot is therefore
 * that parent, typed only as View, and bind needs no cast.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewCleanableEditTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final AppCompatImageView clearIcon;

  private ViewCleanableEditTextBinding(@NonNull View rootView,
      @NonNull AppCompatEditText inputText, @NonNull AppCompatImageView clearIcon) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.clearIcon = clearIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit null check fails fast with a named exception before anything is inflated. The
   * two-argument inflate attaches the layout's views to parent, so bind then finds et_input and
   * iv_clear among parent's children.
   */
  @NonNull
  public static ViewCleanableEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_cleanable_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCleanableEditTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_input;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as long as both children are
      // present.
      return new ViewCleanableEditTextBinding(rootView, inputText, clearIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
