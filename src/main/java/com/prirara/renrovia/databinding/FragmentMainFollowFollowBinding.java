/*
 * Binds the fragment_main_follow_follow layout, whose root is itself a RefreshView, to typed
 * fields. Both inflate overloads end in bind, which casts the root and looks up one child list,
 * throwing with the resource name if that list is absent.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class FragmentMainFollowFollowBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  /**
   * Holds the same object as the root, since bind uses the root itself rather than searching for a
   * child.
   */
  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final GlideRecyclerView trendRecyclerView;

  private FragmentMainFollowFollowBinding(@NonNull RefreshView rootView,
      @NonNull RefreshView refreshView, @NonNull GlideRecyclerView trendRecyclerView) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.trendRecyclerView = trendRecyclerView;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFollowFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFollowFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand so bind receives the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_follow_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFollowFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error. The only lookup, trend_recycler_view, sets id for the
      // throw below.
      RefreshView refreshView = (RefreshView) rootView;

      id = R.id.trend_recycler_view;
      GlideRecyclerView trendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trendRecyclerView == null) {
        break missingId;
      }

      return new FragmentMainFollowFollowBinding((RefreshView) rootView, refreshView,
          trendRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
