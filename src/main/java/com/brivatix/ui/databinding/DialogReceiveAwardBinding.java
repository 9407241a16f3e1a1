/*
 * Maps the dialog_receive_award layout onto thirteen typed view fields, including three Guideline
 * views, a LoadingView, a GlideRecyclerView, image views, text views, a confirm button and nested
 * containers. inflate creates the tree using the optional parent only for layout parameters, adds
 * it to the parent when asked, and always finishes in bind. bind resolves the thirteen ids one
 * after another in a fixed order and either returns a fully populated binding or throws once any
 * id is absent, so callers never receive a binding with a null field.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.LoadingView;

import com.prirara.renrovia.R;

public final class DialogReceiveAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clCard;

  /**
   * Guidelines are required too: a layout without guide_line_left, guide_line_right or
   * guide_line_top fails to bind even though those views only position others within the
   * ConstraintLayout.
   */
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final Guideline guideLineTop;

  /**
   * Typed as AppCompatImageView, so the view with id ib_close must be an image view compatible
   * with that type for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ibClose;

  @NonNull
  public final AppCompatImageView ivQa;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout llQa;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Uses the app's GlideRecyclerView type, so the view with id recycler_view must be that class or
   * a subclass.
   */
  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvQaDesc;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Fourteen parameters, several of the same type, are matched by position. This order must stay
   * in step with the call in bind, since the compiler cannot catch a swap of, say, guideLineLeft
   * and guideLineRight.
   */
  private DialogReceiveAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clCard,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineRight,
      @NonNull Guideline guideLineTop, @NonNull AppCompatImageView ibClose,
      @NonNull AppCompatImageView ivQa, @NonNull AppCompatImageView ivTitle,
      @NonNull LinearLayout llQa, @NonNull LoadingView loadingView,
      @NonNull GlideRecyclerView recyclerView, @NonNull AppCompatTextView tvQaDesc,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clCard = clCard;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.guideLineTop = guideLineTop;
    this.ibClose = ibClose;
    this.ivQa = ivQa;
    this.ivTitle = ivTitle;
    this.llQa = llQa;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvQaDesc = tvQaDesc;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false, so the result is the layout root itself; attaching, when
    // requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_receive_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveAwardBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_qa_desc is missing, the first eleven lookups succeed, id is set to
    // R.id.tv_qa_desc, the null check breaks out of this block and tv_tip is never searched.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.guide_line_left;
      Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline guideLineRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.guide_line_top;
      Guideline guideLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      AppCompatImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_qa;
      LinearLayout llQa = ViewBindings.findChildViewById(rootView, id);
      if (llQa == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_qa_desc;
      AppCompatTextView tvQaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQaDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogReceiveAwardBinding((ConstraintLayout) rootView, btnConfirm, clCard,
          guideLineLeft, guideLineRight, guideLineTop, ibClose, ivQa, ivTitle, llQa, loadingView,
          recyclerView, tvQaDesc, tvTip);
    }
    // The message ends with the resource name of the missing id, so a layout edit that drops or
    // renames a view shows up here at bind time rather than later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
