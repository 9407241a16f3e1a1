/*
 * Binds a ConstraintLayout root inflated from layout_praise_pd_view to a description text, a
 * progress-number text and a ProgressBar. inflate builds the tree unattached, optionally adds it
 * to the parent, then hands it to bind, which checks the three children by id in order and throws
 * on the first one absent. The root doubles as contentLayout, so rootView and contentLayout
 * reference the same view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

/** LayoutPraisePdViewBinding 绑定类。 */
public final class LayoutPraisePdViewBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView descView;

  @NonNull public final TextView progressNumView;

  @NonNull public final ProgressBar progressBar;

  private LayoutPraisePdViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView descView,
      @NonNull TextView progressNumView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descView = descView;
    this.progressNumView = progressNumView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPraisePdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching is done
    // separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_praise_pd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPraisePdViewBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and reports the id of that child.
    int id;
    missingId: {
      // contentLayout has no id lookup: the root itself is cast and used, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.descView;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      // Lookups run in a fixed order, descView, progressNum, then progressbar, and stop at the
      // first miss.
      id = R.id.progressNum;
      TextView progressNumView = ViewBindings.findChildViewById(rootView, id);
      if (progressNumView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast again here and passed as rootView, so both getRoot and contentLayout
      // return this one view.
      return new LayoutPraisePdViewBinding((ConstraintLayout) rootView, contentLayout, descView,
          progressNumView, progressBar);
    }
    // For example, if descView and progressNum exist but progressbar does not, id was last set to
    // R.id.progressbar and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
