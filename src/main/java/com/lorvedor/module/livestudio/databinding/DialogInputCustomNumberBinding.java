/*
 * Binds the views of the dialog_input_custom_number layout to typed fields. inflateInto inflates
 * the layout and passes its root to bind, and inflate is inflateInto with no parent. bind looks up
 * the editor, the list and the confirm view by id and builds the binding. bind can also be called
 * on its own with a root that is already inflated, and the private constructor sets every field
 * once.
 */
package com.lorvedor.module.livestudio.databinding;

import com.prirara.renrovia.R;

/**
 * Dialog input custom number layout
 */
public final class DialogInputCustomNumberBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Holds the view with id et_editor. recyclerView and confirmButton map in the same way to
   * recycler_view and tv_confirm.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatEditText editText;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView confirmButton;

  private DialogInputCustomNumberBinding(
    @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatEditText editText,
    @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView confirmButton
  ) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
  }

  @androidx.annotation.NonNull
  public static DialogInputCustomNumberBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int viewId;
    int id;
    // Each lookup sets viewId first, so a failed check can copy it into id and break out. The
    // block ends only by return or break, which lets Java treat id as assigned at the throw below.
    missingId: {
      viewId = R.id.et_editor;
      androidx.appcompat.widget.AppCompatEditText editText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(editText == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(recyclerView == null) {
        id = viewId;
        break missingId;
      }

      viewId = R.id.tv_confirm;
      androidx.appcompat.widget.AppCompatTextView confirmButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if(confirmButton == null) {
        id = viewId;
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view error.
      return new DialogInputCustomNumberBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, editText, recyclerView, confirmButton);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @androidx.annotation.NonNull
  public static DialogInputCustomNumberBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogInputCustomNumberBinding inflateInto(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the root gets layout params
    // suited to the parent while the adding stays in this method. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    final android.view.View rootView = inflater.inflate(R.layout.dialog_input_custom_number, parent, false);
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
