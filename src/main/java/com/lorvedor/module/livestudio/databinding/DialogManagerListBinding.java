/*
 * Binds the dialog_manager_list layout to a ConstraintLayout root holding a toolbar and a
 * FrameLayout. inflate and inflateInto inflate the layout and pass the root to bind. bind resolves
 * both children by id and throws naming the first one missing.
 */
package com.lorvedor.module.livestudio.databinding;

import com.prirara.renrovia.R;

/**
 * Dialog manager list layout
 */
public final class DialogManagerListBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Comes from id custom_tool_bar and is typed as the CustomToolBar class from
   * com.brivatix.ui.view. A view of another class with that id fails at assignment.
   */
  @androidx.annotation.NonNull
  public final com.brivatix.ui.view.CustomToolBar toolBar;

  /**
   * Comes from id frame_layout.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout contentFrame;

  private DialogManagerListBinding(
    @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
    @androidx.annotation.NonNull com.brivatix.ui.view.CustomToolBar toolBar,
    @androidx.annotation.NonNull android.widget.FrameLayout contentFrame
  ) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.contentFrame = contentFrame;
  }

  @androidx.annotation.NonNull
  public static DialogManagerListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int viewId;
    int id;
    // With only two lookups, a missing custom_tool_bar stops bind before frame_layout is searched
    // for, so the message names custom_tool_bar even if both are absent.
    missingId: {
      viewId = R.id.custom_tool_bar;
      com.brivatix.ui.view.CustomToolBar toolBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(toolBar == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.frame_layout;
      android.widget.FrameLayout contentFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(contentFrame == null) {
        id = viewId;
        break missingId;
      }

      // The root cast runs after both lookups, so a wrong root class fails with
      // ClassCastException, not with the missing-view error.
      return new DialogManagerListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, toolBar, contentFrame);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @androidx.annotation.NonNull
  public static DialogManagerListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogManagerListBinding inflateInto(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the root takes params from the parent without being attached.
    // Attaching happens next and needs a non-null parent.
    final android.view.View rootView = inflater.inflate(R.layout.dialog_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
