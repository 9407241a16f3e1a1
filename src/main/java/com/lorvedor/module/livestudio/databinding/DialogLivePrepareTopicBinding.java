/*
 * Binds the dialog_live_prepare_topic layout to a ConstraintLayout root and four children found by
 * id. inflate and inflateInto inflate the layout and pass the root to bind. bind checks the
 * children in order and throws NullPointerException naming the first id not found. Otherwise it
 * builds the binding, and the private constructor sets every field once.
 */
package com.lorvedor.module.livestudio.databinding;

import com.prirara.renrovia.R;

/**
 * Dialog live prepare topic layout
 */
public final class DialogLivePrepareTopicBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Holds the view with id popup_start_living_done, typed as AppCompatCheckedTextView, so the
   * layout must use that class or a subclass for the id.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatCheckedTextView topicCheckBox;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  /**
   * Holds view_line as a plain View, so its class in the layout does not matter to bind.
   */
  @androidx.annotation.NonNull
  public final android.view.View divider;

  private DialogLivePrepareTopicBinding(
    @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatCheckedTextView topicCheckBox,
    @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView titleText,
    @androidx.annotation.NonNull android.view.View divider
  ) {
    this.rootView = rootView;
    this.topicCheckBox = topicCheckBox;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.divider = divider;
  }

  @androidx.annotation.NonNull
  public static DialogLivePrepareTopicBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int viewId;
    int id;
    // For example, if tv_title is missing, the checked view and the list have already been found.
    // id becomes R.id.tv_title and the block is left before view_line is searched for.
    missingId: {
      viewId = R.id.popup_start_living_done;
      androidx.appcompat.widget.AppCompatCheckedTextView topicCheckBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(topicCheckBox == null) {
        id = viewId;
        break missingId;
      }

      // The id recycler_view is searched only under this root, so the same id name used in other
      // layouts does not clash here.
      viewId = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(recyclerView == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_title;
      androidx.appcompat.widget.AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(titleText == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.view_line;
      android.view.View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(divider == null) {
        id = viewId;
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout fails with ClassCastException
      // only after all children resolved.
      return new DialogLivePrepareTopicBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, topicCheckBox, recyclerView, titleText, divider);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @androidx.annotation.NonNull
  public static DialogLivePrepareTopicBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogLivePrepareTopicBinding inflateInto(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives the parent with attachToRoot false, which gives the root params suited
    // to the parent. When attachToParent is true, the parent must be non-null for addView below.
    final android.view.View rootView = inflater.inflate(R.layout.dialog_live_prepare_topic, parent, false);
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
