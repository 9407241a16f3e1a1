/*
 * Binds the view_recommend_user layout, whose ConstraintLayout root holds a GlideRecyclerView and
 * a TextView title. bind casts the root first and then looks up the two children. It stores the
 * root twice: once as the root and once as the public layout field.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.GlideRecyclerView;

import com.prirara.renrovia.R;

public final class ViewRecommendUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Refers to the same object as root, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  private ViewRecommendUserBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull GlideRecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.root = root;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRecommendUserBinding bind(@NonNull View view) {
    int id;
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when both children exist.
    ConstraintLayout root = (ConstraintLayout) view;
    missingId: {
      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = (GlideRecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      return new ViewRecommendUserBinding(root, root, recyclerView, titleView);
    }
    // Reached only through a break, when id holds recycler_view or title_view, whichever lookup
    // first returned null.
    String missingId;
    missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
