/*
 * Turns the fragment_my_fans_group layout into a binding with one typed field per required view.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up the card
 * view, the frame layout and the followers title by ID, in that order, and only then calls the
 * private constructor. A binding therefore exists only when all three views were found.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.FansGroupCardView;
import com.prirara.renrovia.R;

public final class FragmentMyFansGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FansGroupCardView fansGroupCardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView followersTitle;

  private FragmentMyFansGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FansGroupCardView fansGroupCardView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatTextView followersTitle) {
    this.rootView = rootView;
    this.fansGroupCardView = fansGroupCardView;
    this.frameLayout = frameLayout;
    this.followersTitle = followersTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root takes layout params from parent without being added to
    // it. attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_my_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFansGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.fans_group_card_view;
      FansGroupCardView fansGroupCardView = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupCardView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // This ID does not match the field name followersTitle, so renaming the view in the layout
      // means editing this lookup.
      id = R.id.tv_my_fans_group_followers_title;
      AppCompatTextView followersTitle = ViewBindings.findChildViewById(rootView, id);
      if (followersTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new FragmentMyFansGroupBinding((ConstraintLayout) rootView, fansGroupCardView,
          frameLayout, followersTitle);
    }
    // getResourceName yields package:id/entry, so with only the frame layout missing the message
    // ends in id/frame_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
