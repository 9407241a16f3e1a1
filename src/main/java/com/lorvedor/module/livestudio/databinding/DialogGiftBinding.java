/*
 * Holds typed references to the views of the dialog_gift layout that carry the ids looked up
 * below, so dialog code can reach the buttons, gift and count selectors, and the coin, level and
 * first-charge widgets without calling findViewById itself. Both inflate overloads end in bind.
 * bind walks the ids in a fixed order and then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. The outer ConstraintLayout is kept
 * private and exposed through getRoot, and every field is final, so an instance never changes
 * after construction.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.view.GiftView;
import com.brivatix.resources.view.graffiti.GraffitiView;
import com.brivatix.ui.view.CountView;
import com.brivatix.ui.view.GiftCountSelectorView;

/**
 * Every public field is non-null once bind returns, because bind refuses to construct the object
 * while any lookup is still null.
 */
public final class DialogGiftBinding implements ViewBinding {
  /**
   * The inflated layout's outer view, kept private so callers reach it only through getRoot as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnGive;

  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final ConstraintLayout clAssets;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clGift;

  /**
   * Found by id inside the root, so this is a descendant and not the same object as rootView, even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final CountView countView;

  @NonNull
  public final GiftCountSelectorView giftCountSelectorView;

  @NonNull
  public final GiftView giftView;

  @NonNull
  public final GraffitiView graffitiView;

  /**
   * ConstraintLayout Group helpers: a visibility change on one is applied to every view its layout
   * entry references, so each of these fields shows or hides a whole set of widgets at once.
   */
  @NonNull
  public final Group groupCoinViews;

  @NonNull
  public final Group groupFirstChargeViews;

  @NonNull
  public final Group groupGift;

  @NonNull
  public final Group groupLevelViews;

  @NonNull
  public final Group groupPackage;

  /**
   * An invisible positioning helper that other views in the layout can be constrained to; it draws
   * nothing itself.
   */
  @NonNull
  public final Guideline guideLineCenter;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivCoinArrow;

  @NonNull
  public final AppCompatImageView ivFirstChargeArrow;

  @NonNull
  public final AppCompatImageView ivFirstChargeTip;

  @NonNull
  public final AppCompatImageView ivNoble;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvLevelTip;

  @NonNull
  public final AppCompatTextView tvLevelUpTip;

  @NonNull
  public final AppCompatTextView tvPackageRecord;

