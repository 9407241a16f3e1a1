/*
 * Inflates dialog_link_mic_watcher and binds its root ConstraintLayout to six children: two
 * buttons, a FrameLayout, a RecyclerView, a title text view and a plain View. Control runs from
 * inflate to bind to the private constructor. bind stops at the first id it cannot find, so the
 * order of the lookups decides which id an error reports. Nothing is shared between instances;
 * each inflate call produces a new view tree and a new binding.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogLinkMicWatcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnApplyLinkMic;

  @NonNull
  public final AppCompatButton btnCancelLinkMic;

  @NonNull
  public final FrameLayout frameLayoutAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  private DialogLinkMicWatcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApplyLinkMic, @NonNull AppCompatButton btnCancelLinkMic,
      @NonNull FrameLayout frameLayoutAction, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
    this.root = rootView;
    this.btnApplyLinkMic = btnApplyLinkMic;
    this.btnCancelLinkMic = btnCancelLinkMic;
    this.frameLayoutAction = frameLayoutAction;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLinkMicWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the null never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_link_mic_watcher, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicWatcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in the order apply, cancel, frame, recycler, title, line. For example, a layout
      // missing both btn_cancel_link_mic and view_line reports only btn_cancel_link_mic.
      id = R.id.btn_apply_link_mic;
      AppCompatButton btnApplyLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyLinkMic == null) {
        break missingId;
      }

      id = R.id.btn_cancel_link_mic;
      AppCompatButton btnCancelLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLinkMic == null) {
        break missingId;
      }

      id = R.id.frame_layout_action;
      // The generic lookup result is cast to FrameLayout at this assignment. A view of another
      // class under this id fails with a ClassCastException instead of being reported as missing.
      FrameLayout frameLayoutAction = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAction == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The two buttons share a type, so
      // swapping them would still compile but bind each field to the other view.
      return new DialogLinkMicWatcherBinding((ConstraintLayout) rootView, btnApplyLinkMic,
          btnCancelLinkMic, frameLayoutAction, recyclerView, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
