/*
 * View binding for the dialog_designate_pk_anchor_list layout. It holds the root ConstraintLayout
 * and six children: an edit field, a progress bar, a RecyclerView and three text views. Both
 * inflate overloads end in bind, which finds each child by ID and fails fast with the resource
 * name of the first one missing.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogDesignatePkAnchorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText anchorNameEdit;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView exitPkWaitingText;

  /**
   * ContentLoadingProgressBar delays showing and hiding, so very short loads do not flash the
   * indicator.
   */
  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Takes loading and recyclerView before the text views, unlike the field order. bind passes
   * arguments in this order, and the three AppCompatTextView parameters would swap silently if
   * their order changed.
   */
  private DialogDesignatePkAnchorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText anchorNameEdit, @NonNull ContentLoadingProgressBar loading,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView cancelText,
      @NonNull AppCompatTextView exitPkWaitingText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.anchorNameEdit = anchorNameEdit;
    this.cancelText = cancelText;
    this.exitPkWaitingText = exitPkWaitingText;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_designate_pk_anchor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDesignatePkAnchorListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order et_anchor_name, loading, recycler_view, tv_cancel,
    // tv_exit_pk_waiting, tv_title. id keeps the current one, so a break names it.
    missingId: {
      id = R.id.et_anchor_name;
      AppCompatEditText anchorNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameEdit == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_exit_pk_waiting;
      AppCompatTextView exitPkWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (exitPkWaitingText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogDesignatePkAnchorListBinding((ConstraintLayout) rootView, anchorNameEdit,
          loading, recyclerView, cancelText, exitPkWaitingText, titleText);
    }
    // getResourceName gives the package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