  /**
   * Private, so instances come only from bind after every view has been checked for null; it only
   * stores references and does no lookups.
   */
  private DialogGiftBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatButton btnGive, @NonNull AppCompatButton btnUse,
      @NonNull ConstraintLayout clAssets, @NonNull ConstraintLayout clBottomBar,
      @NonNull ConstraintLayout clGift, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTopBar, @NonNull CountView countView,
      @NonNull GiftCountSelectorView giftCountSelectorView, @NonNull GiftView giftView,
      @NonNull GraffitiView graffitiView, @NonNull Group groupCoinViews,
      @NonNull Group groupFirstChargeViews, @NonNull Group groupGift,
      @NonNull Group groupLevelViews, @NonNull Group groupPackage,
      @NonNull Guideline guideLineCenter, @NonNull AppCompatImageView ivCoin,
      @NonNull AppCompatImageView ivCoinArrow, @NonNull AppCompatImageView ivFirstChargeArrow,
      @NonNull AppCompatImageView ivFirstChargeTip, @NonNull AppCompatImageView ivNoble,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvLevel, @NonNull AppCompatTextView tvLevelTip,
      @NonNull AppCompatTextView tvLevelUpTip, @NonNull AppCompatTextView tvPackageRecord) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGive = btnGive;
    this.btnUse = btnUse;
    this.clAssets = clAssets;
    this.clBottomBar = clBottomBar;
    this.clGift = clGift;
    this.clRoot = clRoot;
    this.clTopBar = clTopBar;
    this.countView = countView;
    this.giftCountSelectorView = giftCountSelectorView;
    this.giftView = giftView;
    this.graffitiView = graffitiView;
    this.groupCoinViews = groupCoinViews;
    this.groupFirstChargeViews = groupFirstChargeViews;
    this.groupGift = groupGift;
    this.groupLevelViews = groupLevelViews;
    this.groupPackage = groupPackage;
    this.guideLineCenter = guideLineCenter;
    this.ivCoin = ivCoin;
    this.ivCoinArrow = ivCoinArrow;
    this.ivFirstChargeArrow = ivFirstChargeArrow;
    this.ivFirstChargeTip = ivFirstChargeTip;
    this.ivNoble = ivNoble;
    this.progressBar = progressBar;
    this.tvCoin = tvCoin;
    this.tvLevel = tvLevel;
    this.tvLevelTip = tvLevelTip;
    this.tvLevelUpTip = tvLevelUpTip;
    this.tvPackageRecord = tvPackageRecord;
  }

  /**
   * Returns the narrower ConstraintLayout type instead of View, which the interface method allows
   * as a covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams, so whoever
   * adds the view later must supply them.
   */
  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here: the parent lets the root's layout
    // attributes become LayoutParams of the right type, while attaching inside inflate would make
    // it return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    // Passing true requires a non-null parent, because it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated dialog_gift hierarchy as well as a fresh one; the root must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in 'id'.
    int id;
    // Lookups stop at the first null. For example, if btn_confirm is present but btn_give is
    // absent, id still holds R.id.btn_give when the block is left, so the error names btn_give and
    // the twenty-eight later ids are never checked.
    missingId: {
      id = R.id.btn_confirm;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_give;
      AppCompatButton btnGive = ViewBindings.findChildViewById(rootView, id);
      if (btnGive == null) {
        break missingId;
      }

      id = R.id.btn_use;
      AppCompatButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cl_assets;
      ConstraintLayout clAssets = ViewBindings.findChildViewById(rootView, id);
      if (clAssets == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      ConstraintLayout clGift = ViewBindings.findChildViewById(rootView, id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.count_view;
      CountView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.gift_count_selector_view;
      GiftCountSelectorView giftCountSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (giftCountSelectorView == null) {
        break missingId;
      }

      id = R.id.gift_view;
      GiftView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.graffiti_view;
      GraffitiView graffitiView = ViewBindings.findChildViewById(rootView, id);
      if (graffitiView == null) {
        break missingId;
      }

      id = R.id.group_coin_views;
      Group groupCoinViews = ViewBindings.findChildViewById(rootView, id);
      if (groupCoinViews == null) {
        break missingId;
      }

      id = R.id.group_first_charge_views;
      Group groupFirstChargeViews = ViewBindings.findChildViewById(rootView, id);
      if (groupFirstChargeViews == null) {
        break missingId;
      }

      id = R.id.group_gift;
      Group groupGift = ViewBindings.findChildViewById(rootView, id);
      if (groupGift == null) {
        break missingId;
      }

      id = R.id.group_level_views;
      Group groupLevelViews = ViewBindings.findChildViewById(rootView, id);
      if (groupLevelViews == null) {
        break missingId;
      }

      id = R.id.group_package;
      Group groupPackage = ViewBindings.findChildViewById(rootView, id);
      if (groupPackage == null) {
        break missingId;
      }

      id = R.id.guide_line_center;
      Guideline guideLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenter == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_coin_arrow;
      AppCompatImageView ivCoinArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinArrow == null) {
        break missingId;
      }

      id = R.id.iv_first_charge_arrow;
      AppCompatImageView ivFirstChargeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstChargeArrow == null) {
        break missingId;
      }

      id = R.id.iv_first_charge_tip;
      AppCompatImageView ivFirstChargeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstChargeTip == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      AppCompatImageView ivNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_tip;
      AppCompatTextView tvLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTip == null) {
        break missingId;
      }

      id = R.id.tv_level_up_tip;
      AppCompatTextView tvLevelUpTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUpTip == null) {
        break missingId;
      }

      id = R.id.tv_package_record;
      AppCompatTextView tvPackageRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageRecord == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null; the argument order must match the
      // constructor, since many arguments share a type and a swap would still compile.
      return new DialogGiftBinding((ConstraintLayout) rootView, btnConfirm, btnGive, btnUse,
          clAssets, clBottomBar, clGift, clRoot, clTopBar, countView, giftCountSelectorView,
          giftView, graffitiView, groupCoinViews, groupFirstChargeViews, groupGift,
          groupLevelViews, groupPackage, guideLineCenter, ivCoin, ivCoinArrow, ivFirstChargeArrow,
          ivFirstChargeTip, ivNoble, progressBar, tvCoin, tvLevel, tvLevelTip, tvLevelUpTip,
          tvPackageRecord);
    }
    // getResourceName turns the failing int id into its readable package:type/entry name; it
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals that the inflated layout lacks a view this binding requires; nothing
    // is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
