/*
 * Gives typed access to the barrage item layout view_barrage: a ConstraintLayout root with an
 * avatar image and two text views for content and nickname. inflate builds the tree and passes its
 * root to bind. bind resolves the three children in turn and returns the binding, or throws naming
 * the first id it could not find.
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

import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

public final class ViewBarrageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from R.id.iv_avatar, unlike ViewAvatarBinding, whose avatarImage comes from
   * R.id.siv_avatar.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView nicknameText;

  /**
   * contentText and nicknameText share a type, so swapping them in the call inside bind would
   * still compile but would put each text in the other's view.
   */
  private ViewBarrageBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView avatarImage, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView nicknameText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBarrageBinding bind(@NonNull View view) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Checks run iv_avatar, tv_content, tv_nickname. With tv_content and tv_nickname both missing,
    // the exception names tv_content, the last id assigned before the block is left.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(view, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(view, id);
      if (nicknameText == null) {
        break missingId;
      }

      return new ViewBarrageBinding((ConstraintLayout) view, avatarImage, contentText,
          nicknameText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without attaching so that root is the layout's own ConstraintLayout for bind. It is
   * added to parent afterwards only when attachToParent is true, so parent must be non-null then.
   */
  @NonNull
  public static ViewBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
