/*
 * Binds a list layout whose root is itself a RefreshView holding one RecyclerView. inflate creates
 * the tree and forwards the root to bind. bind looks up the recycler by id, throws with its
 * resource name if it is absent, and otherwise exposes the root twice: through getRoot and through
 * the refreshView field.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class FragmentLiveCategoryListBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView. It is set from the root cast rather than from an id lookup.
   */
  @NonNull
  public final RefreshView refreshView;

  private FragmentLiveCategoryListBinding(@NonNull RefreshView rootView,
      @NonNull RecyclerView recyclerView, @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root comes back detached.
   */
  @NonNull
  public static FragmentLiveCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCategoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    // Only recycler_view can be missing, so a failure here always names that id.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the root, so the root's own view is obtained by
      // casting. This cast throws ClassCastException if the root is not a RefreshView.
      RefreshView refreshView = (RefreshView) rootView;

      // The root is cast a second time for the rootView parameter, so both fields refer to the
      // same instance.
      return new FragmentLiveCategoryListBinding((RefreshView) rootView, recyclerView, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
