/*
 * Binds the not-started-live screen layout to typed references for a back image and a
 * GlideRecyclerView list. The inflate overloads build the tree from
 * R.layout.activity_not_start_anchor and pass its root to bind. bind finds not_start_living_back
 * and then not_start_living_rv, and throws naming the first one missing. The root is a FrameLayout
 * with no toolbar.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.GlideRecyclerView;
import com.prirara.renrovia.R;

public final class ActivityNotStartAnchorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final GlideRecyclerView recyclerView;

  private ActivityNotStartAnchorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull GlideRecyclerView recyclerView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotStartAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotStartAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the root is attached later by addView, which
    // requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_not_start_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotStartAnchorBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // If both children are missing, not_start_living_back is named, since it is looked up first
    // and the break leaves id at its value.
    missingId: {
      id = R.id.not_start_living_back;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.not_start_living_rv;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast to FrameLayout only once both children exist; any other root type throws
      // ClassCastException.
      return new ActivityNotStartAnchorBinding((FrameLayout) rootView, backImageView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
