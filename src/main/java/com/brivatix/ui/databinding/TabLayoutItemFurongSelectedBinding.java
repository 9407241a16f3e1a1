/*
 * Gives typed access to the selected tab item layout tab_layout_item_furong_selected, a
 * ConstraintLayout root holding a Space and a text view. Both inflate overloads funnel into bind,
 * which resolves the two children in a fixed order and either returns an instance holding all
 * three views or throws naming the first id it could not find.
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

public final class TabLayoutItemFurongSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvTab;

  private TabLayoutItemFurongSelectedBinding(@NonNull ConstraintLayout root, @NonNull Space space,
      @NonNull AppCompatTextView tvTab) {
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
   * Lookups run space first and then tv_tab, so when both are missing the exception names space.
   * The root is cast to ConstraintLayout only after both children are found.
   */
  @NonNull
  public static TabLayoutItemFurongSelectedBinding bind(@NonNull View view) {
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

      return new TabLayoutItemFurongSelectedBinding((ConstraintLayout) view, space, tvTab);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Calls the three-argument overload with a null parent and no attach, so the returned root has
   * no layout params yet.
   */
  @NonNull
  public static TabLayoutItemFurongSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so that bind always receives the layout's own root rather
   * than the parent. It then adds the root when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static TabLayoutItemFurongSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout_item_furong_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
