/*
 * Binds the fragment_transaction_flow_withdrawal_records layout: a ConstraintLayout root holding a
 * total container, a text view, a RecyclerView and a RefreshView, the last found as a child.
 * inflate creates the tree and calls bind. bind checks the four IDs in a fixed order and throws
 * naming the first one that is absent. Only a complete set produces a binding.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class FragmentTransactionFlowWithdrawalRecordsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppCompatTextView tvTotal;

  private FragmentTransactionFlowWithdrawalRecordsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clTotal, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView, @NonNull AppCompatTextView tvTotal) {
    this.root = root;
    this.clTotal = clTotal;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTransactionFlowWithdrawalRecordsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionFlowWithdrawalRecordsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view this layout's root; the parent
    // then receives it through addView. A null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_transaction_flow_withdrawal_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionFlowWithdrawalRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_total;
      ConstraintLayout clTotal = ViewBindings.findChildViewById(rootView, id);
      if (clTotal == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      // The RefreshView is a descendant here, not the root, so it is looked up like any other
      // child and can be reported missing.
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Lookups finish before the cast, so a missing child is reported ahead of a root of the
      // wrong type, which throws ClassCastException.
      return new FragmentTransactionFlowWithdrawalRecordsBinding((ConstraintLayout) rootView, clTotal,
          recyclerView, refreshView, tvTotal);
    }
    // For example, if refresh_view is absent but cl_total and recycler_view exist, the message
    // ends with ":id/refresh_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
