/*
 * Holds typed references into the dialog_register_red_packet layout: the root plus twelve
 * children. These are two nested ConstraintLayouts, a constraint Group, five image views and four
 * text views. inflate creates the tree, and bind resolves the twelve ids in a fixed order,
 * stopping at the first absent one and throwing a NullPointerException with its resource name.
 * Only bind calls the private constructor, after every lookup has succeeded, so each field of a
 * built instance holds a view.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogRegisterRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatTextView backgroundTipText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final Group foregroundGroup;

  @NonNull
  public final AppCompatImageView foregroundImage;

  @NonNull
  public final AppCompatTextView foregroundTip1Text;

  @NonNull
  public final AppCompatTextView foregroundTip2Text;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView openImage;

  @NonNull
  public final ConstraintLayout redPacketLayout;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Arguments are matched by position, not name. Five image views and four text views share types,
   * so a reordered argument in bind would compile and silently bind a field to the wrong view.
   */
  private DialogRegisterRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ConstraintLayout redPacketLayout,
      @NonNull Group foregroundGroup, @NonNull AppCompatImageView backgroundImage,
      @NonNull AppCompatTextView backgroundTipText, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatImageView foregroundImage, @NonNull AppCompatTextView foregroundTip1Text,
      @NonNull AppCompatTextView foregroundTip2Text, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView openImage, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.redPacketLayout = redPacketLayout;
    this.foregroundGroup = foregroundGroup;
    this.backgroundImage = backgroundImage;
    this.backgroundTipText = backgroundTipText;
    this.closeImage = closeImage;
    this.foregroundImage = foregroundImage;
    this.foregroundTip1Text = foregroundTip1Text;
    this.foregroundTip2Text = foregroundTip2Text;
    this.iconImage = iconImage;
    this.openImage = openImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params suited to it, while the false flag leaves
    // attaching to the addView below. That call needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_register_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterRedPacketBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order of the ids below. When several views are missing, only the first
    // one reached is reported, for instance cl_red_packet before iv_close.
    missingId: {
      id = R.id.cl_background;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.cl_red_packet;
      ConstraintLayout redPacketLayout = ViewBindings.findChildViewById(rootView, id);
      if (redPacketLayout == null) {
        break missingId;
      }

      id = R.id.group_foreground;
      // A constraint Group is itself a View in the hierarchy, so it is found by id like the other
      // children.
      Group foregroundGroup = ViewBindings.findChildViewById(rootView, id);
      if (foregroundGroup == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_background_tip;
      // The declared type decides the cast, not the id prefix: this result must be an
      // AppCompatTextView, and a layout element of another class fails here with
      // ClassCastException.
      AppCompatTextView backgroundTipText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTipText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_foreground;
      AppCompatImageView foregroundImage = ViewBindings.findChildViewById(rootView, id);
      if (foregroundImage == null) {
        break missingId;
      }

      id = R.id.iv_foreground_tip1;
      AppCompatTextView foregroundTip1Text = ViewBindings.findChildViewById(rootView, id);
      if (foregroundTip1Text == null) {
        break missingId;
      }

      id = R.id.iv_foreground_tip2;
      AppCompatTextView foregroundTip2Text = ViewBindings.findChildViewById(rootView, id);
      if (foregroundTip2Text == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_open;
      AppCompatImageView openImage = ViewBindings.findChildViewById(rootView, id);
      if (openImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; it runs only after all twelve children
      // have been found.
      return new DialogRegisterRedPacketBinding((ConstraintLayout) rootView, backgroundLayout,
          redPacketLayout, foregroundGroup, backgroundImage, backgroundTipText, closeImage,
          foregroundImage, foregroundTip1Text, foregroundTip2Text, iconImage, openImage, nameText);
    }
    // Example: if tv_name is the only absent view, the eleven earlier checks pass and id still
    // holds R.id.tv_name. getResourceName then turns it into a package:id/tv_name string, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
