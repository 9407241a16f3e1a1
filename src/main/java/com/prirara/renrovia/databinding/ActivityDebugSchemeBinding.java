/*
 * Holds typed references to the views of the activity_debug_scheme layout: a toolbar, an edit
 * text, 25 SettingItemView rows, a send text view and a divider view. Callers get an instance
 * through inflate, which inflates the layout and hands its root to bind, or by calling bind on a
 * view that is already inflated. bind resolves all 29 required ids in a fixed order and builds the
 * object only when every one is found; otherwise it throws, naming the first id that failed. After
 * construction the references cannot change, since all fields are final.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.SettingItemView;
import com.prirara.renrovia.R;

/**
 * Implements ViewBinding so callers can use it generically through getRoot; an instance cannot
 * change after creation because every field is final and set once in the constructor.
 */
public final class ActivityDebugSchemeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the layout's root
   * class so callers need no cast.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  /**
   * Resolved by id under the root; like every public field here it is non-null once bind returns,
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CustomToolBar customToolBar;

  /**
   * Holds the view itself, not its text, so reading it later returns whatever the user has typed
   * by then.
   */
  @NonNull
  public final AppCompatEditText editText;

  /**
   * First of 25 SettingItemView references, one per row id in the layout; bind looks each up
   * separately, in the same order as they are declared here.
   */
  @NonNull
  public final SettingItemView settingItemEditCoverWall;

  @NonNull
  public final SettingItemView settingItemEditUserImage;

  @NonNull
  public final SettingItemView settingItemEditUserInfo;

  @NonNull
  public final SettingItemView settingItemExchange;

  @NonNull
  public final SettingItemView settingItemHomeTabAccost;

  @NonNull
  public final SettingItemView settingItemHomeTabHot;

  @NonNull
  public final SettingItemView settingItemHomeTabMessage;

  @NonNull
  public final SettingItemView settingItemHomeTabMoment;

  @NonNull
  public final SettingItemView settingItemLiveStudio1;

  @NonNull
  public final SettingItemView settingItemLiveStudio2;

  @NonNull
  public final SettingItemView settingItemMomentNotification;

  @NonNull
  public final SettingItemView settingItemNewFriend;

  @NonNull
  public final SettingItemView settingItemOpenImPage;

  @NonNull
  public final SettingItemView settingItemOpenImPageWithSendGift;

  @NonNull
  public final SettingItemView settingItemOpenMarket;

  @NonNull
  public final SettingItemView settingItemOpenPublishDiscoverPage;

  @NonNull
  public final SettingItemView settingItemOpenUrl;

  @NonNull
  public final SettingItemView settingItemOpenUrlByBrowser;

  @NonNull
  public final SettingItemView settingItemRecharge;

  @NonNull
  public final SettingItemView settingItemRechargeWithProductId;

  @NonNull
  public final SettingItemView settingItemShareToFriends;

  @NonNull
  public final SettingItemView settingItemShareToWechat;

  @NonNull
  public final SettingItemView settingItemShareToWechatTimeline;

  @NonNull
  public final SettingItemView settingItemSystemMessage;

  @NonNull
  public final SettingItemView settingItemUserCenter;

  /**
   * Declared as AppCompatTextView, so the view found under tv_send must be that class or a
   * subclass for the assignment in bind to succeed at run time.
   */
  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Typed as plain View, so any view class under view_line satisfies the lookup, unlike the
   * narrower types above.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate; it
   * relies on bind having null-checked every argument and only stores them.
   */
  private ActivityDebugSchemeBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull AppCompatEditText editText,
      @NonNull SettingItemView settingItemEditCoverWall,
      @NonNull SettingItemView settingItemEditUserImage,
      @NonNull SettingItemView settingItemEditUserInfo,
      @NonNull SettingItemView settingItemExchange,
      @NonNull SettingItemView settingItemHomeTabAccost,
      @NonNull SettingItemView settingItemHomeTabHot,
      @NonNull SettingItemView settingItemHomeTabMessage,
      @NonNull SettingItemView settingItemHomeTabMoment,
      @NonNull SettingItemView settingItemLiveStudio1,
      @NonNull SettingItemView settingItemLiveStudio2,
      @NonNull SettingItemView settingItemMomentNotification,
      @NonNull SettingItemView settingItemNewFriend, @NonNull SettingItemView settingItemOpenImPage,
      @NonNull SettingItemView settingItemOpenImPageWithSendGift,
      @NonNull SettingItemView settingItemOpenMarket,
      @NonNull SettingItemView settingItemOpenPublishDiscoverPage,
      @NonNull SettingItemView settingItemOpenUrl,
      @NonNull SettingItemView settingItemOpenUrlByBrowser,
      @NonNull SettingItemView settingItemRecharge,
      @NonNull SettingItemView settingItemRechargeWithProductId,
      @NonNull SettingItemView settingItemShareToFriends,
      @NonNull SettingItemView settingItemShareToWechat,
      @NonNull SettingItemView settingItemShareToWechatTimeline,
      @NonNull SettingItemView settingItemSystemMessage,
      @NonNull SettingItemView settingItemUserCenter, @NonNull AppCompatTextView tvSend,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.editText = editText;
    this.settingItemEditCoverWall = settingItemEditCoverWall;
    this.settingItemEditUserImage = settingItemEditUserImage;
    this.settingItemEditUserInfo = settingItemEditUserInfo;
    this.settingItemExchange = settingItemExchange;
    this.settingItemHomeTabAccost = settingItemHomeTabAccost;
    this.settingItemHomeTabHot = settingItemHomeTabHot;
    this.settingItemHomeTabMessage = settingItemHomeTabMessage;
    this.settingItemHomeTabMoment = settingItemHomeTabMoment;
    this.settingItemLiveStudio1 = settingItemLiveStudio1;
    this.settingItemLiveStudio2 = settingItemLiveStudio2;
    this.settingItemMomentNotification = settingItemMomentNotification;
    this.settingItemNewFriend = settingItemNewFriend;
    this.settingItemOpenImPage = settingItemOpenImPage;
    this.settingItemOpenImPageWithSendGift = settingItemOpenImPageWithSendGift;
    this.settingItemOpenMarket = settingItemOpenMarket;
    this.settingItemOpenPublishDiscoverPage = settingItemOpenPublishDiscoverPage;
    this.settingItemOpenUrl = settingItemOpenUrl;
    this.settingItemOpenUrlByBrowser = settingItemOpenUrlByBrowser;
    this.settingItemRecharge = settingItemRecharge;
    this.settingItemRechargeWithProductId = settingItemRechargeWithProductId;
    this.settingItemShareToFriends = settingItemShareToFriends;
    this.settingItemShareToWechat = settingItemShareToWechat;
    this.settingItemShareToWechatTimeline = settingItemShareToWechatTimeline;
    this.settingItemSystemMessage = settingItemSystemMessage;
    this.settingItemUserCenter = settingItemUserCenter;
    this.tvSend = tvSend;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same view that was handed to bind, narrowed from View to the layout's root class
   * by the cast in bind.
   */
  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: passing null means the root gets no LayoutParams from
   * a container and is attached nowhere.
   */
  @NonNull
  public static ActivityDebugSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static ActivityDebugSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies LayoutParams
    // and inflate returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_debug_scheme, parent, false);
    // Attaching by hand after inflation keeps the returned view the layout root in both cases; the
    // view is added before bind runs, so a failing lookup leaves it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the layout's ids; the root itself must be a
   * FitsSystemWindowsConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityDebugSchemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // break missingId skips the return below and falls through to the throw, with id still holding
    // the lookup that failed. The local String later named missingId does not clash with this
    // label, as Java keeps labels in a separate namespace.
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first in this
      // order is reported; for example, if custom_tool_bar is found but edit_text is not, id is
      // R.id.edit_text at the break and no later id is tried.
      id = R.id.custom_tool_bar;
      // findChildViewById looks among the children of rootView and their descendants, returning
      // null when nothing with the id is there.
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.setting_item_edit_cover_wall;
      SettingItemView settingItemEditCoverWall = ViewBindings.findChildViewById(rootView, id);
      if (settingItemEditCoverWall == null) {
        break missingId;
      }

      id = R.id.setting_item_edit_user_image;
      SettingItemView settingItemEditUserImage = ViewBindings.findChildViewById(rootView, id);
      if (settingItemEditUserImage == null) {
        break missingId;
      }

      id = R.id.setting_item_edit_user_info;
      SettingItemView settingItemEditUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingItemEditUserInfo == null) {
        break missingId;
      }

      id = R.id.setting_item_exchange;
      SettingItemView settingItemExchange = ViewBindings.findChildViewById(rootView, id);
      if (settingItemExchange == null) {
        break missingId;
      }

      id = R.id.setting_item_home_tab_accost;
      SettingItemView settingItemHomeTabAccost = ViewBindings.findChildViewById(rootView, id);
      if (settingItemHomeTabAccost == null) {
        break missingId;
      }

      id = R.id.setting_item_home_tab_hot;
      SettingItemView settingItemHomeTabHot = ViewBindings.findChildViewById(rootView, id);
      if (settingItemHomeTabHot == null) {
        break missingId;
      }

      id = R.id.setting_item_home_tab_message;
      SettingItemView settingItemHomeTabMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingItemHomeTabMessage == null) {
        break missingId;
      }

      id = R.id.setting_item_home_tab_moment;
      SettingItemView settingItemHomeTabMoment = ViewBindings.findChildViewById(rootView, id);
      if (settingItemHomeTabMoment == null) {
        break missingId;
      }

      id = R.id.setting_item_live_studio_1;
      SettingItemView settingItemLiveStudio1 = ViewBindings.findChildViewById(rootView, id);
      if (settingItemLiveStudio1 == null) {
        break missingId;
      }

      id = R.id.setting_item_live_studio_2;
      SettingItemView settingItemLiveStudio2 = ViewBindings.findChildViewById(rootView, id);
      if (settingItemLiveStudio2 == null) {
        break missingId;
      }

      id = R.id.setting_item_moment_notification;
      SettingItemView settingItemMomentNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingItemMomentNotification == null) {
        break missingId;
      }

      id = R.id.setting_item_new_friend;
      SettingItemView settingItemNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (settingItemNewFriend == null) {
        break missingId;
      }

      id = R.id.setting_item_open_im_page;
      SettingItemView settingItemOpenImPage = ViewBindings.findChildViewById(rootView, id);
      if (settingItemOpenImPage == null) {
        break missingId;
      }

      id = R.id.setting_item_open_im_page_with_send_gift;
      SettingItemView settingItemOpenImPageWithSendGift = ViewBindings.findChildViewById(rootView, id);
      if (settingItemOpenImPageWithSendGift == null) {
        break missingId;
      }

      id = R.id.setting_item_open_market;
      SettingItemView settingItemOpenMarket = ViewBindings.findChildViewById(rootView, id);
      if (settingItemOpenMarket == null) {
        break missingId;
      }

      id = R.id.setting_item_open_publish_discover_page;
      SettingItemView settingItemOpenPublishDiscoverPage = ViewBindings.findChildViewById(rootView, id);
      if (settingItemOpenPublishDiscoverPage == null) {
        break missingId;
      }

      id = R.id.setting_item_open_url;
      SettingItemView settingItemOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (settingItemOpenUrl == null) {
        break missingId;
      }

      id = R.id.setting_item_open_url_by_browser;
      SettingItemView settingItemOpenUrlByBrowser = ViewBindings.findChildViewById(rootView, id);
      if (settingItemOpenUrlByBrowser == null) {
        break missingId;
      }

      id = R.id.setting_item_recharge;
      SettingItemView settingItemRecharge = ViewBindings.findChildViewById(rootView, id);
      if (settingItemRecharge == null) {
        break missingId;
      }

      id = R.id.setting_item_recharge_with_product_id;
      SettingItemView settingItemRechargeWithProductId = ViewBindings.findChildViewById(rootView, id);
      if (settingItemRechargeWithProductId == null) {
        break missingId;
      }

      id = R.id.setting_item_share_to_friends;
      SettingItemView settingItemShareToFriends = ViewBindings.findChildViewById(rootView, id);
      if (settingItemShareToFriends == null) {
        break missingId;
      }

      id = R.id.setting_item_share_to_wechat;
      SettingItemView settingItemShareToWechat = ViewBindings.findChildViewById(rootView, id);
      if (settingItemShareToWechat == null) {
        break missingId;
      }

      id = R.id.setting_item_share_to_wechat_timeline;
      SettingItemView settingItemShareToWechatTimeline = ViewBindings.findChildViewById(rootView, id);
      if (settingItemShareToWechatTimeline == null) {
        break missingId;
      }

      id = R.id.setting_item_system_message;
      SettingItemView settingItemSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingItemSystemMessage == null) {
        break missingId;
      }

      id = R.id.setting_item_user_center;
      SettingItemView settingItemUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (settingItemUserCenter == null) {
        break missingId;
      }

      // The last two lookups use types other than SettingItemView; a view with the right id but an
      // incompatible class fails with ClassCastException at the assignment, not with the
      // missing-id exception.
      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed, so every constructor argument is non-null; the
      // argument order must match the constructor's parameters exactly, since many neighbours
      // share the SettingItemView type and a swap would still compile.
      return new ActivityDebugSchemeBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, editText, settingItemEditCoverWall, settingItemEditUserImage,
          settingItemEditUserInfo, settingItemExchange, settingItemHomeTabAccost,
          settingItemHomeTabHot, settingItemHomeTabMessage, settingItemHomeTabMoment,
          settingItemLiveStudio1, settingItemLiveStudio2, settingItemMomentNotification,
          settingItemNewFriend, settingItemOpenImPage, settingItemOpenImPageWithSendGift,
          settingItemOpenMarket, settingItemOpenPublishDiscoverPage, settingItemOpenUrl,
          settingItemOpenUrlByBrowser, settingItemRecharge, settingItemRechargeWithProductId,
          settingItemShareToFriends, settingItemShareToWechat, settingItemShareToWechatTimeline,
          settingItemSystemMessage, settingItemUserCenter, tvSend, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example one
    // ending in id/edit_text, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout that lacks a required view; callers of inflate or bind
    // see it directly, as nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
