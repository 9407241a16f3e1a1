/*
 * Gives typed access to the eight child views of the fragment_beauty_byte_dance_3 layout, whose
 * root is a ConstraintLayout. Callers either use inflate, which builds the view tree and passes it
 * straight to bind, or call bind on a tree they already hold. bind looks up each child by id in a
 * fixed order and throws on the first one it cannot find. A binding is therefore only ever
 * returned with every field set, and it holds no state beyond these final references.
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
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentBeautyByteDance3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReset;

  /**
   * Filled from the guide_line_icon id; guideTitle below is filled from guide_line_title, so these
   * field names do not match their ids.
   */
  @NonNull
  public final Guideline guideIcon;

  @NonNull
  public final Guideline guideTitle;

  @NonNull
  public final AppCompatImageView ivReset;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvReset;

  private FragmentBeautyByteDance3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReset, @NonNull Guideline guideIcon,
      @NonNull Guideline guideTitle, @NonNull AppCompatImageView ivReset,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvReset) {
    this.rootView = rootView;
    this.clReset = clReset;
    this.guideIcon = guideIcon;
    this.guideTitle = guideTitle;
    this.ivReset = ivReset;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyByteDance3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attachToRoot false, so the root's layout params
    // can be built for that parent while attaching is left to addView here; when attachToParent is
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_beauty_byte_dance_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyByteDance3Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the view that
    // failed; for example, if cl_reset and guide_line_icon exist but guide_line_title does not,
    // the third check breaks with id equal to R.id.guide_line_title and the later lookups are
    // skipped.
    missingId: {
      id = R.id.cl_reset;
      // The result is assigned to a typed local, so a view that has this id but a different class
      // throws ClassCastException here rather than counting as missing.
      ConstraintLayout clReset = ViewBindings.findChildViewById(rootView, id);
      if (clReset == null) {
        break missingId;
      }

      id = R.id.guide_line_icon;
      Guideline guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.guide_line_title;
      Guideline guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      AppCompatImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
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
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even when every child was found.
      return new FragmentBeautyByteDance3Binding((ConstraintLayout) rootView, clReset, guideIcon,
          guideTitle, ivReset, recyclerView, seekBar, tvProgress, tvReset);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
