/*
 * Binds the task_box_view layout to typed fields. inflate creates the tree and passes it to bind,
 * which looks up the img image and the lqTv and timeTv text views under the ConstraintLayout root.
 * The resulting holder is immutable. bind throws instead of returning when any of the three IDs is
 * absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class TaskBoxViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextView lqTv;

  @NonNull
  public final TextView timeTv;

  private TaskBoxViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView img,
      @NonNull TextView lqTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.img = img;
    this.lqTv = lqTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then added by hand, so a true attachToParent needs a
    // non-null parent; the parent still provides layout params.
    View root = inflater.inflate(R.layout.task_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBoxViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block on the first null lookup keeps id naming that child. For example, it is
    // R.id.lqTv when img exists but lqTv does not.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lqTv;
      TextView lqTv = ViewBindings.findChildViewById(rootView, id);
      if (lqTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout, otherwise ClassCastException.
      return new TaskBoxViewBinding((ConstraintLayout) rootView, img, lqTv, timeTv);
    }
    // The resource name lookup turns the int ID into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
