/*
 * Holds typed references to the views of the activity_developer layout: a toolbar and ten
 * SettingItemView rows. inflate creates the layout and passes its root to bind, which looks up all
 * eleven ids in declaration order and builds the object only if every one is found, otherwise
 * throwing with the name of the first missing id. The fields are final, so the references stay
 * fixed for the life of the instance.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.SettingItemView;
import com.prirara.renrovia.R;

/**
 * Exposes its views as public final fields; the root is reachable only through getRoot.
 */
public final class ActivityDeveloperBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final SettingItemView settingItemCallLogViewSwitch;

  @NonNull
  public final SettingItemView settingItemChannelInfo;

  @NonNull
  public final SettingItemView settingItemClearSignInFlag;

  @NonNull
  public final SettingItemView settingItemClearSplashDialog;

  @NonNull
  public final SettingItemView settingItemComposePreview;

  @NonNull
  public final SettingItemView settingItemHomePageBlackWhiteSwitch;

  @NonNull
  public final SettingItemView settingItemLocalConfig;

  @NonNull
  public final SettingItemView settingItemOpenLoggerDir;

  @NonNull
  public final SettingItemView settingItemScheme;

  @NonNull
  public final SettingItemView settingItemUa;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDeveloperBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull SettingItemView settingItemCallLogViewSwitch,
      @NonNull SettingItemView settingItemChannelInfo,
      @NonNull SettingItemView settingItemClearSignInFlag,
      @NonNull SettingItemView settingItemClearSplashDialog,
      @NonNull SettingItemView settingItemComposePreview,
      @NonNull SettingItemView settingItemHomePageBlackWhiteSwitch,
      @NonNull SettingItemView settingItemLocalConfig,
      @NonNull SettingItemView settingItemOpenLoggerDir,
      @NonNull SettingItemView settingItemScheme, @NonNull SettingItemView settingItemUa) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.settingItemCallLogViewSwitch = settingItemCallLogViewSwitch;
    this.settingItemChannelInfo = settingItemChannelInfo;
    this.settingItemClearSignInFlag = settingItemClearSignInFlag;
    this.settingItemClearSplashDialog = settingItemClearSplashDialog;
    this.settingItemComposePreview = settingItemComposePreview;
    this.settingItemHomePageBlackWhiteSwitch = settingItemHomePageBlackWhiteSwitch;
    this.settingItemLocalConfig = settingItemLocalConfig;
    this.settingItemOpenLoggerDir = settingItemOpenLoggerDir;
    this.settingItemScheme = settingItemScheme;
    this.settingItemUa = settingItemUa;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, and parent
    // only contributes LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FitsSystemWindowsConstraintLayout, since the return casts it; a different
   * root class throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // set to the view that was not found.
    missingId: {
      // Each id is assigned before its lookup so the throw can name it; for example, if
      // custom_tool_bar and setting_item_call_log_view_switch are found but
      // setting_item_channel_info is not, the message names setting_item_channel_info.
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.setting_item_call_log_view_switch;
      SettingItemView settingItemCallLogViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingItemCallLogViewSwitch == null) {
        break missingId;
      }

      id = R.id.setting_item_channel_info;
      SettingItemView settingItemChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingItemChannelInfo == null) {
        break missingId;
      }

      id = R.id.setting_item_clear_sign_in_flag;
      SettingItemView settingItemClearSignInFlag = ViewBindings.findChildViewById(rootView, id);
      if (settingItemClearSignInFlag == null) {
        break missingId;
      }

      id = R.id.setting_item_clear_splash_dialog;
      SettingItemView settingItemClearSplashDialog = ViewBindings.findChildViewById(rootView, id);
      if (settingItemClearSplashDialog == null) {
        break missingId;
      }

      id = R.id.setting_item_compose_preview;
      SettingItemView settingItemComposePreview = ViewBindings.findChildViewById(rootView, id);
      if (settingItemComposePreview == null) {
        break missingId;
      }

      id = R.id.setting_item_home_page_black_white_switch;
      SettingItemView settingItemHomePageBlackWhiteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingItemHomePageBlackWhiteSwitch == null) {
        break missingId;
      }

      id = R.id.setting_item_local_config;
      SettingItemView settingItemLocalConfig = ViewBindings.findChildViewById(rootView, id);
      if (settingItemLocalConfig == null) {
        break missingId;
      }

      id = R.id.setting_item_open_logger_dir;
      SettingItemView settingItemOpenLoggerDir = ViewBindings.findChildViewById(rootView, id);
      if (settingItemOpenLoggerDir == null) {
        break missingId;
      }

      id = R.id.setting_item_scheme;
      SettingItemView settingItemScheme = ViewBindings.findChildViewById(rootView, id);
      if (settingItemScheme == null) {
        break missingId;
      }

      // Last of the eleven lookups; only if it also succeeds does control reach the constructor
      // call.
      id = R.id.setting_item_ua;
      SettingItemView settingItemUa = ViewBindings.findChildViewById(rootView, id);
      if (settingItemUa == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; all but the first two share the
      // SettingItemView type, so a swapped pair would compile and bind the wrong rows.
      return new ActivityDeveloperBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, settingItemCallLogViewSwitch, settingItemChannelInfo,
          settingItemClearSignInFlag, settingItemClearSplashDialog, settingItemComposePreview,
          settingItemHomePageBlackWhiteSwitch, settingItemLocalConfig, settingItemOpenLoggerDir,
          settingItemScheme, settingItemUa);
    }
    // Converts the failed numeric id into its package:type/entry resource name so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
