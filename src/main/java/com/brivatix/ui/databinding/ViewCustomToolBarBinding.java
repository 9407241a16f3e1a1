/*
 * Binds a toolbar layout to typed fields: inflate builds the layout unattached, optionally adds it
 * to a parent, and hands it to bind. bind looks up each required child by ID and either builds the
 * binding or throws, naming the first absent child. The binding holds only final references fixed
 * at construction, so callers read the views directly and use getRoot to place or remove the whole
 * bar. Lookups run alphabetically by ID rather than in field order, and that order decides which
 * ID a failure reports.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.FuroImageButton;

import com.prirara.renrovia.R;

public final class ViewCustomToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final LinearLayout clRight;

  @NonNull
  public final FuroImageButton leftButton;

  @NonNull
  public final FuroImageButton rightButton;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightSecondText;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private ViewCustomToolBarBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clLeft,
      @NonNull LinearLayout clRight, @NonNull FuroImageButton leftButton,
      @NonNull FuroImageButton rightButton, @NonNull AppCompatTextView leftText,
      @NonNull AppCompatTextView rightSecondText, @NonNull AppCompatTextView rightText,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.leftText = leftText;
    this.rightSecondText = rightSecondText;
    this.rightText = rightText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCustomToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters, while
    // the returned view stays the layout's own root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_custom_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomToolBarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_left;
      // findChildViewById searches the descendants of rootView and its generic result is cast at
      // assignment, so a view of another class under this ID throws ClassCastException instead of
      // breaking out.
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_right;
      LinearLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.ib_left_button;
      FuroImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ib_right_button;
      FuroImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_right_second_text;
      AppCompatTextView rightSecondText = ViewBindings.findChildViewById(rootView, id);
      if (rightSecondText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast, so a root whose class is not ConstraintLayout fails here even
      // when every child was found.
      return new ViewCustomToolBarBinding((ConstraintLayout) rootView, clLeft, clRight, leftButton,
          rightButton, leftText, rightSecondText, rightText, title);
    }
    // Reached only through a break, so id holds the ID of the first lookup that returned null; for
    // example, if tv_right_text is absent, the first six lookups succeed and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
