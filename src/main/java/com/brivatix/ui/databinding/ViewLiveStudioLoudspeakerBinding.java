/*
 * Binds nine loudspeaker item views that the loudspeaker layout places directly inside a parent
 * the caller supplies, so the binding's root is that parent and not a view created here. inflate
 * adds the layout's content to the parent and then passes the parent to bind. bind looks up each
 * item by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent. All nine fields are required, and the binding is never built with only some of them.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.LiveStudioLoudspeakerItemView;

import com.prirara.renrovia.R;

public final class ViewLiveStudioLoudspeakerBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view bind received; this class never creates
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveStudioLoudspeakerItemView game;

  @NonNull
  public final LiveStudioLoudspeakerItemView gift;

  @NonNull
  public final LiveStudioLoudspeakerItemView goddess;

  @NonNull
  public final LiveStudioLoudspeakerItemView guard;

  @NonNull
  public final LiveStudioLoudspeakerItemView like;

  @NonNull
  public final LiveStudioLoudspeakerItemView lottery;

  @NonNull
  public final LiveStudioLoudspeakerItemView luckyGift;

  @NonNull
  public final LiveStudioLoudspeakerItemView maleGod;

  @NonNull
  public final LiveStudioLoudspeakerItemView secKill;

  private ViewLiveStudioLoudspeakerBinding(@NonNull View rootView,
      @NonNull LiveStudioLoudspeakerItemView game, @NonNull LiveStudioLoudspeakerItemView gift,
      @NonNull LiveStudioLoudspeakerItemView goddess, @NonNull LiveStudioLoudspeakerItemView guard,
      @NonNull LiveStudioLoudspeakerItemView like, @NonNull LiveStudioLoudspeakerItemView lottery,
      @NonNull LiveStudioLoudspeakerItemView luckyGift,
      @NonNull LiveStudioLoudspeakerItemView maleGod,
      @NonNull LiveStudioLoudspeakerItemView secKill) {
    this.rootView = rootView;
    this.game = game;
    this.gift = gift;
    this.goddess = goddess;
    this.guard = guard;
    this.like = like;
    this.lottery = lottery;
    this.luckyGift = luckyGift;
    this.maleGod = maleGod;
    this.secKill = secKill;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here with the message parent instead of inside
    // the inflater. The annotation alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind receives
    // parent and not the return value.
    inflater.inflate(R.layout.view_live_studio_loudspeaker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Each lookup sets id first so that, on break, the shared failure path knows which view was
      // absent. For example, if loudspeaker_lucky_gift is missing, the six earlier lookups succeed
      // and the message names loudspeaker_lucky_gift.
      id = R.id.loudspeaker_game;
      LiveStudioLoudspeakerItemView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.loudspeaker_gift;
      LiveStudioLoudspeakerItemView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.loudspeaker_goddess;
      LiveStudioLoudspeakerItemView goddess = ViewBindings.findChildViewById(rootView, id);
      if (goddess == null) {
        break missingId;
      }

      id = R.id.loudspeaker_guard;
      LiveStudioLoudspeakerItemView guard = ViewBindings.findChildViewById(rootView, id);
      if (guard == null) {
        break missingId;
      }

      id = R.id.loudspeaker_like;
      LiveStudioLoudspeakerItemView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.loudspeaker_lottery;
      LiveStudioLoudspeakerItemView lottery = ViewBindings.findChildViewById(rootView, id);
      if (lottery == null) {
        break missingId;
      }

      id = R.id.loudspeaker_lucky_gift;
      LiveStudioLoudspeakerItemView luckyGift = ViewBindings.findChildViewById(rootView, id);
      if (luckyGift == null) {
        break missingId;
      }

      id = R.id.loudspeaker_male_god;
      LiveStudioLoudspeakerItemView maleGod = ViewBindings.findChildViewById(rootView, id);
      if (maleGod == null) {
        break missingId;
      }

      id = R.id.loudspeaker_sec_kill;
      LiveStudioLoudspeakerItemView secKill = ViewBindings.findChildViewById(rootView, id);
      if (secKill == null) {
        break missingId;
      }

      return new ViewLiveStudioLoudspeakerBinding(rootView, game, gift, goddess, guard, like,
          lottery, luckyGift, maleGod, secKill);
    }
    // Converts the numeric id into its full resource name, so the error names the view rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
