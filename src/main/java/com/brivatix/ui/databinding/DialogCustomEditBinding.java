/*
 * Binds the dialog_custom_edit layout to typed fields. inflate builds the views, and bind finds
 * two buttons, two edit fields, a FrameLayout and a title under the root ConstraintLayout, then
 * hands them to the private constructor. Both et_content and et_content_big are required, so a
 * layout missing either one fails at bind time rather than later.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogCustomEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etContentBig;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogCustomEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLeft, @NonNull AppCompatButton btnRight,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatEditText etContentBig,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etContent = etContent;
    this.etContentBig = etContentBig;
    this.frameLayout = frameLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the caller to decide where
   * getRoot goes.
   */
  @NonNull
  public static DialogCustomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and attaching afterwards means bind always receives the
    // inflated layout root rather than the parent, and the ConstraintLayout cast in bind relies on
    // that.
    View root = inflater.inflate(R.layout.dialog_custom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order btn_left, btn_right, et_content, et_content_big, frame_layout,
    // tv_title, and the first null breaks out with id set to that view. So a layout lacking
    // frame_layout reports frame_layout even if tv_title is also gone.
    missingId: {
      id = R.id.btn_left;
      AppCompatButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_content_big;
      AppCompatEditText etContentBig = ViewBindings.findChildViewById(rootView, id);
      if (etContentBig == null) {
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

      return new DialogCustomEditBinding((ConstraintLayout) rootView, btnLeft, btnRight, etContent,
          etContentBig, frameLayout, tvTitle);
    }
    // Converts the failed id into its resource name and throws NullPointerException to signal the
    // incomplete layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
