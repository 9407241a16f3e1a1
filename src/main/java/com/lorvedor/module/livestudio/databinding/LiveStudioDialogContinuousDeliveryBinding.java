/*
 * Binds a ConstraintLayout-rooted dialog layout with a tip text and a RecyclerView, handing them
 * out as fields. The inflate overloads build the layout and pass it to bind. Bind looks up the two
 * children in order, throwing with the name of the first one missing, and then stores them through
 * the private constructor.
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

public final class LiveStudioDialogContinuousDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private LiveStudioDialogContinuousDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tipText, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogContinuousDeliveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogContinuousDeliveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view rather than the parent; any attaching
    // happens on the next line, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_dialog_continuous_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogContinuousDeliveryBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // Only two ids are looked up, so only lianSongTv or recycler_view can ever be reported as
    // missing.
    missingId: {
      id = R.id.lianSongTv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentLayout is the root view itself, cast again, so it and getRoot return the same
      // object. It needs no lookup and can never be the missing id; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new LiveStudioDialogContinuousDeliveryBinding((ConstraintLayout) rootView, tipText,
          recyclerView, contentLayout);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
