/*
 * Binds the prize_success_dialog_view layout. The one-argument inflate forwards to the
 * three-argument form with no parent, and that form inflates the tree and passes it to bind. bind
 * resolves content, price, recycler_view, submit and title in that order. Once all five are found,
 * it wraps them with the ConstraintLayout root in a holder whose fields are all final. Callers
 * then read the views from the public fields instead of repeating lookups.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class PrizeSuccessDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  private PrizeSuccessDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView price,
      @NonNull RecyclerView recyclerView, @NonNull TextView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.price = price;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeSuccessDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached,
    // leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeSuccessDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards means binding always runs on the same
    // detached-then-added tree. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.prize_success_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeSuccessDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labelled block with id left at that child's ID. Because
    // the checks run in field order, a layout missing both price and title reports price.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PrizeSuccessDialogViewBinding((ConstraintLayout) rootView, content, price,
          recyclerView, submit, title);
    }
    // Converts the ID to its package:type/name form so the NullPointerException names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
