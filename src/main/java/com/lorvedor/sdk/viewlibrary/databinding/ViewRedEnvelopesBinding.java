/*
 * Binds the red-envelope layout using the parent as its root: inflate adds the layout's views
 * directly into parent and then binds against parent. bind finds a ConstraintLayout Group, three
 * image views and two text views beneath the root, one at a time in declaration order. It throws a
 * NullPointerException naming the first one it cannot find. Callers get either a binding with all
 * six children set or no binding at all.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetro.view.XTextView;

import com.prirara.renrovia.R;

public final class ViewRedEnvelopesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references, so toggling it changes several views together.
   */
  @NonNull
  public final Group groupRedEnvelope;

  @NonNull
  public final AppCompatImageView ivRedEnvelopeAnchor;

  @NonNull
  public final AppCompatImageView ivRedEnvelopeGift;

  @NonNull
  public final AppCompatImageView ivRedEnvelopePopular;

  @NonNull
  public final XTextView tvRedEnvelopePopularBer;

  @NonNull
  public final AppCompatTextView tvRedEnvelopePopularTime;

  private ViewRedEnvelopesBinding(@NonNull View rootView, @NonNull Group groupRedEnvelope,
      @NonNull AppCompatImageView ivRedEnvelopeAnchor,
      @NonNull AppCompatImageView ivRedEnvelopeGift,
      @NonNull AppCompatImageView ivRedEnvelopePopular,
      @NonNull XTextView tvRedEnvelopePopularBer,
      @NonNull AppCompatTextView tvRedEnvelopePopularTime) {
    this.rootView = rootView;
    this.groupRedEnvelope = groupRedEnvelope;
    this.ivRedEnvelopeAnchor = ivRedEnvelopeAnchor;
    this.ivRedEnvelopeGift = ivRedEnvelopeGift;
    this.ivRedEnvelopePopular = ivRedEnvelopePopular;
    this.tvRedEnvelopePopularBer = tvRedEnvelopePopularBer;
    this.tvRedEnvelopePopularTime = tvRedEnvelopePopularTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedEnvelopesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because the @NonNull annotation alone does not stop a null at
    // run time, and the layout is always attached to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_red_envelopes, parent);
    // getRoot will return this parent, and the child lookups search everything it contains.
    return bind(parent);
  }

  @NonNull
  public static ViewRedEnvelopesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_red_envelope;
      Group groupRedEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (groupRedEnvelope == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_anchor;
      AppCompatImageView ivRedEnvelopeAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopeAnchor == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_gift;
      AppCompatImageView ivRedEnvelopeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopeGift == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_popular;
      AppCompatImageView ivRedEnvelopePopular = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopePopular == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_popular_ber;
      XTextView tvRedEnvelopePopularBer = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopePopularBer == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_popular_time;
      AppCompatTextView tvRedEnvelopePopularTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopePopularTime == null) {
        break missingId;
      }

      return new ViewRedEnvelopesBinding(rootView, groupRedEnvelope, ivRedEnvelopeAnchor,
          ivRedEnvelopeGift, ivRedEnvelopePopular, tvRedEnvelopePopularBer,
          tvRedEnvelopePopularTime);
    }
    // Reached only by a break, with id holding the failing lookup; for example, if the Group and
    // anchor image exist but the gift image does not, the message names iv_red_envelope_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
