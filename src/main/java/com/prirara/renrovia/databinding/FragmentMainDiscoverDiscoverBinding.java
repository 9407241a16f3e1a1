/*
 * Binds the views of the fragment_main_discover_discover layout to final typed fields. Both
 * inflate overloads end in bind, which looks up four child views under a ConstraintLayout root. It
 * either returns an instance holding all of them or throws naming the first id it could not find,
 * so a built instance never holds a null view.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.resources.view.GiftNumberAnimationView;
import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class FragmentMainDiscoverDiscoverBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton fbtnScrollTop;

  @NonNull
  public final GiftNumberAnimationView giftNumberAnimationView;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentMainDiscoverDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton fbtnScrollTop,
      @NonNull GiftNumberAnimationView giftNumberAnimationView,
      @NonNull GlideRecyclerView recyclerView, @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.fbtnScrollTop = fbtnScrollTop;
    this.giftNumberAnimationView = giftNumberAnimationView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDiscoverDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDiscoverDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind always gets the layout
    // root, never the parent, while parent still supplies layout params. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_main_discover_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDiscoverDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view. If
    // gift_number_animation_view is absent, the block exits there, recycler_view and refresh_view
    // are never searched, and the message names the gift view's id.
    missingId: {
      id = R.id.fbtn_scroll_top;
      AppCompatImageButton fbtnScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (fbtnScrollTop == null) {
        break missingId;
      }

      id = R.id.gift_number_animation_view;
      GiftNumberAnimationView giftNumberAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberAnimationView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new FragmentMainDiscoverDiscoverBinding((ConstraintLayout) rootView, fbtnScrollTop,
          giftNumberAnimationView, recyclerView, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
