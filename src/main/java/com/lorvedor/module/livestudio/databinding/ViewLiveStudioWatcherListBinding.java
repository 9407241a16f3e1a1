/*
 * Typed holder for the watcher list layout, exposing its one required RecyclerView under a
 * ConstraintLayout root. The inflate overloads end in bind, which finds the list by id and builds
 * the holder, or throws naming the id when it is absent, so callers reach the list through the
 * field.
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

/**
 * Horizontal list of the room watchers (layout/view_live_studio_watcher_list)
 */
public final class ViewLiveStudioWatcherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewLiveStudioWatcherListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioWatcherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only to give the root its layout params; adding it is a
   * separate step, so attachToParent true with a null parent fails.
   */
  @NonNull
  public static ViewLiveStudioWatcherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_studio_watcher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioWatcherListBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // recycler_view is the only lookup, so it is the id reported on a break.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting a root of any other type throws ClassCastException.
      return new ViewLiveStudioWatcherListBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
