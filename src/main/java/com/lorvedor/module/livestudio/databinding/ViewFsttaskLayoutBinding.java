/*
 * Binds view_fsttask_layout and exposes three TextViews, open_task, tv_anchor_unopen_task and
 * tv_give_gift, under a ConstraintLayout root. inflate builds the layout detached, adds it to the
 * parent when attachToParent is set, and returns bind's result. bind resolves the three children
 * in that order and stops at the first missing one. It raises a NullPointerException whose message
 * carries that child's resource name, so a returned binding has every field set.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewFsttaskLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView openTask;

  @NonNull
  public final TextView anchorUnopenTask;

  @NonNull
  public final TextView giveGift;

  private ViewFsttaskLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openTask, @NonNull TextView anchorUnopenTask, @NonNull TextView giveGift) {
    this.rootView = rootView;
    this.openTask = openTask;
    this.anchorUnopenTask = anchorUnopenTask;
    this.giveGift = giveGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFsttaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_fsttask_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFsttaskLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the whole view tree below rootView, not just direct children. If, say, both
      // tv_anchor_unopen_task and tv_give_gift are missing, only the first is reported, because id
      // then holds its ID.
      id = R.id.open_task;
      TextView openTask = ViewBindings.findChildViewById(rootView, id);
      if (openTask == null) {
        break missingId;
      }

      id = R.id.tv_anchor_unopen_task;
      TextView anchorUnopenTask = ViewBindings.findChildViewById(rootView, id);
      if (anchorUnopenTask == null) {
        break missingId;
      }

      id = R.id.tv_give_gift;
      TextView giveGift = ViewBindings.findChildViewById(rootView, id);
      if (giveGift == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new ViewFsttaskLayoutBinding((ConstraintLayout) rootView, openTask, anchorUnopenTask,
          giveGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
