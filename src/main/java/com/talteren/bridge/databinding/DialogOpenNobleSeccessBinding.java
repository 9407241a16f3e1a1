/*
 * Binds the dialog_open_noble_seccess layout, which holds a background ConstraintLayout and a text
 * view. inflate creates the tree and calls bind, which finds cl_bg and then tv_text beneath the
 * root. It builds the binding when both exist and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogOpenNobleSeccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AppCompatTextView tvText;

  private DialogOpenNobleSeccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNobleSeccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNobleSeccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below only when asked, which needs a non-null parent; the
    // inflater uses the parent only for layout params.
    View root = inflater.inflate(R.layout.dialog_open_noble_seccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNobleSeccessBinding bind(@NonNull View rootView) {
    int id;
    // If cl_bg is missing, the block breaks before tv_text is searched, so id still holds
    // R.id.cl_bg and the error names that id even when both views are absent.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // clBg is a separate child found by id, while the root is cast. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new DialogOpenNobleSeccessBinding((ConstraintLayout) rootView, clBg, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
