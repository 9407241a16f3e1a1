/*
 * Binds the eighteen child views of the fragment_live_prepare layout, whose root is a
 * FitsSystemWindowsConstraintLayout: buttons, checkboxes, image views, text views, a LinearLayout
 * and a plain View. inflate builds the tree and passes it to bind, which resolves each child by id
 * in a fixed order. The first id that cannot be found ends the lookup and is reported in a
 * NullPointerException. A binding is returned only when all eighteen views were found, and getRoot
 * then returns the root typed as FitsSystemWindowsConstraintLayout rather than plain View.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances are created only by bind; each public field refers to a view inside the tree passed to
 * it.
 */
public final class FragmentLivePrepareBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBeauty;

  @NonNull
  public final AppCompatButton btnStartLive;

  @NonNull
  public final AppCompatCheckBox cbFlashLight;

  @NonNull
  public final AppCompatCheckBox cbLocation;

  @NonNull
  public final AppCompatCheckBox cbPreviewMode;

  @NonNull
  public final AppCompatCheckBox cbShareQq;

  @NonNull
  public final AppCompatCheckBox cbShareSina;

  @NonNull
  public final AppCompatCheckBox cbShareWechat;

  @NonNull
  public final AppCompatCheckBox cbShareWechatDiscover;

  /**
   * Declared as AppCompatTextView, so despite its prefix only the text view API is available
   * through this field.
   */
  @NonNull
  public final AppCompatTextView cbSwitchCamera;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivRandomTitle;

  /**
   * Typed as LinearLayout, so this field gives only LinearLayout methods on the share container.
   */
  @NonNull
  public final LinearLayout radioGroupShare;

  @NonNull
  public final AppCompatTextView tvCate;

  @NonNull
  public final AppCompatTextView tvLiveTitle;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  /**
   * Typed as plain View, so any view class with the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private FragmentLivePrepareBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton btnBeauty, @NonNull AppCompatButton btnStartLive,
      @NonNull AppCompatCheckBox cbFlashLight, @NonNull AppCompatCheckBox cbLocation,
      @NonNull AppCompatCheckBox cbPreviewMode, @NonNull AppCompatCheckBox cbShareQq,
      @NonNull AppCompatCheckBox cbShareSina, @NonNull AppCompatCheckBox cbShareWechat,
      @NonNull AppCompatCheckBox cbShareWechatDiscover,
      @NonNull AppCompatTextView cbSwitchCamera, @NonNull AppCompatImageView ivClose,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatImageView ivRandomTitle,
      @NonNull LinearLayout radioGroupShare, @NonNull AppCompatTextView tvCate,
      @NonNull AppCompatTextView tvLiveTitle, @NonNull AppCompatTextView tvShareTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnBeauty = btnBeauty;
    this.btnStartLive = btnStartLive;
    this.cbFlashLight = cbFlashLight;
    this.cbLocation = cbLocation;
    this.cbPreviewMode = cbPreviewMode;
    this.cbShareQq = cbShareQq;
    this.cbShareSina = cbShareSina;
    this.cbShareWechat = cbShareWechat;
    this.cbShareWechatDiscover = cbShareWechatDiscover;
    this.cbSwitchCamera = cbSwitchCamera;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivRandomTitle = ivRandomTitle;
    this.radioGroupShare = radioGroupShare;
    this.tvCate = tvCate;
    this.tvLiveTitle = tvLiveTitle;
    this.tvShareTitle = tvShareTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePrepareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup so that a break leaves id at the failing view; lookups
    // after the first failure are skipped.
    missingId: {
      id = R.id.btn_beauty;
      AppCompatButton btnBeauty = ViewBindings.findChildViewById(rootView, id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.btn_start_live;
      AppCompatButton btnStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.cb_flash_light;
      // Each typed assignment checks the view's class, so a child that has the right id but a
      // different class throws ClassCastException instead of being reported as missing.
      AppCompatCheckBox cbFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (cbFlashLight == null) {
        break missingId;
      }

      id = R.id.cb_location;
      AppCompatCheckBox cbLocation = ViewBindings.findChildViewById(rootView, id);
      if (cbLocation == null) {
        break missingId;
      }

      id = R.id.cb_preview_mode;
      AppCompatCheckBox cbPreviewMode = ViewBindings.findChildViewById(rootView, id);
      if (cbPreviewMode == null) {
        break missingId;
      }

      id = R.id.cb_share_qq;
      AppCompatCheckBox cbShareQq = ViewBindings.findChildViewById(rootView, id);
      if (cbShareQq == null) {
        break missingId;
      }

      id = R.id.cb_share_sina;
      AppCompatCheckBox cbShareSina = ViewBindings.findChildViewById(rootView, id);
      if (cbShareSina == null) {
        break missingId;
      }

      id = R.id.cb_share_wechat;
      AppCompatCheckBox cbShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbShareWechat == null) {
        break missingId;
      }

      id = R.id.cb_share_wechat_discover;
      AppCompatCheckBox cbShareWechatDiscover = ViewBindings.findChildViewById(rootView, id);
      if (cbShareWechatDiscover == null) {
        break missingId;
      }

      id = R.id.cb_switch_camera;
      // This lookup accepts any AppCompatTextView subclass, matching the field's text view type.
      AppCompatTextView cbSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_random_title;
      AppCompatImageView ivRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomTitle == null) {
        break missingId;
      }

      id = R.id.radio_group_share;
      // Any LinearLayout subclass with radio_group_share passes this check.
      LinearLayout radioGroupShare = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupShare == null) {
        break missingId;
      }

      id = R.id.tv_cate;
      AppCompatTextView tvCate = ViewBindings.findChildViewById(rootView, id);
      if (tvCate == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      AppCompatTextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      AppCompatTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Last of the eighteen checks; reaching it means every earlier id was found.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FitsSystemWindowsConstraintLayout; any other
      // root type throws ClassCastException here, after all the child lookups have succeeded.
      return new FragmentLivePrepareBinding((FitsSystemWindowsConstraintLayout) rootView, btnBeauty,
          btnStartLive, cbFlashLight, cbLocation, cbPreviewMode, cbShareQq, cbShareSina,
          cbShareWechat, cbShareWechatDiscover, cbSwitchCamera, ivClose, ivCover, ivRandomTitle,
          radioGroupShare, tvCate, tvLiveTitle, tvShareTitle, viewLine);
    }
    // Only reached from a break; for example, with both tv_cate and view_line absent, id is
    // R.id.tv_cate, since that check comes first, and getResourceName turns it into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
