/*
 * View binding over an already inflated root. bind finds six required children by resource ID, in
 * order, and stores them with the root ConstraintLayout in final fields. If any lookup fails, it
 * throws NullPointerException naming that ID. This class offers only bind, so callers inflate the
 * layout themselves.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ClearViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btLayout;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to the views it references
   * instead of holding children of its own.
   */
  @NonNull
  public final Group clearView;

  @NonNull
  public final AppCompatImageView icoFr;

  /**
   * Bound from R.id.id_tv.
   */
  @NonNull
  public final TextView idText;

  @NonNull
  public final AppCompatImageView qpBack;

  @NonNull
  public final AppCompatImageView qpLp;

  /**
   * The arguments follow the field order, and bind passes them the same way.
   */
  private ClearViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btLayout,
      @NonNull Group clearView, @NonNull AppCompatImageView icoFr, @NonNull TextView idText,
      @NonNull AppCompatImageView qpBack, @NonNull AppCompatImageView qpLp) {
    this.rootView = rootView;
    this.btLayout = btLayout;
    this.clearView = clearView;
    this.icoFr = icoFr;
    this.idText = idText;
    this.qpBack = qpBack;
    this.qpLp = qpLp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the ID being looked up, so after a break it names the missing child.
    missingId: {
      id = R.id.bt_layout;
      LinearLayout btLayout = ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.clear_view;
      Group clearView = ViewBindings.findChildViewById(rootView, id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.ico_fr;
      AppCompatImageView icoFr = ViewBindings.findChildViewById(rootView, id);
      if (icoFr == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.qp_back;
      AppCompatImageView qpBack = ViewBindings.findChildViewById(rootView, id);
      if (qpBack == null) {
        break missingId;
      }

      id = R.id.qp_lp;
      AppCompatImageView qpLp = ViewBindings.findChildViewById(rootView, id);
      if (qpLp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new ClearViewBinding((ConstraintLayout) rootView, btLayout, clearView, icoFr, idText,
          qpBack, qpLp);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
