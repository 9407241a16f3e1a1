/*
 * Binds the dialog_guess_score layout: an avatar and nickname, an editable count field, three
 * preset count choices, several count and record text views, and a submit button. Both inflate
 * overloads end in bind. bind looks up sixteen ids in a fixed order and builds the binding only if
 * all of them are found; otherwise it throws with the resource name of the first missing id.
 * getRoot exposes the outer ConstraintLayout, and the fields never change after construction.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.AvatarView;

public final class DialogGuessScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Found by id below the root, so this is a separate view from the private rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText etPeasCount;

  /**
   * flCount100, flCount1000 and flCount10000 pair by id suffix with tvCount100, tvCount1000 and
   * tvCount10000; both members of each pair are exposed, so listeners or state can be set on
   * either.
   */
  @NonNull
  public final FrameLayout flCount100;

  @NonNull
  public final FrameLayout flCount1000;

  @NonNull
  public final FrameLayout flCount10000;

  @NonNull
  public final ConstraintLayout selectionContainer;

  @NonNull
  public final AppCompatTextView tvCount100;

  @NonNull
  public final AppCompatTextView tvCount1000;

  /**
   * Unlike its two siblings this is an AppCompatCheckedTextView and so is Checkable; code that
   * handles the three preset text views alike must use a common supertype such as TextView.
   */
  @NonNull
  public final AppCompatCheckedTextView tvCount10000;

  @NonNull
  public final AppCompatTextView tvGuessRecord;

  @NonNull
  public final AppCompatTextView tvMyPeas;

  @NonNull
  public final AppCompatTextView tvMyPeasCount;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvUserPeas;

  /**
   * Stores the references from bind unchanged; parameters of the same type sit side by side, so
   * any reordering here must also be made in bind's call.
   */
  private DialogGuessScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatButton btnSubmit,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText etPeasCount,
      @NonNull FrameLayout flCount100, @NonNull FrameLayout flCount1000,
      @NonNull FrameLayout flCount10000, @NonNull ConstraintLayout selectionContainer,
      @NonNull AppCompatTextView tvCount100, @NonNull AppCompatTextView tvCount1000,
      @NonNull AppCompatCheckedTextView tvCount10000, @NonNull AppCompatTextView tvGuessRecord,
      @NonNull AppCompatTextView tvMyPeas, @NonNull AppCompatTextView tvMyPeasCount,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvUserPeas) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.etPeasCount = etPeasCount;
    this.flCount100 = flCount100;
    this.flCount1000 = flCount1000;
    this.flCount10000 = flCount10000;
    this.selectionContainer = selectionContainer;
    this.tvCount100 = tvCount100;
    this.tvCount1000 = tvCount1000;
    this.tvCount10000 = tvCount10000;
    this.tvGuessRecord = tvGuessRecord;
    this.tvMyPeas = tvMyPeas;
    this.tvMyPeasCount = tvMyPeasCount;
    this.tvNickname = tvNickname;
    this.tvUserPeas = tvUserPeas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get correct LayoutParams, then attaches manually, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_guess_score, parent, false);
    // When this flag is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessScoreBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in 'id'.
    int id;
    // For example, if fl_count_1000 is absent, avatar_view through fl_count_100 are found, id is
    // left as R.id.fl_count_1000, the message names it, and the later ids are skipped.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_peas_count;
      AppCompatEditText etPeasCount = ViewBindings.findChildViewById(rootView, id);
      if (etPeasCount == null) {
        break missingId;
      }

      id = R.id.fl_count_100;
      FrameLayout flCount100 = ViewBindings.findChildViewById(rootView, id);
      if (flCount100 == null) {
        break missingId;
      }

      id = R.id.fl_count_1000;
      FrameLayout flCount1000 = ViewBindings.findChildViewById(rootView, id);
      if (flCount1000 == null) {
        break missingId;
      }

      id = R.id.fl_count_10000;
      FrameLayout flCount10000 = ViewBindings.findChildViewById(rootView, id);
      if (flCount10000 == null) {
        break missingId;
      }

      id = R.id.selection_container;
      ConstraintLayout selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.id.tv_count_100;
      AppCompatTextView tvCount100 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount100 == null) {
        break missingId;
      }

      id = R.id.tv_count_1000;
      AppCompatTextView tvCount1000 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount1000 == null) {
        break missingId;
      }

      id = R.id.tv_count_10000;
      // The declared type must match the view class in the layout; the generic lookup is cast
      // unchecked, so a mismatch shows up as ClassCastException at this assignment.
      AppCompatCheckedTextView tvCount10000 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount10000 == null) {
        break missingId;
      }

      id = R.id.tv_guess_record;
      AppCompatTextView tvGuessRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessRecord == null) {
        break missingId;
      }

      id = R.id.tv_my_peas;
      AppCompatTextView tvMyPeas = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPeas == null) {
        break missingId;
      }

      id = R.id.tv_my_peas_count;
      AppCompatTextView tvMyPeasCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPeasCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_peas;
      AppCompatTextView tvUserPeas = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPeas == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups are non-null; the root cast throws
      // ClassCastException if the outer view is not a ConstraintLayout.
      return new DialogGuessScoreBinding((ConstraintLayout) rootView, avatarView, btnSubmit,
          container, etPeasCount, flCount100, flCount1000, flCount10000, selectionContainer,
          tvCount100, tvCount1000, tvCount10000, tvGuessRecord, tvMyPeas, tvMyPeasCount, tvNickname,
          tvUserPeas);
    }
    // Converts the int id held at the break into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
