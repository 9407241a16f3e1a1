/*
 * Binds the fragment_contribution_list layout: a ConstraintLayout root holding a checked text
 * view, an inner ConstraintLayout, a RecyclerView, a RefreshView and two text views. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent, and hand the root to
 * bind. bind resolves the six children in order and throws a NullPointerException naming the first
 * absent id, so no public field of a built instance is null.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class FragmentContributionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView btnInstantKillMode;

  @NonNull
  public final ConstraintLayout clRankInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppCompatTextView tvRankIndexDesc;

  @NonNull
  public final AppCompatTextView tvRankIndexTitle;

  /**
   * Private so that every instance comes from bind with all six children resolved.
   */
  private FragmentContributionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckedTextView btnInstantKillMode,
      @NonNull ConstraintLayout clRankInfo, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView, @NonNull AppCompatTextView tvRankIndexDesc,
      @NonNull AppCompatTextView tvRankIndexTitle) {
    this.rootView = rootView;
    this.btnInstantKillMode = btnInstantKillMode;
    this.clRankInfo = clRankInfo;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.tvRankIndexDesc = tvRankIndexDesc;
    this.tvRankIndexTitle = tvRankIndexTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root.
    // parent still shapes its layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contribution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributionListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_instant_kill_mode;
      // findChildViewById looks below the root. The assignment casts the result, so a view with
      // this id but the wrong type throws ClassCastException.
      AppCompatCheckedTextView btnInstantKillMode = ViewBindings.findChildViewById(rootView, id);
      if (btnInstantKillMode == null) {
        break missingId;
      }

      id = R.id.cl_rank_info;
      ConstraintLayout clRankInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRankInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_rank_index_desc;
      AppCompatTextView tvRankIndexDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRankIndexDesc == null) {
        break missingId;
      }

      id = R.id.tv_rank_index_title;
      AppCompatTextView tvRankIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankIndexTitle == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentContributionListBinding((ConstraintLayout) rootView, btnInstantKillMode,
          clRankInfo, recyclerView, refreshView, tvRankIndexDesc, tvRankIndexTitle);
    }
    // Lookups run top to bottom, so if both refresh_view and tv_rank_index_title are missing, only
    // refresh_view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
