/*
 * Binds the discover screen layout: a FuRongTabLayout, a publish text view and a ViewPager2 under
 * a FitsSystemWindowsConstraintLayout root. inflate builds the tree and hands its root to bind.
 * bind resolves the three children in order, and either creates the binding or throws naming the
 * first missing id. getRoot returns the root typed as FitsSystemWindowsConstraintLayout, so
 * callers can reach that class's own members without casting.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.FuRongTabLayout;
import com.prirara.renrovia.R;

public final class FragmentMainDiscoverBinding implements ViewBinding {
  /**
   * Typed as FitsSystemWindowsConstraintLayout because bind casts the root to exactly that class.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final FuRongTabLayout furongTabLayout;

  @NonNull
  public final AppCompatTextView tvPublishDiscover;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Called only from bind, once all three children have been found.
   */
  private FragmentMainDiscoverBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull FuRongTabLayout furongTabLayout, @NonNull AppCompatTextView tvPublishDiscover,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.furongTabLayout = furongTabLayout;
    this.tvPublishDiscover = tvPublishDiscover;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; when attachToParent is true, addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDiscoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if furong_tab_layout is found but tv_publish_discover is not, id holds
    // R.id.tv_publish_discover at the break, and view_pager2 is never looked up.
    missingId: {
      id = R.id.furong_tab_layout;
      FuRongTabLayout furongTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (furongTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_publish_discover;
      AppCompatTextView tvPublishDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishDiscover == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a
      // FitsSystemWindowsConstraintLayout.
      return new FragmentMainDiscoverBinding((FitsSystemWindowsConstraintLayout) rootView,
          furongTabLayout, tvPublishDiscover, viewPager2);
    }
    // getResourceName gives the readable package:type/name form of the missing id and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
