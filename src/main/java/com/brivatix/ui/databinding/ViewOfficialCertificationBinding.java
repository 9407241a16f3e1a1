/*
 * Binds the view_official_certification layout: a ConstraintLayout root holding a background
 * image, a second image view with id space, and a text view. bind looks up the three children in
 * order and throws a NullPointerException naming the first absent id. inflate builds a fresh view
 * and hands it to bind.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewOfficialCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView spaceView;

  @NonNull
  public final AppCompatTextView textView;

  private ViewOfficialCertificationBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView spaceView,
      @NonNull AppCompatTextView textView) {
    this.root = root;
    this.background = background;
    this.spaceView = spaceView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewOfficialCertificationBinding bind(@NonNull View view) {
    int id;
    // The labeled block acts as an early exit. A null lookup breaks out with id left on the
    // failing view, and the code after the block turns that id into a readable resource name.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView background = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (background == null) {
        break missingId;
      }

      // The view under id space is cast to AppCompatImageView, so a layout that declares an
      // unrelated widget class there fails with ClassCastException at this line.
      id = R.id.space;
      AppCompatImageView spaceView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewOfficialCertificationBinding((ConstraintLayout) view, background, spaceView,
          textView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOfficialCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_official_certification, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
