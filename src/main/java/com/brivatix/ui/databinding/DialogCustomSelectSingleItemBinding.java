/*
 * Gives typed access to the dialog_custom_select_single_item layout, which holds one WheelView
 * plus a title, two buttons and a container. inflate builds the view tree without attaching it
 * unless asked, then hands the root to bind, which finds each of the five required children in
 * turn. A binding is created only when all five are found; otherwise a NullPointerException names
 * the first id that was not there.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;

import com.prirara.renrovia.R;

public final class DialogCustomSelectSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final ConstraintLayout clWheel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WheelView wheelView;

  private DialogCustomSelectSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLeft, @NonNull AppCompatButton btnRight,
      @NonNull ConstraintLayout clWheel, @NonNull AppCompatTextView tvTitle,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clWheel = clWheel;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSelectSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSelectSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Passing parent with false lets the inflater use it for
    // layout parameters while addView below does the attaching, so the returned root is the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_custom_select_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSelectSingleItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw. For example, a layout lacking cl_wheel
    // stops after btn_right and never looks up tv_title or wheel_view.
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

      id = R.id.cl_wheel;
      ConstraintLayout clWheel = ViewBindings.findChildViewById(rootView, id);
      if (clWheel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new DialogCustomSelectSingleItemBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          clWheel, tvTitle, wheelView);
    }
    // getResourceName yields the package-qualified name of the id, so the message identifies the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
