/*
 * Holds typed references to the views of the dialog_custom_select_birthday layout: two buttons, a
 * title text, a container, a LinearLayout and three WheelView instances bound to the day, month
 * and year ids. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which looks up every required child and
 * builds the instance only when all of them are present. All fields are final and set once in the
 * private constructor, so a binding always refers to one fixed view tree.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;

import com.prirara.renrovia.R;

public final class DialogCustomSelectBirthdayBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot to meet the ViewBinding contract; bind casts the
   * root to ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final ConstraintLayout clBirthdayWheel;

  /**
   * Bound to the view whose id is R.id.day; monthWheel and yearWheel follow the same pattern with
   * R.id.month and R.id.year.
   */
  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WheelView yearWheel;

  private DialogCustomSelectBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLeft, @NonNull AppCompatButton btnRight,
      @NonNull ConstraintLayout clBirthdayWheel, @NonNull WheelView dayWheel,
      @NonNull WheelView monthWheel, @NonNull LinearLayout timepicker,
      @NonNull AppCompatTextView tvTitle, @NonNull WheelView yearWheel) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clBirthdayWheel = clBirthdayWheel;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.timepicker = timepicker;
    this.tvTitle = tvTitle;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSelectBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSelectBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the next step, so the inflater itself never adds the view.
    View root = inflater.inflate(R.layout.dialog_custom_select_birthday, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSelectBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this labeled
    // block, so id still names the first missing view when the code below runs. Lookups run in the
    // order shown: if both btn_left and day are absent, the error reports btn_left.
    missingId: {
      id = R.id.btn_left;
      AppCompatButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cl_birthday_wheel;
      ConstraintLayout clBirthdayWheel = ViewBindings.findChildViewById(rootView, id);
      if (clBirthdayWheel == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      return new DialogCustomSelectBirthdayBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          clBirthdayWheel, dayWheel, monthWheel, timepicker, tvTitle, yearWheel);
    }
    // Reached only after a break; the resource name turns the numeric id into readable text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
