/*
 * Inflates dialog_pk_decide_revenge and binds its root ConstraintLayout to two text views, an
 * image view and a plain View. inflate creates the view tree and hands its root to bind. bind
 * resolves each id and builds the binding through the private constructor only when all four views
 * are present.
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

public final class DialogPkDecideRevengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Typed as AppCompatImageView, unlike the two text fields above it. The view with id tv_top_bg
   * must be an image view for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView tvTopBg;

  @NonNull
  public final View viewBottomBg;

  private DialogPkDecideRevengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatImageView tvTopBg, @NonNull View viewBottomBg) {
    this.root = rootView;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvTopBg = tvTopBg;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPkDecideRevengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkDecideRevengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; any attaching happens in the
    // following step.
    View root = inflater.inflate(R.layout.dialog_pk_decide_revenge, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkDecideRevengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_top_bg;
      AppCompatImageView tvTopBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBg == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout. A root of another type
      // throws a ClassCastException even when every child was found.
      return new DialogPkDecideRevengeBinding((ConstraintLayout) rootView, tvAgree, tvCancel,
          tvTopBg, viewBottomBg);
    }
    // Example: with tv_agree and tv_cancel present but tv_top_bg missing, id is R.id.tv_top_bg
    // here. view_bottom_bg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
