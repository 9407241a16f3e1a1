/*
 * Binds the child views of one loudspeaker item, a mix of images, texts, a container and a marquee
 * text, placed inside a parent the caller supplies. inflate puts the layout's content into that
 * parent and then binds against the parent, so getRoot returns the caller's view group. bind
 * requires every id to resolve and reports the first one that does not.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.MarqueeTextView;
import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

public final class ViewLiveStudioLoudspeakerItemBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate or the view given to bind. getRoot returns it without a
   * cast, so any view type is accepted as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final ConstraintLayout giftChannel;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLoudspeakerBg;

  @NonNull
  public final AppCompatImageView ivLoudspeakerIcon;

  @NonNull
  public final MarqueeTextView marqueeTextView;

  private ViewLiveStudioLoudspeakerItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView action, @NonNull ConstraintLayout giftChannel,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivLoudspeakerBg,
      @NonNull AppCompatImageView ivLoudspeakerIcon, @NonNull MarqueeTextView marqueeTextView) {
    this.rootView = rootView;
    this.action = action;
    this.giftChannel = giftChannel;
    this.ivAvatar = ivAvatar;
    this.ivLoudspeakerBg = ivLoudspeakerBg;
    this.ivLoudspeakerIcon = ivLoudspeakerIcon;
    this.marqueeTextView = marqueeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, since the content cannot be added to a container that
    // is missing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly to parent; the returned view is ignored and parent becomes the binding
    // root.
    inflater.inflate(R.layout.view_live_studio_loudspeaker_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerItemBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // The ids are checked in this order and the first miss ends the block. A layout lacking both
      // iv_avatar and marquee_text_view is reported as missing iv_avatar.
      id = R.id.btn_loudspeaker_action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.cl_loudspeaker_gift_channel;
      ConstraintLayout giftChannel = ViewBindings.findChildViewById(rootView, id);
      if (giftChannel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_loudspeaker_bg;
      AppCompatImageView ivLoudspeakerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoudspeakerBg == null) {
        break missingId;
      }

      id = R.id.iv_loudspeaker_icon;
      AppCompatImageView ivLoudspeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoudspeakerIcon == null) {
        break missingId;
      }

      id = R.id.marquee_text_view;
      // findChildViewById returns the found view as the declared type. If this id belongs to a
      // view of another class, the assignment throws ClassCastException rather than the
      // missing-view error.
      MarqueeTextView marqueeTextView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTextView == null) {
        break missingId;
      }

      return new ViewLiveStudioLoudspeakerItemBinding(rootView, action, giftChannel, ivAvatar,
          ivLoudspeakerBg, ivLoudspeakerIcon, marqueeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
