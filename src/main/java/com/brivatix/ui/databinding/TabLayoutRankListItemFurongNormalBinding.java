/*
 * Gives typed access to the rank-list tab item layout tab_layout_rank_list_item_furong_normal: its
 * ConstraintLayout root and the tv_tab text view. The inflate overloads create the view tree and
 * hand its root to bind, which fails with a NullPointerException naming tv_tab if that child is
 * absent.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class TabLayoutRankListItemFurongNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTab;

  private TabLayoutRankListItemFurongNormalBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvTab) {
    this.root = root;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Searches only below the given view for tv_tab, then casts the view itself to ConstraintLayout.
   * Reuse this on an existing tree, for example a recycled item, to skip inflation.
   */
  @NonNull
  public static TabLayoutRankListItemFurongNormalBinding bind(@NonNull View view) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_tab;
      AppCompatTextView tvTab = ViewBindings.findChildViewById(view, id);
      if (tvTab == null) {
        break missingId;
      }

      return new TabLayoutRankListItemFurongNormalBinding((ConstraintLayout) view, tvTab);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Equivalent to inflate(inflater, null, false). The result is detached and has no layout params
   * from a parent.
   */
  @NonNull
  public static TabLayoutRankListItemFurongNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater for layout params but never lets it attach, then calls addView
   * only when attachToParent is true. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static TabLayoutRankListItemFurongNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout_rank_list_item_furong_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
