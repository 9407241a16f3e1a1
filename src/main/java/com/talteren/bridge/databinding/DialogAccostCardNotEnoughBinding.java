/*
 * Wraps a dialog layout with two buttons, a card section, close and diamond images, and four text
 * labels. inflate builds the tree, adds it to a parent if asked, and passes it to bind. bind looks
 * up each child by id, in field order, before building the binding. A missing child stops binding
 * with a NullPointerException naming the first id not found.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogAccostCardNotEnoughBinding implements ViewBinding {
  /**
   * The dialog's root, as passed to bind; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton exchangeButton;

  @NonNull
  public final AppCompatButton receiveButton;

  /**
   * A ConstraintLayout nested inside the root, separate from rootLayout. It is found by the id
   * cl_card, while the root is found by the cast in bind.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView diamondsImage;

  @NonNull
  public final AppCompatTextView cardDescText;

  @NonNull
  public final AppCompatTextView cardNameText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Reached only from bind, where each argument has already been checked for null. Argument order
   * must match bind's return statement, since the two buttons and the four text views share types.
   */
  private DialogAccostCardNotEnoughBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton exchangeButton, @NonNull AppCompatButton receiveButton,
      @NonNull ConstraintLayout cardLayout, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatImageView diamondsImage, @NonNull AppCompatTextView cardDescText,
      @NonNull AppCompatTextView cardNameText, @NonNull AppCompatTextView tipText,
      @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.exchangeButton = exchangeButton;
    this.receiveButton = receiveButton;
    this.cardLayout = cardLayout;
    this.closeImage = closeImage;
    this.diamondsImage = diamondsImage;
    this.cardDescText = cardDescText;
    this.cardNameText = cardNameText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAccostCardNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container to resolve its layout params against
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccostCardNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only shapes layout params here, and when attachToParent is
    // true the addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.dialog_accost_card_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and reports the first one missing. For example, with both
   * btn_receive and tv_title absent, btn_receive is checked earlier and is the id named in the
   * exception.
   */
  @NonNull
  public static DialogAccostCardNotEnoughBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_exchange;
      AppCompatButton exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      AppCompatButton receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.cl_card;
      // The lookup searches below rootView, so cl_card must be a descendant; the root's own id
      // would not match.
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_diamonds;
      AppCompatImageView diamondsImage = ViewBindings.findChildViewById(rootView, id);
      if (diamondsImage == null) {
        break missingId;
      }

      id = R.id.tv_card_desc;
      AppCompatTextView cardDescText = ViewBindings.findChildViewById(rootView, id);
      if (cardDescText == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      AppCompatTextView cardNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardNameText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws a ClassCastException if the dialog layout's root is not a ConstraintLayout.
      return new DialogAccostCardNotEnoughBinding((ConstraintLayout) rootView, exchangeButton,
          receiveButton, cardLayout, closeImage, diamondsImage, cardDescText, cardNameText, tipText,
          titleText);
    }
    // Only a break gets here, leaving id set to the lookup that failed; its resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
