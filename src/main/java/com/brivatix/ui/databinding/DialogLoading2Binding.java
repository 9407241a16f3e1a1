/*
 * Wraps the dialog_loading2 layout, exposing its LoadingView and a TextView through final fields.
 * The static factories inflate the layout and call bind, or a caller may pass an existing root to
 * bind directly. bind requires both the loading_view and tv_text ids to be present under that
 * root.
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

import com.brivatix.ui.view.LoadingView;

import com.prirara.renrovia.R;

public final class DialogLoading2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's LoadingView, so the view found for loading_view must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvText;

  private DialogLoading2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets no layout parameters from a container; a non-null parent
    // supplies them without attaching.
    View root = inflater.inflate(R.layout.dialog_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoading2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new DialogLoading2Binding((ConstraintLayout) rootView, loadingView, tvText);
    }
    // Reached only when one of the two lookups returned null; id then holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
