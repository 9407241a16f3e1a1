/*
 * Typed holder for the corner icon and the text of one comment row, both required under a
 * ConstraintLayout root. The inflate overloads create the row and pass it to bind. Bind finds the
 * two children by id and builds the holder, or throws naming the absent one, so an adapter can
 * fill the fields directly.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

/**
 * One comment in the room comment list (layout/view_live_studio_comment_item_text)
 */
public final class ViewLiveStudioCommentItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopRightIcon;

  @NonNull
  public final AppCompatTextView tvComment;

  /**
   * Reached only from bind, once both children were found.
   */
  private ViewLiveStudioCommentItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTopRightIcon, @NonNull AppCompatTextView tvComment) {
    this.rootView = rootView;
    this.ivTopRightIcon = ivTopRightIcon;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioCommentItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The row is added to it only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ViewLiveStudioCommentItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_studio_comment_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioCommentItemTextBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // id is set before each search, so after a break it holds the one that failed: if
    // iv_top_right_icon is absent, tv_comment is never looked up.
    missingId: {
      id = R.id.iv_top_right_icon;
      AppCompatImageView ivTopRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      return new ViewLiveStudioCommentItemTextBinding((ConstraintLayout) rootView, ivTopRightIcon, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
