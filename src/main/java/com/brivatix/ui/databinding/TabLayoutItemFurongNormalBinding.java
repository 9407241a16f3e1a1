/*
 * Gives typed access to the tab item layout tab_layout_item_furong_normal, a ConstraintLayout root
 * with one text view. Both inflate overloads end in bind, which looks up tv_tab once and returns
 * an instance holding the root and tvTab. An instance is built only after tv_tab is found, so its
 * fields are never null.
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

public final class TabLayoutItemFurongNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTab;

  private TabLayoutItemFurongNormalBinding(@NonNull ConstraintLayout root,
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
   * Casts the given view to ConstraintLayout after tv_tab is found, so a view whose root is some
   * other type fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static TabLayoutItemFurongNormalBinding bind(@NonNull View view) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_tab;
      AppCompatTextView tvTab = ViewBindings.findChildViewById(view, id);
      if (tvTab == null) {
        break missingId;
      }

      return new TabLayoutItemFurongNormalBinding((ConstraintLayout) view, tvTab);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent the inflater gives the root no layout params, so whoever adds it to a container
   * must supply them.
   */
  @NonNull
  public static TabLayoutItemFurongNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout_ attributes get params from it, then
   * adds the root itself when attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static TabLayoutItemFurongNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout_item_furong_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
