/*
 * Holds the view bindings for UserActivity. The constructor looks up each required view in the
 * source tree and stores it on the activity's fields. Thirteen of those views send clicks to
 * target.onViewClick through debounced listeners, and this object keeps its own references to
 * them. unbind() reverses all of this and may run only once: it nulls the activity fields,
 * detaches every listener and drops the held references.
 */
package com.valvivio.video.activity_new.activity.userInfo;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and click callbacks; unbind() sets it to null, and that is
   * how a second unbind() is detected.
   */
  private UserActivity target;

  /**
   * Views that carry a click listener, kept so unbind can detach it. The last seven, from dataTab
   * on, are stored only here and not on the target, so these fields are their only reference.
   */
  private View backButton;
  private View shareButton;
  private View editButton;
  private View followButton;
  private View addActivityButton;
  private View addVideoButton;
  private View dataTab;
  private View activityTab;
  private View videoTab;
  private View chatButton;
  private View soloRequestButton;
  private View followTab;
  private View fansTab;

  /**
   * Must run on the main thread, since it reads views and attaches listeners.
   */
  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    // Stored first so the listener closures and unbind() can reach the same activity.
    this.target = target;

    // A scratch variable reused for each view that needs a listener: it is found, cast if the
    // activity keeps a field for it, then given a listener.
    View view;
    // Each required lookup fails with an exception when the id is absent or has another type; the
    // quoted text only names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapseToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mSpaceStatus'", Space.class);
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvBack'", ImageView.class);
    backButton = view;
    // Every listener sends the clicked view to the same onViewClick, which must tell the buttons
    // apart by the view's id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLLHeader = Utils.findRequiredViewAsType(source, R.id.common_header, "field 'mLLHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_share, "field 'mIvShare' and method 'onViewClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_mine_share, "field 'mIvShare'", ImageView.class);
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_edit, "field 'mIvEdit' and method 'onViewClick'");
    target.mIvEdit = Utils.castView(view, R.id.iv_mine_edit, "field 'mIvEdit'", ImageView.class);
    editButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIvImageLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'mIvImageLogo'", ImageView.class);
    target.mRvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'mRvDataList'", RecyclerView.class);
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'mTvUserNickname'", TextView.class);
    target.mIvUserState = Utils.findRequiredViewAsType(source, R.id.icon_mine_state, "field 'mIvUserState'", ImageView.class);
    target.mTvUserAuth = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_auth, "field 'mTvUserAuth'", TextView.class);
    target.mLlUserFollowInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_follow_info, "field 'mLlUserFollowInfo'", LinearLayout.class);
    target.mTvUserFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_user_follow, "field 'mTvUserFollowCount'", TextView.class);
    target.mTvUserFansCount = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'mTvUserFansCount'", TextView.class);
    // The follow control is bound as a CheckedTextView even though its field name suggests an
    // image.
    view = Utils.findRequiredView(source, R.id.tv_follow_state, "field 'mIvUserFollow' and method 'onViewClick'");
    target.mIvUserFollow = Utils.castView(view, R.id.tv_follow_state, "field 'mIvUserFollow'", CheckedTextView.class);
    followButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvLabelData = Utils.findRequiredViewAsType(source, R.id.tv_mine_state_data, "field 'mTvLabelData'", TextView.class);
    target.mIvIndexData = Utils.findRequiredViewAsType(source, R.id.tv_mine_index_data, "field 'mIvIndexData'", ImageView.class);
    target.mTvLabelActivity = Utils.findRequiredViewAsType(source, R.id.tv_mine_state_activity, "field 'mTvLabelActivity'", TextView.class);
    target.mIvIndexActivity = Utils.findRequiredViewAsType(source, R.id.tv_mine_index_activity, "field 'mIvIndexActivity'", ImageView.class);
    target.mTvLabelVideo = Utils.findRequiredViewAsType(source, R.id.tv_mine_state_video, "field 'mTvLabelVideo'", TextView.class);
    target.mIvIndexVideo = Utils.findRequiredViewAsType(source, R.id.tv_mine_index_video, "field 'mIvIndexVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_send_activity, "field 'mIvAddActivity' and method 'onViewClick'");
    target.mIvAddActivity = Utils.castView(view, R.id.iv_user_send_activity, "field 'mIvAddActivity'", ImageView.class);
    addActivityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_add_video, "field 'mIvAddVideo' and method 'onViewClick'");
    target.mIvAddVideo = Utils.castView(view, R.id.iv_user_add_video, "field 'mIvAddVideo'", ImageView.class);
    addVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These two are stored as plain View with no cast, so any widget type in the layout is
    // accepted.
    target.mUserMineBtn = Utils.findRequiredView(source, R.id.ll_mine_layout, "field 'mUserMineBtn'");
    target.mUserOtherBtn = Utils.findRequiredView(source, R.id.ll_user_layout, "field 'mUserOtherBtn'");
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", AppCompatImageView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", AppCompatTextView.class);
    target.llUserSexBg = Utils.findRequiredViewAsType(source, R.id.ll_user_sex_bg, "field 'llUserSexBg'", LinearLayout.class);
    // The tab and action views from here down have no activity field; only their click reaches the
    // activity, through onViewClick.
    view = Utils.findRequiredView(source, R.id.ll_user_data_tab, "method 'onViewClick'");
    dataTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_activity_tab, "method 'onViewClick'");
    activityTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_video_tab, "method 'onViewClick'");
    videoTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_chat, "method 'onViewClick'");
    chatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_solo_req, "method 'onViewClick'");
    soloRequestButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_follow, "method 'onViewClick'");
    followTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_fans, "method 'onViewClick'");
    fansTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second call fails at once, so callers must pair each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so even a failure later in this method still marks the
    // bindings as released.
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected while the activity object
    // lives on; code that touches these fields after unbind sees null.
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mSpaceStatus = null;
    target.mIvBack = null;
    target.mLLHeader = null;
    target.mIvShare = null;
    target.mIvEdit = null;
    target.mIvImageLogo = null;
    target.mRvDataList = null;
    target.mTvUserNickname = null;
    target.mIvUserState = null;
    target.mTvUserAuth = null;
    target.mLlUserFollowInfo = null;
    target.mTvUserFollowCount = null;
    target.mTvUserFansCount = null;
    target.mIvUserFollow = null;
    target.mTvLabelData = null;
    target.mIvIndexData = null;
    target.mTvLabelActivity = null;
    target.mIvIndexActivity = null;
    target.mTvLabelVideo = null;
    target.mIvIndexVideo = null;
    target.mIvAddActivity = null;
    target.mIvAddVideo = null;
    target.mUserMineBtn = null;
    target.mUserOtherBtn = null;
    target.ivUserSex = null;
    target.tvUserAge = null;
    target.llUserSexBg = null;

    // Removing each listener breaks the link from view to listener to activity; the held reference
    // is then dropped too.
    backButton.setOnClickListener(null);
    backButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
    editButton.setOnClickListener(null);
    editButton = null;
    followButton.setOnClickListener(null);
    followButton = null;
    addActivityButton.setOnClickListener(null);
    addActivityButton = null;
    addVideoButton.setOnClickListener(null);
    addVideoButton = null;
    dataTab.setOnClickListener(null);
    dataTab = null;
    activityTab.setOnClickListener(null);
    activityTab = null;
    videoTab.setOnClickListener(null);
    videoTab = null;
    chatButton.setOnClickListener(null);
    chatButton = null;
    soloRequestButton.setOnClickListener(null);
    soloRequestButton = null;
    followTab.setOnClickListener(null);
    followTab = null;
    fansTab.setOnClickListener(null);
    fansTab = null;
  }
}
