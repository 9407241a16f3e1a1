/*
 * Binds the views of a user-center screen to fields of UserCenterActivity and routes their clicks
 * back to it, following Butter Knife's Unbinder contract. The constructor finds each view by
 * resource id under the given root, casts it to the field's type where needed, and stores it on
 * the activity. Eighteen of these views also get a private reference here and a debouncing click
 * listener that forwards to target.onViewClick. unbind reverses the work: it nulls every activity
 * field, then removes those eighteen listeners through the private references. The constructor
 * runs first, and unbind may then run once.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prirara.renrovia.R;
import com.rd.PageIndicatorView;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.brivatix.video.view_new.UserCenterBanner;

/**
 * Holds the bound activity plus one extra reference per clickable view. These extra references let
 * the listeners be detached after the activity's own fields are gone.
 */
public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as released, which
   * is how a second unbind is detected.
   */
  private UserCenterActivity target;

  /**
   * This field and the seventeen View fields that follow each hold one clickable view. They are
   * kept only so unbind can call setOnClickListener(null) on that view after the matching activity
   * field has already been set to null.
   */
  private View ivBackView;

  private View ivShareView;

  private View ivEditDataView;

  private View tvRoomStateView;

  private View videoShadowView;

  private View tabVideoView;

  private View tabShortVideoView;

  private View tabTrendsView;

  private View tabGiftView;

  private View sendGiftView;

  private View userTrendsAddView;

  private View giftPagerView;

  private View giftToolView;

  private View tabImageView;

  private View userFollowView;

  private View userChatView;

  private View burstSendGiftView;

  private View contributionView;

  /**
   * Must be called on the main thread. source is the root searched for every id. When a required
   * id is missing or has the wrong class, Butter Knife throws IllegalStateException with the
   * quoted description. Binding stops at that point, so fields assigned before it stay set and the
   * ones after it keep their old values.
   */
  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // Reused for each clickable id. The view is found untyped first so the same instance can be
    // cast for the field, saved for unbind and given a listener.
    View view;
    // Finds and casts in one step. A view of another class fails with a message naming
    // mRefreshLayout instead of a bare ClassCastException.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapseToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mSpaceStatus'", Space.class);
    // The description names both the field and onViewClick, so an error for a missing view points
    // at both places that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvBack'", ImageView.class);
    // Kept separately because unbind nulls target.mIvBack before it removes this listener.
    ivBackView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the main thread runs
    // its queued re-enable step. A fast double tap therefore calls onViewClick once. The enable
    // flag is shared by all such listeners, so quick taps on two different bound views in that
    // window also collapse to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClick, so that method has to
        // tell the views apart by v's id.
        target.onViewClick(v);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_nickname, "field 'mTvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLLHeader = Utils.findRequiredViewAsType(source, R.id.common_header, "field 'mLLHeader'", LinearLayout.class);
    target.mRvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'mRvDataList'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_user_pannel, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.page_indicate_view, "field 'mPageIndicatorView'", PageIndicatorView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.mViewIndexVideo = Utils.findRequiredView(source, R.id.view_index_video, "field 'mViewIndexVideo'");
    target.mViewIndexImage = Utils.findRequiredView(source, R.id.view_index_image, "field 'mViewIndexImage'");
    // Cast to the custom UserCenterBanner class. A layout that puts another view class under
    // iv_user_fm fails here with the field name in the message.
    target.fmBanner = Utils.findRequiredViewAsType(source, R.id.iv_user_fm, "field 'fmBanner'", UserCenterBanner.class);
    target.fmRecy = Utils.findRequiredViewAsType(source, R.id.fmRecy, "field 'fmRecy'", RecyclerView.class);
    // fmedt and fmedtlayout are untyped Views. Code that needs them as a more specific widget has
    // to cast them itself.
    target.fmedt = Utils.findRequiredView(source, R.id.edtFm, "field 'fmedt'");
    target.fmedtlayout = Utils.findRequiredView(source, R.id.fmedtlayout, "field 'fmedtlayout'");
    target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mTvVideoCount'", TextView.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", TextView.class);
    target.mLlFloatingLayout = Utils.findRequiredViewAsType(source, R.id.ll_floating_button, "field 'mLlFloatingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_data_edit, "field 'mIvEditData' and method 'onViewClick'");
    target.mIvEditData = Utils.castView(view, R.id.iv_user_data_edit, "field 'mIvEditData'", ImageView.class);
    ivEditDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvFollowIcon = Utils.findRequiredViewAsType(source, R.id.follow_icon, "field 'mIvFollowIcon'", ImageView.class);
    target.mTvFollowText = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'mTvFollowText'", TextView.class);
    // A TextView that is clickable as well as bound. Its listener shares the same onViewClick
    // entry point as the image buttons.
    view = Utils.findRequiredView(source, R.id.tv_room_state, "field 'mTvRoomState' and method 'onViewClick'");
    target.mTvRoomState = Utils.castView(view, R.id.tv_room_state, "field 'mTvRoomState'", TextView.class);
    tvRoomStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_shadow, "field 'mllVideoShadow' and method 'onViewClick'");
    // Assigned without castView, so the field holds the view as a plain View whatever its layout
    // class is. Its click still reaches onViewClick.
    target.mllVideoShadow = view;
    videoShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvLivingAnim = Utils.findRequiredViewAsType(source, R.id.iv_living_anim, "field 'mIvLivingAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_video, "field 'mTabLlVideoid' and method 'onViewClick'");
    target.mTabLlVideoid = Utils.castView(view, R.id.ll_tab_video, "field 'mTabLlVideoid'", LinearLayout.class);
    tabVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound like the other tab rows. Clicks on each tab's LinearLayout reach onViewClick with that
    // row as v.
    view = Utils.findRequiredView(source, R.id.ll_tab_short_video, "field 'shortVideoLayout' and method 'onViewClick'");
    target.shortVideoLayout = Utils.castView(view, R.id.ll_tab_short_video, "field 'shortVideoLayout'", LinearLayout.class);
    tabShortVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_trends, "field 'mTabLlTrends' and method 'onViewClick'");
    target.mTabLlTrends = Utils.castView(view, R.id.ll_tab_trends, "field 'mTabLlTrends'", LinearLayout.class);
    tabTrendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The trends count and name labels are bound without listeners. Only their tab row above
    // reacts to clicks.
    target.mTvTrends = Utils.findRequiredViewAsType(source, R.id.tv_trends_count, "field 'mTvTrends'", TextView.class);
    target.mTvTrendsName = Utils.findRequiredViewAsType(source, R.id.tv_trends_name, "field 'mTvTrendsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_gift, "field 'mTabLlGift' and method 'onViewClick'");
    target.mTabLlGift = Utils.castView(view, R.id.ll_tab_gift, "field 'mTabLlGift'", LinearLayout.class);
    tabGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.shortVideoName = Utils.findRequiredViewAsType(source, R.id.tv_short_video_name, "field 'shortVideoName'", TextView.class);
    target.mTvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'mTvVideoName'", TextView.class);
    target.mTvImageName = Utils.findRequiredViewAsType(source, R.id.tv_image_name, "field 'mTvImageName'", TextView.class);
    // These three marker views and the earlier mViewIndexVideo and mViewIndexImage are plain Views
    // with no listener, bound only so the activity can change them.
    target.mViewIndexTrends = Utils.findRequiredView(source, R.id.view_index_trends, "field 'mViewIndexTrends'");
    target.mViewIndexGift = Utils.findRequiredView(source, R.id.view_index_gift, "field 'mViewIndexGift'");
    target.shortVideoView = Utils.findRequiredView(source, R.id.view_index_short_video, "field 'shortVideoView'");
    view = Utils.findRequiredView(source, R.id.iv_send_gift, "field 'mIvSendGift' and method 'onViewClick'");
    // Stored uncast, like mllVideoShadow. Any view class under iv_send_gift is accepted.
    target.mIvSendGift = view;
    sendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_trends_add, "field 'mIvUserTrendsAdd' and method 'onViewClick'");
    target.mIvUserTrendsAdd = view;
    userTrendsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Three CircleImageView and FrameLayout pairs with matching numeric suffixes. Each view is
    // bound into its own field, and none of the six gets a listener.
    target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list1, "field 'ivList1'", CircleImageView.class);
    target.flList1 = Utils.findRequiredViewAsType(source, R.id.fl_list1, "field 'flList1'", FrameLayout.class);
    target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list2, "field 'ivList2'", CircleImageView.class);
    target.flList2 = Utils.findRequiredViewAsType(source, R.id.fl_list2, "field 'flList2'", FrameLayout.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", CircleImageView.class);
    target.flList3 = Utils.findRequiredViewAsType(source, R.id.fl_list3, "field 'flList3'", FrameLayout.class);
    // GiftPagerView is a custom view that also gets a click listener. Android keeps one click
    // listener per view, so a later setOnClickListener on this view would replace the forward to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.gv_user_gift, "field 'mGiftPagerView' and method 'onViewClick'");
    target.mGiftPagerView = Utils.castView(view, R.id.gv_user_gift, "field 'mGiftPagerView'", GiftPagerView.class);
    giftPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_tool, "field 'mllGiftTool' and method 'onViewClick'");
    target.mllGiftTool = view;
    giftToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Typed only as ViewGroup, so any container class with this id is accepted.
    target.mAnimatorFlNotification = Utils.findRequiredViewAsType(source, R.id.animator_fl_notification, "field 'mAnimatorFlNotification'", ViewGroup.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_image, "field 'mTabImage' and method 'onViewClick'");
    target.mTabImage = Utils.castView(view, R.id.ll_tab_image, "field 'mTabImage'", LinearLayout.class);
    tabImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_follow, "field 'll_user_follow' and method 'onViewClick'");
    // Cast to CardView. The follow and chat buttons must be CardViews in the layout, or binding
    // fails with the field's name.
    target.ll_user_follow = Utils.castView(view, R.id.ll_user_follow, "field 'll_user_follow'", CardView.class);
    userFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_chat, "field 'll_user_chat' and method 'onViewClick'");
    target.ll_user_chat = Utils.castView(view, R.id.ll_user_chat, "field 'll_user_chat'", CardView.class);
    userChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.chat_icon = Utils.findRequiredViewAsType(source, R.id.chat_icon, "field 'chat_icon'", ImageView.class);
    target.chat_text = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'chat_text'", TextView.class);
    // Bound without a listener. Clicks inside this container reach onViewClick only through child
    // views that have one, such as iv_send_gift or burst_lucky_gift_ll.
    target.mSendGiftContainer = Utils.findRequiredView(source, R.id.rl_send_gift_container, "field 'mSendGiftContainer'");
    view = Utils.findRequiredView(source, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout' and method 'onViewClick'");
    target.mBurstSendGiftLayout = Utils.castView(view, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout'", LinearLayout.class);
    burstSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Uses the short id bfv. The field name bubbleFigureView comes only from this binding.
    target.bubbleFigureView = Utils.findRequiredViewAsType(source, R.id.bfv, "field 'bubbleFigureView'", BubbleFigureView.class);
    target.mBurstSendGiftText = Utils.findRequiredViewAsType(source, R.id.tv_burst_send_text, "field 'mBurstSendGiftText'", TextView.class);
    target.mSendGiftCountText = Utils.findRequiredViewAsType(source, R.id.send_lucky_gift_count, "field 'mSendGiftCountText'", TextView.class);
    target.mRcvGiftQuantity = Utils.findRequiredViewAsType(source, R.id.gift_quantity_list, "field 'mRcvGiftQuantity'", RecyclerView.class);
    // The field names do not follow the ids from here on. view1 receives center_contribution_view
    // and view2 receives activity_user_center_view1, so the id passed decides which view each
    // field holds.
    target.layout1 = Utils.findRequiredView(source, R.id.activity_user_center_layout1, "field 'layout1'");
    target.view1 = Utils.findRequiredView(source, R.id.center_contribution_view, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.rl_contribution, "field 'contributionLayout' and method 'onViewClick'");
    // The contribution layout is stored as a plain View and is the last of the eighteen clickable
    // views.
    target.contributionLayout = view;
    contributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.activity_user_center_view1, "field 'view2'");
    // Both labels are cast to AppCompatTextView, not TextView. The layout must use that class or a
    // subclass for these ids.
    target.shortVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_short_video_count, "field 'shortVideoCount'", AppCompatTextView.class);
    target.contributionLabel = Utils.findRequiredViewAsType(source, R.id.center_contribution_tv, "field 'contributionLabel'", AppCompatTextView.class);
    target.centerTabLayout = Utils.findRequiredView(source, R.id.user_center_tab_layout, "field 'centerTabLayout'");
    // This is the last binding, and it has no listener. If any earlier lookup threw, this field is
    // never assigned.
    target.imageAddBtn = Utils.findRequiredViewAsType(source, R.id.user_center_image_add, "field 'imageAddBtn'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second call finds target already null and throws, so a double release is reported instead
    // of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets. If a later step throws, another call still reports the
    // binding as cleared instead of repeating the work.
    this.target = null;

    // Each activity field is nulled so its view can be collected even if the activity object stays
    // alive. Activity code that reads these fields after unbind gets null.
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mSpaceStatus = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mIvShare = null;
    target.mLLHeader = null;
    target.mRvDataList = null;
    target.mViewPager = null;
    target.mPageIndicatorView = null;
    target.mViewIndexVideo = null;
    target.mViewIndexImage = null;
    target.fmBanner = null;
    target.fmRecy = null;
    target.fmedt = null;
    target.fmedtlayout = null;
    target.mTvVideoCount = null;
    target.mTvImageCount = null;
    target.mLlFloatingLayout = null;
    target.mIvEditData = null;
    target.mIvFollowIcon = null;
    target.mTvFollowText = null;
    target.mTvRoomState = null;
    target.mllVideoShadow = null;
    target.mIvLivingAnim = null;
    target.mTabLlVideoid = null;
    target.shortVideoLayout = null;
    target.mTabLlTrends = null;
    target.mTvTrends = null;
    target.mTvTrendsName = null;
    target.mTabLlGift = null;
    target.mTvGiftName = null;
    target.shortVideoName = null;
    target.mTvVideoName = null;
    target.mTvImageName = null;
    target.mViewIndexTrends = null;
    target.mViewIndexGift = null;
    target.shortVideoView = null;
    target.mIvSendGift = null;
    target.mIvUserTrendsAdd = null;
    target.ivList1 = null;
    target.flList1 = null;
    target.ivList2 = null;
    target.flList2 = null;
    target.ivList3 = null;
    target.flList3 = null;
    target.mGiftPagerView = null;
    target.mllGiftTool = null;
    target.mAnimatorFlNotification = null;
    target.llTab = null;
    target.mTabImage = null;
    target.ll_user_follow = null;
    target.ll_user_chat = null;
    target.chat_icon = null;
    target.chat_text = null;
    target.mSendGiftContainer = null;
    target.mBurstSendGiftLayout = null;
    target.bubbleFigureView = null;
    target.mBurstSendGiftText = null;
    target.mSendGiftCountText = null;
    target.mRcvGiftQuantity = null;
    target.layout1 = null;
    target.view1 = null;
    target.contributionLayout = null;
    target.view2 = null;
    target.shortVideoCount = null;
    target.contributionLabel = null;
    target.centerTabLayout = null;
    target.imageAddBtn = null;

    // Each listener is an anonymous class that holds the activity and this binding. Removing it
    // breaks the path from the view back to them. The private copies are used because the matching
    // target fields were nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivEditDataView.setOnClickListener(null);
    ivEditDataView = null;
    tvRoomStateView.setOnClickListener(null);
    tvRoomStateView = null;
    videoShadowView.setOnClickListener(null);
    videoShadowView = null;
    tabVideoView.setOnClickListener(null);
    tabVideoView = null;
    tabShortVideoView.setOnClickListener(null);
    tabShortVideoView = null;
    tabTrendsView.setOnClickListener(null);
    tabTrendsView = null;
    tabGiftView.setOnClickListener(null);
    tabGiftView = null;
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    userTrendsAddView.setOnClickListener(null);
    userTrendsAddView = null;
    giftPagerView.setOnClickListener(null);
    giftPagerView = null;
    giftToolView.setOnClickListener(null);
    giftToolView = null;
    tabImageView.setOnClickListener(null);
    tabImageView = null;
    userFollowView.setOnClickListener(null);
    userFollowView = null;
    userChatView.setOnClickListener(null);
    userChatView = null;
    burstSendGiftView.setOnClickListener(null);
    burstSendGiftView = null;
    // The last of the eighteen clickable views. After this, the binding holds no views and no
    // activity.
    contributionView.setOnClickListener(null);
    contributionView = null;
  }
}
