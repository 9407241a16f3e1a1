/*
 * Binds the fragment_fans_group_follower_list layout, whose root is a RefreshView wrapping a
 * RecyclerView. The inflate overloads inflate the layout unattached, add it to parent when
 * attachToParent is true, and pass the root to bind. bind looks up the RecyclerView by id and
 * takes the RefreshView from the root itself.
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

public final class FragmentFansGroupFollowerListBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentFansGroupFollowerListBinding(@NonNull RefreshView rootView,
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
  public static FragmentFansGroupFollowerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansGroupFollowerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_fans_group_follower_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansGroupFollowerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById searches below the root, which is why the root RefreshView is not looked
      // up this way.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and refreshView end up as the same object. The cast throws ClassCastException if
      // the layout root is not a RefreshView.
      RefreshView refreshView = (RefreshView) rootView;

      return new FragmentFansGroupFollowerListBinding(refreshView, recyclerView,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
