/*
 * Wraps the dialog_pk_received_revenge_apply layout. Either inflate overload inflates the view
 * tree and passes its root to bind, which finds four required children by id and keeps them in
 * public final fields with the ConstraintLayout root. A missing child makes bind throw a
 * NullPointerException carrying the resource name of the first id not found, so a returned binding
 * always has every field set.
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

public final class DialogPkReceivedRevengeApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final AppCompatTextView btnRefuse;

  /**
   * Typed as an image view even though its name starts with tv.
   */
  @NonNull
  public final AppCompatImageView tvTopBg;

  @NonNull
  public final View viewBottomBg;

  private DialogPkReceivedRevengeApplyBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView btnAgree, @NonNull AppCompatTextView btnRefuse,
      @NonNull AppCompatImageView tvTopBg, @NonNull View viewBottomBg) {
    this.root = root;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.tvTopBg = tvTopBg;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPkReceivedRevengeApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and attachToParent false, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkReceivedRevengeApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent for layout params. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_pk_received_revenge_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkReceivedRevengeApplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and id is updated before each so the catch-all path after the
      // block names the failing one.
      id = R.id.btn_agree;
      AppCompatTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      AppCompatTextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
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

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new DialogPkReceivedRevengeApplyBinding((ConstraintLayout) rootView, btnAgree,
          btnRefuse, tvTopBg, viewBottomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name, for example a missing
    // btn_refuse is reported under its package:id/btn_refuse name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
