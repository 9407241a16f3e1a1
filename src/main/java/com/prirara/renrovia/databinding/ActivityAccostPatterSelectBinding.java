/*
 * Wraps the activity_accost_patter_select layout, holding its root and four children: a confirm
 * button, a toolbar, a RecyclerView and a RefreshView. inflate creates the tree and bind checks
 * every id before building the object, so each field is non-null once an instance exists.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class ActivityAccostPatterSelectBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private ActivityAccostPatterSelectBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CustomToolBar customToolBar,
      @NonNull RecyclerView recyclerView, @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.customToolBar = customToolBar;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccostPatterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccostPatterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; attaching happens below, and a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_accost_patter_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccostPatterSelectBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message after the block.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a FitsSystemWindowsConstraintLayout; any other
      // root throws a ClassCastException.
      return new ActivityAccostPatterSelectBinding((FitsSystemWindowsConstraintLayout) rootView,
          btnConfirm, customToolBar, recyclerView, refreshView);
    }
    // Example: if refresh_view is missing, the first three lookups succeed, the fourth breaks out,
    // and the message carries refresh_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
