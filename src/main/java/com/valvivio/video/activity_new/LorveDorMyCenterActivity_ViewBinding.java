/*
 * Binds LorveDorMyCenterActivity's profile views, a list view, a status space and several icons
 * from a layout. Clicks on back, settings, share, the card view and the message layout are sent to
 * the activity's onClick. The constructor assigns each field by id and keeps the five clickable
 * views; unbind nulls all nineteen assigned fields, clears those five listeners and the target,
 * and fails if run twice.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.MyUserPhoto;

/**
 * One instance exists per bound layout. The five view fields exist only so unbind can detach their
 * listeners.
 */
public class LorveDorMyCenterActivity_ViewBinding implements Unbinder {
  private LorveDorMyCenterActivity target;

  private View viewGoBack;

  private View viewSettings;

  private View viewShare;

  private View viewCardview;

  private View viewMessageLayout;

  /**
   * Must run on the UI thread. Any missing id or wrong view type fails here rather than later in
   * the activity.
   */
  @UiThread
  public LorveDorMyCenterActivity_ViewBinding(final LorveDorMyCenterActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are located and cast in one step, and none of them gets a listener.
    target.myUserPhoto = Utils.findRequiredViewAsType(source, R.id.my_user_photo, "field 'myUserPhoto'", MyUserPhoto.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", TextView.class);
    target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.user_title_tv, "field 'userTitleTv'", TextView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
    target.userVipLevelIv = Utils.findRequiredViewAsType(source, R.id.user_vip_level_iv, "field 'userVipLevelIv'", ImageView.class);
    target.userAnchorLevelIv = Utils.findRequiredViewAsType(source, R.id.user_anchor_level_iv, "field 'userAnchorLevelIv'", ImageView.class);
    target.userNobleLevelIv = Utils.findRequiredViewAsType(source, R.id.user_noble_level_iv, "field 'userNobleLevelIv'", ImageView.class);
    target.mineId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'mineId'", TextView.class);
    target.mineFans = Utils.findRequiredViewAsType(source, R.id.mine_fans, "field 'mineFans'", TextView.class);
    target.mineAttention = Utils.findRequiredViewAsType(source, R.id.mine_attention, "field 'mineAttention'", TextView.class);
    target.mineFriends = Utils.findRequiredViewAsType(source, R.id.mine_friends, "field 'mineFriends'", TextView.class);
    // The field name and the layout id differ, so renaming either side must keep this mapping.
    target.certificationTv = Utils.findRequiredViewAsType(source, R.id.official_cert_level_name, "field 'certificationTv'", TextView.class);
    target.mLeftLl = Utils.findRequiredViewAsType(source, R.id.my_center_listview, "field 'mLeftLl'", ListView.class);
    // Back, settings and share are both activity fields and click sources, so each is cast and
    // also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_go_back, "field 'ivBack'", AppCompatImageView.class);
    viewGoBack = view;
    // All five handlers call the same onClick with the tapped view, so that method receives the
    // view whose id identifies the source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_settings, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.mine_settings, "field 'ivSetting'", AppCompatImageView.class);
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.mine_share, "field 'ivShare'", AppCompatImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The unread marker and the status space are plain fields with no click handling.
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_message_unread, "field 'ivUnread'", AppCompatImageView.class);
    target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mSpaceStatus'", Space.class);
    // The card view and the message layout only need clicks, so they are not assigned to activity
    // fields.
    view = Utils.findRequiredView(source, R.id.cardview, "method 'onClick'");
    viewCardview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_layout, "method 'onClick'");
    viewMessageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LorveDorMyCenterActivity target = this.target;
    // A repeated unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views once the binding is released.
    target.myUserPhoto = null;
    target.mineName = null;
    target.userGenderTv = null;
    target.userTitleTv = null;
    target.userLevelTv = null;
    target.userVipLevelIv = null;
    target.userAnchorLevelIv = null;
    target.userNobleLevelIv = null;
    target.mineId = null;
    target.mineFans = null;
    target.mineAttention = null;
    target.mineFriends = null;
    target.certificationTv = null;
    target.mLeftLl = null;
    target.ivBack = null;
    target.ivSetting = null;
    target.ivShare = null;
    target.ivUnread = null;
    target.mSpaceStatus = null;

    // Listeners are detached before the field references are dropped, because these fields are the
    // only handle this binding keeps on those views.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCardview.setOnClickListener(null);
    viewCardview = null;
    viewMessageLayout.setOnClickListener(null);
    viewMessageLayout = null;
  }
}
