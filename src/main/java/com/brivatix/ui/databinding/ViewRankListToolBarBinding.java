/*
 * Binds the view_rank_list_tool_bar layout: a ConstraintLayout root with two star images, a
 * RadioGroup and six radio buttons named all, left, month, right, week and year. inflate creates
 * the view and hands it to bind. bind resolves the nine children by id and returns a binding only
 * when all are present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewRankListToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Fields are declared in name order, while the constructor takes the stars and the radio group
   * first. The two orders are independent because each field is assigned by name.
   */
  @NonNull
  public final AppCompatRadioButton allRadio;

  @NonNull
  public final AppCompatRadioButton leftRadio;

  @NonNull
  public final AppCompatRadioButton monthRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rightRadio;

  @NonNull
  public final AppCompatImageView starLeft;

  @NonNull
  public final AppCompatImageView starRight;

  @NonNull
  public final AppCompatRadioButton weekRadio;

  @NonNull
  public final AppCompatRadioButton yearRadio;

  /**
   * Six parameters share the type AppCompatRadioButton, so the argument order in bind must match
   * this list exactly. A swap still compiles and binds the wrong button to a field.
   */
  private ViewRankListToolBarBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView starLeft, @NonNull AppCompatImageView starRight,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton allRadio,
      @NonNull AppCompatRadioButton leftRadio, @NonNull AppCompatRadioButton monthRadio,
      @NonNull AppCompatRadioButton rightRadio, @NonNull AppCompatRadioButton weekRadio,
      @NonNull AppCompatRadioButton yearRadio) {
    this.root = root;
    this.allRadio = allRadio;
    this.leftRadio = leftRadio;
    this.monthRadio = monthRadio;
    this.radioGroup = radioGroup;
    this.rightRadio = rightRadio;
    this.starLeft = starLeft;
    this.starRight = starRight;
    this.weekRadio = weekRadio;
    this.yearRadio = yearRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRankListToolBarBinding bind(@NonNull View view) {
    int id;
    // Lookups run in the same order as the constructor parameters, and the first missing view ends
    // the block. For example, if rb_all and rb_week are both absent, the break happens at rb_all,
    // so only rb_all appears in the error.
    missingId: {
      id = R.id.iv_star_left;
      AppCompatImageView starLeft = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (starLeft == null) {
        break missingId;
      }

      id = R.id.iv_star_right;
      AppCompatImageView starRight = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (starRight == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all;
      AppCompatRadioButton allRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(view, id);
      if (allRadio == null) {
        break missingId;
      }

      id = R.id.rb_left;
      AppCompatRadioButton leftRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(view, id);
      if (leftRadio == null) {
        break missingId;
      }

      id = R.id.rb_month;
      AppCompatRadioButton monthRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(view, id);
      if (monthRadio == null) {
        break missingId;
      }

      id = R.id.rb_right;
      AppCompatRadioButton rightRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(view, id);
      if (rightRadio == null) {
        break missingId;
      }

      id = R.id.rb_week;
      AppCompatRadioButton weekRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(view, id);
      if (weekRadio == null) {
        break missingId;
      }

      id = R.id.rb_year;
      AppCompatRadioButton yearRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(view, id);
      if (yearRadio == null) {
        break missingId;
      }

      // The root cast is applied only after all nine lookups pass. A root of another type
      // therefore surfaces as a ClassCastException, not as a missing-view error.
      return new ViewRankListToolBarBinding((ConstraintLayout) view, starLeft, starRight,
          radioGroup, allRadio, leftRadio, monthRadio, rightRadio, weekRadio, yearRadio);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRankListToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent supplies only layout parameters. When
    // attachToParent is true the view is added by hand, which needs a non-null parent.
    View view = inflater.inflate(R.layout.view_rank_list_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
