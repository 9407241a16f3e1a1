/*
 * Turns the live_studio_dialog_money_not_enough layout into an object holding its ConstraintLayout
 * root and four text views as typed final fields. Both inflate overloads funnel into bind, which
 * also works on a view tree inflated elsewhere. bind looks up tip, tv_no, tv_notice and tv_ok in
 * that order, stops at the first one absent and throws NullPointerException with that view's
 * resource name. The constructor is private, so every instance comes out of bind with all four
 * fields non-null.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class LiveStudioDialogMoneyNotEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final TextView tvOk;

  private LiveStudioDialogMoneyNotEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tip, @NonNull TextView tvNo, @NonNull AppCompatTextView tvNotice,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tip = tip;
    this.tvNo = tvNo;
    this.tvNotice = tvNotice;
    this.tvOk = tvOk;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's own layout params from the XML are not applied
    // through a parent and the view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root rather than parent;
    // parent is still passed so layout params are built for it.
    View root = inflater.inflate(R.layout.live_studio_dialog_money_not_enough, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogMoneyNotEnoughBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id naming the first
    // missing view; if tip and tv_no exist but tv_notice does not, id holds R.id.tv_notice and
    // tv_ok is never searched.
    missingId: {
      id = R.id.tip;
      // findChildViewById is generic, so a view found with this ID but of another type fails with
      // ClassCastException at this assignment instead of producing the missing-view error.
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // rootView is cast without a check; a root of any type other than ConstraintLayout throws
      // ClassCastException here, after all four children were found.
      return new LiveStudioDialogMoneyNotEnoughBinding((ConstraintLayout) rootView, tip, tvNo,
          tvNotice, tvOk);
    }
    // Reached only through a break; getResourceName turns the integer ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
