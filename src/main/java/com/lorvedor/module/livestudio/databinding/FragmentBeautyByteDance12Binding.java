/*
 * Binds R.layout.fragment_beauty_byte_dance_12 to eight child views: a reset layout with its icon
 * and text, two guidelines, a RecyclerView, a seek bar and a progress text. inflate builds the
 * tree under an optional parent and passes the root to bind. bind checks the eight ids in field
 * order and constructs the binding only when all exist; otherwise it throws naming the first
 * absent id. getRoot returns the root that bind received, typed as ConstraintLayout.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

/**
 * Typed handles to R.layout.fragment_beauty_byte_dance_12. Only the three-argument
 * inflate exists here, so callers always pass a parent (possibly null) and an attach flag.
 */
public final class FragmentBeautyByteDance12Binding implements ViewBinding {
  /**
   * The root passed to bind, after a cast; it is never the parent given to inflate, even when
   * attachToParent is true.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout resetLayout;

  @NonNull
  public final Guideline iconGuideLine;

  @NonNull
  public final Guideline titleGuideLine;

  @NonNull
  public final AppCompatImageView resetIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView resetText;

  /**
   * Stores references only and runs no checks, so bind must do them first. Two Guidelines and two
   * text views share types here, so swapping those arguments would compile and bind the wrong
   * view.
   */
  private FragmentBeautyByteDance12Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout resetLayout, @NonNull Guideline iconGuideLine,
      @NonNull Guideline titleGuideLine, @NonNull AppCompatImageView resetIcon,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView progressText, @NonNull AppCompatTextView resetText) {
    this.rootLayout = rootLayout;
    this.resetLayout = resetLayout;
    this.iconGuideLine = iconGuideLine;
    this.titleGuideLine = titleGuideLine;
    this.resetIcon = resetIcon;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.progressText = progressText;
    this.resetText = resetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentBeautyByteDance12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view for bind, while parent still
    // supplies matching layout params. With attachToParent true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_beauty_byte_dance_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyByteDance12Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so with both cl_reset and tv_reset absent the error names
      // cl_reset and the remaining ids are never tried.
      id = R.id.cl_reset;
      ConstraintLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.guide_line_icon;
      Guideline iconGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (iconGuideLine == null) {
        break missingId;
      }

      id = R.id.guide_line_title;
      Guideline titleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideLine == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      AppCompatImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      // Reaching here means all eight ids resolved; the cast still throws ClassCastException if
      // the top-level view is not a ConstraintLayout.
      return new FragmentBeautyByteDance12Binding((ConstraintLayout) rootView, resetLayout,
          iconGuideLine, titleGuideLine, resetIcon, recyclerView, seekBar, progressText, resetText);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
