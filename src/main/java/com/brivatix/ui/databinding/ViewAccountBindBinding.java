/*
 * Gives typed access to the account binding layout view_account_bind: a ConstraintLayout root with
 * four image views. Only the three-argument inflate exists, so callers always choose a parent and
 * attach mode, and it delegates to bind. bind resolves the four children one after another and
 * stops at the first missing id.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewAccountBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivQq;

  @NonNull
  public final AppCompatImageView ivSina;

  @NonNull
  public final AppCompatImageView ivWechat;

  /**
   * All four image parameters share one type, so the compiler cannot catch a swapped argument. The
   * order in the call inside bind (phone, qq, sina, wechat) must match this signature or the
   * fields end up holding the wrong views.
   */
  private ViewAccountBindBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivPhone, @NonNull AppCompatImageView ivQq,
      @NonNull AppCompatImageView ivSina, @NonNull AppCompatImageView ivWechat) {
    this.root = root;
    this.ivPhone = ivPhone;
    this.ivQq = ivQq;
    this.ivSina = ivSina;
    this.ivWechat = ivWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAccountBindBinding bind(@NonNull View view) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Checks run iv_phone, iv_qq, iv_sina, iv_wechat. For example, if only iv_sina and iv_wechat
    // were missing, the message would name iv_sina, because id still holds that value when the
    // block is left.
    missingId: {
      id = R.id.iv_phone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(view, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      AppCompatImageView ivQq = ViewBindings.findChildViewById(view, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_sina;
      AppCompatImageView ivSina = ViewBindings.findChildViewById(view, id);
      if (ivSina == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      AppCompatImageView ivWechat = ViewBindings.findChildViewById(view, id);
      if (ivWechat == null) {
        break missingId;
      }

      return new ViewAccountBindBinding((ConstraintLayout) view, ivPhone, ivQq, ivSina, ivWechat);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without attaching so that bind receives the layout root. It then adds that root to
   * parent when attachToParent is true, and parent must be non-null in that case.
   */
  @NonNull
  public static ViewAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_account_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
