/*
 * Binds the dialog_chose_video_call layout, which offers video and voice rows with subtitles and a
 * cancel text. bind resolves the five children in order and wraps them with the root, or throws
 * naming the first missing id. The inflate overloads inflate the layout and delegate to bind.
 * Unlike the other dialog bindings in this package, the root is typed as LinearLayoutCompat, and
 * getRoot returns that type.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

/**
 * Binding for R.layout.dialog_chose_video_call, whose root is a LinearLayoutCompat rather than a
 * ConstraintLayout.
 */
public final class DialogChoseVideoCallBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so bind accepts only a root of that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Both llVideo and llVoice share the root's LinearLayoutCompat type but are separate descendants
   * found by their own ids.
   */
  @NonNull
  public final LinearLayoutCompat llVideo;

  @NonNull
  public final LinearLayoutCompat llVoice;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvVideoSubtitle;

  @NonNull
  public final AppCompatTextView tvVoiceSubtitle;

  private DialogChoseVideoCallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llVideo, @NonNull LinearLayoutCompat llVoice,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvVideoSubtitle,
      @NonNull AppCompatTextView tvVoiceSubtitle) {
    this.rootView = rootView;
    this.llVideo = llVideo;
    this.llVoice = llVoice;
    this.tvCancel = tvCancel;
    this.tvVideoSubtitle = tvVideoSubtitle;
    this.tvVoiceSubtitle = tvVoiceSubtitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoseVideoCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each check either breaks with id set to the view just tried or falls through to the next
      // one.
      id = R.id.ll_video;
      LinearLayoutCompat llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayoutCompat llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // A view with this id that is not an AppCompatTextView fails with ClassCastException here
      // instead of producing the missing-view message.
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_video_subtitle;
      AppCompatTextView tvVideoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_subtitle;
      AppCompatTextView tvVoiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSubtitle == null) {
        break missingId;
      }

      // This cast to LinearLayoutCompat throws ClassCastException if the layout root is of any
      // other type.
      return new DialogChoseVideoCallBinding((LinearLayoutCompat) rootView, llVideo, llVoice,
          tvCancel, tvVideoSubtitle, tvVoiceSubtitle);
    }
    // Example: if ll_voice is missing, ll_video is found first, then id becomes R.id.ll_voice and
    // the break leaves it there, so the message names ll_voice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogChoseVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoseVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root comes from this layout even when a parent is given, since attaching is
    // deferred to the check below.
    View root = inflater.inflate(R.layout.dialog_chose_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
