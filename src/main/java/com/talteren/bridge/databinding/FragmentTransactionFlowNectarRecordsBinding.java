/*
 * Binds the fragment_transaction_flow_nectar_records layout: a RefreshView root holding a
 * RecyclerView. inflate builds the tree and hands it to bind. bind finds the list by ID and reuses
 * the root as the refreshView field, so root and refreshView are one object.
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

public final class FragmentTransactionFlowNectarRecordsBinding implements ViewBinding {

  @NonNull
  private final RefreshView root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentTransactionFlowNectarRecordsBinding(@NonNull RefreshView root,
      @NonNull RecyclerView recyclerView, @NonNull RefreshView refreshView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTransactionFlowNectarRecordsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionFlowNectarRecordsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; adding to parent is done separately so the inflater
    // returns this layout's root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transaction_flow_nectar_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionFlowNectarRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RefreshView here is the root view itself, not a child found by ID. A differently typed
      // root fails with ClassCastException.
      RefreshView refreshView = (RefreshView) rootView;

      return new FragmentTransactionFlowNectarRecordsBinding((RefreshView) rootView, recyclerView,
          refreshView);
    }
    // Only recycler_view can be missing at this point, so the message always ends with its entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
