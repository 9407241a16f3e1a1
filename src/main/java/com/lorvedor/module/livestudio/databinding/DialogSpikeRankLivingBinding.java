/*
 * Binds the spike rank living dialog layout, whose top view is a FrameLayout, to an avatar view, a
 * close icon and a content text view. inflate creates the tree unattached, optionally adds it to
 * the parent, and passes it to bind. bind requires all three children and reports the first
 * missing id by name.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.AvatarView;

public final class DialogSpikeRankLivingBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the ConstraintLayout roots of the other dialog bindings, so
   * getRoot returns that type.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * The layout's view with id avatar_view must be an AvatarView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView spikeContent;

  private DialogSpikeRankLivingBinding(@NonNull FrameLayout root,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatTextView spikeContent) {
    this.root = root;
    this.avatarView = avatarView;
    this.closeIcon = closeIcon;
    this.spikeContent = spikeContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSpikeRankLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpikeRankLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_spike_rank_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpikeRankLivingBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups go avatar_view, ic_close, tv_spike_content; if the first is missing, the later two
    // are never searched.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ic_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_spike_content;
      AppCompatTextView spikeContent = ViewBindings.findChildViewById(rootView, id);
      if (spikeContent == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after all three children are found.
      return new DialogSpikeRankLivingBinding((FrameLayout) rootView, avatarView, closeIcon,
          spikeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
