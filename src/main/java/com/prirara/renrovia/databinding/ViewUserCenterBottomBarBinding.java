/*
 * Binds the views of a user-center bottom bar, whose layout has a ConstraintLayout root, to typed
 * final fields. inflate creates the layout without attaching it, adds it to the parent only when
 * asked, and passes the new root to bind. bind looks up fifteen required child ids in a fixed
 * order and throws a NullPointerException naming the first one that is missing. Only a complete
 * set of views reaches the private constructor, so every field of a binding is non-null.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewUserCenterBottomBarBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class; the layout's root
   * element must therefore be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnMessage;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clSendGift;

  @NonNull
  public final ConstraintLayout clVideoCall;

  /**
   * ConstraintLayout Group helpers are Views, so they are looked up by id like the other children
   * and are just as required.
   */
  @NonNull
  public final Group groupOtherViews;

  @NonNull
  public final Group groupSelfViews;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSendGift;

  @NonNull
  public final AppCompatImageView ivVideoCall;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvSendGift;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoCall;

  @NonNull
  public final View viewBg;

  private ViewUserCenterBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnMessage, @NonNull ConstraintLayout clFollow,
      @NonNull ConstraintLayout clSendGift, @NonNull ConstraintLayout clVideoCall,
      @NonNull Group groupOtherViews, @NonNull Group groupSelfViews,
      @NonNull AppCompatImageView ivFollow, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSendGift, @NonNull AppCompatImageView ivVideoCall,
      @NonNull AppCompatTextView tvFollow, @NonNull AppCompatTextView tvSendGift,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVideoCall,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnMessage = btnMessage;
    this.clFollow = clFollow;
    this.clSendGift = clSendGift;
    this.clVideoCall = clVideoCall;
    this.groupOtherViews = groupOtherViews;
    this.groupSelfViews = groupSelfViews;
    this.ivFollow = ivFollow;
    this.ivIcon = ivIcon;
    this.ivSendGift = ivSendGift;
    this.ivVideoCall = ivVideoCall;
    this.tvFollow = tvFollow;
    this.tvSendGift = tvSendGift;
    this.tvTitle = tvTitle;
    this.tvVideoCall = tvVideoCall;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. When parent is given, the inflater still
   * uses it to create layout params for the root, while attaching is left to the explicit addView
   * below.
   */
  @NonNull
  public static ViewUserCenterBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the value returned is the layout's own
    // root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.view_user_center_bottom_bar, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout params created during
      // inflation.
      parent.addView(root);
    }
    // Binds over the inflated root whether or not it was attached, so getRoot returns this bar's
    // ConstraintLayout, never parent.
    return bind(root);
  }

  @NonNull
  public static ViewUserCenterBottomBarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is not found.
    int id;
    // Each step records id before its lookup, so the first null result breaks out with id still
    // naming the missing view.
    missingId: {
      id = R.id.btn_message;
      AppCompatImageButton btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout clFollow = ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.cl_send_gift;
      ConstraintLayout clSendGift = ViewBindings.findChildViewById(rootView, id);
      if (clSendGift == null) {
        break missingId;
      }

      id = R.id.cl_video_call;
      ConstraintLayout clVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (clVideoCall == null) {
        break missingId;
      }

      id = R.id.group_other_views;
      Group groupOtherViews = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherViews == null) {
        break missingId;
      }

      id = R.id.group_self_views;
      Group groupSelfViews = ViewBindings.findChildViewById(rootView, id);
      if (groupSelfViews == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.iv_video_call;
      AppCompatImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      AppCompatTextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_call;
      AppCompatTextView tvVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall == null) {
        break missingId;
      }

      // Last of the fifteen lookups. Adding a view here also needs a field, a constructor
      // parameter and an argument in the call below.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast happens only after all fifteen lookups succeed, so a root of another class fails
      // here with ClassCastException rather than with the missing-view message.
      return new ViewUserCenterBottomBarBinding((ConstraintLayout) rootView, btnMessage, clFollow,
          clSendGift, clVideoCall, groupOtherViews, groupSelfViews, ivFollow, ivIcon, ivSendGift,
          ivVideoCall, tvFollow, tvSendGift, tvTitle, tvVideoCall, viewBg);
    }
    // Turns the id into its full resource name for the exception message, for example one ending
    // in id/btn_message when btn_message is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
