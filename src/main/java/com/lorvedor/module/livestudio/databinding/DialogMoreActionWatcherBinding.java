/*
 * Binds the dialog_more_action_watcher layout, a FrameLayout root holding one list found by id.
 * inflate and inflateInto inflate the layout and pass the root to bind. bind either builds the
 * binding or throws naming recycler_view. containerFrame is the root itself, so it and rootView
 * always name the same view.
 */
package com.lorvedor.module.livestudio.databinding;

import com.prirara.renrovia.R;

/**
 * Dialog more action watcher layout
 */
public final class DialogMoreActionWatcherBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Assigned the root in bind rather than looked up, so changes through it and through getRoot
   * affect one view.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout containerFrame;

  private DialogMoreActionWatcherBinding(
    @androidx.annotation.NonNull android.widget.FrameLayout rootView,
    @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
    @androidx.annotation.NonNull android.widget.FrameLayout containerFrame
  ) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.containerFrame = containerFrame;
  }

  @androidx.annotation.NonNull
  public static DialogMoreActionWatcherBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int viewId;
    int id;
    // Only recycler_view is searched for. When it is absent, id takes its value and the block is
    // left before any cast of the root.
    missingId: {
      viewId = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(recyclerView == null) {
        id = viewId;
        break missingId;
      }

      // The root view is also the container frame
      return new DialogMoreActionWatcherBinding((android.widget.FrameLayout) rootView, recyclerView, (android.widget.FrameLayout) rootView);
    }
    // The resource name used in the message is the full package:type/entry form of recycler_view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @androidx.annotation.NonNull
  public static DialogMoreActionWatcherBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogMoreActionWatcherBinding inflateInto(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. The addView below runs when attachToParent
    // is true and then needs a non-null parent.
    final android.view.View rootView = inflater.inflate(R.layout.dialog_more_action_watcher, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }
}
