/*
 * Binds the dialog_more_action_anchor layout, whose root is a FrameLayout holding a list found by
 * id. inflate and inflateInto inflate the layout and hand the root to bind. bind builds the
 * binding or throws naming recycler_view if the list is absent. containerFrame and rootView refer
 * to one object, so the root is reachable through both the public field and getRoot.
 */
package com.lorvedor.module.livestudio.databinding;

import com.prirara.renrovia.R;

/**
 * Dialog more action anchor layout
 */
public final class DialogMoreActionAnchorBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Set from the root in bind and not from a lookup, so any change made through it applies to the
   * whole dialog root.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout containerFrame;

  private DialogMoreActionAnchorBinding(
    @androidx.annotation.NonNull android.widget.FrameLayout rootView,
    @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
    @androidx.annotation.NonNull android.widget.FrameLayout containerFrame
  ) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.containerFrame = containerFrame;
  }

  @androidx.annotation.NonNull
  public static DialogMoreActionAnchorBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int viewId;
    int id;
    // recycler_view is the only lookup, so it is the only id the missing-view error can name.
    missingId: {
      viewId = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(recyclerView == null) {
        id = viewId;
        break missingId;
      }

      // The root view is also the container frame
      return new DialogMoreActionAnchorBinding((android.widget.FrameLayout) rootView, recyclerView, (android.widget.FrameLayout) rootView);
    }
    // The message carries the full resource name of recycler_view, in package:type/entry form.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @androidx.annotation.NonNull
  public static DialogMoreActionAnchorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogMoreActionAnchorBinding inflateInto(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the root gets layout params from the parent. It is attached below
    // only when asked, and then parent must not be null.
    final android.view.View rootView = inflater.inflate(R.layout.dialog_more_action_anchor, parent, false);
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
