/*
 * Connects a SisterMineFragment to the views of its inflated layout. The constructor looks up each
 * id in source, casts it where a typed field needs it and stores it in the fragment's fields. Ten
 * clickable views also get a DebouncingOnClickListener that passes the clicked view to
 * target.onClick(View). unbind() undoes this: it drops target, nulls every field it set and
 * detaches the ten listeners, and a second call throws IllegalStateException. The constructor must
 * run on the UI thread with a source that contains every required id.
 */
package com.valvivio.video.sister;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valvivio.video.view.flowlayout.FlowLayout;

public class SisterMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the binding as cleared.
   */
  private SisterMineFragment target;

  /**
   * Each view* field keeps a view that received a click listener so unbind() can detach it. This
   * includes views such as ll_gift_list that have no field on the fragment.
   */
  private View viewTvLiveRoom;

  private View viewTvUserId;

  private View viewFansLayout;

  private View viewLlGiftList;

  private View viewIbShare;

  private View viewIbEdit;

  private View viewTabViewVideo;

  private View viewTabViewImage;

  private View viewTabViewFollow;

  private View viewNobleCenter;

  @UiThread
  public SisterMineFragment_ViewBinding(final SisterMineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_live_room, "field 'tvLiveRoom' and method 'onClick'");
    // castView checks the found view against the expected type and throws on a mismatch. The same
    // View is stored in the fragment and also kept here for unbinding.
    target.tvLiveRoom = Utils.castView(view, R.id.tv_live_room, "field 'tvLiveRoom'", AppCompatTextView.class);
    viewTvLiveRoom = view;
    // ButterKnife's debouncing listener shares one enabled flag across all bound views. It drops
    // any further click that arrives before its posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onClick with the clicked view, so the fragment tells the
        // sources apart only by that view.
        target.onClick(v);
      }
    });
    // Fields without a click method use findRequiredViewAsType, which finds the view and casts it
    // in one step.
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tvNikeName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId' and method 'onClick'");
    target.tvUserId = Utils.castView(view, R.id.tv_user_id, "field 'tvUserId'", AppCompatTextView.class);
    viewTvUserId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", AppCompatTextView.class);
    target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.user_title_tv, "field 'userTitleTv'", AppCompatTextView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", AppCompatTextView.class);
    target.userVipLevelIv = Utils.findRequiredViewAsType(source, R.id.user_vip_level_iv, "field 'userVipLevelIv'", AppCompatImageView.class);
    target.userAnchorLevelIv = Utils.findRequiredViewAsType(source, R.id.user_anchor_level_iv, "field 'userAnchorLevelIv'", AppCompatImageView.class);
    target.userNobleLevelIv = Utils.findRequiredViewAsType(source, R.id.user_noble_level_iv, "field 'userNobleLevelIv'", AppCompatImageView.class);
    target.officialCertLevelName = Utils.findRequiredViewAsType(source, R.id.official_cert_level_name, "field 'officialCertLevelName'", AppCompatTextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", AppCompatTextView.class);
    target.tvViewVideo = Utils.findRequiredViewAsType(source, R.id.tv_view_video, "field 'tvViewVideo'", AppCompatTextView.class);
    target.tvViewImage = Utils.findRequiredViewAsType(source, R.id.tv_view_image, "field 'tvViewImage'", AppCompatTextView.class);
    target.tvViewFans = Utils.findRequiredViewAsType(source, R.id.tv_view_fans, "field 'tvViewFans'", AppCompatTextView.class);
    target.tvViewFollow = Utils.findRequiredViewAsType(source, R.id.tv_view_follow, "field 'tvViewFollow'", AppCompatTextView.class);
    // The three list avatars and their frame layouts are bound as separate pairs.
    target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list1, "field 'ivList1'", CircleImageView.class);
    target.flList1 = Utils.findRequiredViewAsType(source, R.id.fl_list1, "field 'flList1'", FrameLayout.class);
    target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list2, "field 'ivList2'", CircleImageView.class);
    target.flList2 = Utils.findRequiredViewAsType(source, R.id.fl_list2, "field 'flList2'", FrameLayout.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", CircleImageView.class);
    target.flList3 = Utils.findRequiredViewAsType(source, R.id.fl_list3, "field 'flList3'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'mRecyclerView'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", FlowLayout.class);
    // tab_fans_layoutout is stored as a plain View, with no cast.
    target.tabViewFans = Utils.findRequiredView(source, R.id.tab_fans_layoutout, "field 'tabViewFans'");
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.user_constellation_new_tv, "field 'tv_constellation'", AppCompatTextView.class);
    // fans_layout is typed as ViewGroup and is also clickable, so it is both a fragment field and
    // a listener target.
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onClick'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", ViewGroup.class);
    viewFansLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views bind only the click method, and the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.ll_gift_list, "method 'onClick'");
    viewLlGiftList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onClick'");
    viewIbShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_edit, "method 'onClick'");
    viewIbEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_view_video, "method 'onClick'");
    viewTabViewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_view_image, "method 'onClick'");
    viewTabViewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_view_follow, "method 'onClick'");
    viewTabViewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noble_center, "method 'onClick'");
    viewNobleCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call this once when the fragment's views are torn down, so the fragment's view references and
   * the listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SisterMineFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding no longer holds the fragment.
    this.target = null;

    // Nulls the same fields the constructor assigned, in the same order.
    target.tvLiveRoom = null;
    target.tvNikeName = null;
    target.tvUserId = null;
    target.userGenderTv = null;
    target.userTitleTv = null;
    target.userLevelTv = null;
    target.userVipLevelIv = null;
    target.userAnchorLevelIv = null;
    target.userNobleLevelIv = null;
    target.officialCertLevelName = null;
    target.tvSignature = null;
    target.tvViewVideo = null;
    target.tvViewImage = null;
    target.tvViewFans = null;
    target.tvViewFollow = null;
    target.ivList1 = null;
    target.flList1 = null;
    target.ivList2 = null;
    target.flList2 = null;
    target.ivList3 = null;
    target.flList3 = null;
    target.mRecyclerView = null;
    target.ivLogo = null;
    target.mFlowlayout = null;
    target.tabViewFans = null;
    target.tv_constellation = null;
    target.fansLayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, which the
    // views would otherwise keep alive.
    viewTvLiveRoom.setOnClickListener(null);
    viewTvLiveRoom = null;
    viewTvUserId.setOnClickListener(null);
    viewTvUserId = null;
    viewFansLayout.setOnClickListener(null);
    viewFansLayout = null;
    viewLlGiftList.setOnClickListener(null);
    viewLlGiftList = null;
    viewIbShare.setOnClickListener(null);
    viewIbShare = null;
    viewIbEdit.setOnClickListener(null);
    viewIbEdit = null;
    viewTabViewVideo.setOnClickListener(null);
    viewTabViewVideo = null;
    viewTabViewImage.setOnClickListener(null);
    viewTabViewImage = null;
    viewTabViewFollow.setOnClickListener(null);
    viewTabViewFollow = null;
    viewNobleCenter.setOnClickListener(null);
    viewNobleCenter = null;
  }
}
