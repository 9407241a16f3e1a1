/*
 * Wraps the inflated exchange-records screen: a window-fitting root that holds a toolbar, a
 * RecyclerView and a RefreshView. Both inflate overloads end in bind(). bind() looks up the three
 * ids in order and throws with the name of the first one absent. Otherwise it casts the root and
 * builds the holder.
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

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

/**
 * Holds the views of R.layout.activity_exchange_records. bind() guarantees none of the public
 * fields is null.
 */
public final class ActivityExchangeRecordsBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  /**
   * Private, so bind() is the only way to build one; the fields are final and never reassigned.
   */
  private ActivityExchangeRecordsBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  /**
   * Returns the root with its concrete type instead of the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root, which bind() needs; parent,
    // if given, only sets up the root's layout params. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exchange_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeRecordsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break jumps over the return to the throw, with id naming the missing view. If
    // recycler_view and refresh_view are both absent, recycler_view is reported because it is
    // checked first.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a
      // FitsSystemWindowsConstraintLayout.
      return new ActivityExchangeRecordsBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, recyclerView, refreshView);
    }
    // getResourceName gives the full package:id/entry name, so the message ends with, for example,
    // id/refresh_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
