/*
 * Binds the dialog_followers layout to typed fields for an image view, a TabLayout, a plain View
 * and a ViewPager2 under an XConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind checks the four ids in order and returns a binding only if all are present; otherwise
 * it throws a NullPointerException with the first missing id's resource name. Its fields match the
 * rank-list and instructions bindings, except that the image is bound from iv_qa instead of
 * iv_back.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prirara.renrovia.R;
import com.google.android.material.tabs.TabLayout;
import com.garnetro.view.layout.XConstraintLayout;

public final class DialogFollowersBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivQa;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewLine;

  /**
   * Bound from view_pager2, not from an id matching this field's name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DialogFollowersBinding(@NonNull XConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivQa, @NonNull TabLayout tabLayout, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.ivQa = ivQa;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_followers, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // iv_qa is checked first; a layout lacking it fails here with id set to R.id.iv_qa, and no
      // further lookups run.
      id = R.id.iv_qa;
      AppCompatImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be an XConstraintLayout.
      return new DialogFollowersBinding((XConstraintLayout) rootView, ivQa, tabLayout, viewLine,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
