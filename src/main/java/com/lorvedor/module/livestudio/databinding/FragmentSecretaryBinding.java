/*
 * Binds the secretary fragment layout to a holder with its ConstraintLayout root, a CustomToolBar,
 * a RecyclerView and a RefreshView, each found by ID below the root. inflate builds the tree and
 * hands it to bind. bind checks the three children in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.RefreshView;

public final class FragmentSecretaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the list bindings whose root is the refresh view, this one is a child looked up by
   * refresh_view, so it is a different object from the one getRoot returns.
   */
  @NonNull
  public final RefreshView refreshView;

  private FragmentSecretaryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CustomToolBar toolBar, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView) {
    this.rootLayout = rootLayout;
    this.toolBar = toolBar;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSecretaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below only on request, so the inflated root is what gets bound, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_secretary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      // Checked last, so if both this view and recycler_view are absent, only recycler_view is
      // named in the error.
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentSecretaryBinding((ConstraintLayout) rootView, toolBar, recyclerView,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
