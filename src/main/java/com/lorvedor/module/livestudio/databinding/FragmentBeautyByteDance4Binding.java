/*
 * Binds the six child views of the fragment_beauty_byte_dance_4 layout, which has the same reset
 * controls, guidelines and list as the third layout but no seek bar or progress text. inflate
 * creates the tree and hands it to bind. bind resolves the children one by one and stops at the
 * first id it cannot find. A returned binding therefore holds all six views plus its
 * ConstraintLayout root.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class FragmentBeautyByteDance4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReset;

  /**
   * Looked up under guide_line_icon; guideTitle uses guide_line_title.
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
  public final AppCompatTextView tvReset;

  private FragmentBeautyByteDance4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReset, @NonNull Guideline guideIcon,
      @NonNull Guideline guideTitle, @NonNull AppCompatImageView ivReset,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvReset) {
    this.rootView = rootView;
    this.clReset = clReset;
    this.guideIcon = guideIcon;
    this.guideTitle = guideTitle;
    this.ivReset = ivReset;
    this.recyclerView = recyclerView;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyByteDance4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params; attaching happens through addView,
    // so attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_beauty_byte_dance_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyByteDance4Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The lookup order matters for diagnosis: if both iv_reset and tv_reset are missing, only
    // iv_reset is reported, because it is checked first and the break skips the rest.
    missingId: {
      id = R.id.cl_reset;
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

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a tree whose top view is a ConstraintLayout; any
      // other root throws ClassCastException.
      return new FragmentBeautyByteDance4Binding((ConstraintLayout) rootView, clReset, guideIcon,
          guideTitle, ivReset, recyclerView, tvReset);
    }
    // id still holds the value from the failed lookup, which getResourceName expands into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
