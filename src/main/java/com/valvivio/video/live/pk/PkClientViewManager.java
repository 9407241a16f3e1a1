/*
 * Runs the PK battle overlay shown over a player screen. It inflates one layout into this
 * FrameLayout, binds its views through ViewHolder and moves them through several phases: a prepare
 * animation, a live battle with score bar and countdown, an optional prediction window, and a
 * result phase with punishment. Server entities arrive through applyPkInInfo, setPkInfo,
 * startPkWithOther, applyPkResult and the score setters. Most paths first call syncPkState, which
 * stores a server timestamp in serverTime; every countdown is computed from that value, and a
 * one-second check timer then advances it locally. RxJava interval subscriptions held in
 * Disposable fields and ManagerHandler messages schedule later steps; cancelTimers stops them and
 * stopPkAnimo returns the view to its idle state.
 */
package com.valvivio.video.live.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity_new.view.PunishProgressView;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.guess.GuessCacheEntity;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.renrovia.network.bean.PkConfig;
import com.valvivio.video.bean.pk.PkEntity;
import com.valvivio.video.bean.pk.PkInInfoEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.renrovia.network.bean.pk.pk.PkResultEntity;
import com.renrovia.network.bean.pk.pk.PkScoreEntity;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.live.guess.CountDownView;
import com.valvivio.video.live.guess.GuessInvalidDialog;
import com.valvivio.video.live.guess.GuessRulesDialog;
import com.valvivio.video.live.guess.PkGuessWatcherView;
import com.valvivio.video.live.pk.dialog.PkRankDialog;
import com.valvivio.video.live.pk.dialog.PkRuleDialog;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.CountDownHelper;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.MarqueeTextView2;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.PkRollView;

import core.http.request.HttpHelper;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;
import callback.IndexCallback;
import app.chat.AppPrefs;
import app.chat.PkGuessHelper;
import app.net.ApiHelper;
import app.net.ApiUrls;
import base.core.common.listener.FollowStatusCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click listener for every tappable view that initView registers. Per-PK state
 * (ids, names, server times, flags) sits in instance fields shared by the network callbacks, the
 * interval observers and the handler. All of these run on the main thread, because the intervals
 * observe on AndroidSchedulers.mainThread().
 */
public class PkClientViewManager extends FrameLayout implements View.OnClickListener {


    /**
     * Captured in setPkHeight so the PK frame's height can be written back after it is computed
     * from the screen ratio.
     */
    private RelativeLayout.LayoutParams pkLayoutParams;

    /**
     * Both rank dialogs are created on the first tap of their side and reused on later taps, so
     * each side keeps a single dialog instance.
     */
    private PkRankDialog ourConvertDialog;

    private PkRankDialog otherConvertDialog;

    @Override
    public void onClick(View v) {
        // Several ids share one branch, so the score block and the roll view on the same side open
        // the same rank dialog, and the four rule-related ids open one shared rule dialog.
        switch (v.getId()) {
            // Resets the PlayerActivity's player views before navigating to the opponent's stream;
            // otherVid is filled in by applyPkInfo or applyPkInInfo.
            case R.id.iv_go_to_live:
                if (context instanceof PlayerActivity) {
                    PlayerActivity playerActivity = (PlayerActivity) context;
                    playerActivity.initPlayerViews();
                }
                ShareUtils.goToLive(context,otherVid);
                break;
            // Our side's name comes from getOurName, which falls back to the hosting activity's
            // video entity when ourName has not been set yet.
            case R.id.ll_convert_our_score:
            case R.id.pkRollView_left:
                if(ourConvertDialog==null){
                    ourConvertDialog = new PkRankDialog(context);
                }
                ourConvertDialog.showRank(getPkId(),getOurName());
                break;
            // The opponent's side uses the otherName field directly; it is set by
            // startPkWithOther, applyPkInInfo or applyPkInfo.
            case R.id.ll_convert_other_score:
            case R.id.pkRollView_right:
                if (otherConvertDialog == null) {
                    otherConvertDialog = new PkRankDialog(context);
                }
                otherConvertDialog.showRank(getPkId(),otherName);
                break;
            // While the gift pager is visible, the first tap only returns to the player view and
            // no profile popup opens. Otherwise the popup's callback keeps the follow button in
            // sync: status 1 hides it and any other status shows it.
            case R.id.ll_convert_other_photo:
                if (context instanceof PlayerActivity) {
                    PlayerActivity playerActivity = (PlayerActivity) context;
                    if (playerActivity.giftPager.getVisibility() == VISIBLE) {
                        playerActivity.showPlayerView();
                        break;
                    }
                    playerActivity.showPopup(otherName, new FollowStatusCallback() {
                        @Override
                        public void getStatus(int status) {
                            if (status == 1) {//已关注
                                viewHolder.ivAddAttention.setVisibility(GONE);
                            } else {
                                viewHolder.ivAddAttention.setVisibility(VISIBLE);
                            }
                        }
                    }, false);
                    break;
                }
                break;
            // Our own photo opens a popup with a null callback because the follow button only
            // tracks the opponent.
            case R.id.ll_convert_our_photo:
                if (context instanceof PlayerActivity) {
                    PlayerActivity playerActivity = (PlayerActivity) context;
                    if (playerActivity.giftPager.getVisibility() == VISIBLE) {
                        playerActivity.showPlayerView();
                        break;
                    }
                    playerActivity.showPopup(getOurName(), null, false);
                }
                break;
            // Same behaviour as the our-photo branch, for the larger author frame in the standard
            // layout.
            case R.id.fl_our_author:
                if (context instanceof PlayerActivity) {
                    PlayerActivity playerActivity = (PlayerActivity) context;
                    if (playerActivity.giftPager.getVisibility() == VISIBLE) {
                        playerActivity.showPlayerView();
                        break;
                    }
                    playerActivity.showPopup(getOurName(), null, false);
                }
                break;
            // Same behaviour as the other-photo branch, for the author frame in the standard
            // layout; the follow button is updated from the popup's status.
            case R.id.fl_other_author:
                if (context instanceof PlayerActivity) {
                    PlayerActivity playerActivity = (PlayerActivity) context;
                    if (playerActivity.giftPager.getVisibility() == VISIBLE) {
                        playerActivity.showPlayerView();
                        break;
                    }
                    playerActivity.showPopup(otherName, new FollowStatusCallback() {
                        @Override
                        public void getStatus(int status) {
                            if (status == 1) {//已关注
                                viewHolder.ivAddAttention.setVisibility(GONE);
                            } else {
                                viewHolder.ivAddAttention.setVisibility(VISIBLE);
                            }
                        }
                    }, false);
                }
                break;
            // The rule dialog is built on first use and kept, so later taps reuse the same
            // instance.
            case R.id.pk_rule:
            case R.id.pk_rule_layout:
            case R.id.ll_pk_time:
            case R.id.client_pk_rule:
                if (pkRuleDialog == null) {
                    pkRuleDialog = new PkRuleDialog(context);
                }
                pkRuleDialog.show();
                break;
            // The prediction countdown text doubles as the entry point to the prediction rules
            // dialog, which is also created lazily.
            case R.id.tv_guess_count_down:
                if (guessRulesDialog == null) {
                    guessRulesDialog = new GuessRulesDialog(getContext());
                }
                guessRulesDialog.show();
                break;
        }
    }

