/*
 * Binds the view_input_panel layout and gives typed access to its views under a ConstraintLayout
 * root. These are an editor, a check box, delete and switch icons, a channel radio group with
 * three radio buttons, two RecyclerViews, a ScrollView, a TagFlowLayout, a
 * KPSwitchFSPanelFrameLayout and nested ConstraintLayouts. inflate builds the layout detached,
 * attaches it on request, and calls bind. bind resolves fifteen children by ID in a fixed order,
 * then casts the root for panelLayout. Because the constructor is private and only bind calls it,
 * every field of a returned binding is non-null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.prirara.renrovia.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ViewInputPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBarrage;

  @NonNull
  public final ConstraintLayout consoleLayout;

  @NonNull
  public final ConstraintLayout emojiLayout;

  @NonNull
  public final AppCompatEditText editor;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView switchIcon;

  @NonNull
  public final KPSwitchFSPanelFrameLayout switchPanel;

  /**
   * The three radio buttons are bound by their own IDs; bind searches the whole tree and does not
   * check that they sit inside this group.
   */
  @NonNull
  public final RadioGroup channelGroup;

  @NonNull
  public final AppCompatRadioButton barrageRadio;

  @NonNull
  public final AppCompatRadioButton publicRadio;

  @NonNull
  public final AppCompatRadioButton worldRadio;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView emojiRecyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  /**
   * Set to the root view itself in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout panelLayout;

  private ViewInputPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBarrage, @NonNull ConstraintLayout consoleLayout,
      @NonNull ConstraintLayout emojiLayout, @NonNull AppCompatEditText editor,
      @NonNull AppCompatImageView deleteIcon, @NonNull AppCompatImageView switchIcon,
      @NonNull KPSwitchFSPanelFrameLayout switchPanel, @NonNull RadioGroup channelGroup,
      @NonNull AppCompatRadioButton barrageRadio, @NonNull AppCompatRadioButton publicRadio,
      @NonNull AppCompatRadioButton worldRadio, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView emojiRecyclerView, @NonNull ScrollView scrollView,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull ConstraintLayout panelLayout) {
    this.rootView = rootView;
    this.checkBarrage = checkBarrage;
    this.consoleLayout = consoleLayout;
    this.emojiLayout = emojiLayout;
    this.editor = editor;
    this.deleteIcon = deleteIcon;
    this.switchIcon = switchIcon;
    this.switchPanel = switchPanel;
    this.channelGroup = channelGroup;
    this.barrageRadio = barrageRadio;
    this.publicRadio = publicRadio;
    this.worldRadio = worldRadio;
    this.recyclerView = recyclerView;
    this.emojiRecyclerView = emojiRecyclerView;
    this.scrollView = scrollView;
    this.tagFlowLayout = tagFlowLayout;
    this.panelLayout = panelLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the detached inflation; attaching through addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Fifteen lookups follow, each overwriting id just before its search, so the error path
      // always names the most recent ID tried. For example, if both rb_public and tag_flow_layout
      // are missing, only rb_public is reported.
      id = R.id.ck_barrage;
      AppCompatCheckBox checkBarrage = ViewBindings.findChildViewById(rootView, id);
      if (checkBarrage == null) {
        break missingId;
      }

      id = R.id.cl_console;
      ConstraintLayout consoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (consoleLayout == null) {
        break missingId;
      }

      id = R.id.cl_emoji;
      ConstraintLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.et_editor;
      AppCompatEditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view under this ID is not a
      // KPSwitchFSPanelFrameLayout, the typed assignment throws ClassCastException instead of
      // taking the missing-ID path.
      id = R.id.kp_switch_fs_panel_frame_layout;
      KPSwitchFSPanelFrameLayout switchPanel = ViewBindings.findChildViewById(rootView, id);
      if (switchPanel == null) {
        break missingId;
      }

      id = R.id.radio_group_channel;
      RadioGroup channelGroup = ViewBindings.findChildViewById(rootView, id);
      if (channelGroup == null) {
        break missingId;
      }

      id = R.id.rb_barrage;
      AppCompatRadioButton barrageRadio = ViewBindings.findChildViewById(rootView, id);
      if (barrageRadio == null) {
        break missingId;
      }

      id = R.id.rb_public;
      AppCompatRadioButton publicRadio = ViewBindings.findChildViewById(rootView, id);
      if (publicRadio == null) {
        break missingId;
      }

      id = R.id.rb_world;
      AppCompatRadioButton worldRadio = ViewBindings.findChildViewById(rootView, id);
      if (worldRadio == null) {
        break missingId;
      }

      // Both RecyclerViews share a type and differ only by ID, so recycler_view and
      // recycler_view_emoji must each stay tied to their own field.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_emoji;
      RecyclerView emojiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // No lookup happens here; the cast comes after all children are found, so a root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout panelLayout = (ConstraintLayout) rootView;

      // The argument order must match the constructor's parameter order. The two RecyclerViews and
      // the three ConstraintLayout-typed values share types, so a swap would still compile but
      // bind the wrong views.
      return new ViewInputPanelBinding((ConstraintLayout) rootView, checkBarrage, consoleLayout,
          emojiLayout, editor, deleteIcon, switchIcon, switchPanel, channelGroup, barrageRadio,
          publicRadio, worldRadio, recyclerView, emojiRecyclerView, scrollView, tagFlowLayout,
          panelLayout);
    }
    // The numeric ID is resolved to its package:type/name form so the exception message identifies
    // the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
