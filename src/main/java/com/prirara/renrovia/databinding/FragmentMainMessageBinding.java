/*
 * Binds the fragment_main_message layout to typed fields: a tab layout, three image buttons, a
 * connection status view and a ViewPager2 under a FitsSystemWindowsConstraintLayout root. Both
 * inflate overloads end in bind, which searches the six ids in order. It returns an instance only
 * when all are found and otherwise throws naming the first missing id. Every field is final and
 * set once in the private constructor.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.FuRongTabLayout;
import com.renrovia.im.view.IMConnectStatusView;
import com.prirara.renrovia.R;

public final class FragmentMainMessageBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final FuRongTabLayout tabLayout;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final AppCompatImageButton friendsButton;

  @NonNull
  public final AppCompatImageButton messageButton;

  @NonNull
  public final IMConnectStatusView imConnectStatusView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMainMessageBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull FuRongTabLayout tabLayout, @NonNull AppCompatImageButton clearButton,
      @NonNull AppCompatImageButton friendsButton, @NonNull AppCompatImageButton messageButton,
      @NonNull IMConnectStatusView imConnectStatusView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.clearButton = clearButton;
    this.friendsButton = friendsButton;
    this.messageButton = messageButton;
    this.imConnectStatusView = imConnectStatusView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent by hand so bind always receives the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves the missing one in id. If ib_friends is
    // absent, ib_message, im_connect_status_view and view_pager_2 are never searched and the
    // message names ib_friends.
    missingId: {
      id = R.id.furong_tab_layout;
      FuRongTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.ib_friends;
      AppCompatImageButton friendsButton = ViewBindings.findChildViewById(rootView, id);
      if (friendsButton == null) {
        break missingId;
      }

      id = R.id.ib_message;
      AppCompatImageButton messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.im_connect_status_view;
      // The result is cast to IMConnectStatusView on assignment, so a view with this id of another
      // class fails with ClassCastException rather than the missing-view error.
      IMConnectStatusView imConnectStatusView = ViewBindings.findChildViewById(rootView, id);
      if (imConnectStatusView == null) {
        break missingId;
      }

      // The pager is found under view_pager_2, an id separate from the view_pager2 used by
      // FragmentMainHomeBinding.
      id = R.id.view_pager_2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainMessageBinding((FitsSystemWindowsConstraintLayout) rootView, tabLayout,
          clearButton, friendsButton, messageButton, imConnectStatusView, viewPager);
    }
    // getResourceName turns the int id into the package:type/entry name placed in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
