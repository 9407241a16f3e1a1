/*
 * Binds the bank-search screen layout to typed references for its search field, back image, result
 * list, refresh view and search text. The inflate overloads build the tree from
 * R.layout.activity_search_bank and pass its root to bind. bind looks up five required children in
 * a fixed order and builds the binding only when all are present; otherwise it throws naming the
 * first missing ID. getRoot returns the top-level FitsSystemWindowsConstraintLayout.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class ActivitySearchBankBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppCompatTextView searchTextView;

  /**
   * Parameter order matches the call at the end of bind; every child here has a different type, so
   * a swapped pair would not compile.
   */
  private ActivitySearchBankBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatEditText searchEditText, @NonNull AppCompatImageView backImageView,
      @NonNull RecyclerView recyclerView, @NonNull RefreshView refreshView,
      @NonNull AppCompatTextView searchTextView) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.backImageView = backImageView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.searchTextView = searchTextView;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; addView attaches afterwards and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBankBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // The checks run et_search, iv_back, recycler_view, refresh_view, tv_search; the first one
    // missing is reported and the later ones are never looked up.
    missingId: {
      id = R.id.et_search;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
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

      id = R.id.tv_search;
      AppCompatTextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      // Built only after all five children are found; the root cast then throws ClassCastException
      // if the top-level view is of another type.
      return new ActivitySearchBankBinding((FitsSystemWindowsConstraintLayout) rootView,
          searchEditText, backImageView, recyclerView, refreshView, searchTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
