/*
 * Binds a ConstraintLayout layout that holds a start image, a ProgressBar exposed as seekBar, and
 * a progress text view. inflate builds the tree from R.layout.view_live_studio_author_assignment,
 * optionally attaches it, and calls bind. bind resolves the three children in order and throws,
 * naming the first id it cannot find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewLiveStudioAuthorAssignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivStart;

  /**
   * Declared as ProgressBar although named seekBar; a SeekBar in the layout also passes the cast,
   * since SeekBar extends ProgressBar, but only ProgressBar methods are reachable without a
   * further cast.
   */
  @NonNull
  public final ProgressBar seekBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  private ViewLiveStudioAuthorAssignmentBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivStart, @NonNull ProgressBar seekBar,
      @NonNull AppCompatTextView tvProgress) {
    this.root = root;
    this.ivStart = ivStart;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveStudioAuthorAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it.
    View view = inflater.inflate(R.layout.view_live_studio_author_assignment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewLiveStudioAuthorAssignmentBinding bind(@NonNull View rootView) {
    int id;
    // If iv_start and seek_bar resolve but tv_progress does not, id is R.id.tv_progress at the
    // break and the exception message carries its resource name.
    missingId: {
      id = R.id.iv_start;
      AppCompatImageView ivStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }
      id = R.id.seek_bar;
      ProgressBar seekBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.tv_progress;
      AppCompatTextView tvProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ViewLiveStudioAuthorAssignmentBinding((ConstraintLayout) rootView, ivStart, seekBar,
          tvProgress);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
