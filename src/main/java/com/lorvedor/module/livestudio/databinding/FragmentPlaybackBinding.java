/*
 * Binds the playback layout to a holder with its ConstraintLayout root, an EVMediaPlayerView, a
 * progress seek bar and two text views. inflate builds the tree from R.layout.fragment_playback
 * and hands it to bind, which looks up the four children in a fixed order. The first child found
 * missing stops binding with a NullPointerException naming its ID, so a returned holder has every
 * field set.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.live.watcher.view.EVMediaPlayerView;

public final class FragmentPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EVMediaPlayerView mediaPlayerView;

  @NonNull
  public final AppCompatSeekBar progressSeekBar;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final AppCompatTextView progressTextView;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragmentPlaybackBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EVMediaPlayerView mediaPlayerView, @NonNull AppCompatSeekBar progressSeekBar,
      @NonNull AppCompatTextView durationTextView, @NonNull AppCompatTextView progressTextView) {
    this.rootLayout = rootLayout;
    this.mediaPlayerView = mediaPlayerView;
    this.progressSeekBar = progressSeekBar;
    this.durationTextView = durationTextView;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done below only on request, so the inflated root is what
    // gets bound, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    // Lookup order decides what is reported: if both tv_duration and tv_progress are absent, the
    // break happens at tv_duration and only that ID appears in the message.
    missingId: {
      id = R.id.ev_media_player_view;
      EVMediaPlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerView == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      AppCompatSeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; otherwise the cast throws
      // ClassCastException instead of the missing-ID error.
      return new FragmentPlaybackBinding((ConstraintLayout) rootView, mediaPlayerView,
          progressSeekBar, durationTextView, progressTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the package:id/name form that getResourceName
    // returns for the ID stored in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
