/*
 * Binds view_game_minimize_float_button by inflating it directly into a required parent, so the
 * binding's root is that parent rather than a separate layout root. It exposes the cl_frame
 * ConstraintLayout and the iv_cover image. inflate inflates into the parent and then binds the
 * parent. bind searches for both children and throws on the first one that is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewGameMinimizeFloatButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final AppCompatImageView ivCover;

  private ViewGameMinimizeFloatButtonBinding(@NonNull View rootView,
      @NonNull ConstraintLayout frame, @NonNull AppCompatImageView ivCover) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameMinimizeFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check fails early with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // needed. bind then searches the parent, which now contains the layout's children.
    inflater.inflate(R.layout.view_game_minimize_float_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGameMinimizeFloatButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view whose tree holds both IDs can
      // be bound.
      return new ViewGameMinimizeFloatButtonBinding(rootView, frame, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
