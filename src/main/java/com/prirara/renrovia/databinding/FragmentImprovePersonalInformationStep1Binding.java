/*
 * Binds the first step of the personal information layout, exposing a next-step button, a radio
 * group, two radio buttons and two text views as typed fields. Either inflate overload creates the
 * tree and passes its root to bind. bind looks up all six children by id and builds the binding
 * only if every one is present; otherwise it throws with the missing id's resource name. The
 * one-argument inflate leaves the root detached, with no parent.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class FragmentImprovePersonalInformationStep1Binding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNextStep;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * bind finds rbBoy and rbGirl by searching from the root rather than through radioGroup, so each
   * is resolved independently of the group field.
   */
  @NonNull
  public final AppCompatRadioButton rbBoy;

  @NonNull
  public final AppCompatRadioButton rbGirl;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentImprovePersonalInformationStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNextStep, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton rbBoy, @NonNull AppCompatRadioButton rbGirl,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.radioGroup = radioGroup;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImprovePersonalInformationStep1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // layout_ attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImprovePersonalInformationStep1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root; attaching, if requested, happens
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_improve_personal_information_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImprovePersonalInformationStep1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if btn_next_step and radio_group are found but rb_boy is not, the break leaves
    // id at R.id.rb_boy, and the exception names it. rb_girl, tv_desc and tv_title are then not
    // looked up.
    missingId: {
      id = R.id.btn_next_step;
      AppCompatButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_boy;
      AppCompatRadioButton rbBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbBoy == null) {
        break missingId;
      }

      id = R.id.rb_girl;
      AppCompatRadioButton rbGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbGirl == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children are known to be non-null here. The cast requires the root passed to bind
      // to be a ConstraintLayout.
      return new FragmentImprovePersonalInformationStep1Binding((ConstraintLayout) rootView,
          btnNextStep, radioGroup, rbBoy, rbGirl, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
