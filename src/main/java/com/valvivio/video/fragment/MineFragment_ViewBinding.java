/*
 * Connects MineFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, assigns it to the matching fragment field, and
 * hooks five clickable views to a debouncing listener that calls onViewClick. It keeps those five
 * views so that unbind can detach their listeners. unbind then clears every field and reference,
 * and it may be called only once per binding.
 */
package com.valvivio.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private MineFragment target;

  /**
   * The five view references exist only so unbind can remove the listeners it set.
   */
  private View settingView;

  private View userShareView;

  private View userPanelView;

  private View userFollowView;

  private View userFansView;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is missing from source or
   * the view has the wrong type, naming the field in the message.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; the dedicated field for each one keeps the reference after
    // this variable is overwritten.
    View view;
    target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.space_status, "field 'mSpaceStatus'", Space.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_useer_head, "field 'mIvUserHead'", ImageView.class);
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
    target.mTvUserAuth = Utils.findRequiredViewAsType(source, R.id.tv_user_auth, "field 'mTvUserAuth'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    target.mTvUserFollow = Utils.findRequiredViewAsType(source, R.id.tv_user_follow, "field 'mTvUserFollow'", TextView.class);
    target.mTvUserFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'mTvUserFans'", TextView.class);
    target.mRvFuncList = Utils.findRequiredViewAsType(source, R.id.rv_func_list, "field 'mRvFuncList'", RecyclerView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", AppCompatImageView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", AppCompatTextView.class);
    target.llUserSexBg = Utils.findRequiredViewAsType(source, R.id.ll_user_sex_bg, "field 'llUserSexBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClick'");
    settingView = view;
    // The debouncing listener drops rapid repeat taps before forwarding, so a double tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_share, "method 'onViewClick'");
    userShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_panel, "method 'onViewClick'");
    userPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_follow, "method 'onViewClick'");
    userFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_fans, "method 'onViewClick'");
    userFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so the fragment's fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind on the same instance throws rather than clearing views that are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the cleared state is already recorded while the rest of the
    // teardown runs.
    this.target = null;

    target.mSpaceStatus = null;
    target.mIvUserHead = null;
    target.mTvUserNickname = null;
    target.mTvUserAuth = null;
    target.mTvUserId = null;
    target.mTvUserFollow = null;
    target.mTvUserFans = null;
    target.mRvFuncList = null;
    target.ivUserSex = null;
    target.tvUserAge = null;
    target.llUserSexBg = null;

    // Removing each listener drops its reference to the fragment, so views that outlive the
    // binding do not keep the fragment reachable.
    settingView.setOnClickListener(null);
    settingView = null;
    userShareView.setOnClickListener(null);
    userShareView = null;
    userPanelView.setOnClickListener(null);
    userPanelView = null;
    userFollowView.setOnClickListener(null);
    userFollowView = null;
    userFansView.setOnClickListener(null);
    userFansView = null;
  }
}
