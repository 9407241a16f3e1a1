/*
 * Wraps the my-tag screen layout and holds references to ten required child views: a toolbar, a
 * ConstraintLayout, three IrregularTagLayout instances and five TextViews. Callers inflate through
 * either inflate overload or call bind on an existing root; both paths end in bind, which resolves
 * the children by id in a fixed order. The holder exists only when every child was found, so its
 * public fields are never null; a missing view raises an exception naming it.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.IrregularTagLayout;

public final class ActivityMyTagBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as FitsSystemWindowsConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final TextView emptyTagTv;

  /**
   * Fields are tied to views only by id, so the three IrregularTagLayout fields are told apart
   * solely by jn_tag_layout, my_tag_layout and yx_tag_layout.
   */
  @NonNull
  public final IrregularTagLayout jnTagLayout;

  @NonNull
  public final TextView jnTv;

  @NonNull
  public final IrregularTagLayout myTagLayout;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final ConstraintLayout tLayout;

  @NonNull
  public final IrregularTagLayout yxTagLayout;

  @NonNull
  public final TextView yxTv;

  @NonNull
  public final TextView yzsTv;

  private ActivityMyTagBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull TextView emptyTagTv,
      @NonNull IrregularTagLayout jnTagLayout, @NonNull TextView jnTv,
      @NonNull IrregularTagLayout myTagLayout, @NonNull TextView refreshTv,
      @NonNull ConstraintLayout tLayout, @NonNull IrregularTagLayout yxTagLayout,
      @NonNull TextView yxTv, @NonNull TextView yzsTv) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.emptyTagTv = emptyTagTv;
    this.jnTagLayout = jnTagLayout;
    this.jnTv = jnTv;
    this.myTagLayout = myTagLayout;
    this.refreshTv = refreshTv;
    this.tLayout = tLayout;
    this.yxTagLayout = yxTagLayout;
    this.yxTv = yxTv;
    this.yzsTv = yzsTv;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, not the parent;
    // attachment is left to the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTagBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it holds the first id
    // not found; for instance, if all views up to refresh_tv exist but t_layout does not, the
    // exception names t_layout.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.empty_tag_tv;
      TextView emptyTagTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTagTv == null) {
        break missingId;
      }

      id = R.id.jn_tag_layout;
      IrregularTagLayout jnTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (jnTagLayout == null) {
        break missingId;
      }

      id = R.id.jn_tv;
      TextView jnTv = ViewBindings.findChildViewById(rootView, id);
      if (jnTv == null) {
        break missingId;
      }

      id = R.id.my_tag_layout;
      IrregularTagLayout myTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTagLayout == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.t_layout;
      ConstraintLayout tLayout = ViewBindings.findChildViewById(rootView, id);
      if (tLayout == null) {
        break missingId;
      }

      id = R.id.yx_tag_layout;
      IrregularTagLayout yxTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (yxTagLayout == null) {
        break missingId;
      }

      id = R.id.yx_tv;
      TextView yxTv = ViewBindings.findChildViewById(rootView, id);
      if (yxTv == null) {
        break missingId;
      }

      id = R.id.yzs_tv;
      TextView yzsTv = ViewBindings.findChildViewById(rootView, id);
      if (yzsTv == null) {
        break missingId;
      }

      // Only reached with all ten views found; the cast requires the inflated root to be a
      // FitsSystemWindowsConstraintLayout.
      return new ActivityMyTagBinding((FitsSystemWindowsConstraintLayout) rootView, customToolBar,
          emptyTagTv, jnTagLayout, jnTv, myTagLayout, refreshTv, tLayout, yxTagLayout, yxTv, yzsTv);
    }
    // getResourceName gives the full name of the failing id, which concat appends to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
