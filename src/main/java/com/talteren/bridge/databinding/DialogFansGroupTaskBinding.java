/*
 * Binds the dialog_fans_group_task layout to typed views: a ConstraintLayout root, an XTextView
 * action control, top and bottom container layouts and five text views. Callers can go through
 * inflate, which inflates the layout and passes the tree to bind. They can also call bind on an
 * already inflated tree. bind resolves the eight child ids in a fixed order and constructs the
 * binding only when all exist; the first absent id ends the lookups and is reported in a
 * NullPointerException.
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
import com.garnetro.view.XTextView;
import com.garnetro.view.layout.XConstraintLayout;

public final class DialogFansGroupTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed as XTextView even though its id is btn_action.
   */
  @NonNull
  public final XTextView btnAction;

  /**
   * Declared as XConstraintLayout, so the layout must use that class for cl_bottom; otherwise the
   * typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final XConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogFansGroupTaskBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull XTextView btnAction, @NonNull XConstraintLayout clBottom,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnAction = btnAction;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFansGroupTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansGroupTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_fans_group_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansGroupTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookup order follows the field order. If tv_time and tv_tip are both missing, the break
      // leaves id at R.id.tv_time, so only tv_time appears in the message.
      id = R.id.btn_action;
      XTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      XConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child has been checked non-null by this point; the cast still needs the root to be a
      // ConstraintLayout.
      return new DialogFansGroupTaskBinding((ConstraintLayout) rootView, btnAction, clBottom, clTop,
          tvCancel, tvMessage, tvTime, tvTip, tvTitle);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
