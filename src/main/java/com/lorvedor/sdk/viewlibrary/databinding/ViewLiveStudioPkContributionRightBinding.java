/*
 * Holds typed references to the eight images of the right contribution layout, four rank images
 * and four rank number images, looked up by the same siv_rank ids the left binding uses. inflate
 * puts the layout's views into the caller's parent and binds against that parent, which getRoot
 * then returns. bind fails with the name of the first absent id, so callers either get all eight
 * views or an exception.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

public final class ViewLiveStudioPkContributionRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView rankImage1;

  @NonNull
  public final ShapeableImageView rankImage2;

  @NonNull
  public final ShapeableImageView rankImage3;

  @NonNull
  public final ShapeableImageView rankImage4;

  @NonNull
  public final ShapeableImageView rankNumberImage1;

  @NonNull
  public final ShapeableImageView rankNumberImage2;

  @NonNull
  public final ShapeableImageView rankNumberImage3;

  @NonNull
  public final ShapeableImageView rankNumberImage4;

  /**
   * Only bind calls this, so every field is a view that was actually found under rootView.
   */
  private ViewLiveStudioPkContributionRightBinding(@NonNull View rootView,
      @NonNull ShapeableImageView rankImage1, @NonNull ShapeableImageView rankImage2,
      @NonNull ShapeableImageView rankImage3, @NonNull ShapeableImageView rankImage4,
      @NonNull ShapeableImageView rankNumberImage1,
      @NonNull ShapeableImageView rankNumberImage2, @NonNull ShapeableImageView rankNumberImage3,
      @NonNull ShapeableImageView rankNumberImage4) {
    this.rootView = rootView;
    this.rankImage1 = rankImage1;
    this.rankImage2 = rankImage2;
    this.rankImage3 = rankImage3;
    this.rankImage4 = rankImage4;
    this.rankNumberImage1 = rankNumberImage1;
    this.rankNumberImage2 = rankNumberImage2;
    this.rankNumberImage3 = rankNumberImage3;
    this.rankNumberImage4 = rankNumberImage4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkContributionRightBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    // The ids are checked rank images first, then rank number images; a layout lacking both
    // siv_rank_2 and siv_rank_number_3 is reported as missing siv_rank_2 only, because the first
    // break ends the search.
    missingId: {
      id = R.id.siv_rank_1;
      // Because these ids repeat in the left layout, binding a parent that holds both would take
      // whichever match comes first in the parent's child order; binding each layout into its own
      // parent keeps the two apart.
      ShapeableImageView rankImage1 = ViewBindings.findChildViewById(rootView, id);
      if (rankImage1 == null) {
        break missingId;
      }

      id = R.id.siv_rank_2;
      ShapeableImageView rankImage2 = ViewBindings.findChildViewById(rootView, id);
      if (rankImage2 == null) {
        break missingId;
      }

      id = R.id.siv_rank_3;
      ShapeableImageView rankImage3 = ViewBindings.findChildViewById(rootView, id);
      if (rankImage3 == null) {
        break missingId;
      }

      id = R.id.siv_rank_4;
      ShapeableImageView rankImage4 = ViewBindings.findChildViewById(rootView, id);
      if (rankImage4 == null) {
        break missingId;
      }

      id = R.id.siv_rank_number_1;
      ShapeableImageView rankNumberImage1 = ViewBindings.findChildViewById(rootView, id);
      if (rankNumberImage1 == null) {
        break missingId;
      }

      id = R.id.siv_rank_number_2;
      ShapeableImageView rankNumberImage2 = ViewBindings.findChildViewById(rootView, id);
      if (rankNumberImage2 == null) {
        break missingId;
      }

      id = R.id.siv_rank_number_3;
      ShapeableImageView rankNumberImage3 = ViewBindings.findChildViewById(rootView, id);
      if (rankNumberImage3 == null) {
        break missingId;
      }

      id = R.id.siv_rank_number_4;
      ShapeableImageView rankNumberImage4 = ViewBindings.findChildViewById(rootView, id);
      if (rankNumberImage4 == null) {
        break missingId;
      }

      return new ViewLiveStudioPkContributionRightBinding(rootView, rankImage1, rankImage2,
          rankImage3, rankImage4, rankNumberImage1, rankNumberImage2, rankNumberImage3,
          rankNumberImage4);
    }
    // The id left from the labelled block is always the one that failed, since every lookup
    // assigns id before testing its result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveStudioPkContributionRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_pk_contribution_right, parent);
    // Returns a binding whose root is parent itself, not a separate view created by the inflater.
    return ViewLiveStudioPkContributionRightBinding.bind(parent);
  }
}
