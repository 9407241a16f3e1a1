/*
 * Binds the view_notification layout: a ConstraintLayout root with an inner ConstraintLayout, an
 * avatar ShapeableImageView, an icon, and three text views for action, message and title. inflate
 * inflates the layout and passes the new view to bind. bind resolves every child by id in a fixed
 * order and builds the binding only when all six are present.
 */
package com.brivatix.ui.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

public final class ViewNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Three parameters share the type AppCompatTextView, so swapping action, message or title at a
   * call site still compiles but wires the wrong text view. bind passes them in the declared
   * order.
   */
  private ViewNotificationBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView avatar,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView action,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView title) {
    this.root = root;
    this.container = container;
    this.avatar = avatar;
    this.icon = icon;
    this.action = action;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewNotificationBinding bind(@NonNull View view) {
    int id;
    // Each step stores its id before looking it up, and the first null breaks out with id still
    // set to that view, so later lookups are skipped. For example, if iv_avatar is absent, the
    // block stops there and the message names iv_avatar even if tv_title is also missing.
    missingId: {
      id = R.id.cl;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView action = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView message = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      return new ViewNotificationBinding((ConstraintLayout) view, container, avatar, icon, action,
          message, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. The view is added by
    // hand when attachToParent is true, which then requires a non-null parent.
    View view = inflater.inflate(R.layout.view_notification, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
