/*
 * Binds the fragment_fans_group_rank_list layout: a RefreshView root around a RecyclerView. Both
 * inflate overloads end in bind. bind finds the RecyclerView by id, reuses the root as the
 * RefreshView, and throws a NullPointerException naming recycler_view if it is absent.
 */
package com.talteren.bridge.databinding;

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

public final class FragmentFansGroupRankListBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentFansGroupRankListBinding(@NonNull RefreshView rootView,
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

  @NonNull
  public static FragmentFansGroupRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansGroupRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the result is the layout root. Adding it to parent is a
    // separate step, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_fans_group_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansGroupRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root doubles as refreshView, so getRoot and refreshView return one object. The cast
      // runs after the lookup, so a missing recycler_view is reported before a wrong root type.
      RefreshView refreshView = (RefreshView) rootView;

      return new FragmentFansGroupRankListBinding(refreshView, recyclerView,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
