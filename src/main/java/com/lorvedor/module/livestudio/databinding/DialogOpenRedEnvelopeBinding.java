/*
 * Binds the dialog_open_red_envelope layout to a ConstraintLayout root and five children found by
 * id: an avatar image, a close icon and three text views. inflate and inflateInto inflate the
 * layout and pass its root to bind. bind looks up each child in order and throws
 * NullPointerException naming the first id absent. Once built, the binding only hands out the view
 * references.
 */
package com.lorvedor.module.livestudio.databinding;

import com.prirara.renrovia.R;

/**
 * Dialog open red envelope layout
 */
public final class DialogOpenRedEnvelopeBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Comes from id iv_avatar and is typed as the Material ShapeableImageView, so a view of another
   * class with that id fails at assignment.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatarImage;

  /**
   * Comes from id iv_close, typed as AppCompatImageView.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeIcon;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView amountText;

  /**
   * Comes from id tv_countdown_time.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView countdownText;

  /**
   * Comes from id tv_open and is typed as AppCompatTextView, not as a button class.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView openButton;

  private DialogOpenRedEnvelopeBinding(
    @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
    @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView avatarImage,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView closeIcon,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView amountText,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView countdownText,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView openButton
  ) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.closeIcon = closeIcon;
    this.amountText = amountText;
    this.countdownText = countdownText;
    this.openButton = openButton;
  }

  @androidx.annotation.NonNull
  public static DialogOpenRedEnvelopeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int viewId;
    int id;
    // For example, if tv_amount is missing, iv_avatar and iv_close are found first. id then
    // becomes R.id.tv_amount, and tv_countdown_time and tv_open are never searched for.
    missingId: {
      viewId = R.id.iv_avatar;
      com.google.android.material.imageview.ShapeableImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(avatarImage == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.iv_close;
      androidx.appcompat.widget.AppCompatImageView closeIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(closeIcon == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_amount;
      androidx.appcompat.widget.AppCompatTextView amountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(amountText == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_countdown_time;
      androidx.appcompat.widget.AppCompatTextView countdownText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(countdownText == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_open;
      androidx.appcompat.widget.AppCompatTextView openButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(openButton == null) {
        id = viewId;
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups pass, so a wrong root
      // class shows up as ClassCastException.
      return new DialogOpenRedEnvelopeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, avatarImage, closeIcon, amountText, countdownText, openButton);
    }
    // getResourceName yields the package:type/entry name, so the message for the example above
    // ends with id/tv_amount.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @androidx.annotation.NonNull
  public static DialogOpenRedEnvelopeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogOpenRedEnvelopeBinding inflateInto(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater only uses the parent for layout params. The attach
    // below needs a non-null parent whenever attachToParent is true.
    final android.view.View rootView = inflater.inflate(R.layout.dialog_open_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the view given to bind, typed as ConstraintLayout.
    return rootView;
  }
}
