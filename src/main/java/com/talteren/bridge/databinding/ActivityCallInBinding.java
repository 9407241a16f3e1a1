/*
 * Collects the views of the activity_call_in layout into final fields of one object: an
 * AvatarView, a BlurryImageView, a checkbox, two FuroImageButtons, two image views, a Space and
 * three text views. inflate() builds the tree and bind() resolves each child in a fixed order, so
 * callers touch the views only after every one has been found. A missing child stops binding with
 * an exception naming its ID. A root that is not a ConstraintLayout fails the final cast.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.BlurryImageView;
import com.brivatix.ui.view.FuroImageButton;
import com.prirara.renrovia.R;

/**
 * Holds the eleven required children of R.layout.activity_call_in plus its root. The constructor
 * is private and bind() reaches it only after every lookup has succeeded.
 */
public final class ActivityCallInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final BlurryImageView blurryImageView;

  @NonNull
  public final AppCompatCheckBox cbIgnoreToday;

  @NonNull
  public final FuroImageButton ibAccept;

  @NonNull
  public final FuroImageButton ibReject;

  @NonNull
  public final AppCompatImageView ivWave1;

  @NonNull
  public final AppCompatImageView ivWave2;

  @NonNull
  public final Space spaceAvatar;

  @NonNull
  public final AppCompatTextView tvCallType;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvPay;

  private ActivityCallInBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
      @NonNull BlurryImageView blurryImageView, @NonNull AppCompatCheckBox cbIgnoreToday,
      @NonNull FuroImageButton ibAccept, @NonNull FuroImageButton ibReject,
      @NonNull AppCompatImageView ivWave1, @NonNull AppCompatImageView ivWave2,
      @NonNull Space spaceAvatar, @NonNull AppCompatTextView tvCallType,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvPay) {
    this.root = root;
    this.avatarView = avatarView;
    this.blurryImageView = blurryImageView;
    this.cbIgnoreToday = cbIgnoreToday;
    this.ibAccept = ibAccept;
    this.ibReject = ibReject;
    this.ivWave1 = ivWave1;
    this.ivWave2 = ivWave2;
    this.spaceAvatar = spaceAvatar;
    this.tvCallType = tvCallType;
    this.tvInfo = tvInfo;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCallInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, the root is added with
    // addView instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_call_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallInBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // The generic lookup's result is cast to AvatarView on assignment, so a child with this ID
      // but another class fails with ClassCastException rather than yielding null.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.blurry_image_view;
      BlurryImageView blurryImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurryImageView == null) {
        break missingId;
      }

      id = R.id.cb_ignore_today;
      AppCompatCheckBox cbIgnoreToday = ViewBindings.findChildViewById(rootView, id);
      if (cbIgnoreToday == null) {
        break missingId;
      }

      id = R.id.ib_accept;
      FuroImageButton ibAccept = ViewBindings.findChildViewById(rootView, id);
      if (ibAccept == null) {
        break missingId;
      }

      id = R.id.ib_reject;
      FuroImageButton ibReject = ViewBindings.findChildViewById(rootView, id);
      if (ibReject == null) {
        break missingId;
      }

      id = R.id.iv_wave_1;
      AppCompatImageView ivWave1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave1 == null) {
        break missingId;
      }

      id = R.id.iv_wave_2;
      AppCompatImageView ivWave2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave2 == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space spaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_call_type;
      AppCompatTextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Only reached once all eleven lookups have succeeded. The argument order must match the
      // constructor's, since several neighbours share a type: ibAccept and ibReject are both
      // FuroImageButton, and swapping them would still compile.
      return new ActivityCallInBinding((ConstraintLayout) rootView, avatarView, blurryImageView,
          cbIgnoreToday, ibAccept, ibReject, ivWave1, ivWave2, spaceAvatar, tvCallType, tvInfo,
          tvPay);
    }
    // id still holds the ID of the check that broke out. For example, if tv_info and tv_pay are
    // both absent, the checks stop at tv_info and the message reads "Missing required view with
    // ID: <package>:id/tv_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
