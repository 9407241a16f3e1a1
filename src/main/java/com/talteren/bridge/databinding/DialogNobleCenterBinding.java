/*
 * Turns the dialog_noble_center layout into typed fields: a corner container of type
 * XConstraintLayout, a FrameLayout, a title text view and a plain View. inflate creates the tree
 * and defers to bind, which resolves the four children in that order beneath the root and throws
 * as soon as one is missing. getRoot returns the cast ConstraintLayout root, which is itself never
 * looked up by id.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.garnetro.view.layout.XConstraintLayout;

public final class DialogNobleCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout customCornerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  private DialogNobleCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull XConstraintLayout customCornerView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.customCornerView = customCornerView;
    this.frameLayout = frameLayout;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNobleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens in the next
    // step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_noble_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleCenterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception after the block names exactly the first
    // missing id. With custom_corner_view and frame_layout present but tv_title absent, the search
    // stops there, and view is never checked.
    missingId: {
      id = R.id.custom_corner_view;
      XConstraintLayout customCornerView = ViewBindings.findChildViewById(rootView, id);
      if (customCornerView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The plain View field is looked up by R.id.view, so any view type with that id satisfies
      // it.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All four children are non-null by this point. The root cast still throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new DialogNobleCenterBinding((ConstraintLayout) rootView, customCornerView,
          frameLayout, tvTitle, view);
    }
    // The resource name is in package:type/entry form, giving a message such as one ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
