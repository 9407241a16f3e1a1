/*
 * Holds typed references to the eight images of the left contribution layout: four rank images and
 * four rank number images, numbered 1 to 4. inflate adds the layout's views directly into the
 * given parent and passes that parent to bind, so getRoot returns the parent itself. bind checks
 * each id in the order of its fields and throws on the first one it cannot find, so a built
 * binding always has every field set.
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

public final class ViewLiveStudioPkContributionLeftBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after each of the eight lookups has returned a
   * view.
   */
  private ViewLiveStudioPkContributionLeftBinding(@NonNull View rootView,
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
  public static ViewLiveStudioPkContributionLeftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    // The labelled block acts as a jump target: each failed lookup breaks out with id still set to
    // the id just tried, and the code after the block turns it into an exception. With all four
    // rank images present but siv_rank_number_1 absent, the fifth lookup breaks out and the
    // message names id/siv_rank_number_1.
    missingId: {
      id = R.id.siv_rank_1;
      // findChildViewById searches only the views under rootView, so a view with this id elsewhere
      // in the window is not picked up.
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

      return new ViewLiveStudioPkContributionLeftBinding(rootView, rankImage1, rankImage2,
          rankImage3, rankImage4, rankNumberImage1, rankNumberImage2, rankNumberImage3,
          rankNumberImage4);
    }
    // The resource name shows which layout entry is missing, which is easier to trace than the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveStudioPkContributionLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent if a caller passes null despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is added to parent rather than returned on its own, so bind must run on parent
    // next; binding before inflating would throw for siv_rank_1.
    inflater.inflate(R.layout.view_live_studio_pk_contribution_left, parent);
    return ViewLiveStudioPkContributionLeftBinding.bind(parent);
  }
}
