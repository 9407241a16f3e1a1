/*
 * Binds the views of the dialog_chat_hi layout, including a RecyclerView, a RefreshView, a title
 * and a close icon. bind checks the six ids one after another in the order written and stops at
 * the first missing one. A binding therefore exists only when all six views were found. The
 * inflate overloads produce the view tree and pass it to bind, and getRoot returns the same
 * ConstraintLayout that was checked there. Fields are final and public, so callers read them
 * directly after binding.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

/**
 * Binding for R.layout.dialog_chat_hi. Every field is required, so a layout lacking any of the
 * six ids cannot be bound.
 */
public final class DialogChatHiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogChatHiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clUserInfo,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clUserInfo = clUserInfo;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatHiBinding bind(@NonNull View rootView) {
    // Updated before each lookup; the value left here when a break happens decides which id the
    // exception names.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both btn_confirm and tv_title are missing, only
      // btn_confirm is reported.
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Searches the descendants of rootView, not rootView itself.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six locals are known non-null here; the cast additionally requires the root to be a
      // ConstraintLayout.
      return new DialogChatHiBinding((ConstraintLayout) rootView, btnConfirm, clUserInfo, ivClose,
          recyclerView, refreshView, tvTitle);
    }
    // Example: if the first five views exist and tv_title does not, the loop of checks breaks with
    // id = R.id.tv_title, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogChatHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated tree is attached manually, after inflation, only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_chat_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
