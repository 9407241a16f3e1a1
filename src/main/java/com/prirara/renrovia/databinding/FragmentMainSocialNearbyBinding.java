/*
 * Binds the nearby tab's layout: a refreshable RecyclerView plus a no-location-permission panel
 * with its image, text and request button. Both inflate overloads hand the inflated root to bind.
 * bind resolves all six children by id before building the holder. A caller holding an instance
 * can therefore reach the list views and the permission-panel views without null checks.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class FragmentMainSocialNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRequestLocPerm;

  /**
   * Container bound from cl_no_location_permission. ivNoLocPerm, tvNoLocPerm and btnRequestLocPerm
   * are looked up from rootView independently, so they resolve whether or not they sit inside this
   * container.
   */
  @NonNull
  public final ConstraintLayout clNoLocPerm;

  @NonNull
  public final AppCompatImageView ivNoLocPerm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppCompatTextView tvNoLocPerm;

  private FragmentMainSocialNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRequestLocPerm, @NonNull ConstraintLayout clNoLocPerm,
      @NonNull AppCompatImageView ivNoLocPerm, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView, @NonNull AppCompatTextView tvNoLocPerm) {
    this.rootView = rootView;
    this.btnRequestLocPerm = btnRequestLocPerm;
    this.clNoLocPerm = clNoLocPerm;
    this.ivNoLocPerm = ivNoLocPerm;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.tvNoLocPerm = tvNoLocPerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSocialNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSocialNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The actual attach is the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_social_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids alphabetically, starting with btn_request_location_permission, and the first absent
   * id is the one named in the exception. For example, a layout missing only recycler_view fails
   * after the three permission views are found.
   */
  @NonNull
  public static FragmentMainSocialNearbyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_request_location_permission;
      AppCompatButton btnRequestLocPerm = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestLocPerm == null) {
        break missingId;
      }

      id = R.id.cl_no_location_permission;
      ConstraintLayout clNoLocPerm = ViewBindings.findChildViewById(rootView, id);
      if (clNoLocPerm == null) {
        break missingId;
      }

      id = R.id.iv_no_location_permission;
      AppCompatImageView ivNoLocPerm = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLocPerm == null) {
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

      id = R.id.tv_no_location_permission;
      AppCompatTextView tvNoLocPerm = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLocPerm == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a layout with a different root type throws
      // ClassCastException only once every child lookup has passed.
      return new FragmentMainSocialNearbyBinding((ConstraintLayout) rootView, btnRequestLocPerm,
          clNoLocPerm, ivNoLocPerm, recyclerView, refreshView, tvNoLocPerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
