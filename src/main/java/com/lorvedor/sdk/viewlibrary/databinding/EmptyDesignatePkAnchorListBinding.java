/*
 * Wraps the empty_designate_pk_anchor_list layout, which must contain an image under tv_icon and a
 * text view under tv_message. Only the three-argument inflate is provided, so callers always pass
 * a parent, possibly null, and an attach flag. inflate hands the root to bind, which returns the
 * binding or throws NullPointerException naming the first missing id.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class EmptyDesignatePkAnchorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * An AppCompatImageView despite the tv prefix, matching the type bind looks up under tv_icon.
   */
  @NonNull
  public final AppCompatImageView tvIcon;

  @NonNull
  public final AppCompatTextView tvMessage;

  private EmptyDesignatePkAnchorListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView tvIcon, @NonNull AppCompatTextView tvMessage) {
    this.root = root;
    this.tvIcon = tvIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added below by hand when attachToParent is
    // true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.empty_designate_pk_anchor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDesignatePkAnchorListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      // Searches under rootView, and id is set first so the failure path reports the view that was
      // missing.
      id = R.id.tv_icon;
      AppCompatImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws before a binding is made.
      return new EmptyDesignatePkAnchorListBinding((ConstraintLayout) rootView, tvIcon, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
