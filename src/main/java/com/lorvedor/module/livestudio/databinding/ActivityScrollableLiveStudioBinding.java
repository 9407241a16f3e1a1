/*
 * Wraps the scrollable live studio layout and holds three required children under a
 * ConstraintLayout root: a GameMinimizeFloatButton, an AppCompatTextView and an
 * EVVerticalViewPager. Either inflate overload inflates the layout unattached and hands its root
 * to bind, which resolves the children by id in that order. bind returns a holder only when all
 * three exist; otherwise it throws, naming the first missing id.
 */
package com.lorvedor.module.livestudio.databinding;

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
import com.lorvedor.module.livestudio.view.GameMinimizeFloatButton;
import com.lorvedor.sdk.viewlibrary.view.EVVerticalViewPager;

public final class ActivityScrollableLiveStudioBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameMinimizeFloatButton gameMinimizeFloatButton;

  @NonNull
  public final AppCompatTextView tvListInfo;

  @NonNull
  public final EVVerticalViewPager verticalViewPager;

  private ActivityScrollableLiveStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameMinimizeFloatButton gameMinimizeFloatButton,
      @NonNull AppCompatTextView tvListInfo, @NonNull EVVerticalViewPager verticalViewPager) {
    this.rootView = rootView;
    this.gameMinimizeFloatButton = gameMinimizeFloatButton;
    this.tvListInfo = tvListInfo;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScrollableLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScrollableLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view this layout's root; the parent, if any, supplies
    // layout params, and addView below attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scrollable_live_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScrollableLiveStudioBinding bind(@NonNull View rootView) {
    int id;
    // If the button is found but tv_list_info is not, the break leaves id set to tv_list_info, and
    // the vertical pager lookup never runs.
    missingId: {
      id = R.id.game_minimize_float_button;
      GameMinimizeFloatButton gameMinimizeFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (gameMinimizeFloatButton == null) {
        break missingId;
      }

      id = R.id.tv_list_info;
      AppCompatTextView tvListInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvListInfo == null) {
        break missingId;
      }

      id = R.id.vertical_view_pager;
      EVVerticalViewPager verticalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (verticalViewPager == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; it runs after all three lookups succeed.
      return new ActivityScrollableLiveStudioBinding((ConstraintLayout) rootView,
          gameMinimizeFloatButton, tvListInfo, verticalViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
