/*
 * Binds the fragment_ta_guard layout, keeping its ConstraintLayout root plus references to seven
 * child views: a button, the guard card, an image, two lists and two text views. inflate creates
 * the tree and passes its root to bind. bind looks up each required child by ID, stops at the
 * first one absent and reports it through an exception. The caller gets a binding only when the
 * whole set is present.
 */
package com.talteren.bridge.databinding;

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

import com.brivatix.ui.view.GuardCardView;
import com.prirara.renrovia.R;

public final class FragmentTaGuardBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnOpen;

  @NonNull
  public final GuardCardView guardCardView;

  @NonNull
  public final AppCompatImageView ivCurrentImage;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final RecyclerView recyclerViewTab;

  @NonNull
  public final AppCompatTextView tvCurrentImageTitle;

  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * Reached only from bind, so each argument is a view already found in the tree that root heads.
   */
  private FragmentTaGuardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton btnOpen,
      @NonNull GuardCardView guardCardView, @NonNull AppCompatImageView ivCurrentImage,
      @NonNull RecyclerView recyclerViewItems, @NonNull RecyclerView recyclerViewTab,
      @NonNull AppCompatTextView tvCurrentImageTitle, @NonNull AppCompatTextView tvMore) {
    this.root = root;
    this.btnOpen = btnOpen;
    this.guardCardView = guardCardView;
    this.ivCurrentImage = ivCurrentImage;
    this.recyclerViewItems = recyclerViewItems;
    this.recyclerViewTab = recyclerViewTab;
    this.tvCurrentImageTitle = tvCurrentImageTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTaGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater, because inflating with attach set to true returns the
    // parent rather than this layout's root, and bind needs the root. A null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ta_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaGuardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_open;
      // The lookup covers rootView's descendants and yields null for an absent ID. That null is
      // the only signal the checks below rely on.
      AppCompatButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.guard_card_view;
      GuardCardView guardCardView = ViewBindings.findChildViewById(rootView, id);
      if (guardCardView == null) {
        break missingId;
      }

      id = R.id.iv_current_image;
      AppCompatImageView ivCurrentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_items;
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.recycler_view_tab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      id = R.id.tv_current_image_title;
      AppCompatTextView tvCurrentImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all seven lookups. A wrong root type therefore
      // surfaces as ClassCastException only when no child is missing.
      return new FragmentTaGuardBinding((ConstraintLayout) rootView, btnOpen, guardCardView,
          ivCurrentImage, recyclerViewItems, recyclerViewTab, tvCurrentImageTitle, tvMore);
    }
    // id still holds the ID that failed. For example, if iv_current_image is absent, the message
    // names ":id/iv_current_image" with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
