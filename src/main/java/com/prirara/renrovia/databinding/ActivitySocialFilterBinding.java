/*
 * Gives typed access to the activity_social_filter layout: inflate builds the view tree from the
 * layout resource, and bind fetches by id the toolbar, an age and a gender TagFlowLayout, and the
 * two title text views. Everything found is stored with the root in public final fields, so
 * callers reach the views without further lookups. Bind's lookups follow id-name order, and the
 * first absent id in that order is the one reported.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySocialFilterBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  /**
   * Bound from R.id.tag_flow_layout_age; the field name reverses the id's word order, as do
   * genderFlowLayout, ageTitle from tv_age_title and genderTitle.
   */
  @NonNull
  public final TagFlowLayout ageFlowLayout;

  @NonNull
  public final TagFlowLayout genderFlowLayout;

  @NonNull
  public final AppCompatTextView ageTitle;

  @NonNull
  public final AppCompatTextView genderTitle;

  /**
   * Four of the parameters come in two pairs of the same type, so swapping the age and gender
   * arguments in bind's call would still compile and bind the wrong views.
   */
  private ActivitySocialFilterBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull TagFlowLayout ageFlowLayout,
      @NonNull TagFlowLayout genderFlowLayout, @NonNull AppCompatTextView ageTitle,
      @NonNull AppCompatTextView genderTitle) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.ageFlowLayout = ageFlowLayout;
    this.genderFlowLayout = genderFlowLayout;
    this.ageTitle = ageTitle;
    this.genderTitle = genderTitle;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout parameters; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_social_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialFilterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout_age;
      TagFlowLayout ageFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageFlowLayout == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout_gender;
      TagFlowLayout genderFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_age_title;
      AppCompatTextView ageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      AppCompatTextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout root is another type.
      return new ActivitySocialFilterBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, ageFlowLayout, genderFlowLayout, ageTitle, genderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
