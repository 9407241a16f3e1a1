/*
 * Turns the dialog_play layout into typed view references. inflate builds the tree from
 * R.layout.dialog_play and hands its root to bind, which looks up five children by id and stores
 * them, with the root, in final fields of one holder. bind can also be called on a tree inflated
 * elsewhere. A missing child stops construction with a NullPointerException naming its id, and
 * only bind calls the private constructor, so a built instance has all five references set.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.talteren.bridge.view.PlayCenterListView;

public final class DialogPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView gameTitleText;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final PlayCenterListView playCenterList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments are matched by position, and gameTitleText and titleText share a type, so swapping
   * those two in the call from bind would compile but wire each field to the other view.
   */
  private DialogPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull RecyclerView gameList,
      @NonNull PlayCenterListView playCenterList, @NonNull AppCompatTextView gameTitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.gameList = gameList;
    this.playCenterList = playCenterList;
    this.gameTitleText = gameTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its XML layout attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params for that container type, because the
    // false flag defers attaching to the next step. That addView call runs only when
    // attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.game_list_view;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.play_center_list_view;
      PlayCenterListView playCenterList = ViewBindings.findChildViewById(rootView, id);
      if (playCenterList == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      AppCompatTextView gameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every child check has passed, so a missing child is reported
      // before a root that is not a ConstraintLayout fails with ClassCastException.
      return new DialogPlayBinding((ConstraintLayout) rootView, linearLayout, gameList,
          playCenterList, gameTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
