/*
 * Binds the package fragment layout to a holder with its ConstraintLayout root, a PageIndicateView
 * and a ViewPager2. inflate builds the tree and hands it to bind, which looks up both children in
 * order. bind throws a NullPointerException naming the first child that is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.view.PageIndicateView;

public final class FragmentPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final PageIndicateView pageIndicateView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPackageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PageIndicateView pageIndicateView, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.pageIndicateView = pageIndicateView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below, and only on request, so the inflated root is what gets bound, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can report it. If page_indicate_view is
    // present but view_pager_2 is not, id ends as R.id.view_pager_2 and the message names that
    // view.
    int id;
    missingId: {
      id = R.id.page_indicate_view;
      PageIndicateView pageIndicateView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicateView == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentPackageBinding((ConstraintLayout) rootView, pageIndicateView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
