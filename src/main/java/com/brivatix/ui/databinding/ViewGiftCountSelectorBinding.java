/*
 * Holds typed references to the views of the gift count selector layout, so callers can reach them
 * without repeating lookups. inflate builds the view tree from R.layout.view_gift_count_selector,
 * adds it to a parent if asked, and passes the root to bind. bind finds each required child by id
 * and throws if any is absent. The binding exposes the root twice, through getRoot() and as
 * clContainer, along with five space views, five count text views and a selection background view.
 * All fields are final and set once in the private constructor, so a binding does not change after
 * bind returns.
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

public final class ViewGiftCountSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final View space3;

  @NonNull
  public final View space4;

  @NonNull
  public final View space5;

  @NonNull
  public final AppCompatTextView tvCountSpace1;

  @NonNull
  public final AppCompatTextView tvCountSpace2;

  @NonNull
  public final AppCompatTextView tvCountSpace3;

  @NonNull
  public final AppCompatTextView tvCountSpace4;

  @NonNull
  public final AppCompatTextView tvCountSpace5;

  @NonNull
  public final View viewSelectBg;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * child argument for null.
   */
  private ViewGiftCountSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull View space1, @NonNull View space2,
      @NonNull View space3, @NonNull View space4, @NonNull View space5,
      @NonNull AppCompatTextView tvCountSpace1, @NonNull AppCompatTextView tvCountSpace2,
      @NonNull AppCompatTextView tvCountSpace3, @NonNull AppCompatTextView tvCountSpace4,
      @NonNull AppCompatTextView tvCountSpace5, @NonNull View viewSelectBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.tvCountSpace1 = tvCountSpace1;
    this.tvCountSpace2 = tvCountSpace2;
    this.tvCountSpace3 = tvCountSpace3;
    this.tvCountSpace4 = tvCountSpace4;
    this.tvCountSpace5 = tvCountSpace5;
    this.viewSelectBg = viewSelectBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftCountSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when it will be attached. The parent is
    // then only used to build layout params for the root, and the root is added by hand below.
    View root = inflater.inflate(R.layout.view_gift_count_selector, parent, false);
    // A null parent with attachToParent true fails at addView with NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftCountSelectorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the first child that
    // was not found, and the error message reports it.
    int id;
    missingId: {
      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child is searched.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;
      id = R.id.space_1;
      // findChildViewById searches below rootView. A null result breaks out of the labelled block,
      // so the later ids are not searched.
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      View space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space_4;
      View space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space_5;
      View space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.tv_count_space_1;
      AppCompatTextView tvCountSpace1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountSpace1 == null) {
        break missingId;
      }

      id = R.id.tv_count_space_2;
      AppCompatTextView tvCountSpace2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountSpace2 == null) {
        break missingId;
      }

      id = R.id.tv_count_space_3;
      AppCompatTextView tvCountSpace3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountSpace3 == null) {
        break missingId;
      }

      id = R.id.tv_count_space_4;
      AppCompatTextView tvCountSpace4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountSpace4 == null) {
        break missingId;
      }

      id = R.id.tv_count_space_5;
      AppCompatTextView tvCountSpace5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountSpace5 == null) {
        break missingId;
      }

      id = R.id.view_select_bg;
      View viewSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root fills both the rootView slot and
      // the clContainer slot.
      return new ViewGiftCountSelectorBinding(clContainer, clContainer, space1, space2, space3,
          space4, space5, tvCountSpace1, tvCountSpace2, tvCountSpace3, tvCountSpace4, tvCountSpace5,
          viewSelectBg);
    }
    // For example, if R.id.space_3 is absent, id still holds that value and getResourceName turns
    // it into the full resource name that ends the message. space_4 and every later id are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
