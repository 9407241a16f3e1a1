/*
 * Binds the dialog_link_mic_connecting layout to typed fields: a ConstraintLayout root and six
 * children found by id. inflate and inflateInto inflate the layout and hand the root to bind. bind
 * resolves the children in a fixed order, stops at the first one that is absent, and throws naming
 * that id. The resulting object only holds the view references and does no work of its own.
 */
package com.lorvedor.module.livestudio.databinding;

import com.prirara.renrovia.R;

/**
 * Dialog link mic connecting layout
 */
public final class DialogLinkMicConnectingBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Holds the view with id btn_stop_link_mic. The lookup's generic result is cast to
   * AppCompatButton on assignment, so a view of another type with that id fails there.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton actionButton;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatarImage;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView linkingIcon;

  /**
   * Comes from tv_nickname, and titleText comes from tv_title. Both are AppCompatTextView, so the
   * layout must use that class or a subclass for each id.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView nicknameText;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  /**
   * Holds view_line typed as a plain View, so a view of any class with that id is accepted.
   */
  @androidx.annotation.NonNull
  public final android.view.View divider;

  private DialogLinkMicConnectingBinding(
    @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton actionButton,
    @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView avatarImage,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView linkingIcon,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView nicknameText,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView titleText,
    @androidx.annotation.NonNull android.view.View divider
  ) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.linkingIcon = linkingIcon;
    this.nicknameText = nicknameText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @androidx.annotation.NonNull
  public static DialogLinkMicConnectingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int viewId;
    int id;
    // Lookups run in declaration order. For example, if tv_nickname is absent, the first three
    // lookups succeed. viewId is then R.id.tv_nickname, id takes that value, and the block is
    // left, so tv_title and view_line are never searched for.
    missingId: {
      viewId = R.id.btn_stop_link_mic;
      androidx.appcompat.widget.AppCompatButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(actionButton == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.iv_avatar;
      com.google.android.material.imageview.ShapeableImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(avatarImage == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.iv_linking;
      androidx.appcompat.widget.AppCompatImageView linkingIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(linkingIcon == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_nickname;
      androidx.appcompat.widget.AppCompatTextView nicknameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(nicknameText == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_title;
      androidx.appcompat.widget.AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(titleText == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.view_line;
      android.view.View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(divider == null) {
        id = viewId;
        break missingId;
      }

      return new DialogLinkMicConnectingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, actionButton, avatarImage, linkingIcon, nicknameText, titleText, divider);
    }
    // getResourceName returns the full package:type/entry name, so in that example the message
    // ends with id/tv_nickname. Whichever view is missing, the error type is NullPointerException.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @androidx.annotation.NonNull
  public static DialogLinkMicConnectingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflateInto(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogLinkMicConnectingBinding inflateInto(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // while attaching stays under this method's control.
    final android.view.View rootView = inflater.inflate(R.layout.dialog_link_mic_connecting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the same view that was given to bind, typed as the ConstraintLayout it was cast to
    // there.
    return rootView;
  }
}
