/*
 * Wraps the inflated basic-information layout, whose root must be a NestedScrollView, and exposes
 * sixteen of its child views as final fields. Callers either use one of the two inflate overloads,
 * which both end in bind, or call bind directly on a view tree they already inflated. bind looks
 * up every required view by id in a fixed order and passes them all to the private constructor at
 * once. A binding object therefore exists only when every lookup succeeded; otherwise bind throws,
 * naming the first id that was absent.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.InterestTagView;
import com.prirara.renrovia.R;

public final class FragmentUserCenterBasicInformationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flAuthentication;

  @NonNull
  public final InterestTagView interestTagView;

  @NonNull
  public final AppCompatImageView ivValueAuthentication;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitleAction;

  @NonNull
  public final AppCompatTextView tvTitleAuthentication;

  @NonNull
  public final AppCompatTextView tvTitleLocation;

  @NonNull
  public final AppCompatTextView tvValueAction;

  @NonNull
  public final AppCompatTextView tvValueAuthentication;

  @NonNull
  public final AppCompatTextView tvValueLocation;

  /**
   * Declared as plain View, so any view class carrying these ids satisfies the lookup in bind.
   */
  @NonNull
  public final View viewAction;

  @NonNull
  public final View viewAuthentication;

  @NonNull
  public final View viewLocation;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentUserCenterBasicInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flAuthentication, @NonNull InterestTagView interestTagView,
      @NonNull AppCompatImageView ivValueAuthentication, @NonNull AppCompatTextView tvSign,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3, @NonNull AppCompatTextView tvTitleAction,
      @NonNull AppCompatTextView tvTitleAuthentication, @NonNull AppCompatTextView tvTitleLocation,
      @NonNull AppCompatTextView tvValueAction, @NonNull AppCompatTextView tvValueAuthentication,
      @NonNull AppCompatTextView tvValueLocation, @NonNull View viewAction,
      @NonNull View viewAuthentication, @NonNull View viewLocation) {
    this.rootView = rootView;
    this.flAuthentication = flAuthentication;
    this.interestTagView = interestTagView;
    this.ivValueAuthentication = ivValueAuthentication;
    this.tvSign = tvSign;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitleAction = tvTitleAction;
    this.tvTitleAuthentication = tvTitleAuthentication;
    this.tvTitleLocation = tvTitleLocation;
    this.tvValueAction = tvValueAction;
    this.tvValueAuthentication = tvValueAuthentication;
    this.tvValueLocation = tvValueLocation;
    this.viewAction = viewAction;
    this.viewAuthentication = viewAuthentication;
    this.viewLocation = viewLocation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentUserCenterBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that parent only supplies LayoutParams and the layout root
    // itself reaches bind. A true attachToParent needs a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_user_center_basic_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBasicInformationBinding bind(@NonNull View rootView) {
    // Each step assigns this before its lookup so that, after a break, it names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out to the code after this block and skips the constructor call;
    // the success path returns from inside.
    missingId: {
      id = R.id.fl_authentication;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // The result is cast to the variable's type, so a view of another class with this id raises
      // ClassCastException.
      FrameLayout flAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (flAuthentication == null) {
        break missingId;
      }

      id = R.id.interest_tag_view;
      InterestTagView interestTagView = ViewBindings.findChildViewById(rootView, id);
      if (interestTagView == null) {
        break missingId;
      }

      id = R.id.iv_value_authentication;
      AppCompatImageView ivValueAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (ivValueAuthentication == null) {
        break missingId;
      }

      // Lookups run in this order, so only the first missing id is reported: if tv_sign is absent,
      // id equals R.id.tv_sign at the break and the tv_title lookups never run.
      id = R.id.tv_sign;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_action;
      AppCompatTextView tvTitleAction = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAction == null) {
        break missingId;
      }

      id = R.id.tv_title_authentication;
      AppCompatTextView tvTitleAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_title_location;
      AppCompatTextView tvTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation == null) {
        break missingId;
      }

      id = R.id.tv_value_action;
      AppCompatTextView tvValueAction = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAction == null) {
        break missingId;
      }

      id = R.id.tv_value_authentication;
      AppCompatTextView tvValueAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_value_location;
      AppCompatTextView tvValueLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLocation == null) {
        break missingId;
      }

      id = R.id.view_action;
      View viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.view_authentication;
      View viewAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthentication == null) {
        break missingId;
      }

      id = R.id.view_location;
      View viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind fails with ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentUserCenterBasicInformationBinding((NestedScrollView) rootView,
          flAuthentication, interestTagView, ivValueAuthentication, tvSign, tvTitle1, tvTitle2,
          tvTitle3, tvTitleAction, tvTitleAuthentication, tvTitleLocation, tvValueAction,
          tvValueAuthentication, tvValueLocation, viewAction, viewAuthentication, viewLocation);
    }
    // Turns the numeric id into its package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
