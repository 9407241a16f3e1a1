/*
 * Binds the main screen layout: a bottom navigation bar, two buttons, a notification view and a
 * ViewPager2 inside a custom constraint layout root. Both inflate methods route into bind, which
 * checks five child IDs in order and throws with the name of the first missing one.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.flavor.view.BottomNavigationView;
import com.brivatix.ui.view.NotificationView;
import com.garnetro.view.layout.XConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootLayout;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final AppCompatButton startDownloadButton;

  @NonNull
  public final AppCompatButton stopDownloadButton;

  /**
   * This is not a separate child: bind fills it with the root view itself, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final XConstraintLayout rootLayoutView;

  @NonNull
  public final NotificationView notificationView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull XConstraintLayout rootLayout,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull AppCompatButton startDownloadButton, @NonNull AppCompatButton stopDownloadButton,
      @NonNull XConstraintLayout rootLayoutView, @NonNull NotificationView notificationView,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.startDownloadButton = startDownloadButton;
    this.stopDownloadButton = stopDownloadButton;
    this.rootLayoutView = rootLayoutView;
    this.notificationView = notificationView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when asked to. Passing attachToParent
   * true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btn_start_download;
      AppCompatButton startDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (startDownloadButton == null) {
        break missingId;
      }

      id = R.id.btn_stop_download;
      AppCompatButton stopDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (stopDownloadButton == null) {
        break missingId;
      }

      // The root cast happens here, between lookups, so a root of the wrong type throws
      // ClassCastException before notification_view and view_pager2 are checked.
      XConstraintLayout rootLayoutView = (XConstraintLayout) rootView;

      id = R.id.notification_view;
      NotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootLayout and rootLayoutView, so both fields
      // hold this one object.
      return new ActivityMainBinding((XConstraintLayout) rootView, bottomNavigationView,
          startDownloadButton, stopDownloadButton, rootLayoutView, notificationView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
