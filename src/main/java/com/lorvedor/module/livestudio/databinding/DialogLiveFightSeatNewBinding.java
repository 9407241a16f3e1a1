/*
 * Binds the dialog_live_fight_seat_new layout, whose root is a LinearLayout, to eight child views
 * found by id. inflate and inflateInto inflate the layout and pass its root to bind. bind looks up
 * each child in turn and either builds the binding or throws naming the first id it could not
 * find. No state exists beyond the final view references set in the private constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import com.prirara.renrovia.R;

/**
 * Dialog live fight seat new layout
 */
public final class DialogLiveFightSeatNewBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed as the AvatarView class from com.brivatix.ui.view. If the view with id avatar_view is of
   * another class, the generic lookup fails with ClassCastException at assignment.
   */
  @androidx.annotation.NonNull
  public final com.brivatix.ui.view.AvatarView avatarView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView closeIcon;

  /**
   * Comes from id iv_fight but is typed as TextView, so the view with that id must be a TextView
   * or a subclass for bind to succeed.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView fightText;

  /**
   * Comes from id iv_seat_hg.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView seatIcon;

  /**
   * Comes from ll_money. moneyText (tv_money) is searched from the root, not from inside this
   * layout, so it resolves wherever it sits in the tree.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout moneyLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView moneyText;

  @androidx.annotation.NonNull
  public final android.widget.TextView nameText;

  @androidx.annotation.NonNull
  public final android.widget.TextView tipText;

  private DialogLiveFightSeatNewBinding(
    @androidx.annotation.NonNull android.widget.LinearLayout rootView,
    @androidx.annotation.NonNull com.brivatix.ui.view.AvatarView avatarView,
    @androidx.annotation.NonNull android.widget.ImageView closeIcon,
    @androidx.annotation.NonNull android.widget.TextView fightText,
    @androidx.annotation.NonNull android.widget.ImageView seatIcon,
    @androidx.annotation.NonNull android.widget.LinearLayout moneyLayout,
    @androidx.annotation.NonNull android.widget.TextView moneyText,
    @androidx.annotation.NonNull android.widget.TextView nameText,
    @androidx.annotation.NonNull android.widget.TextView tipText
  ) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.closeIcon = closeIcon;
    this.fightText = fightText;
    this.seatIcon = seatIcon;
    this.moneyLayout = moneyLayout;
    this.moneyText = moneyText;
    this.nameText = nameText;
    this.tipText = tipText;
  }

  @androidx.annotation.NonNull
  public static DialogLiveFightSeatNewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int viewId;
    int id;
    // There are eight lookups in field order. For example, if only tv_tip is missing, the first
    // seven succeed and id ends as R.id.tv_tip. The message then names that id, and no binding is
    // built.
    missingId: {
      viewId = R.id.avatar_view;
      com.brivatix.ui.view.AvatarView avatarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(avatarView == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.iv_close;
      android.widget.ImageView closeIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(closeIcon == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.iv_fight;
      android.widget.TextView fightText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(fightText == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.iv_seat_hg;
      android.widget.ImageView seatIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(seatIcon == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.ll_money;
      android.widget.LinearLayout moneyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(moneyLayout == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_money;
      android.widget.TextView moneyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(moneyText == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_name;
      android.widget.TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(nameText == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_tip;
      android.widget.TextView tipText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(tipText == null) {
        id = viewId;
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has passed. getRoot
      // returns it with that type.
      return new DialogLiveFightSeatNewBinding((android.widget.LinearLayout) rootView, avatarView, closeIcon, fightText, seatIcon, moneyLayout, moneyText, nameText, tipText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @androidx.annotation.NonNull
  public static DialogLiveFightSeatNewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogLiveFightSeatNewBinding inflateInto(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params, because attachToRoot is false. Adding to the
    // parent happens below and needs a non-null parent when attachToParent is true.
    final android.view.View rootView = inflater.inflate(R.layout.dialog_live_fight_seat_new, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the root view passed to bind, as a LinearLayout.
    return rootView;
  }
}
