/*
 * Binds the activity_setting screen: inflate creates the view tree from the layout resource, and
 * bind collects a toolbar, seventeen SettingItemView rows and one text view from it. Bind then
 * hands all of them, with the root, to the private constructor. Most constructor parameters share
 * the type SettingItemView, so the compiler cannot catch two arguments swapped in bind's call;
 * their order there has to match the parameter list exactly. Lookups run in id-name order, and the
 * first one to return null ends the block, so a layout lacking several ids reports only the
 * earliest.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.SettingItemView;
import com.prirara.renrovia.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Typed as the layout's root class, so getRoot returns it with that type instead of plain View.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  /**
   * Field names drop the setting_item_ prefix of their ids: about is bound from
   * R.id.setting_item_about, and the same holds for each SettingItemView field below.
   */
  @NonNull
  public final SettingItemView about;

  @NonNull
  public final SettingItemView acceptAdvertisingRecommend;

  @NonNull
  public final SettingItemView acceptPersonalizedRecommend;

  @NonNull
  public final SettingItemView accountManage;

  @NonNull
  public final SettingItemView blacklist;

  @NonNull
  public final SettingItemView cleanCache;

  @NonNull
  public final SettingItemView floatWindowSwitch;

  @NonNull
  public final SettingItemView followNotification;

  @NonNull
  public final SettingItemView jiguangPush;

  @NonNull
  public final SettingItemView listStealth;

  @NonNull
  public final SettingItemView liveMessageNotification;

  @NonNull
  public final SettingItemView liveStealth;

  @NonNull
  public final SettingItemView noNotificationSwitch;

  @NonNull
  public final SettingItemView praise;

  @NonNull
  public final SettingItemView settingPassword;

  @NonNull
  public final SettingItemView teenagersSwitch;

  /**
   * Bound from R.id.setting_item_test; it is required like the others, so a layout without it
   * fails in bind.
   */
  @NonNull
  public final SettingItemView test;

  /**
   * The only child besides the toolbar that is not a SettingItemView; it comes from
   * R.id.tv_logout, whose name does not match the field.
   */
  @NonNull
  public final AppCompatTextView logoutText;

  /**
   * Parameter order here is the order in which bind passes its locals; keep the two in step when
   * adding or removing a row.
   */
  private ActivitySettingBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull SettingItemView about,
      @NonNull SettingItemView acceptAdvertisingRecommend,
      @NonNull SettingItemView acceptPersonalizedRecommend,
      @NonNull SettingItemView accountManage, @NonNull SettingItemView blacklist,
      @NonNull SettingItemView cleanCache, @NonNull SettingItemView floatWindowSwitch,
      @NonNull SettingItemView followNotification, @NonNull SettingItemView jiguangPush,
      @NonNull SettingItemView listStealth, @NonNull SettingItemView liveMessageNotification,
      @NonNull SettingItemView liveStealth, @NonNull SettingItemView noNotificationSwitch,
      @NonNull SettingItemView praise, @NonNull SettingItemView settingPassword,
      @NonNull SettingItemView teenagersSwitch, @NonNull SettingItemView test,
      @NonNull AppCompatTextView logoutText) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.about = about;
    this.acceptAdvertisingRecommend = acceptAdvertisingRecommend;
    this.acceptPersonalizedRecommend = acceptPersonalizedRecommend;
    this.accountManage = accountManage;
    this.blacklist = blacklist;
    this.cleanCache = cleanCache;
    this.floatWindowSwitch = floatWindowSwitch;
    this.followNotification = followNotification;
    this.jiguangPush = jiguangPush;
    this.listStealth = listStealth;
    this.liveMessageNotification = liveMessageNotification;
    this.liveStealth = liveStealth;
    this.noNotificationSwitch = noNotificationSwitch;
    this.praise = praise;
    this.settingPassword = settingPassword;
    this.teenagersSwitch = teenagersSwitch;
    this.test = test;
    this.logoutText = logoutText;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root view gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent without adding it; the add is done explicitly below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both it and a setting row reports
      // custom_tool_bar.
      id = R.id.custom_tool_bar;
      // ViewBindings.findChildViewById searches only below rootView and returns null, rather than
      // throwing, when no child has the id.
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so the value left in id when the block is
      // exited is exactly the id whose lookup returned null.
      id = R.id.setting_item_about;
      SettingItemView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.setting_item_accept_advertising_recommend;
      SettingItemView acceptAdvertisingRecommend = ViewBindings.findChildViewById(rootView, id);
      if (acceptAdvertisingRecommend == null) {
        break missingId;
      }

      id = R.id.setting_item_accept_personalized_recommend;
      SettingItemView acceptPersonalizedRecommend = ViewBindings.findChildViewById(rootView, id);
      if (acceptPersonalizedRecommend == null) {
        break missingId;
      }

      id = R.id.setting_item_account_manage;
      SettingItemView accountManage = ViewBindings.findChildViewById(rootView, id);
      if (accountManage == null) {
        break missingId;
      }

      id = R.id.setting_item_blacklist;
      SettingItemView blacklist = ViewBindings.findChildViewById(rootView, id);
      if (blacklist == null) {
        break missingId;
      }

      id = R.id.setting_item_clean_cache;
      SettingItemView cleanCache = ViewBindings.findChildViewById(rootView, id);
      if (cleanCache == null) {
        break missingId;
      }

      id = R.id.setting_item_float_window_switch;
      SettingItemView floatWindowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowSwitch == null) {
        break missingId;
      }

      id = R.id.setting_item_follow_notification;
      SettingItemView followNotification = ViewBindings.findChildViewById(rootView, id);
      if (followNotification == null) {
        break missingId;
      }

      id = R.id.setting_item_jiguang_push;
      SettingItemView jiguangPush = ViewBindings.findChildViewById(rootView, id);
      if (jiguangPush == null) {
        break missingId;
      }

      id = R.id.setting_item_list_stealth;
      SettingItemView listStealth = ViewBindings.findChildViewById(rootView, id);
      if (listStealth == null) {
        break missingId;
      }

      id = R.id.setting_item_live_message_notification;
      SettingItemView liveMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (liveMessageNotification == null) {
        break missingId;
      }

      id = R.id.setting_item_live_stealth;
      SettingItemView liveStealth = ViewBindings.findChildViewById(rootView, id);
      if (liveStealth == null) {
        break missingId;
      }

      id = R.id.setting_item_no_notification_switch;
      SettingItemView noNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.setting_item_praise;
      SettingItemView praise = ViewBindings.findChildViewById(rootView, id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.setting_item_setting_password;
      SettingItemView settingPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingPassword == null) {
        break missingId;
      }

      id = R.id.setting_item_teenagers_switch;
      SettingItemView teenagersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (teenagersSwitch == null) {
        break missingId;
      }

      id = R.id.setting_item_test;
      SettingItemView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // Last lookup: if every row is present but tv_logout is not, the block breaks here and the
      // message names tv_logout.
      id = R.id.tv_logout;
      AppCompatTextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      // Reached only when all nineteen children were found; the cast to
      // FitsSystemWindowsConstraintLayout throws ClassCastException for a root of another type.
      return new ActivitySettingBinding((FitsSystemWindowsConstraintLayout) rootView, customToolBar,
          about, acceptAdvertisingRecommend, acceptPersonalizedRecommend, accountManage, blacklist,
          cleanCache, floatWindowSwitch, followNotification, jiguangPush, listStealth,
          liveMessageNotification, liveStealth, noNotificationSwitch, praise, settingPassword,
          teenagersSwitch, test, logoutText);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message;
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
