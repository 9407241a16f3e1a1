/*
 * Binds the dialog_sign_in_reward layout to eight typed child references: a top ConstraintLayout,
 * a single Group, close and reward images, a RecyclerView, an XTextView confirm button, and reward
 * and tip texts. inflate builds the tree and passes the root to bind. bind checks the ids in
 * alphabetical order of their names, from cl_top to tv_sign_in_tip, and throws a
 * NullPointerException naming the first absent one, so a built instance holds a view in every
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.garnetro.view.XTextView;

public final class DialogSignInRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XTextView confirmButton;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final Group singleGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView rewardImage;

  @NonNull
  public final AppCompatTextView rewardText;

  @NonNull
  public final AppCompatTextView signInTipText;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * The constructor takes confirmButton first while bind finds it sixth, so the call in bind must
   * follow this parameter order. Because closeImage and rewardImage share a type, swapping them
   * would compile yet wire them to each other's views.
   */
  private DialogSignInRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull XTextView confirmButton, @NonNull AppCompatImageView closeImage,
      @NonNull Group singleGroup, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView rewardImage, @NonNull AppCompatTextView rewardText,
      @NonNull AppCompatTextView signInTipText, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.singleGroup = singleGroup;
    this.recyclerView = recyclerView;
    this.rewardImage = rewardImage;
    this.rewardText = rewardText;
    this.signInTipText = signInTipText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Adding the root to it happens afterwards and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_in_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInRewardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.group_single;
      Group singleGroup = ViewBindings.findChildViewById(rootView, id);
      if (singleGroup == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      AppCompatImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only located here; the binding sets no adapter or layout manager on
      // it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // tv_confirm is typed XTextView, so the layout element with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      XTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      AppCompatTextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_tip;
      AppCompatTextView signInTipText = ViewBindings.findChildViewById(rootView, id);
      if (signInTipText == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrongly typed root.
      return new DialogSignInRewardBinding((ConstraintLayout) rootView, confirmButton, closeImage,
          singleGroup, recyclerView, rewardImage, rewardText, signInTipText, topLayout);
    }
    // Example: with tv_reward absent, six checks pass and the seventh breaks out, so the exception
    // message ends in the resource name for tv_reward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
