/*
 * Binds the second step of the personal information layout: a next-step button, a nickname edit
 * field, an avatar image with a refresh icon and label, title and description text, and a
 * background view. inflate creates the tree and forwards its root to bind. bind resolves the eight
 * children in a fixed order and constructs the binding with all of them, or throws with the first
 * missing id's resource name. Fields are final, so a binding stays tied to the tree it was created
 * from.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prirara.renrovia.R;

public final class FragmentImprovePersonalInformationStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNextStep;

  /**
   * Typed as AppCompatEditText, so the layout must place an editable text view at et_nickname; a
   * view of another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final AppCompatImageView ivRefreshAvatar;

  /**
   * Uses the Material ShapeableImageView type. bind assigns the unchecked lookup result to this
   * type, so the layout's view at siv_avatar must be that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvRefresh;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as plain View, so any view class at view_nickname_bg satisfies bind.
   */
  @NonNull
  public final View viewNicknameBg;

  /**
   * Only bind calls this, after each of the eight lookups has returned a view.
   */
  private FragmentImprovePersonalInformationStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNextStep, @NonNull AppCompatEditText etNickname,
      @NonNull AppCompatImageView ivRefreshAvatar, @NonNull ShapeableImageView sivAvatar,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvRefresh,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewNicknameBg) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etNickname = etNickname;
    this.ivRefreshAvatar = ivRefreshAvatar;
    this.sivAvatar = sivAvatar;
    this.tvDesc = tvDesc;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
    this.viewNicknameBg = viewNicknameBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImprovePersonalInformationStep2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImprovePersonalInformationStep2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards makes the inflater return the layout's own
    // root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_improve_personal_information_step2, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImprovePersonalInformationStep2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if btn_next_step, et_nickname and iv_refresh_avatar are found but siv_avatar is
    // missing, id stays R.id.siv_avatar when the break lands, and that name appears in the
    // exception.
    missingId: {
      id = R.id.btn_next_step;
      AppCompatButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_refresh_avatar;
      AppCompatImageView ivRefreshAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshAvatar == null) {
        break missingId;
      }

      id = R.id.siv_avatar;
      ShapeableImageView sivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      AppCompatTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_nickname_bg;
      View viewNicknameBg = ViewBindings.findChildViewById(rootView, id);
      if (viewNicknameBg == null) {
        break missingId;
      }

      // Reached only with all eight children found. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new FragmentImprovePersonalInformationStep2Binding((ConstraintLayout) rootView,
          btnNextStep, etNickname, ivRefreshAvatar, sivAvatar, tvDesc, tvRefresh, tvTitle,
          viewNicknameBg);
    }
    // The resource name gives the readable package:type/name form of the missing id, rather than
    // its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
