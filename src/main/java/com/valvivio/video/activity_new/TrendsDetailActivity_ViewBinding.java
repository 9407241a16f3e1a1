/*
 * Attaches a TrendsDetailActivity to its layout: the constructor looks each id up under source
 * with Butter Knife's Utils, casts it to the declared type and stores it in the activity's field.
 * For each of the seven clickable ids it also keeps the view in a private field of this class.
 * Those private fields exist only so that unbind() can later detach the listeners it attached,
 * while the activity's own fields are nulled separately. The constructor must run on the UI thread
 * before the activity reads any bound field, and unbind() can only follow it.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.media2.IjkVideoView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the TrendsDetailActivity views and sends its clicks to onViewClick; unbind() clears them
 * and may run only once.
 */
public class TrendsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); unbind() reads a null here as a sign that it
   * has already run.
   */
  private TrendsDetailActivity target;

  /**
   * Kept only so unbind() can remove its listener, because the back button has no field on the
   * activity.
   */
  private View viewIvCommonBack;

  private View viewBottomRl;

  private View viewTvReply;

  private View viewTvLikes;

  private View viewTvFollowState;

  private View viewIvUserLogo;

  private View viewTvDevelop;

  @UiThread
  public TrendsDetailActivity_ViewBinding(final TrendsDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable id: each lookup stores into it, copies it to a
    // private field and attaches the listener before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class; the quoted string is used only in that message.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRefreshView'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Clickable views are found once and then cast, so the same instance fills the activity's
    // field, the private field and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo' and method 'onViewClick'");
    target.ivUserLogo = Utils.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
    viewIvUserLogo = view;
    // The debouncing listener ignores a repeat click that arrives before its posted reset has run,
    // so a fast double tap reaches onViewClick once. Every clickable view funnels into that one
    // method, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'tvUserGender'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_state, "field 'tvFollow' and method 'onViewClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow_state, "field 'tvFollow'", AppCompatTextView.class);
    viewTvFollowState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_develop, "field 'tvDevelop' and method 'onViewClick'");
    target.tvDevelop = Utils.castView(view, R.id.tv_develop, "field 'tvDevelop'", AppCompatTextView.class);
    viewTvDevelop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_likes, "field 'tvLikes' and method 'onViewClick'");
    target.tvLikes = Utils.castView(view, R.id.tv_likes, "field 'tvLikes'", AppCompatTextView.class);
    viewTvLikes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClick'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", AppCompatTextView.class);
    viewTvReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
    // The player is bound like any other view; nothing here starts, stops or releases it.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_player, "field 'ijkVideoView'", IjkVideoView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", AppCompatImageView.class);
    target.soloStatus = Utils.findRequiredViewAsType(source, R.id.solo_status, "field 'soloStatus'", AppCompatImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    // The whole bottom bar is clickable, so onViewClick also receives clicks from bottom_rl as
    // well as from the reply and like views.
    view = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl' and method 'onViewClick'");
    target.bottom_rl = Utils.castView(view, R.id.bottom_rl, "field 'bottom_rl'", RelativeLayout.class);
    viewBottomRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound for its click only, so viewIvCommonBack is the only reference to the back button kept
    // here.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewIvCommonBack = view;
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
    // Reading target into a local lets the field be cleared first, so a second unbind() finds null
    // and throws instead of clearing twice.
    TrendsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null, so activity code that runs later
    // must not assume its views are still there.
    target.mRefreshView = null;
    target.mRefreshLayout = null;
    target.ivUserLogo = null;
    target.tvUserName = null;
    target.tvUserGender = null;
    target.tvFollow = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvDevelop = null;
    target.rvImage = null;
    target.tvLikes = null;
    target.tvReply = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tvCommentNum = null;
    target.ijkVideoView = null;
    target.ivThumb = null;
    target.soloStatus = null;
    target.ivVideo = null;
    target.flImage = null;
    target.bottom_rl = null;

    // Each anonymous listener holds the final target, so clearing them removes the views'
    // references back to the activity before the private view fields are dropped.
    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
    viewBottomRl.setOnClickListener(null);
    viewBottomRl = null;
    viewTvReply.setOnClickListener(null);
    viewTvReply = null;
    viewTvLikes.setOnClickListener(null);
    viewTvLikes = null;
    viewTvFollowState.setOnClickListener(null);
    viewTvFollowState = null;
    viewIvUserLogo.setOnClickListener(null);
    viewIvUserLogo = null;
    viewTvDevelop.setOnClickListener(null);
    viewTvDevelop = null;
  }
}
