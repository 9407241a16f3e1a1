/*
 * Binds the manager list layout, whose root is a RefreshView, to a holder exposing that root and
 * one RecyclerView child. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming recycler_view if that child is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.RefreshView;

public final class FragmentManagerListBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object that getRoot returns, because bind passes the root view for both.
   */
  @NonNull
  public final RefreshView refreshView;

  private FragmentManagerListBinding(@NonNull RefreshView rootView,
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
  public static FragmentManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done below only on request, so the inflated RefreshView
    // is what gets bound, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done here, because the root itself serves as the refresh view, and this cast
      // fails with ClassCastException if the layout's root is another type.
      RefreshView refreshView = (RefreshView) rootView;

      return new FragmentManagerListBinding((RefreshView) rootView, recyclerView, refreshView);
    }
    // Reached only when the recycler_view lookup breaks, so id always holds R.id.recycler_view
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
