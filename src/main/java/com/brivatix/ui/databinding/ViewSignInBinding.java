/*
 * Binds the view_sign_in layout: an XConstraintLayout root with a button, seven SignInItemView2
 * day cells, a tip text and four title texts. inflate builds the tree detached, optionally adds it
 * to the parent, and calls bind. bind resolves all fourteen ids in declaration order and throws on
 * the first missing one. Otherwise it casts the root and returns a binding whose public final
 * fields give direct access to every view.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.SignInItemView2;
import com.garnetro.view.XButton;
import com.garnetro.view.layout.XConstraintLayout;

import com.prirara.renrovia.R;

public final class ViewSignInBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final XButton btnSign;

  /**
   * The seven day cells are separate fields rather than an array, so code that walks them must
   * name each of signInDay1 to signInDay7.
   */
  @NonNull
  public final SignInItemView2 signInDay1;

  @NonNull
  public final SignInItemView2 signInDay2;

  @NonNull
  public final SignInItemView2 signInDay3;

  @NonNull
  public final SignInItemView2 signInDay4;

  @NonNull
  public final SignInItemView2 signInDay5;

  @NonNull
  public final SignInItemView2 signInDay6;

  @NonNull
  public final SignInItemView2 signInDay7;

  /**
   * Like the four title fields below, this is a plain text view looked up once in bind.
   */
  @NonNull
  public final AppCompatTextView tvCountersignTip;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitle4;

  /**
   * Private so every instance passes through bind, where each of the fourteen views has been
   * checked for null.
   */
  private ViewSignInBinding(@NonNull XConstraintLayout rootView, @NonNull XButton btnSign,
      @NonNull SignInItemView2 signInDay1, @NonNull SignInItemView2 signInDay2,
      @NonNull SignInItemView2 signInDay3, @NonNull SignInItemView2 signInDay4,
      @NonNull SignInItemView2 signInDay5, @NonNull SignInItemView2 signInDay6,
      @NonNull SignInItemView2 signInDay7, @NonNull AppCompatTextView tvCountersignTip,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3, @NonNull AppCompatTextView tvTitle4) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.signInDay1 = signInDay1;
    this.signInDay2 = signInDay2;
    this.signInDay3 = signInDay3;
    this.signInDay4 = signInDay4;
    this.signInDay5 = signInDay5;
    this.signInDay6 = signInDay6;
    this.signInDay7 = signInDay7;
    this.tvCountersignTip = tvCountersignTip;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    // Returns the root as XConstraintLayout, the type bind cast it to, so callers need no further
    // cast.
    return rootView;
  }

  @NonNull
  public static ViewSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params; the attach step below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order follows the field order. If btn_sign and sign_in_day_3 were both missing,
      // btn_sign is reported, because the block is left before any day cell is tried.
      id = R.id.btn_sign;
      XButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      // Each day id is checked separately, so a layout with six cells fails on sign_in_day_7
      // rather than binding a partial set.
      id = R.id.sign_in_day_1;
      SignInItemView2 signInDay1 = ViewBindings.findChildViewById(rootView, id);
      if (signInDay1 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_2;
      SignInItemView2 signInDay2 = ViewBindings.findChildViewById(rootView, id);
      if (signInDay2 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_3;
      SignInItemView2 signInDay3 = ViewBindings.findChildViewById(rootView, id);
      if (signInDay3 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_4;
      SignInItemView2 signInDay4 = ViewBindings.findChildViewById(rootView, id);
      if (signInDay4 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_5;
      SignInItemView2 signInDay5 = ViewBindings.findChildViewById(rootView, id);
      if (signInDay5 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_6;
      SignInItemView2 signInDay6 = ViewBindings.findChildViewById(rootView, id);
      if (signInDay6 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_7;
      SignInItemView2 signInDay7 = ViewBindings.findChildViewById(rootView, id);
      if (signInDay7 == null) {
        break missingId;
      }

      id = R.id.tv_countersign_tip;
      // findChildViewById searches beneath rootView and returns null for an unmatched id.
      AppCompatTextView tvCountersignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountersignTip == null) {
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

      id = R.id.tv_title_4;
      AppCompatTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be an XConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewSignInBinding((XConstraintLayout) rootView, btnSign, signInDay1, signInDay2,
          signInDay3, signInDay4, signInDay5, signInDay6, signInDay7, tvCountersignTip, tvTitle1,
          tvTitle2, tvTitle3, tvTitle4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the resource, e.g. tv_title_4 when it alone is missing, which tells
    // which of the fourteen views the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
