/*
 * Binds the rankings layout by inflating it unattached, optionally adding it to a parent, and then
 * locating the two image views and the text view beneath the LinearLayout root. inflate always
 * ends in bind, so both paths share one lookup and one failure rule. The first required child that
 * is not found aborts with a NullPointerException naming its resource.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewLiveStudioRealTimeRankingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivStart;

  /**
   * Same object as the root, cast a second time in bind; it is not a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView tvRank;

  private ViewLiveStudioRealTimeRankingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEnd, @NonNull AppCompatImageView ivStart,
      @NonNull LinearLayout container, @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.container = container;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioRealTimeRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the parent supply layout params while the view
    // stays unattached; if attachToParent is true, parent must be non-null or addView below
    // throws.
    View root = inflater.inflate(R.layout.view_live_studio_real_time_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioRealTimeRankingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_end;
      AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // This cast comes after the two image lookups, so a root of another type that also lacks an
      // image reports the missing id rather than a ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new ViewLiveStudioRealTimeRankingsBinding((LinearLayout) rootView, ivEnd, ivStart,
          container, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
