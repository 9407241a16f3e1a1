/*
 * Inflates or wraps the dialog_initial_charge layout and exposes its child views as final fields,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind, which
 * resolves each required child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The root view is stored twice, as rootView for getRoot
 * and as contentLayout, so those two fields refer to the same ConstraintLayout.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.GlideRecyclerView;
import com.prirara.renrovia.R;

public final class DialogInitialChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Unlike the other fields, this one is not found by id: bind assigns the cast root here, so it
   * is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView commit;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final GlideRecyclerView recyclerViewTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  private DialogInitialChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView commit, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivClose, @NonNull GlideRecyclerView recyclerView,
      @NonNull GlideRecyclerView recyclerViewTitle, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.contentLayout = contentLayout;
    this.commit = commit;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInitialChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInitialChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params,
    // while the view is added only below when asked. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_initial_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInitialChargeBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first missing view. Lookups
    // run in field order and stop at the first null.
    int id;
    missingId: {
      // clContainer is found by R.id.cl, not by an id named after the field.
      id = R.id.cl;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // findChildViewById searches only the views beneath rootView, so the root cannot find itself
      // by id and is taken by cast instead. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.commit;
      AppCompatTextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      GlideRecyclerView recyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogInitialChargeBinding((ConstraintLayout) rootView, clContainer, contentLayout,
          commit, guideline, ivClose, recyclerView, recyclerViewTitle, tvDesc);
    }
    // getResourceName returns the package:type/entry form. For example, if cl is found but commit
    // is absent, id is still R.id.commit, and the message ends in id/commit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
