/*
 * Binds the inflated main-mine layout to typed fields, so a fragment can reach its fourteen named
 * child views without repeated lookups. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up every required child by id and fails on the first one absent. Only after all are
 * found does it build the holder, whose references are all final. getRoot hands back the
 * ConstraintLayout that every bound view sits under.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.MineItemView;
import com.brivatix.ui.view.MineTopItemView;
import com.brivatix.video.view_new.PersonalInformationView;
import com.prirara.renrovia.R;
import com.prirara.renrovia.view.MainMineListView;

public final class FragmentMainMineBinding implements ViewBinding {
  /**
   * Not looked up by id: bind takes it as its argument and casts it, so the layout's root must be
   * a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView invitationImage;

  @NonNull
  public final MainMineListView mainMineListView;

  @NonNull
  public final MineItemView mineItem1;

  @NonNull
  public final MineItemView mineItem2;

  @NonNull
  public final MineItemView mineItem3;

  @NonNull
  public final MineItemView mineItem4;

  @NonNull
  public final MineTopItemView mineTopItemViewBalance;

  @NonNull
  public final MineTopItemView mineTopItemViewTask;

  @NonNull
  public final PersonalInformationView personalInformationView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView settingImage;

  @NonNull
  public final AppCompatImageView shareImage;

  /**
   * Bound from cl_space_1, the first id bind checks, so a layout missing it reports that id before
   * any other.
   */
  @NonNull
  public final ConstraintLayout spaceLayout;

  @NonNull
  public final AppCompatImageView topBgImageView;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor just stores references and checks nothing itself.
   */
  private FragmentMainMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView invitationImage, @NonNull MainMineListView mainMineListView,
      @NonNull MineItemView mineItem1, @NonNull MineItemView mineItem2,
      @NonNull MineItemView mineItem3, @NonNull MineItemView mineItem4,
      @NonNull MineTopItemView mineTopItemViewBalance,
      @NonNull MineTopItemView mineTopItemViewTask,
      @NonNull PersonalInformationView personalInformationView,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatImageView settingImage, @NonNull AppCompatImageView shareImage,
      @NonNull ConstraintLayout spaceLayout, @NonNull AppCompatImageView topBgImageView) {
    this.rootView = rootView;
    this.invitationImage = invitationImage;
    this.mainMineListView = mainMineListView;
    this.mineItem1 = mineItem1;
    this.mineItem2 = mineItem2;
    this.mineItem3 = mineItem3;
    this.mineItem4 = mineItem4;
    this.mineTopItemViewBalance = mineTopItemViewBalance;
    this.mineTopItemViewTask = mineTopItemViewTask;
    this.personalInformationView = personalInformationView;
    this.scrollView = scrollView;
    this.settingImage = settingImage;
    this.shareImage = shareImage;
    this.spaceLayout = spaceLayout;
    this.topBgImageView = topBgImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-derived layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent is then used only to generate layout
    // params, and inflate returns the layout's own root rather than the parent, which is the view
    // bind expects. Attaching is done separately by addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in alphabetical order by resource name, keeping the current one in id so the
   * failure path can report it. Example: if both iv_top_bg and scroll_view are absent, the walk
   * stops at iv_top_bg and the message names it; scroll_view is never checked.
   */
  @NonNull
  public static FragmentMainMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_space_1;
      // findChildViewById searches the views below rootView and returns the result typed to the
      // local's class. A view with the right id but a different class throws ClassCastException
      // instead of taking the missing-id path.
      ConstraintLayout spaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceLayout == null) {
        break missingId;
      }

      id = R.id.iv_invitation;
      AppCompatImageView invitationImage = ViewBindings.findChildViewById(rootView, id);
      if (invitationImage == null) {
        break missingId;
      }

      id = R.id.iv_main_mine_setting;
      AppCompatImageView settingImage = ViewBindings.findChildViewById(rootView, id);
      if (settingImage == null) {
        break missingId;
      }

      id = R.id.iv_main_mine_share;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView topBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (topBgImageView == null) {
        break missingId;
      }

      id = R.id.main_mine_list_view;
      MainMineListView mainMineListView = ViewBindings.findChildViewById(rootView, id);
      if (mainMineListView == null) {
        break missingId;
      }

      id = R.id.mine_item_1;
      MineItemView mineItem1 = ViewBindings.findChildViewById(rootView, id);
      if (mineItem1 == null) {
        break missingId;
      }

      id = R.id.mine_item_2;
      MineItemView mineItem2 = ViewBindings.findChildViewById(rootView, id);
      if (mineItem2 == null) {
        break missingId;
      }

      id = R.id.mine_item_3;
      MineItemView mineItem3 = ViewBindings.findChildViewById(rootView, id);
      if (mineItem3 == null) {
        break missingId;
      }

      id = R.id.mine_item_4;
      MineItemView mineItem4 = ViewBindings.findChildViewById(rootView, id);
      if (mineItem4 == null) {
        break missingId;
      }

      id = R.id.mine_top_item_view_balance;
      MineTopItemView mineTopItemViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (mineTopItemViewBalance == null) {
        break missingId;
      }

      id = R.id.mine_top_item_view_task;
      MineTopItemView mineTopItemViewTask = ViewBindings.findChildViewById(rootView, id);
      if (mineTopItemViewTask == null) {
        break missingId;
      }

      id = R.id.personal_information_view;
      PersonalInformationView personalInformationView = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new FragmentMainMineBinding((ConstraintLayout) rootView, invitationImage,
          mainMineListView, mineItem1, mineItem2, mineItem3, mineItem4, mineTopItemViewBalance,
          mineTopItemViewTask, personalInformationView, scrollView, settingImage,
          shareImage, spaceLayout, topBgImageView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // Callers that want to catch this failure must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