    private GuessRulesDialog guessRulesDialog;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (checkTimeDisposable != null) {
            checkTimeDisposable.dispose();
        }
    }

    /**
     * 设置作者离开弹出
     *
     * @param status 2 作者离开 3 网络连接错误
     */
    public void setAuthorStatus(int status) {
        // Status 1 shows the preparing banner and 4 hides the banner. Any other value leaves the
        // banner as it was. showPkPrepare passes 4 for the server side and 1 otherwise.
        switch (status) {
            case 2:
                viewHolder.llLiveStatus.setVisibility(VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_pk_leave);
                viewHolder.tvLiveStatus.setText(R.string.author_leave);
                break;
            case 3:
                viewHolder.llLiveStatus.setVisibility(VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_pk_network_error);
                viewHolder.tvLiveStatus.setText(R.string.network_error);
                break;
            case 4:
                viewHolder.llLiveStatus.setVisibility(GONE);
                break;
            case 1:
                viewHolder.llLiveStatus.setVisibility(VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_author_prepear);
                viewHolder.tvLiveStatus.setText(R.string.author_prepear);
                break;
        }
    }

    /**
     * Both cover views are looked up inside setFuRongCover only when that build check passes, so
     * they remain null on other builds; stopPkAnimo null-checks hidePkLayout before hiding both.
     */
    ImageView hidePkImage;

    ImageView hidePkLayout;

    /**
     * Has an effect only when FlavorConfig.isFurongBuild() is true. With hide set, the cover is
     * shown and every tappable PK element is disabled, so no popup, rank dialog or follow call can
     * start beneath it. With hide cleared, the cover is hidden and all of them are enabled again.
     */
    public void setFuRongCover(boolean hide) {
        if (FlavorConfig.isFurongBuild()) {

            // The views are looked up again on every call. The null check covers only
            // hidePkLayout, so hidePkImage is expected to exist whenever the layout does.
            hidePkImage = contentView.findViewById(R.id.hide_pk_image);
            hidePkLayout = contentView.findViewById(R.id.hide_pk_layout);
            if (hide) {
                if (hidePkLayout != null) {
                    hidePkLayout.setVisibility(VISIBLE);
                    hidePkImage.setVisibility(VISIBLE);
                }
                GlideImageLoader.INSTANCE.loadResourceSafely(hidePkImage, R.drawable.hide_pk_voice);
                viewHolder.ivAddAttention.setEnabled(false);
                viewHolder.ivGoToLive.setEnabled(false);
                viewHolder.flOtherAuthor.setEnabled(false);
                viewHolder.llConvertOtherPhoto.setEnabled(false);
                viewHolder.llConvertOtherScore.setEnabled(false);
                viewHolder.llConvertOurPhoto.setEnabled(false);
                viewHolder.llConvertOurScore.setEnabled(false);
                viewHolder.flOurAuthor.setEnabled(false);
                // The roll view's left and right halves are not bound in ViewHolder, so they are
                // found by id inside it each time.
                viewHolder.pkRollView.findViewById(R.id.pkRollView_left).setEnabled(false);
                viewHolder.pkRollView.findViewById(R.id.pkRollView_right).setEnabled(false);
            } else {
                if (hidePkLayout != null) {
                    hidePkLayout.setVisibility(GONE);
                    hidePkImage.setVisibility(GONE);
                }
                // Re-enables exactly the set of views disabled in the branch above; any view added
                // to one list needs adding to the other.
                viewHolder.ivAddAttention.setEnabled(true);
                viewHolder.ivGoToLive.setEnabled(true);
                viewHolder.flOtherAuthor.setEnabled(true);
                viewHolder.llConvertOtherPhoto.setEnabled(true);
                viewHolder.llConvertOtherScore.setEnabled(true);
                viewHolder.llConvertOurPhoto.setEnabled(true);
                viewHolder.llConvertOurScore.setEnabled(true);
                viewHolder.flOurAuthor.setEnabled(true);
                viewHolder.pkRollView.findViewById(R.id.pkRollView_left).setEnabled(true);
                viewHolder.pkRollView.findViewById(R.id.pkRollView_right).setEnabled(true);
            }

        }
    }

    /**
     * ButterKnife fills every annotated field from the inflated content view in the constructor.
     * The fields are package-private, which lets the static ManagerHandler reach llLeftRight
     * through manager.viewHolder.
     */
    static class ViewHolder {
        @BindView(R.id.top_view)
        View topView;
        @BindView(R.id.ll_convert_other_score)
        LinearLayout llConvertOtherScore;

        @BindView(R.id.iv_convert_tie)
        ImageView ivConvertTie;
        @BindView(R.id.ll_convert_our_score)
        LinearLayout llConvertOurScore;
        @BindView(R.id.ll_convert_other_photo)
        LinearLayout llConvertOtherPhoto;
        @BindView(R.id.ll_convert_our_photo)
        LinearLayout llConvertOurPhoto;
        /**
         * The two punishment bars are fed the same score data by setPunishScore; applyPkResult
         * makes only the losing side's bar visible.
         */
        @BindView(R.id.punish_right)
        PunishProgressView punishRight;
        @BindView(R.id.ll_left_right)
        View llLeftRight;
        @BindView(R.id.tv_left_progress)
        TextView tvLeftProgress;
        @BindView(R.id.tv_right_progress)
        TextView tvRightProgress;
        @BindView(R.id.fl_progress)
        FrameLayout mFlProgress;

        @BindView(R.id.punish_left)
        PunishProgressView punishLeft;
        @BindView(R.id.iv_live_status)
        ImageView ivLiveStatus;

        @BindView(R.id.tv_live_status)
        TextView tvLiveStatus;
        @BindView(R.id.ll_live_status)
        View llLiveStatus;
        @BindView(R.id.fl_our_author)
        FrameLayout flOurAuthor;
        @BindView(R.id.fl_other_author)
        FrameLayout flOtherAuthor;
        /**
         * Alternate layout that setShowMode swaps in for mode 1; initView and setShowMode(0) hide
         * it again.
         */
        @BindView(R.id.include_pk_convert)
        View include_pk_convert;
        /**
         * Standard PK layout, shown for mode 0 and hidden 4 seconds after mode 1 is set.
         */
        @BindView(R.id.ll_pk_view)
        View llPkView;

        @BindView(R.id.pk_rule)
        View pkRule;

        @BindView(R.id.pk_rule_layout)
        LinearLayout pkRuleLayout;
        @BindView(R.id.fl_pk)
        View flPk;

        @BindView(R.id.client_pk_rule)
        ImageView clientPkRule;

        @BindView(R.id.pkRollView)
        PkRollView pkRollView;

        /**
         * Our share of the combined score, set by setProgress and applyPkResult; both clamp it to
         * the range 15 to 85, and 50 means no score yet.
         */
        @BindView(R.id.pb_progress)
        PbView pbProgress;
        @BindView(R.id.tv_pk_time)
        TextView tvPkTime;
        @BindView(R.id.tv_convert_time)
        TextView tvConvertTime;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;

        @BindView(R.id.tv_convert_other_score)
        TextView tvConvertOtherScore;

        @BindView(R.id.tv_convert_our_score)
        TextView tvConvertOurScore;
        @BindView(R.id.ll_right)
        LinearLayout llRight;

        @BindView(R.id.iv_pk_p)
        ImageView iv_pk_p;

        @BindView(R.id.iv_convert_other_status)
        ImageView ivConvertOtherStatus;
        @BindView(R.id.iv_pk_k)
        ImageView iv_pk_k;
        @BindView(R.id.iv_convert_our_status)
        ImageView ivConvertOurStatus;

        @BindView(R.id.tv_left_name)
        TextView tvLeftName;

        @BindView(R.id.iv_convert_other_photo)
        MyUserPhoto ivConvertOtherPhoto;
        @BindView(R.id.iv_convert_our_photo)
        MyUserPhoto ivConvertOurPhoto;
        @BindView(R.id.tv_right_name)
        TextView tvRightName;

        @BindView(R.id.iv_left_header)
        MyUserPhoto ivLeftHeader;
        @BindView(R.id.iv_right_header)
        MyUserPhoto ivRightHeader;

        @BindView(R.id.iv_left_funny_face)
        ImageView ivLeftFunnyFace;
        @BindView(R.id.iv_right_funny_face)
        ImageView ivRightFunnyFace;

        @BindView(R.id.iv_left_get_status)
        ImageView ivLeftGetStatus;
        @BindView(R.id.iv_right_get_status)
        ImageView ivRightGetStatus;

        @BindView(R.id.iv_left_colour_bar)
        ImageView ivLeftColourBar;
        @BindView(R.id.iv_right_colour_bar)
        ImageView ivRightColourBar;

        @BindView(R.id.ll_add_attention)
        LinearLayout llAddAttention;

        @BindView(R.id.ll_other_bg)
        View llOtherBg;

        @BindView(R.id.ll_our_bg)
        View llOurBg;

        @BindView(R.id.iv_add_attention)
        ImageView ivAddAttention;

        @BindView(R.id.iv_go_to_live)
        ImageView ivGoToLive;
        @BindView(R.id.tv_attention_name)
        TextView tvAttentionName;

        @BindView(R.id.iv_shield)
        ImageView ivShield;

        @BindView(R.id.ll_pk_time)
        LinearLayout llPkTime;

        @BindView(R.id.wining_streak_right)
        TextView winingStreakRight;

        @BindView(R.id.wining_streak_left)
        TextView winingStreakLeft;
        /**
         * pk提前预言
         */
        @BindView(R.id.gav_guess_view)
        PkGuessWatcherView mPkGuessAnchorView;
        @BindView(R.id.cdv_count)
        CountDownView mGuessCountDownView;
        /**
         * Container for the prediction countdown. applyPkInfo shows it while the prediction window
         * is open, and the callback in startGuessCountdown hides it when the window closes.
         */
        @BindView(R.id.ll_guess_count_down)
        RelativeLayout mLlCountDown;
        @BindView(R.id.tv_guess_count_down)
        TextView mTvGuessCountDown;

        /**
         * 结束结果
         */
        @BindView(R.id.ll_pk_result_draw)
        LinearLayout mLlPkResultDraw;
        @BindView(R.id.tv_pk_result_draw)
        MarqueeTextView2 mTvPkResultDraw;
        /**
         * 赢得结果
         */
        @BindView(R.id.ll_pk_result_win)
        RelativeLayout mRlPkResultWin;
        @BindView(R.id.tv_pk_result_win)
        MarqueeTextView2 mTvPkResultWin;
        @BindView(R.id.iv_pk_win_logo)
        ImageView mIvPkWinLogo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Created in initView before any other method can run. resetViews and stopPkAnimo still
     * null-check it.
     */
    private ViewHolder viewHolder;


    /**
     * Top view height is always 20% of pkheight. Ratio a = width / pkheight is compared with
     * 0.5625 (9:16). All three branches reduce to the PK frame height = width * 1.3 * 0.5 *
     * (0.5625 / a). Example: width 1080, pkheight 1920 gives a = 0.5625 and a frame of 702.
     * pkheight 2160 gives a = 0.5 and 1080 * 1.3 * 0.5 * 1.125 = 789. pkheight 1600 gives a =
     * 0.675 and 585. The context must be an Activity for the screen-size cast.
     */
    public void setPkHeight(int pkheight) {
        int[] screenSize = ShareUtils.getScreenSize((Activity) context);
        int screenw = screenSize[0];
        int screenh = screenSize[1];
        float a = (screenw * 1.0f / (pkheight * 1.0f));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.topView.getLayoutParams();
        pkLayoutParams = (RelativeLayout.LayoutParams) viewHolder.flPk.getLayoutParams();
        LogUtils.d("ssss", "==" + a + "  width==" + screenw + "   height==" + pkheight + "    screenh= " + screenh);
        if (a == 0.5625f) {
            layoutParams.height = (int) (pkheight * 0.2f);
            pkLayoutParams.height = (int) ((screenw * 1.3f) * 0.5f);
        } else if (a < 0.5625f) {
            layoutParams.height = (int) (pkheight * 0.2f);
            pkLayoutParams.height = (int) ((screenw * 1.3f) * (0.5625f / a) * 0.5f);
        } else if (a > 0.5625f) {
            layoutParams.height = (int) (pkheight * 0.2f);
            pkLayoutParams.height = (int) ((screenw * 1.3f) * 0.5f * (0.5625f / a));
        }
        viewHolder.topView.setLayoutParams(layoutParams);
        viewHolder.flPk.setLayoutParams(pkLayoutParams);
    }

    /**
     * Last channel passed to showPkPrepare. applyPkResult reads its logos and nicknames for the
     * winner banner and skips that part while the field is null.
     */
    private PkChannelEntity channel;

    /**
     * Clears the previous PK's views before showing the names and avatars. Avatars go into both
     * the standard and the alternate layout, because either may be visible depending on
     * setShowMode.
     */
    public void showPkPrepare(PkChannelEntity channelEntity, boolean issurver) {
        LogUtils.d("PK动画", "pkPrepearAnimo");
        channel = channelEntity;
        resetViews();
        if (issurver) {
            setAuthorStatus(4);
        } else {
            setAuthorStatus(1);
        }

        // The lightning entry animation is driven by the shared CountDownHelper, not by the Rx
        // timers, so cancelTimers does not stop it.
        startPrepareTimer();
        UserHelper.loadAvatar(context, channelEntity.getOtherLogorUrl(), viewHolder.ivRightHeader);
        UserHelper.loadAvatar(context, channelEntity.getOtherLogorUrl(), viewHolder.ivConvertOtherPhoto);
        UserHelper.loadAvatar(context, channelEntity.getOurLogoUrl(), viewHolder.ivLeftHeader);
        UserHelper.loadAvatar(context, channelEntity.getOurLogoUrl(), viewHolder.ivConvertOurPhoto);
        viewHolder.tvLeftName.setText(channelEntity.getOurNickName());
        viewHolder.tvRightName.setText(channelEntity.getOtherNickName());
    }

    public void startPrepareTimer() {
        // Runs a 3000 ms countdown with 1000 ms ticks. The animation starts on the tick where the
        // helper reports curSecond 0, and onFinish does nothing.
        countDownHelper.startCountDown(3000, 1000, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick2(long millisUntilFinished, long second, long curSecond) {
                LogUtils.d("PK动画", "" + curSecond);
                if (curSecond == 0) {
                    playLightningAnimation();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Set by setPkInfo and startPkWithOther. syncPkState(5) and handler message 5 read it, so it
     * must be set before either runs.
     */
    private PkInfoEntity pkInfo;


    public void setPkInfo(PkInfoEntity pkinfo) {
        // syncPkState(5) first fetches server time, then applies the info at once, or delays it
        // with message 5 if the PK's start time is still ahead.
        this.pkInfo = pkinfo;
        syncPkState(5);
        /**
         * 处理防封面
         */
        setFuRongCover(pkinfo.isHidePk());
    }

    /**
     * 提前预言展示
     *
     * @param entity
     */
    public void showGuessPush(PkGuessPushEntity entity) {
        // Returns without change when PkGuessHelper.hasPkGuessDesc() is false; the same check
        // gates the prediction views throughout this class.
        if (!PkGuessHelper.hasPkGuessDesc()) {
            return;
        }
        viewHolder.mPkGuessAnchorView.updateScores(entity);
    }

    /**
     * 提前预言结束
     *
     * @param entity
     */
    public void showGuessEnd(PkGuessEndEntity entity) {
        // Ignores the call when the prediction feature is off or the entity is null.
        if (!PkGuessHelper.hasPkGuessDesc()) {
            return;
        }
        if (entity != null) {
            //设置pk结束
            viewHolder.mPkGuessAnchorView.dismissBets();
            // The end message is written to both the win and the draw banner because the end event
            // does not say which one applyPkResult will show.
            viewHolder.mTvPkResultWin.setContent(entity.getMessage());
            viewHolder.mTvPkResultDraw.setContent(entity.getMessage());
            // Reads cached bets from preferences. The invalid-prediction dialog appears only if
            // the cache exists, its hasPk check passes for this pkId, the current user's name and
            // the current time, and the end type is 1.
            GuessCacheEntity cacheEntity = AppPrefs.getInstance(context)
                    .getObject("key_guess_bets_objects", GuessCacheEntity.class);
            if (cacheEntity != null) {
                if (cacheEntity.hasPk("" + entity.getPkId(), YZBApplication.getCurrentUser().getName(), System.currentTimeMillis())) {
                    if (entity.getEndType() == 1) {
                        new GuessInvalidDialog(context).show();
                    }
                }
            }
        }

    }

    /**
     * 关于处理提前预言递进结构的理解
     * <p>
     * 提前预言剩余10秒的时候会有下落动画,pk结束后已经展示了动画不会再有下落动画，
     * 所以这儿主要是开始提前预言和提前预言结束这两个节点来控制倒计时
     */
    public void applyPkInfo(PkInfoEntity bean, boolean isRervenge) {
        // Starts the live battle phase. pkActive is set and punishShown is cleared, so the coming
        // result may display a fresh punishment score.
        otherVid = bean.getOtherSideVid();
        pkActive = true;
        punishShown = false;
        // resetViews runs before the per-PK fields are assigned; it only changes views, so the
        // order matters only for what the user sees first.
        resetViews();
        pkId = bean.getPkId();
        delayEndTime = bean.getDelayEndTime();
        endTime = bean.getEndTime();
        delayMainEndTime = bean.getDelayMainEndTime();
        // When the server gives no delayed main end time, it falls back to main end plus 4
        // seconds; for example, mainEndTime 1,000,000 gives 1,004,000. The check timer requests
        // the result once serverTime passes this value.
        if (delayMainEndTime == null || delayMainEndTime == 0) {
            delayMainEndTime = bean.getMainEndTime() + 4000;
        }
        // Remaining seconds are computed from serverTime, which syncPkState set from the server,
        // and long division truncates; for example, 125,400 ms left gives 125.
        mainCountdown = (bean.getMainEndTime() - serverTime) / 1000;//pk剩余时间
        guessCountdown = (bean.getPkGuessEndTime() - serverTime) / 1000;//提前预言剩余时间

        // With the prediction feature on, the battle views are shown together with the anchor
        // prediction view; otherwise only the battle views are shown.
        if (PkGuessHelper.hasPkGuessDesc()) {
            viewHolder.llAddAttention.setVisibility(View.VISIBLE);
            viewHolder.ivGoToLive.setVisibility(VISIBLE);
            viewHolder.llLiveStatus.setVisibility(GONE);
            viewHolder.llPkTime.setVisibility(VISIBLE);
            viewHolder.pkRollView.setVisibility(VISIBLE);
            viewHolder.mFlProgress.setVisibility(VISIBLE);

            viewHolder.mPkGuessAnchorView.setPkId(pkId);
            viewHolder.mPkGuessAnchorView.setOurAnchorName(getOurName());
            viewHolder.mPkGuessAnchorView.setOurAnchorNickname(getOurNickname());
            viewHolder.mPkGuessAnchorView.setOurAnchorLogourl(getOurLogoUrl());
            //说明还在猜测预言中
            if(guessCountdown > 0) {
                // Leaving guessClosed false lets the interval below update the countdown text, and
                // later call startGuessCountdown exactly once.
                guessClosed = false;
                viewHolder.mPkGuessAnchorView.setVisibility(View.VISIBLE);
                viewHolder.mLlCountDown.setVisibility(View.VISIBLE);
                viewHolder.pkRuleLayout.setVisibility(View.INVISIBLE);
                if (guessCountdown <= 10) {//说明快要展示动画了
                    // Within the last 10 seconds the large CountDownView replaces the plain text,
                    // the same threshold the interval uses.
                    viewHolder.mGuessCountDownView.setVisibility(View.VISIBLE);
                    viewHolder.mTvGuessCountDown.setVisibility(View.GONE);
                } else {
                    viewHolder.mGuessCountDownView.setVisibility(View.GONE);
                    viewHolder.mTvGuessCountDown.setVisibility(View.VISIBLE);
                }

                // Rebuilds the current prediction standing from the bean's from and to values and
                // routes it through showGuessPush, which updates the anchor view.
                PkGuessPushEntity pkGuessPushEntity = new PkGuessPushEntity();
                pkGuessPushEntity.setFrom(bean.getFromGuess());
                pkGuessPushEntity.setTo(bean.getToGuess());
                showGuessPush(pkGuessPushEntity);
            }else{//说明已经预言结束了
                // Marking the window closed stops the interval from starting the closing animation
                // for a window that has already ended.
                guessClosed = true;
                viewHolder.mPkGuessAnchorView.setVisibility(View.GONE);
                viewHolder.mLlCountDown.setVisibility(View.GONE);
                viewHolder.mFlProgress.setVisibility(View.VISIBLE);
            }

        } else {
            // Feature-off branch: the same battle views are shown, and the prediction countdown
            // view is hidden.
            viewHolder.mGuessCountDownView.setVisibility(GONE);
            viewHolder.llAddAttention.setVisibility(View.VISIBLE);
            viewHolder.ivGoToLive.setVisibility(VISIBLE);
            viewHolder.llLiveStatus.setVisibility(GONE);
            viewHolder.pkRollView.setVisibility(View.VISIBLE);
            viewHolder.llPkTime.setVisibility(View.VISIBLE);
            viewHolder.mFlProgress.setVisibility(VISIBLE);
        }

        // startCheckTimer calls cancelTimers(true), which disposes every countdown and hides the
        // prediction CountDownView. It therefore has to run before the main interval below
        // subscribes. Within the last 10 seconds the interval then shows the CountDownView again
        // with a slide.
        startCheckTimer();

        // For a revenge PK the existing otherName is kept instead of the bean's value.
        if (!bean.isRevenge()) {
            otherName = bean.getOtherName();
        }
        // The follow listener is replaced on each new PK and reads otherName when tapped, not when
        // assigned.
        viewHolder.ivAddAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser(getOtherName());
            }
        });
        // A streak of 2 or more wins is shown for 2 seconds through the handler, which
        // cancelTimers does not clear for Runnables.
        if (bean.getYourWinNum() >= 2) {
            viewHolder.winingStreakLeft.setText(context.getString(R.string.winning_streak, bean.getYourWinNum()));
            viewHolder.winingStreakLeft.setVisibility(VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.winingStreakLeft.setVisibility(GONE);
                }
            }, 2000);
        }
        if (bean.getOtherSideWinNum() >= 2) {
            viewHolder.winingStreakRight.setVisibility(VISIBLE);
            viewHolder.winingStreakRight.setText(context.getString(R.string.winning_streak, bean.getOtherSideWinNum()));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.winingStreakRight.setVisibility(GONE);
                }
            }, 2000);
        }
        // Sets the time text before the interval starts. interval(0, 1, SECONDS) also emits 0 at
        // once, so both show the same value at first.
        viewHolder.tvPkTime.setText(context.getResources().getString(R.string.pk_time, mainCountdown));
        viewHolder.tvConvertTime.setText(context.getResources().getString(R.string.pk_time, mainCountdown));
        // Work is scheduled on the io scheduler and observed on the main thread, so onNext may
        // touch views. The Disposable is stored in onSubscribe so cancelTimers can stop it.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        pkCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Returns and stops every timer once the host activity is finishing, so no
                        // view is updated after that.
                        if (isActivityFinished()) {
                            return;
                        }
                        //pk主页面倒计时
                        long pkMainCountDown = mainCountdown - aLong;
                        //预言主页面倒计时
                        long guessCountDown = guessCountdown - aLong;
                        // The first tick at which the prediction count goes negative closes the
                        // window once; for example, guessCountdown 30 triggers at tick 31.
                        if (guessCountDown < 0 && !guessClosed) {
                            //代表开始倒计时
                            guessClosed = true;
                            startGuessCountdown();
                        }
                        if (!guessClosed && PkGuessHelper.hasPkGuessDesc()) {
                            viewHolder.mTvGuessCountDown.setText(context.getString(R.string.guess_count_down, guessCountDown));
                            if (guessCountDown <= 10) {//显示大动画
                                //如果没有展示就动画展示出来,并且不用倒计时纯文字
                                if (!viewHolder.mGuessCountDownView.isShown()) {
                                    viewHolder.mGuessCountDownView.showWithSlide(1000);
                                    viewHolder.mTvGuessCountDown.setVisibility(View.GONE);
                                }
                                viewHolder.mGuessCountDownView.setTime(guessCountDown);
                            }
                        }
                        // With mainCountdown 125, the text reads 0 at tick 125; tick 126 disposes
                        // this interval and hands over to the end countdown. A mainCountdown that
                        // is already negative switches on the first tick.
                        if (pkMainCountDown >= 0) {
                            viewHolder.tvPkTime.setText(context.getResources().getString(R.string.pk_time, pkMainCountDown));
                            viewHolder.tvConvertTime.setText(context.getResources().getString(R.string.pk_time, pkMainCountDown));
                        } else {
                            pkCountdownDisposable.dispose();
                            startEndCountdown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Restores the neutral bar drawable, since a previous result may have replaced it with the
        // win or fail drawable.
        viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pking));
        // Resetting punishScore lets setPunishScore accept any positive punishment score in this
        // PK.
        punishScore = 0;
        // The sync paths pass true, so the bar is zeroed until a score arrives; applyPkInInfo
        // passes false and then seeds the bar from its own entity.
        if (isRervenge) {
            setProgress(null);
        }

        // Type 1 only fills the follow and name views and the opponent's prediction details; it
        // schedules nothing.
        loadUserInfo(getOtherName(), 1);

        // Both alternate-layout scores start at 0 with the same neutral backgrounds the draw
        // result uses.
        viewHolder.tvConvertOtherScore.setText("" + 0);
        viewHolder.tvConvertOurScore.setText("" + 0);
        viewHolder.llOurBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_our_win));
        viewHolder.llOtherBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_other_win));
    }

    /**
     * Stored by applyPkResult so that handler message 4 (syncPkState(4)) can restart the result
     * countdown once server time has been refreshed.
     */
    private PkResultEntity pkResult;

    /**
     * The punishment or draw countdown is based on endTime. A missing or past end time falls back
     * to 180 seconds; for example, endTime 95,000 ms ahead gives 95.
     */
    public void showPkResultCountdown(final PkResultEntity bean) {
        pkId = bean.getPkId();
        int markResult = bean.getPkResult();
        viewHolder.mFlProgress.setVisibility(View.VISIBLE);
        viewHolder.pkRollView.setVisibility(View.VISIBLE);
        endCountdown = (endTime - serverTime) / 1000;
        if (endCountdown <= 0)
            endCountdown = 180;

        timeTemplate = context.getString(R.string.punish_time);
        // Result 0 (draw) uses the draw template; any other result uses the punishment template.
        // onNext formats the chosen template on every tick.
        if (markResult == 0) {
            timeTemplate = context.getString(R.string.draw_tie_time);
        }
        viewHolder.tvPkTime.setText(String.format(timeTemplate, endCountdown));
        viewHolder.tvConvertTime.setText(String.format(timeTemplate, endCountdown));

        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        resultCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isActivityFinished()) {
                            return;
                        }
                        long counttime = endCountdown - aLong;
                        // Once the count goes below 0 the interval disposes itself, and the text
                        // stays at the last value shown, 0.
                        if (counttime >= 0) {
                            viewHolder.tvPkTime.setText(String.format(timeTemplate, counttime));
                            viewHolder.tvConvertTime.setText(String.format(timeTemplate, counttime));
                        } else {
                            resultCountdownDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Set by setOurName or applyPkInInfo; otherwise getOurName reads it from the hosting activity
     * on first use.
     */
    private String ourName;

    public void setOurName(String ourname) {
        this.ourName = ourname;

    }


    /**
     * Starts an endless 1-second linear rotation; it continues until clearAnimation is called in
     * resetViews or showCancelPk.
     */
    private void shakeView(View view) {
        PkRotateAnimation pkRotateAnimation = new PkRotateAnimation();
        pkRotateAnimation.setDuration(1000);
        pkRotateAnimation.setRepeatCount(Animation.INFINITE);
        pkRotateAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(pkRotateAnimation);
    }

    /**
     * Clears the losing side's animation and both punishment bars, and shows the bean's content as
     * a toast. The check timer calls this with a fresh entity once cancelTime has passed.
     */
    public void showCancelPk(PkCanncelPulishEntity bean) {
        viewHolder.ivLeftFunnyFace.clearAnimation();
        viewHolder.ivRightFunnyFace.clearAnimation();
        viewHolder.ivLeftFunnyFace.setVisibility(GONE);
        viewHolder.ivRightFunnyFace.setVisibility(GONE);
        ToastUtils.show(context, bean.getContent());
        viewHolder.punishLeft.reset();
        viewHolder.punishRight.reset();
        viewHolder.punishRight.setVisibility(GONE);
        viewHolder.punishLeft.setVisibility(GONE);
    }

    /**
     * Set true by applyPkInfo and stopPkAnimo and false by applyPkResult; setProgress logs it.
     */
    private boolean pkActive = true;


    public void applyPkResult(PkResultEntity bean, boolean ispanish, boolean issync) {
        // Makes result handling run once per PK. The first call sets delayMainEndTime to 0, so
        // repeated check-timer requests or pushes return here until applyPkInfo or applyPkInInfo
        // sets a new value. The -1 value set for finished PKs passes this check.
        if (delayMainEndTime == 0) {//如果为0 代表已经延迟结束了
            return;
        }
        // Passes false so the check timer keeps advancing serverTime and can still end the PK once
        // delayEndTime has passed.
        cancelTimers(false);
        delayMainEndTime = 0L;
        pkResult = bean;
        pkActive = false;
        int markresult = bean.getPkResult();
        pkId = bean.getPkId();
        viewHolder.ivLeftFunnyFace.setVisibility(GONE);
        viewHolder.ivRightFunnyFace.setVisibility(GONE);

        viewHolder.ivLeftGetStatus.setVisibility(GONE);
        viewHolder.ivRightGetStatus.setVisibility(GONE);
        viewHolder.ivLeftColourBar.setVisibility(GONE);
        viewHolder.ivRightColourBar.setVisibility(GONE);

        viewHolder.llLiveStatus.setVisibility(GONE);
        viewHolder.llPkTime.setVisibility(VISIBLE);
        viewHolder.pkRollView.setVisibility(VISIBLE);
        viewHolder.llAddAttention.setVisibility(View.VISIBLE);

        viewHolder.ivConvertOurStatus.setVisibility(View.GONE);
        viewHolder.ivConvertOtherStatus.setVisibility(View.GONE);

        viewHolder.ivConvertTie.setVisibility(View.GONE);
        viewHolder.punishLeft.setVisibility(View.GONE);
        viewHolder.punishRight.setVisibility(View.GONE);
        viewHolder.ivGoToLive.setVisibility(VISIBLE);

        viewHolder.mFlProgress.setVisibility(VISIBLE);

        viewHolder.mLlPkResultDraw.setVisibility(View.GONE);
        viewHolder.mRlPkResultWin.setVisibility(View.GONE);
        viewHolder.mIvPkWinLogo.setImageResource(R.drawable.somebody);

        // A synced result comes from requestPkResult. It refreshes server time through message 4
        // and syncPkState(4) before counting down; otherwise the countdown starts at once from the
        // current serverTime.
        if (issync) {
            handler.sendEmptyMessage(4);
        } else {
            showPkResultCountdown(bean);
        }


        switch (markresult) {
            // Values other than 0, 1 and 2 leave all status, punishment and banner views hidden,
            // as set above.
            case 0:
                //和局

                if (PkGuessHelper.hasPkGuessDesc()) {
                    viewHolder.mLlPkResultDraw.setVisibility(View.VISIBLE);
                    viewHolder.mRlPkResultWin.setVisibility(View.GONE);
                    viewHolder.mTvPkResultDraw.setContent(context.getString(R.string.pk_result_draw));
                    viewHolder.mTvPkResultDraw.setSelected(true);
                } else {

                    viewHolder.ivConvertTie.setVisibility(VISIBLE);
                    viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pking));
                    viewHolder.llOurBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_our_win));
                    viewHolder.llOtherBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_other_win));


                }

                break;
            // We lost: the left (our) side gets the fail images, the funny face and the punishment
            // bar.
            case 1:
                //我输了
                viewHolder.ivLeftGetStatus.setVisibility(VISIBLE);
                viewHolder.ivRightGetStatus.setVisibility(VISIBLE);
                viewHolder.ivLeftColourBar.setVisibility(VISIBLE);
                viewHolder.ivRightColourBar.setVisibility(VISIBLE);
                viewHolder.ivConvertOurStatus.setVisibility(View.VISIBLE);
                viewHolder.ivConvertOtherStatus.setVisibility(View.VISIBLE);

                // ispanish true means the punishment period ended before the PK end time, so the
                // face and the bar are not shown.
                if (!ispanish) {
                    viewHolder.ivLeftFunnyFace.setVisibility(VISIBLE);
                    shakeView(viewHolder.ivLeftFunnyFace);
                    viewHolder.punishLeft.setVisibility(VISIBLE);
                    // If a punishment push has already reached setPunishScore, the result's own
                    // score is not applied again.
                    if (!punishShown) {
                        PunishScoreEntity score = new PunishScoreEntity();
                        score.setPunishCurrentScore(bean.getPunishCurrentScore());
                        score.setPunishMaxScore(bean.getPunishMaxScore());
                        setPunishScore(score);
                    }

                }
                viewHolder.ivRightGetStatus.setImageResource(R.drawable.ic_pk_sucess1);
                viewHolder.ivLeftGetStatus.setImageResource(R.drawable.ic_pk_fail1);
                viewHolder.ivRightColourBar.setImageResource(R.drawable.ic_success_colour_bar);
                viewHolder.ivLeftColourBar.setImageResource(R.drawable.ic_fail_colour_bar);
                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pk_fail));
                viewHolder.ivConvertOtherStatus.setImageResource(R.drawable.ic_pk_convert_success);
                viewHolder.ivConvertOurStatus.setImageResource(R.drawable.ic_pk_convert_fail);

                viewHolder.llOurBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_our_fail));
                viewHolder.llOtherBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_other_win));

                if (bean.getOtherSideWinNum() >= 2) {
                    viewHolder.winingStreakRight.setVisibility(VISIBLE);
                    viewHolder.winingStreakRight.setText(context.getString(R.string.winning_streak, bean.getOtherSideWinNum()));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.winingStreakRight.setVisibility(GONE);
                        }
                    }, 2000);
                }

                if (PkGuessHelper.hasPkGuessDesc()) {
                    viewHolder.mLlPkResultDraw.setVisibility(View.GONE);
                    viewHolder.mRlPkResultWin.setVisibility(View.VISIBLE);
                    // The opponent's name and logo come from channel. Without a prepare step the
                    // banner text stays whatever showGuessEnd last set.
                    if (channel != null) {
                        UserHelper.loadImage(context, channel.getOtherLogorUrl(), viewHolder.mIvPkWinLogo);
                        viewHolder.mTvPkResultWin.setContent(context.getString(R.string.pk_result_win, channel.getOtherNickName()));
                    }
                    viewHolder.mTvPkResultWin.setSelected(true);
                }

                break;
            // We won: images mirror the loss case, and the opponent's side gets the face and the
            // punishment bar.
            case 2:
                //我赢了
                viewHolder.ivLeftGetStatus.setVisibility(VISIBLE);
                viewHolder.ivRightGetStatus.setVisibility(VISIBLE);
                viewHolder.ivLeftColourBar.setVisibility(VISIBLE);
                viewHolder.ivRightColourBar.setVisibility(VISIBLE);
                viewHolder.ivConvertOurStatus.setVisibility(View.VISIBLE);
                viewHolder.ivConvertOtherStatus.setVisibility(View.VISIBLE);

                if (!ispanish) {
                    viewHolder.ivRightFunnyFace.setVisibility(VISIBLE);
                    shakeView(viewHolder.ivRightFunnyFace);
                    viewHolder.punishRight.setVisibility(VISIBLE);
                    if (!punishShown) {
                        PunishScoreEntity score = new PunishScoreEntity();
                        score.setPunishCurrentScore(bean.getPunishCurrentScore());
                        score.setPunishMaxScore(bean.getPunishMaxScore());
                        setPunishScore(score);
                    }
                }

                if (bean.getYourWinNum() >= 2) {
                    viewHolder.winingStreakLeft.setText(context.getString(R.string.winning_streak, bean.getYourWinNum()));
                    viewHolder.winingStreakLeft.setVisibility(VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.winingStreakLeft.setVisibility(GONE);
                        }
                    }, 2000);
                }
                viewHolder.ivLeftGetStatus.setImageResource(R.drawable.ic_pk_sucess1);
                viewHolder.ivRightGetStatus.setImageResource(R.drawable.ic_pk_fail1);
                viewHolder.ivRightColourBar.setImageResource(R.drawable.ic_fail_colour_bar);
                viewHolder.ivLeftColourBar.setImageResource(R.drawable.ic_success_colour_bar);

                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pk_success));
                viewHolder.ivConvertOurStatus.setImageResource(R.drawable.ic_pk_convert_success);
                viewHolder.ivConvertOtherStatus.setImageResource(R.drawable.ic_pk_convert_fail);
                viewHolder.llOurBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_our_win));
                viewHolder.llOtherBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_other_fail));
                if (PkGuessHelper.hasPkGuessDesc()) {
                    viewHolder.mLlPkResultDraw.setVisibility(View.GONE);
                    viewHolder.mRlPkResultWin.setVisibility(View.VISIBLE);
                    viewHolder.mTvPkResultWin.setContent(context.getString(R.string.pk_result_win, getOurNickname()));
                    viewHolder.mTvPkResultWin.setSelected(true);
                    if (channel != null) {
                        UserHelper.loadImage(context, channel.getOurLogoUrl(), viewHolder.mIvPkWinLogo);
                    }
                }
                break;
        }

        // Our share is ours * 100 / total, using integer division, clamped to 15..85; 0 to 0 gives
        // 50. Example: 300 vs 100 gives 75. 10 vs 990 gives 1, which is clamped to 15.
        int otherscore = bean.getOtherSideScore();
        int ourscore = bean.getYourScore();
        int totalscore = ourscore + otherscore;
        int pragress = 50;
        if (ourscore != 0 || otherscore != 0) {
            pragress = ourscore * 100 / totalscore;
        }
        if (pragress < 15) {
            pragress = 15;
        }
        if (pragress > 85) {
            pragress = 85;
        }
        viewHolder.pbProgress.setProgress(pragress);
        viewHolder.tvLeftProgress.setText(context.getResources().getString(R.string.our_gift, "" + ourscore));
        viewHolder.tvRightProgress.setText(context.getResources().getString(R.string.other_gift, "" + otherscore));
        // Rank lists go straight to the roll view here, unlike setProgress, which copies them into
        // fromRank and toRank.
        viewHolder.pkRollView.setRightUrl(bean.getOtherSideRank());
        viewHolder.pkRollView.setLeftUrl(bean.getYourRank());
        viewHolder.tvConvertOtherScore.setText("" + otherscore);
        viewHolder.tvConvertOurScore.setText("" + ourscore);

    }

    /**
     * Caches the logo after the first non-empty read. It needs the context to be a PlayerActivity
     * with a non-null videoEntity.
     */
    private String getOurLogoUrl() {
        if (TextUtils.isEmpty(ourLogoUrl)) {
            ourLogoUrl = ((PlayerActivity) context).videoEntity.getLogourl();
        }
        return ourLogoUrl;
    }

    private String ourLogoUrl;

    /**
     * Cached the same way as the logo, with the same requirement on the context.
     */
    private String getOurNickname() {
        if (TextUtils.isEmpty(ourNickname)) {
            ourNickname = ((PlayerActivity) context).videoEntity.getNickname();
        }
        return ourNickname;
    }

    private String ourNickname;


    /**
     * Supplies the vid parameter for requestPkResult and returns an empty string outside
     * PlayerActivity.
     */
    private String getVid() {
        if (context instanceof PlayerActivity) {
            return ((PlayerActivity) context).getCurrentVid();
        }
        return "";
    }

    /**
     * pktype is forwarded to loadUserInfo and decides which follow-up step is scheduled once the
     * opponent's profile loads.
     */
    public void startPkWithOther(String otherName, int pktype, PkInfoEntity PkInfo) {
        this.otherName = otherName;
        this.pkInfo = PkInfo;
        loadUserInfo(otherName, pktype);
        setFuRongCover(PkInfo.isHidePk());
    }

    /**
     * After the opponent's profile loads, the follow and prediction views are filled in. For types
     * other than 1 it then mirrors applyPkEntity. Types 2 and 4 play the prepare animation. After
     * 2 s, type 4 sends message 7, which leads to syncPkState(5) and applyPkInfo. Other types send
     * message 3, which leads to syncPkState(3) and applyPkInInfo; that step does nothing while
     * pkInInfo is null.
     */
    private void loadUserInfo(String otherName, final int otherPtype) {
        ApiHelper.getUserSimpleInfo(context, otherName, new StatusCodeCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity entity = response.body();
                if (entity != null) {
                    viewHolder.tvAttentionName.setText(entity.getNickname());
                    viewHolder.mPkGuessAnchorView.onPkResult(getOurLogoUrl(), entity.getLogoUrl());
                    viewHolder.mPkGuessAnchorView.setOtherAnchorName(entity.getName());
                    viewHolder.mPkGuessAnchorView.setOtherAnchorNickname(entity.getNickname());
                    viewHolder.mPkGuessAnchorView.setOtherAnchorLogourl(entity.getLogoUrl());
                    if (!entity.isFollowed()) {
                        viewHolder.ivAddAttention.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivAddAttention.setVisibility(GONE);
                    }

                    // Type 1 comes from applyPkInfo and the finished-PK path, where only the
                    // profile views need refreshing.
                    if (otherPtype != 1) {

                        PkChannelEntity channel = new PkChannelEntity();
                        // Our side's fields are left empty when the view is hosted outside
                        // PlayerActivity.
                        if (context instanceof PlayerActivity) {
                            channel.setOurLogoUrl(getOurLogoUrl());
                            channel.setOurNickName(getOurNickname());
                        }
                        channel.setOtherNickName(entity.getNickname());
                        channel.setOtherLogorUrl(entity.getLogoUrl());
                        if (otherPtype == 2 || otherPtype == 4) {
                            showPkPrepare(channel, true);
                        }
                        if (otherPtype == 4) {
                            handler.sendEmptyMessageDelayed(7, 2000);
                        } else {
                            handler.sendEmptyMessageDelayed(3, 2000);
                        }

                    }
                }
            }

            // Both overrides only delegate to the base callback's behaviour.
            @Override
            public void onLotusError(int code, String str) {
                super.onLotusError(code, str);
            }

            @Override
            protected boolean enableErrorToast() {
                return super.enableErrorToast();
            }
        });

    }

    /**
     * Offline counterpart of the scheduling in loadUserInfo: the channel comes from the PK entity
     * instead of a profile request. applyPkInInfo passes 2 for mode 0, which plays the prepare
     * animation, and 3 otherwise; both send message 3 after 2 s.
     */
    private void applyPkEntity(int pkType, PkEntity pkInInfo) {
        PkChannelEntity channel = new PkChannelEntity();
        channel.setOurLogoUrl(pkInInfo.getYourLogourl());
        channel.setOurNickName(pkInInfo.getYourNickname());
        channel.setOtherNickName(pkInInfo.getOtherSideNickname());
        channel.setOtherLogorUrl(pkInInfo.getOtherSideLogourl());

        if (pkType == 2 || pkType == 4) {
            showPkPrepare(channel, true);
        }
        if (pkType == 4) {
            handler.sendEmptyMessageDelayed(7, 2000);
        } else {
            handler.sendEmptyMessageDelayed(3, 2000);
        }

    }


    /**
     * The follow button is hidden and the success toast shown only when the response's data is
     * true; errors show the server's message as a toast.
     */
    private void followUser(String name) {
        ApiHelper.follow(context, name, "", new StatusCodeCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity entity = response.body();
                if (entity != null) {
                    if (entity.getData()) {
                        viewHolder.ivAddAttention.setVisibility(GONE);
                        ToastUtils.showWithIcon(context, R.drawable.icon_tool_operate_success, R.string.msg_follow_success);
                    }
                }
            }

            @Override
            public void onLotusError(int code, String str) {
                super.onLotusError(code, str);
                ToastUtils.show(context, str);
            }
        });
    }

    /**
     * Holds the view through a SoftReference, so a pending message does not keep it strongly
     * reachable. Messages: 2 shows the left-right block, 3 and 4 call syncPkState with the same
     * code, 5 applies pkInfo at the PK start time, and 7 calls syncPkState(5).
     */
    private static class ManagerHandler extends Handler {
        SoftReference<PkClientViewManager> managerRef;

        public ManagerHandler(PkClientViewManager manager) {
            managerRef = new SoftReference<>(manager);
        }


        @Override
        public void handleMessage(Message msg) {
            PkClientViewManager manager = managerRef.get();
            // If the reference has been cleared, the message is dropped.
            if (manager == null) {
                return;
            }
            switch (msg.what) {
                case 2:
                    manager.viewHolder.llLeftRight.setVisibility(VISIBLE);
                    break;
                case 3:
                    manager.syncPkState(3);
                    break;
                case 4:
                    manager.syncPkState(4);
                    break;
                case 5:
                    manager.applyPkInfo(manager.pkInfo, true);
                    break;
                case 7:
                    manager.syncPkState(5);
                    break;
            }
        }
    }


    /**
     * Latest scores from setProgress; the client pass of applyPkInInfo resets them to zero for a
     * new PK.
     */
    private int ourScore;
    private int otherScore;

    /**
     * Defaults of 5, 3 and 2 minutes (in seconds) until server times overwrite them; 180 is also
     * the fallback for a missing end time.
     */
    private long mainCountdown = 5 * 60;
    private long endCountdown = 3 * 60;

    private long guessCountdown = 2 * 60;


    /**
     * Chosen in showPkResultCountdown and formatted on every tick of the result countdown.
     */
    private String timeTemplate;

    /**
     * Null or 0 means startCheckTimer starts no timer. Otherwise the check timer ends the PK
     * layout 4 seconds after serverTime passes this value.
     */
    private Long delayEndTime;

    private ManagerHandler handler;


    /**
     * Runs once, when the prediction window closes. The large countdown fades, the anchor view
     * plays its 1-second animation, and its callback brings the score views back; the index value
     * is not used.
     */
    public void startGuessCountdown() {
        if (!PkGuessHelper.hasPkGuessDesc()) {
            return;
        }
        viewHolder.mGuessCountDownView.fadeOut(1000);
        viewHolder.mTvGuessCountDown.setVisibility(View.GONE);
        viewHolder.mPkGuessAnchorView.startAnimation(1000, new IndexCallback() {
            @Override
            public void onIndex(int index) {
                viewHolder.mLlCountDown.setVisibility(View.GONE);
                viewHolder.pkRollView.setVisibility(View.VISIBLE);
                viewHolder.mFlProgress.setVisibility(View.VISIBLE);
                viewHolder.pbProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * True once the prediction window has ended or was already over on entry, which keeps
     * startGuessCountdown from running twice.
     */
    private boolean guessClosed = false;

    /**
     * Drives only the 3-second prepare countdown in startPrepareTimer.
     */
    CountDownHelper countDownHelper = new CountDownHelper();

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    /**
     * Starts at the device clock. syncPkState replaces it with the server timestamp, and the check
     * timer then adds 1000 per tick, so it approximates server time without further requests.
     */
    private Long serverTime = System.currentTimeMillis();
    /**
     * 0 means no cancellation is scheduled; the check timer only compares it when it is non-zero.
     */
    private Long cancelTime = 0L;
    /**
     * Starts at 0, which makes the first end-countdown calculation negative, so the 180-second
     * fallback applies until a server end time arrives.
     */
    private Long endTime = cancelTime;
    /**
     * -1 means the check timer should not request a result, 0 means the result has already been
     * applied, and any other value is the time after which the result is requested.
     */
    private Long delayMainEndTime = -1L;


    /**
     * Each disposable is captured in its observer's onSubscribe so cancelTimers can stop it. The
     * check timer is disposed only when cancelTimers is called with true.
     */
    private Disposable resultCountdownDisposable;


    private Disposable pkCountdownDisposable;

    private Disposable endCountdownDisposable;

    private Disposable checkTimeDisposable;


    /**
     * The constructor's context. Several methods cast it to Activity or PlayerActivity, so the
     * view has to be hosted by one.
     */
    private Context context;


    /**
     * Inflated once in initView and searched again by setFuRongCover for the cover views.
     */
    private View contentView;

    /**
     * All three constructors run the same initView, so the view is fully built whichever one
     * inflation uses.
     */
    public PkClientViewManager(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PkClientViewManager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PkClientViewManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Opponent's stream id, used by the go-to-live tap.
     */
    private String otherVid;

    /**
     * pk id
     */
    private String pkId;

    /**
     * Reused lists that setProgress clears and refills, so the roll view receives the same list
     * objects on every update.
     */
    List<PkScoreEntity.User> fromRank;
    List<PkScoreEntity.User> toRank;


    /**
     * Kept so that message 3 (syncPkState(3)) can run this method a second time with isServer
     * true.
     */
    private PkInInfoEntity pkInInfo;

    /**
     * 开始pk
     *
     * @param pkInInfoEntity
     * @param isServer
     */
    public void applyPkInInfo(PkInInfoEntity pkInInfoEntity, boolean isServer) {
        // Works in two passes. The client pass (isServer false) resets the scores and schedules
        // message 3 through applyPkEntity. Two seconds later syncPkState(3) refreshes server time
        // and calls this again with isServer true to apply the actual state. The regular PK entity
        // is preferred over the revenge entity.
        pkInInfo = pkInInfoEntity;
        PkEntity entity = null;
        if (pkInInfo.getPk() != null) {
            entity = pkInInfo.getPk();
        } else if (pkInInfo.getRevenge() != null) {
            entity = pkInInfo.getRevenge();
        }
        if (!isServer) {
            punishScore = 0;
            ourScore = 0;
            otherScore = 0;
            int pkType = 3;
            if (pkInInfo.getMode() == 0) {
                pkType = 2;
            }
            applyPkEntity(pkType, entity);
            return;
        }
        // Mode 1 swaps to the alternate layout after 4 seconds; mode 0 shows the standard layout
        // at once.
        setShowMode(pkInInfo.getMode());
        pkId = entity.getPkId();
        //pk 状态
        int pkStatus = entity.getPkStatus();
        delayEndTime = entity.getPkDelayEndTime();
        UserHelper.loadAvatar(context, entity.getOtherSideLogourl(), viewHolder.ivConvertOtherPhoto);
        UserHelper.loadAvatar(context, entity.getYourLogourl(), viewHolder.ivConvertOurPhoto);
        viewHolder.tvAttentionName.setText(entity.getOtherSideNickname());
        otherName = entity.getOtherSideName();
        otherVid = entity.getOtherSideVid();
        ourName = entity.getYourName();
        // Status 4 is a live battle. A PkInfoEntity is built from the PK entity and passed to
        // applyPkInfo with false, so the bar is not zeroed and is seeded from this entity below.
        if (pkStatus == 4) {
            PkInfoEntity pkInfoEntity = new PkInfoEntity();
            pkInfoEntity.setOtherNickName(entity.getOtherSideNickname());
            pkInfoEntity.setEndTime(entity.getPkEndTime());
            pkInfoEntity.setStartTime(entity.getPkStartTime());
            pkInfoEntity.setMainEndTime(entity.getPkMainEndTime());
            pkInfoEntity.setRevenge(pkInInfo.getRevenge() != null);
            pkInfoEntity.setPkId(pkId);
            pkInfoEntity.setOtherName(entity.getOtherSideName());
            pkInfoEntity.setDelayEndTime(entity.getPkDelayEndTime());
            pkInfoEntity.setOtherSideVid(entity.getOtherSideVid());
            pkInfoEntity.setYourWinNum(entity.getYourWinNum());
            pkInfoEntity.setOtherSideWinNum(entity.getOtherSideWinNum());
            pkInfoEntity.setPkGuessEndTime(entity.getPkGuessEndTime());
            pkInfoEntity.setNickNameYou(entity.getYourNickname());
            pkInfoEntity.setFromGuess(entity.getYourGuess());
            pkInfoEntity.setToGuess(entity.getOtherSideGuess());
            applyPkInfo(pkInfoEntity, false);
            // Overrides the fallback applyPkInfo computed, because the built entity carries no
            // delayed main end time and the PK entity does.
            delayMainEndTime = entity.getPkDelayMainEndTime();
            //兼容一下
            if (delayMainEndTime == null || delayMainEndTime == 0) {
                delayMainEndTime = entity.getPkMainEndTime() + 4000;
            }
            if (entity.getPkEndTime() != null && entity.getPkEndTime() != 0) {
                endTime = entity.getPkEndTime();
            }
        }
        // Status 5 means the battle has ended. The check timer is started before applyPkResult,
        // whose cancelTimers(false) leaves it running; -1 passes the result guard and stops the
        // timer from requesting the result again.
        if (pkStatus == 5) {
            //pk 中，进行pk结果
            guessClosed = true;//代表预言结束
            delayMainEndTime = -1L;//代表全场游戏结束
            PkResultEntity pkResultEntity = new PkResultEntity();
            pkResultEntity.setOtherSideName(entity.getOtherSideName());
            pkResultEntity.setOtherSideScore(entity.getOtherSideScore());
            pkResultEntity.setPkId(pkId);
            pkResultEntity.setPkResult(entity.getPkResult());
            pkResultEntity.setPunishMaxScore(entity.getPunishMaxScore());
            pkResultEntity.setPunishCurrentScore(entity.getPunishCurrentScore());
            if (entity.getPkEndTime() != null && entity.getPkEndTime() != 0) {
                endTime = entity.getPkEndTime();
            }
            pkResultEntity.setYourName(entity.getYourName());
            pkResultEntity.setYourRank(entity.getYourRank());
            pkResultEntity.setOtherSideRank(entity.getOtherSideRank());
            pkResultEntity.setYourScore(entity.getYourScore());
            pkResultEntity.setOtherSideScore(entity.getOtherSideScore());
            startCheckTimer();
            boolean ispanish = false;
            // ispanish is true only when both times exist and punishment ended before the PK end
            // time; applyPkResult then skips the face and the punishment bar.
            if (entity.getPkEndTime() != null && entity.getPunishEndTime() != null && entity.getPunishEndTime() < entity.getPkEndTime()) {
                ispanish = true;
            }
            pkResultEntity.setYourWinNum(entity.getYourWinNum());
            pkResultEntity.setOtherSideWinNum(entity.getOtherSideWinNum());
            applyPkResult(pkResultEntity, ispanish, false);
            loadUserInfo(entity.getOtherSideName(), 1);

        }
        // Seeds the bar from the entity only when no score push has been applied yet, so a newer
        // pushed score is not replaced by older entity values.
        if (!progressSet) {
            PkScoreEntity scoreEntity = new PkScoreEntity();
            scoreEntity.setToScore(entity.getOtherSideScore());
            scoreEntity.setToRank(entity.getOtherSideRank());
            scoreEntity.setFromRank(entity.getYourRank());
            scoreEntity.setFromScore(entity.getYourScore());
            setProgress(scoreEntity);
        }

    }

    /**
     * The mode 1 swap runs as a Runnable posted on the view, not as a handler message, so
     * cancelTimers does not remove it; values other than 0 and 1 change nothing.
     */
    public void setShowMode(int mode) {
        if (mode == 0) {
            viewHolder.include_pk_convert.setVisibility(GONE);
            viewHolder.llPkView.setVisibility(VISIBLE);
        } else if (mode == 1) {
            viewHolder.include_pk_convert.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.llPkView.setVisibility(GONE);
                    viewHolder.include_pk_convert.setVisibility(VISIBLE);
                }
            }, 4000);

        }
    }

    /**
     * Starts by cancelling every timer, including a running countdown, so callers start their
     * countdowns after this call. With no delayEndTime, or a value of 0, no check timer runs.
     */
    private void startCheckTimer() {
        cancelTimers(true);
        if (delayEndTime == null) {
            return;
        }
        if (delayEndTime == 0) {
            return;
        }
        // interval(1, SECONDS) emits its first tick after one second. Each tick adds 1000 ms to
        // serverTime, then runs the result, cancel and end checks in that order.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        checkTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isActivityFinished()) {
                            return;
                        }
                        serverTime += 1000;
                        if (delayEndTime != null) {
                            LogUtils.d("ClientCheckTime", "" + (delayEndTime - serverTime));
                        }
                        // Requests the result on every tick once serverTime passes the delayed
                        // main end; once applyPkResult sets the field to 0, the requests stop.
                        if (delayMainEndTime != null && delayMainEndTime != 0 && delayMainEndTime != -1 && (delayMainEndTime - serverTime) < 0) {
                            //请求服务器拿最新数据
                            requestPkResult();

                        }
                        if (cancelTime != null && cancelTime != 0 && (cancelTime - serverTime) <= 0) {
                            PkCanncelPulishEntity pkCanncelPulishEntity = new PkCanncelPulishEntity();
                            showCancelPk(pkCanncelPulishEntity);
                        }
                        // Example: delayEndTime 1,000,000 and serverTime 995,000. After 9 ticks
                        // serverTime is 1,004,000, the difference is -4000, the player returns to
                        // layout mode 0 and all timers stop.
                        if (delayEndTime != null) {
                            if ((delayEndTime - serverTime) <= -4000) {
                                ((PlayerActivity) context).setLayoutMode(0);
                                cancelTimers(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Casts context to Activity, so the view must live in an Activity. It passes true, so the
     * check timer is disposed here as well.
     */
    private boolean isActivityFinished() {
        // Each interval's onNext checks this first, so once the activity is finishing no tick
        // reaches the views.
        if (((Activity) context).isFinishing()) {
            cancelTimers(true);
            return true;
        }
        return false;
    }

    /**
     * Set by setPunishScore and cleared by applyPkInfo and stopPkAnimo; while set, applyPkResult
     * does not apply its own punishment score.
     */
    private boolean punishShown;

    /**
     * Highest punishment score applied so far in this PK; setPunishScore only lets it grow.
     */
    private int punishScore;

    /**
     * Set when setProgress receives a non-null score and cleared by stopPkAnimo; applyPkInInfo
     * seeds the bar only while it is false.
     */
    private boolean progressSet;

    /**
     * Resets only views and animations: timers, scores, names and the show mode are untouched.
     * Views set INVISIBLE rather than GONE keep their layout space, so showing them later does not
     * move their neighbours.
     */
    private void resetViews() {
        if (viewHolder == null) {
            return;
        }
        viewHolder.ivLeftFunnyFace.clearAnimation();
        viewHolder.ivRightFunnyFace.clearAnimation();

        viewHolder.llAddAttention.setVisibility(GONE);
        viewHolder.ivLeftFunnyFace.setVisibility(GONE);
        viewHolder.ivRightFunnyFace.setVisibility(GONE);

        viewHolder.ivLeftGetStatus.setVisibility(GONE);
        viewHolder.ivRightGetStatus.setVisibility(GONE);

        viewHolder.mFlProgress.setVisibility(INVISIBLE);

        viewHolder.llPkTime.setVisibility(INVISIBLE);
        viewHolder.llLiveStatus.setVisibility(GONE);

        viewHolder.pkRollView.setVisibility(INVISIBLE);
        viewHolder.pkRuleLayout.setVisibility(INVISIBLE);
        //PK动画
        viewHolder.iv_pk_p.setVisibility(GONE);
        viewHolder.iv_pk_k.setVisibility(GONE);
        viewHolder.ivShield.setVisibility(INVISIBLE);

        viewHolder.ivRightColourBar.setVisibility(View.GONE);
        viewHolder.ivLeftColourBar.setVisibility(View.GONE);
        viewHolder.ivConvertTie.setVisibility(View.GONE);
        viewHolder.ivConvertOurStatus.setVisibility(View.GONE);
        viewHolder.ivConvertOtherStatus.setVisibility(View.GONE);

        viewHolder.punishLeft.setVisibility(View.GONE);
        viewHolder.punishRight.setVisibility(View.GONE);
        viewHolder.punishRight.stopAnimation();
        viewHolder.punishRight.reset();

        viewHolder.punishLeft.reset();

        viewHolder.winingStreakLeft.setVisibility(GONE);
        viewHolder.winingStreakRight.setVisibility(GONE);

        viewHolder.ivGoToLive.setVisibility(INVISIBLE);

        /**
         * 提前预言
         */
        viewHolder.mTvGuessCountDown.clearAnimation();
        // Hides the prediction countdown container and resets the anchor view for the next PK.
        viewHolder.mLlCountDown.setVisibility(GONE);
        viewHolder.mPkGuessAnchorView.reset();

        /**
         * 结果
         */
        viewHolder.mLlPkResultDraw.setVisibility(View.GONE);
        // Both result banners are hidden and their selected state cleared, and the winner logo
        // returns to its placeholder.
        viewHolder.mRlPkResultWin.setVisibility(View.GONE);
        viewHolder.mTvPkResultWin.setSelected(false);
        viewHolder.mTvPkResultDraw.setSelected(false);
        viewHolder.mIvPkWinLogo.setImageResource(R.drawable.somebody);
    }


    private void requestPkResult() {
        // Asks the server for the result with up to 3 retries; the request is tagged with the
        // context. Because the check timer calls this every second until a result is applied,
        // several replies may arrive, and only the first passes the guard in applyPkResult.
        HttpHelper.<PkResultEntity>get(ApiUrls.PK_RESULT)
                .tag(context)
                .retryCount(3)
                .params("pkId", "" + getPkId())
                .params("vid", getVid())
                .execute(new RetvalCallback<PkResultEntity>() {
                    @Override
                    protected boolean enableErrorToast() {
                        return super.enableErrorToast();
                    }

                    @Override
                    public void onSuccess(Response<PkResultEntity> response) {
                        PkResultEntity entity = response.body();
                        if (entity != null) {
                            // Passes issync true so that server time is refreshed through message
                            // 4 before the result countdown starts.
                            applyPkResult(entity, false, true);
                        }
                    }

                    @Override
                    public void onError(Response<PkResultEntity> response) {
                        super.onError(response);
                        ToastUtils.showRes(context, R.string.Network_error);


                    }

                    @Override
                    public void onErrorInfo(String code, String msg) {
                        super.onErrorInfo(code, msg);
                    }
                });
    }


    /**
     * Follows the main countdown into the result period. Example: 42,000 ms to endTime gives 42; a
     * missing or past end time falls back to 180. cancelTimers(false) stops the other countdowns
     * but keeps the check timer.
     */
    private void startEndCountdown() {
        endCountdown = (endTime - serverTime) / 1000;
        if (endCountdown <= 0)
            endCountdown = 180;
        cancelTimers(false);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        endCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isActivityFinished()) {
                            return;
                        }
                        long counttime = endCountdown - aLong;
                        // Unlike the result countdown, this one shows the raw seconds followed by
                        // "s" instead of a template.
                        if (counttime >= 0) {
                            viewHolder.tvPkTime.setText(counttime + "s");
                            viewHolder.tvConvertTime.setText(counttime + "s");
                        } else {
                            endCountdownDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开始动画
     */
    private void playLightningAnimation() {
        // The panels overshoot by 36 dp before settling; at 3x density that is 108 px, while the
        // fixed 600 values are raw pixels.
        int marginWidth = DensityUtil.dp2px(context, 36);

        Animation shieldAnimation = AnimationUtils.loadAnimation(context, R.anim.pk_shandian_anim);
        shieldAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Runs when the shield animation ends. The two panels slide out to ±600 px over 300
            // ms, while the letter images scale up from 0 to 1 and are hidden when they finish.
            @Override
            public void onAnimationEnd(Animation animation) {
                ObjectAnimator outL = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", 0, -600);
                outL.setDuration(300);
                outL.start();
                ObjectAnimator outR = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", 0, 600);
                outR.setDuration(300);
                outR.start();
                //PK动画
                ObjectAnimator pkP = ObjectAnimator.ofFloat(viewHolder.iv_pk_p, "scaleX", 0f, 1.0f);
                pkP.setDuration(300);
                pkP.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewHolder.iv_pk_p.setVisibility(GONE);
                    }
                });
                pkP.start();
                ObjectAnimator pkShuP = ObjectAnimator.ofFloat(viewHolder.iv_pk_p, "scaleY", 0f, 1.0f);
                pkShuP.setDuration(300);
                pkShuP.start();

                ObjectAnimator shuPkK = ObjectAnimator.ofFloat(viewHolder.iv_pk_k, "scaleY", 0f, 1.0f);
                shuPkK.setDuration(300);
                shuPkK.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewHolder.iv_pk_k.setVisibility(GONE);
                    }
                });
                shuPkK.start();
                ObjectAnimator pkK = ObjectAnimator.ofFloat(viewHolder.iv_pk_k, "scaleX", 0f, 1.0f);
                pkK.setDuration(300);
                pkK.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The left panel slides in from -600 px to the overshoot point over 1 s. When that leg
        // ends, the letter images slide in from ±600 px and the shield starts the animation whose
        // end triggers the slide-out above.
        ObjectAnimator outR2 = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", -600, marginWidth);
        outR2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator tdaPkP = ObjectAnimator.ofFloat(viewHolder.iv_pk_p, "translationX", -600, 0);
                tdaPkP.setDuration(300);
                tdaPkP.start();
                ObjectAnimator tdaPkK = ObjectAnimator.ofFloat(viewHolder.iv_pk_k, "translationX", 600, 0);
                tdaPkK.setDuration(300);
                tdaPkK.start();
                viewHolder.iv_pk_p.setVisibility(VISIBLE);
                viewHolder.iv_pk_k.setVisibility(VISIBLE);

                viewHolder.ivShield.setVisibility(VISIBLE);
                viewHolder.ivShield.startAnimation(shieldAnimation);
            }
        });
        outR2.setDuration(1000);
        ObjectAnimator outR3 = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", marginWidth, 0);
        outR3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        outR3.setDuration(300);
        // Sequential sets play the overshoot and then a 300 ms settle back to 0, so each panel
        // ends where it started.
        AnimatorSet as1 = new AnimatorSet();
        as1.playSequentially(outR2, outR3);
        as1.start();



        /**右侧*/
        ObjectAnimator outL2 = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", 600, -marginWidth);
        // The right panel mirrors the left panel's motion at the same time, but has no listener,
        // so the left panel alone drives the following steps.
        outL2.setDuration(1000);
        ObjectAnimator outL3 = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", -marginWidth, 0);
        outL3.setDuration(300);
        AnimatorSet as2 = new AnimatorSet();
        as2.playSequentially(outL2, outL3);
        as2.start();


        // The combined block is shown at once, before any animator has run.
        viewHolder.llLeftRight.setVisibility(VISIBLE);
    }

    /**
     * Full teardown between PKs. It stops every timer including the check timer, hides the cover,
     * returns to the standard layout, clears the views and the bar, and resets the flags so the
     * next PK's scores and punishment apply. pkId and the names are kept.
     */
    public void stopPkAnimo() {
        cancelTimers(true);
        if (hidePkLayout != null) {
            hidePkLayout.setVisibility(GONE);
            hidePkImage.setVisibility(GONE);
        }
        if (viewHolder != null) {
            setShowMode(0);
            resetViews();
            setProgress(null);
        }

        pkActive = true;
        progressSet = false;
        punishShown = false;
    }

    /**
     * Inflated with a null parent and then added, so the layout root's own layout parameters from
     * the XML are not applied.
     */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.client_view_pk_layout, null);
        viewHolder = new ViewHolder(contentView);
        addView(contentView);
        // Views start hidden and the alternate layout is off until setShowMode or a PK entry point
        // shows them.
        resetViews();
        viewHolder.include_pk_convert.setVisibility(GONE);
        viewHolder.flOurAuthor.setOnClickListener(this);
        viewHolder.flOtherAuthor.setOnClickListener(this);
        viewHolder.llConvertOurScore.setOnClickListener(this);
        viewHolder.llConvertOtherScore.setOnClickListener(this);
        viewHolder.llConvertOtherPhoto.setOnClickListener(this);
        viewHolder.llConvertOurPhoto.setOnClickListener(this);
        viewHolder.ivGoToLive.setOnClickListener(this);
        viewHolder.pkRule.setOnClickListener(this);
        viewHolder.pkRuleLayout.setOnClickListener(this);
        viewHolder.clientPkRule.setOnClickListener(this);
        viewHolder.mTvGuessCountDown.setOnClickListener(this);
        viewHolder.llPkTime.setOnClickListener(this);
        ViewHolder viewHolder = this.viewHolder;
        viewHolder.pkRollView.setLeftClick(this);
        viewHolder.pkRollView.setRightClick(this);

        // The handler is created last; cancelTimers checks it for null, so cancelling before this
        // point does not fail.
        handler = new ManagerHandler(this);


    }

    public String getOtherName() {

        return otherName;
    }

    /**
     * Falls back to the PlayerActivity's video entity and stays null if that entity is absent; the
     * context must be a PlayerActivity.
     */
    public String getOurName() {
        if (TextUtils.isEmpty(ourName)) {
            if (((PlayerActivity) context).videoEntity != null) {
                ourName = ((PlayerActivity) context).videoEntity.getName();
            }
        }
        return ourName;
    }

    private String otherName;

    private PkRuleDialog pkRuleDialog;

    /**
     * Null beans are ignored, and a score is applied only when it is higher than the last one.
     * Example: 120 is applied from 0, and a later 100 is ignored. Both bars get the same data;
     * visibility decides which side shows it.
     */
    public void setPunishScore(PunishScoreEntity bean) {
        if (bean == null) {
            return;
        }
        if (punishScore < bean.getPunishCurrentScore()) {
            punishShown = true;
            punishScore = bean.getPunishCurrentScore();
            viewHolder.punishLeft.setScore(bean);
            viewHolder.punishRight.setScore(bean);
        }
    }

    /**
     * First fetches the PK config for the server's current timestamp, falling back to the device
     * clock when it is missing or 0, then dispatches: 3 reapplies pkInInfo as the server pass, 4
     * restarts the result countdown from pkResult, and 5 applies pkInfo. Errors and empty bodies
     * change nothing.
     */
    private void syncPkState(final int pkType) {
        HttpHelper.<PkConfig>get(ApiUrls.PK_CONFIG).tag(context).retryCount(3).execute(new RetvalCallback<PkConfig>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onErrorInfo(String code, String msg) {
                super.onErrorInfo(code, msg);
            }

            @Override
            public void onSuccess(Response<PkConfig> response) {
                PkConfig config = response.body();
                if (config != null) {
                    serverTime = config.getCurrentTimestamp();
                    if (serverTime == null || serverTime == 0) {
                        serverTime = System.currentTimeMillis();
                    }
                    switch (pkType) {
                        case 3:
                            if (pkInInfo != null) {
                                applyPkInInfo(pkInInfo, true);
                            }
                            break;
                        case 4:
                            showPkResultCountdown(pkResult);
                            break;
                        case 5:

                            // If the PK has not started yet, it is applied later by message 5, and
                            // serverTime is set to the start time so the countdowns begin from the
                            // start. Example: start 1,010,000 and server 1,003,500 delay it by
                            // 6,500 ms.
                            if (serverTime < pkInfo.getStartTime()) {
                                handler.sendEmptyMessageDelayed(5, pkInfo.getStartTime() - serverTime);
                                serverTime = pkInfo.getStartTime();
                            } else {
                                applyPkInfo(pkInfo, true);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Hides the prediction CountDownView, disposes the main, result and end countdowns, disposes
     * the check timer only when isFinished is true, and removes pending messages 2, 3, 4 and 5.
     * The prepare helper and posted Runnables are left alone.
     */
    public void cancelTimers(boolean isFinished) {
        if (viewHolder != null) {
            if (viewHolder.mGuessCountDownView != null) {
                viewHolder.mGuessCountDownView.setVisibility(View.GONE);
            }
        }
        if (pkCountdownDisposable != null) {
            pkCountdownDisposable.dispose();
        }
        if (resultCountdownDisposable != null) {
            resultCountdownDisposable.dispose();
        }
        if (isFinished) {
            if (checkTimeDisposable != null) {
                checkTimeDisposable.dispose();
            }
        }
        if (endCountdownDisposable != null) {
            endCountdownDisposable.dispose();
        }

        if (handler != null) {
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(5);
            handler.removeMessages(4);
        }
    }

    /**
     * A null score resets the bar to 50 with zeros and no ranks, without setting progressSet.
     * Otherwise the local toScore holds the entity's from score, which is our side, and fromScore
     * holds the other side. Example: 300 vs 100 gives 75, and the result is clamped to 15..85.
     */
    public void setProgress(PkScoreEntity bean) {
        LogUtils.d("setPkInfosetProgress", pkActive + "   " + progressSet);


        if (bean == null) {
            ourScore = 0;
            otherScore = 0;
            viewHolder.pbProgress.setProgress(50);
            viewHolder.tvConvertOtherScore.setText("" + 0);
            viewHolder.tvConvertOurScore.setText("" + 0);
            viewHolder.tvLeftProgress.setText(context.getResources().getString(R.string.our_gift, "" + 0));
            viewHolder.tvRightProgress.setText(context.getResources().getString(R.string.other_gift, "" + 0));
            viewHolder.pkRollView.setLeftUrl(null);
            viewHolder.pkRollView.setRightUrl(null);
            return;
        }
        progressSet = true;
        int toScore = bean.getFromScore();
        int fromScore = bean.getToScore();
        LogUtils.d("ClientViewPager", ourScore + "   " + toScore + "   " + fromScore + "  " + otherScore);
        ourScore = toScore;
        otherScore = fromScore;
        int onetoscore = toScore + fromScore;
        int progress = 50;
        if (toScore != 0 || fromScore != 0) {
            progress = toScore * 100 / onetoscore;
        }
        if (progress < 15) {
            progress = 15;
        }
        if (progress > 85) {
            progress = 85;
        }
        viewHolder.pbProgress.setProgress(progress);
        viewHolder.tvConvertOtherScore.setText("" + fromScore);
        viewHolder.tvConvertOurScore.setText("" + toScore);
        viewHolder.tvLeftProgress.setText(context.getResources().getString(R.string.our_gift, "" + toScore));
        viewHolder.tvRightProgress.setText(context.getResources().getString(R.string.other_gift, "" + fromScore));
        // Rank lists are copied into the reused fields; a null or empty list clears that side of
        // the roll view.
        if (bean.getFromRank() != null && bean.getFromRank().size() > 0) {
            if (fromRank == null) {
                fromRank = new ArrayList<>();
            }
            fromRank.clear();

            fromRank.addAll(bean.getFromRank());
            viewHolder.pkRollView.setLeftUrl(fromRank);
        } else {
            viewHolder.pkRollView.setLeftUrl(null);
        }
        if (bean.getToRank() != null && bean.getToRank().size() > 0) {
            if (toRank == null) {
                toRank = new ArrayList<>();
            }
            toRank.clear();
            toRank.addAll(bean.getToRank());
            viewHolder.pkRollView.setRightUrl(toRank);
        } else {
            viewHolder.pkRollView.setRightUrl(null);
        }
    }
}
