/*
 * Binds a seek bar and two text views from the view_live_studio_pk_battle_score layout. inflate
 * adds the layout's content directly into the supplied parent and binds that parent, so the
 * binding's root is the caller's container. bind can also be called on a container that already
 * holds the content.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewLiveStudioPkBattleScoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  private ViewLiveStudioPkBattleScoreBinding(@NonNull View rootView,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkBattleScoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_pk_battle_score, parent);
    // bind receives parent rather than the inflated view, because inflate attached the content
    // into parent.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkBattleScoreBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups run as seek_bar, tv_left, tv_right; with only tv_right absent, the first two
      // succeed and the message names tv_right.
      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View holding these three children can be bound.
      return new ViewLiveStudioPkBattleScoreBinding(rootView, seekBar, tvLeft, tvRight);
    }
    // The message joins the fixed prefix with the resource name, for example ending in id/seek_bar
    // when the bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
