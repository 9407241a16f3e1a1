/*
 * Gives typed access to the selected rank-list tab item layout
 * tab_layout_rank_list_item_furong_selected: a ConstraintLayout root, a Space and the tv_tab text
 * view. Inflation and binding go through the same steps as the other tab item bindings. bind
 * checks both children in order and throws on the first one missing, so a returned instance has
 * all three references set.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class TabLayoutRankListItemFurongSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvTab;

  private TabLayoutRankListItemFurongSelectedBinding(@NonNull ConstraintLayout root,
      @NonNull Space space, @NonNull AppCompatTextView tvTab) {
    this.root = root;
    this.space = space;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Order of the checks decides the error. With space present and tv_tab absent the message ends
   * in the tv_tab resource name, and with both absent it names space. A root that is not a
   * ConstraintLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static TabLayoutRankListItemFurongSelectedBinding bind(@NonNull View view) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(view, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      AppCompatTextView tvTab = ViewBindings.findChildViewById(view, id);
      if (tvTab == null) {
        break missingId;
      }

      return new TabLayoutRankListItemFurongSelectedBinding((ConstraintLayout) view, space, tvTab);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shortcut for a detached inflation with no parent, so no layout params are set on the root.
   */
  @NonNull
  public static TabLayoutRankListItemFurongSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so that root here is the layout's own root, which
   * bind needs. Attaching is done separately via addView, and only when asked.
   */
  @NonNull
  public static TabLayoutRankListItemFurongSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout_rank_list_item_furong_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
