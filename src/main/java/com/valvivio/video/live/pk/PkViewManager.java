/*
 * Drives the on-screen PK match overlay: it inflates view_pk_layout into itself and moves it
 * through entry, match, result and punishment states by toggling views, playing animations and
 * running one-second countdowns. bindChannel resets the overlay and plays the entry animation
 * after a 3 s lead-in; bindPkInfo fetches the server clock and runs startPk at once, or through
 * handler message 5 once the start time is reached. startPk ticks the main and guess countdowns
 * and hands over to startPkCountDown when the main time runs out, while setProgress and
 * updatePunishScore apply live pushes. showPkResult stops the timers, marks winner and loser and
 * starts showResultCountDown. The tickers and handler messages share one cleanup, cancelTimers,
 * which startPk and startPkCountDown call before they start and which showPkResult calls before
 * its countdown.
 */
package com.valvivio.video.live.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.RecorderActivity;
import com.valvivio.video.activity_new.view.PunishProgressView;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.renrovia.network.bean.PkConfig;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.renrovia.network.bean.pk.pk.PkResultEntity;
import com.renrovia.network.bean.pk.pk.PkScoreEntity;
import com.renrovia.network.bean.pk.pk.User;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.live.guess.CountDownView;
import com.valvivio.video.live.guess.GuessInvalidDialog;
import com.valvivio.video.live.guess.GuessRulesDialog;
import com.valvivio.video.live.guess.PkGuessAnchorView;
import com.valvivio.video.live.pk.dialog.PkRankDialog;
import com.valvivio.video.live.pk.dialog.PkRuleDialog;
import com.valvivio.video.utils.CountDownHelper;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MarqueeTextView2;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.PkRollView;

import callback.IndexCallback;
import app.chat.AppPrefs;
import app.chat.PkGuessHelper;
import app.net.ApiHelper;
import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
/**
 * Simple view manager for PK UI state and animations.
 */
public class PkViewManager extends FrameLayout implements View.OnClickListener {

    private View rootView;

    /**
     * Set in initView, so any method called after construction can reach the bound views through
     * it.
     */
    private ViewHolder viewHolder;

    /**
     * Kept from the constructor. stopIfFinishing casts it to Activity and switchMic checks it for
     * RecorderActivity, so this view expects an activity context.
     */
    private Context context;

    /**
     * Optional; startPk calls its startTimer only when one has been set through setmPkManager.
     */
    private PkManager pkManager;

    /**
     * Reused buffers that setProgress clears and refills from each score push before it hands them
     * to the roll view.
     */
    List<User> leftRank;
    List<User> rightRank;

    /**
     * Dialogs are created lazily on the first click and reused afterwards.
     */
    private PkRankDialog leftRankDialog;

    private PkRankDialog rightRankDialog;
    private PkRuleDialog ruleDialog;
    private GuessRulesDialog guessRulesDialog;

    /**
     * Created at the end of initView; it carries the delayed messages 2 to 5 that cancelTimers
     * removes.
     */
    private PkHandler handler;
    /**
     * Id of the current PK, replaced by bindChannel, startPk, showResultCountDown and
     * showPkResult, and passed to the rank dialogs.
     */
    private String pkId = "";
    /**
     * Millisecond time used as "now" for all countdown maths. It holds the value from the config
     * call, or the start time when the start is delayed, and it does not advance with the tickers.
     */
    private Long mCurrentTimestamp = 0L;
    /**
     * Overall end time from the PK info, in the same millisecond units.
     */
    private Long endTime = 0L;

    /**
     * Seconds for the post-main countdown and the result countdown; 180 is also the fallback when
     * the computed span is zero or negative.
     */
    private long countDownTime = 180;

    /**
     * Latest scores shown on the bar. punishScore is the highest punish value that
     * updatePunishScore has accepted, and startPk resets it to 0.
     */
    private int ourScore;
    private int otherScore;
    private int punishScore;
    /**
     * Reflects the mic state the server last confirmed, not the last click.
     */
    private boolean isMicOpen = true;
    /**
     * isFirstShowMicTip limits the close-mic toast to the first close. showMicTip turns off once
     * handler message 4 has hidden the mic tip.
     */
    private boolean isFirstShowMicTip = true;
    private boolean showMicTip = true;
    /**
     * Guard so the guess hand-over in startPk's ticker runs once per start; startPk sets it back
     * to false.
     */
    private boolean isPkStart = false;
    /**
     * Runs the 3 s lead-in of startPrepareCountDown.
     */
    CountDownHelper countDownHelper = new CountDownHelper();
    /**
     * There is one disposable per ticker: mCountDownSignal for startPkCountDown,
     * mResultCountDownDisposable for showResultCountDown and mFirstCountDownDisposable for
     * startPk.
     */
    private Disposable mCountDownSignal;
    /**
     * Format for the result countdown label, picked per result in showResultCountDown.
     */
    private String punishTimeFormat;
    /**
     * Account name of the opposing side, used for the user lookup, following and the right rank
     * dialog. otherSideNickname and otherSideLogoUrl hold the display values that the lookup
     * returns.
     */
    private String otherSideName;
    /**
     * Set by bindPkInfo and read again when the delayed start message 5 fires.
     */
    private PkInfoEntity pkInfo;
    private Disposable mResultCountDownDisposable;
    private Disposable mFirstCountDownDisposable;

    private String otherSideNickname;
    private String otherSideLogoUrl;

    /**
     * Fetches the server clock before starting, so the countdowns use server time and not the
     * device clock. When the start time lies ahead, the gap is waited out on the handler: a server
     * time of 1 000 000 and a start of 1 004 000 give a delay of 4 000 ms. mCurrentTimestamp is
     * moved to the start time so startPk later counts from it. Otherwise startPk runs at once.
     */
    private void loadPkConfig(final PkInfoEntity mPkInfoEntity) {
        // Tagged with the context so the request can be cancelled by tag; a failed call is retried
        // up to three times.
        OkGoConfig.<PkConfig>get(ApiUrls.pkConfigUrl)
                .tag(context)
                .retryCount(3)
                .execute(new RetvalCallback<PkConfig>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<PkConfig> response) {
                        PkConfig pkConfig = response.body();
                        // A null body leaves the PK unstarted, because nothing else in this path
                        // calls startPk.
                        if (pkConfig != null) {
                            mCurrentTimestamp = pkConfig.getCurrentTimestamp();
                            // A missing timestamp becomes 0 so the comparisons below work on a
                            // value and do not unbox null.
                            if (mCurrentTimestamp == null) {
                                mCurrentTimestamp = 0L;
                            }
                            // With no PK info the timestamp is stored but nothing is scheduled.
                            if (mPkInfoEntity != null) {
                                if (mCurrentTimestamp < mPkInfoEntity.getStartTime()) {
                                    long delayed = mPkInfoEntity.getStartTime() - mCurrentTimestamp;
                                    mCurrentTimestamp = mPkInfoEntity.getStartTime();
                                    // Message 5 makes PkHandler call startPk with the pkInfo
                                    // field, which bindPkInfo set to this same entity.
                                    handler.sendEmptyMessageDelayed(5, delayed);
                                } else {
                                    // Passes the field rather than the parameter; both are the
                                    // same object when this is reached through bindPkInfo.
                                    startPk(pkInfo);
                                }

                            }
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setmPkManager(PkManager pkManager) {
        this.pkManager = pkManager;
    }

    public Long getmCurrentTimestamp() {
        return mCurrentTimestamp;
    }

    /**
     * Changing this shifts every later countdown computed in startPk and showResultCountDown.
     */
    public void setmCurrentTimestamp(Long mCurrentTimestamp) {
        this.mCurrentTimestamp = mCurrentTimestamp;
    }

    public PkManager getmPkManager() {
        return pkManager;
    }

    /**
     * Each constructor stores the context and builds the whole overlay, so the view is ready to
     * use as soon as it exists.
     */
    public PkViewManager(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PkViewManager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PkViewManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates without a parent, so the layout_ attributes on the layout root are not applied, and
     * addView gives the root this FrameLayout's default parameters. The score labels start at 0,
     * resetViews hides the PK-only parts, and this view becomes the click listener for the rule,
     * rank, mic and guess controls. The handler is created last.
     */
    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_pk_layout, null);
        viewHolder = new ViewHolder(rootView);
        addView(rootView);
        viewHolder.tvLeft.setText(context.getResources().getString(R.string.our_gift, "0"));
        viewHolder.tvRight.setText(context.getResources().getString(R.string.other_gift, "0"));
        resetViews();
        // The roll view's left and right targets report their own ids, pkRollView_left and
        // pkRollView_right, which onClick handles.
        viewHolder.pkRollView.setLeftClick(this);
        viewHolder.pkRollView.setRightClick(this);
        viewHolder.ivSwitchMic.setOnClickListener(this);
        viewHolder.mTvGuessCountDown.setOnClickListener(this);
        viewHolder.pkRule.setOnClickListener(this);
        viewHolder.pkRuleLayout.setOnClickListener(this);
        viewHolder.llPkTime.setOnClickListener(this);
        handler = new PkHandler(this);
    }

    /**
     * Ignored when PkGuessHelper reports no guess description; the same check gates the other
     * guess updates in this class.
     */
    public void onGuessPush(PkGuessPushEntity entity) {
        if (!PkGuessHelper.hasPkGuessDesc()) {
            return;
        }
        viewHolder.mPkGuessAnchorView.updateScores(entity);
    }

    /**
     * Writes the end message into both the draw banner and the win banner, so the banner that
     * showPkResult makes visible shows it. End type 1 also opens GuessInvalidDialog.
     */
    public void onGuessEnd(PkGuessEndEntity entity) {
        if (!PkGuessHelper.hasPkGuessDesc()) {
            return;
        }
        if (entity != null) {
            viewHolder.mTvPkResultWin.setContent(entity.getMessage());
            viewHolder.mTvPkResultDraw.setContent(entity.getMessage());
            if (entity.getEndType() == 1) {
                GuessInvalidDialog dialog = new GuessInvalidDialog(context);
                dialog.show();
            }
        }
    }

    /**
     * Returns the overlay to its idle state: the PK, punish, result and guess result parts are
     * hidden, the spinning faces stopped and the punish bars reset. The guess label stays visible
     * while its countdown row is gone, and the win logo falls back to the somebody placeholder.
     * Timers, surface frames and the entry panels are left as they are.
     */
    public void resetViews() {
        if (viewHolder == null) {
            return;
        }
        // Hiding a view does not stop an Animation that is running on it, so the rotation is
        // cleared before the faces are hidden.
        viewHolder.ivLeftFunnyFace.clearAnimation();
        viewHolder.ivRightFunnyFace.clearAnimation();
        viewHolder.llAddAttention.setVisibility(GONE);
        viewHolder.ivLeftFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivRightFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivLeftGetStatus.setVisibility(INVISIBLE);
        viewHolder.ivRightGetStatus.setVisibility(INVISIBLE);
        viewHolder.mFlProgress.setVisibility(INVISIBLE);
        viewHolder.llPkTime.setVisibility(INVISIBLE);
        viewHolder.llLiveStatus.setVisibility(INVISIBLE);
        viewHolder.pkRollView.setVisibility(INVISIBLE);
        viewHolder.pkRuleLayout.setVisibility(INVISIBLE);
        viewHolder.ivRightColourBar.setVisibility(INVISIBLE);
        viewHolder.ivLeftColourBar.setVisibility(INVISIBLE);
        viewHolder.ivSwitchMic.setVisibility(GONE);
        viewHolder.ivMicTips.setVisibility(GONE);
        viewHolder.punishLeft.setVisibility(INVISIBLE);
        viewHolder.punishRight.setVisibility(INVISIBLE);


        viewHolder.punishRight.stopAnimation();
        viewHolder.punishRight.reset();
        viewHolder.punishLeft.reset();

        viewHolder.winingStreakLeft.setVisibility(INVISIBLE);
        viewHolder.winingStreakRight.setVisibility(INVISIBLE);

        viewHolder.mTvGuessCountDown.setVisibility(VISIBLE);

        viewHolder.mLlCountDown.setVisibility(GONE);
        viewHolder.mPkGuessAnchorView.reset();
        viewHolder.mLlPkResultDraw.setVisibility(INVISIBLE);
        viewHolder.mRlPkResultWin.setVisibility(INVISIBLE);
        // Deselected here; showPkResult selects the banner text it shows.
        viewHolder.mTvPkResultWin.setSelected(false);
        viewHolder.mTvPkResultDraw.setSelected(false);
        viewHolder.mIvPkWinLogo.setImageResource(R.drawable.somebody);
    }

    /**
     * Called at the top of each step of all three tickers. Once the activity is finishing, it
     * disposes every ticker and handler message and tells the caller to skip the UI update. The
     * cast requires the context to be an Activity.
     */
    private boolean stopIfFinishing() {
        if (((Activity) context).isFinishing()) {
            cancelTimers();
            return true;
        }
        return false;
    }


    /**
     * Runs when the main phase has run out and counts the span between the main end and the
     * overall end. For example, an endTime of 480 000 and an mPkEndTime of 300 000 give 180 s,
     * shown as 180s, 179s and so on down to 0s. Its first step, cancelTimers, disposes the startPk
     * ticker that called it, so this hand-over happens once per start.
     */
    private void startPkCountDown() {
        cancelTimers();
        countDownTime = (endTime - mPkEndTime) / 1000;
        if (countDownTime <= 0) {
            countDownTime = 180;
        }
        // Ticks start at once (delay 0) and are delivered on the main thread so the label can be
        // updated.
        Observable.interval(0, 1, TimeUnit.SECONDS).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCountDownSignal = d;
            }

            @Override
            public void onNext(Long value) {
                if (stopIfFinishing()) return;
                long tick = countDownTime - value;
                // When the tick goes negative the ticker disposes itself, which leaves 0s as the
                // last label.
                if (tick >= 0) {
                    viewHolder.tvPkTime.setText(tick + "s");
                } else {
                    mCountDownSignal.dispose();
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
     * Sets the open state locally, without a server call.
     */
    public void showMicOn() {
        isMicOpen = true;
        viewHolder.ivSwitchMic.setImageResource(R.drawable.ic_open_author_mic);
    }

    /**
     * 开始预测引领动画
     */
    public void startGuessCountDown() {
        // Fades out the big countdown, hides the text label and plays the guess anchor animation.
        // Its callback then hides the countdown row and shows the roll view and the score bar.
        if (!PkGuessHelper.hasPkGuessDesc()) {
            return;
        }
        viewHolder.mGuessCountDownView.fadeOut(1000);
        viewHolder.mTvGuessCountDown.setVisibility(INVISIBLE);
        viewHolder.mPkGuessAnchorView.startAnimation(1000, new IndexCallback() {
            @Override
            public void onIndex(int index) {
                viewHolder.mLlCountDown.setVisibility(GONE);
                viewHolder.pkRollView.setVisibility(VISIBLE);
                viewHolder.mFlProgress.setVisibility(VISIBLE);
                viewHolder.pbProgress.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Detaches both video views and hides their frames; setOurSurfaceView and setOtherSurfaceView
     * show the frames again.
     */
    public void clearSurfaceViews() {
        viewHolder.flMine.removeAllViews();
        viewHolder.flOther.removeAllViews();
        viewHolder.flMine.setVisibility(GONE);
        viewHolder.flOther.setVisibility(GONE);
    }

    /**
     * Remaining seconds of the main phase and of the guess window; startPk replaces these defaults
     * with values computed from server times.
     */
    private long mMainCountDown = 5 * 60;
    private long mGuessCountDown = 2 * 60;
    /**
     * Millisecond end of the main phase; startPkCountDown measures its span from here to endTime.
     */
    private long mPkEndTime = 0;

    /**
     * 开启计时
     */
    public void startPk(final PkInfoEntity pkInfoEntity) {
        // A revenge round first clears the state left by the previous result.
        if (pkInfoEntity.isRevenge()) {
            resetViews();
        }
        endTime = pkInfoEntity.getEndTime();
        viewHolder.ivSwitchMic.setVisibility(VISIBLE);

        // Stops any ticker or pending handler message from an earlier start, including a message 5
        // that may have led to this call.
        cancelTimers();
        isPkStart = false;
        pkInfoEntity.getDelayEndTime();
        mPkEndTime = pkInfoEntity.getMainEndTime();
        pkId = pkInfoEntity.getPkId();
        // Both spans count from the stored "now". A main end 300 000 ms and a guess end 120 000 ms
        // after mCurrentTimestamp give 300 s and 120 s, and integer division drops any part
        // second.
        mMainCountDown = (pkInfoEntity.getMainEndTime() - mCurrentTimestamp) / 1000;
        mGuessCountDown = (pkInfoEntity.getPkGuessEndTime() - mCurrentTimestamp) / 1000;

        // Guess mode shows the guess countdown row in place of the roll view and the bar; without
        // guess mode the bar and the roll view show at once.
        if (PkGuessHelper.hasPkGuessDesc()) {
            viewHolder.mFlProgress.setVisibility(INVISIBLE);
            viewHolder.mLlCountDown.setVisibility(VISIBLE);
            viewHolder.pkRollView.setVisibility(INVISIBLE);
            viewHolder.pkRuleLayout.setVisibility(INVISIBLE);
        } else {
            viewHolder.mFlProgress.setVisibility(VISIBLE);
            viewHolder.mLlCountDown.setVisibility(GONE);
            viewHolder.pkRollView.setVisibility(VISIBLE);
        }

        viewHolder.mGuessCountDownView.setVisibility(INVISIBLE);

        // Whichever branch ran, the time row, the roll view and the progress frame are visible
        // after these lines.
        viewHolder.llPkTime.setVisibility(VISIBLE);
        viewHolder.pkRollView.setVisibility(VISIBLE);
        viewHolder.mFlProgress.setVisibility(VISIBLE);

        // The follow row starts with the nickname from the PK info. loadOtherUserInfo later
        // replaces the text and sets the follow icon from the server reply.
        viewHolder.llAddAttention.setVisibility(VISIBLE);
        viewHolder.tvAttentionName.setText(pkInfoEntity.getOtherNickName());
        otherSideName = pkInfoEntity.getNameOtherSide();
        loadOtherUserInfo(otherSideName);
        // The listener reads otherSideName at click time, so it follows the opponent of the latest
        // startPk.
        viewHolder.ivAddAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String otherSideUser = otherSideName;
                followAnchor(otherSideUser);
            }
        });


        // Shows the full main time before the first tick arrives.
        viewHolder.tvPkTime.setText(context.getString(R.string.pk_time, mMainCountDown));
        if (pkManager != null) {
            pkManager.startTimer();
        }

        // A win streak of 2 or more is shown for 2 seconds.
        if (pkInfoEntity.getYourWinNum() >= 2) {
            viewHolder.winingStreakLeft.setText(context.getString(R.string.winning_streak, pkInfoEntity.getYourWinNum()));
            viewHolder.winingStreakLeft.setVisibility(VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewHolder.winingStreakLeft != null) {
                        viewHolder.winingStreakLeft.setVisibility(INVISIBLE);

                    }
                }
            }, 2000);

        }

        if (pkInfoEntity.getOtherSideWinNum() >= 2) {
            viewHolder.winingStreakRight.setVisibility(VISIBLE);
            viewHolder.winingStreakRight.setText(context.getString(R.string.winning_streak, pkInfoEntity.getOtherSideWinNum()));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewHolder.winingStreakRight != null) {
                        viewHolder.winingStreakRight.setVisibility(INVISIBLE);
                    }

                }
            }, 2000);
        }
        // Each value is the tick index counted from 0, so both remaining times are the starting
        // spans minus that value. With an mGuessCountDown of 120, value 110 gives 10, and the
        // sliding countdown appears.
        Observable.interval(0, 1, TimeUnit.SECONDS).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mFirstCountDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (stopIfFinishing()) return;
                        long pkCount = mMainCountDown - value;
                        long guessCount = mGuessCountDown - value;

                        // The guess steps stop once isPkStart is set, while the main time display
                        // keeps running.
                        if (!isPkStart && PkGuessHelper.hasPkGuessDesc()) {


                            viewHolder.mTvGuessCountDown.setText(context.getString(R.string.guess_count_down, guessCount));
                            // From 10 s left, the big countdown view takes over from the text
                            // label. showWithSlide runs only while that view is not already shown.
                            if (guessCount <= 10) {
                                if (!viewHolder.mGuessCountDownView.isShown()) {
                                    viewHolder.mGuessCountDownView.showWithSlide(1000);
                                    viewHolder.mTvGuessCountDown.setVisibility(INVISIBLE);
                                }
                                viewHolder.mGuessCountDownView.setTime(guessCount);
                                // Below 1 second, the hand-over to the guess animation fires once.
                                if (guessCount < 1 && !isPkStart) {
                                    isPkStart = true;
                                    startGuessCountDown();
                                }
                            }
                        }

                        // At 0 or below, startPkCountDown takes over the label.
                        if (pkCount > 0) {
                            viewHolder.tvPkTime.setText(context.getString(R.string.pk_time, pkCount));
                        } else {
                            startPkCountDown();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {


                    }
                });

        // The neutral drawable and zeroed counters prepare the bar for the new match, and a
        // punishScore of 0 lets the first punish push through updatePunishScore.
        viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pking));
        ourScore = 0;
        otherScore = 0;
        punishScore = 0;
        // A fresh PkScoreEntity redraws the labels, the bar and the rank rows from that entity's
        // default values.
        setProgress(new PkScoreEntity());

        // The mic tip shows 5 s after the start (message 3) and hides 3 s later (message 4).
        // Message 4 also turns showMicTip off, so later starts skip the tip.
        if (showMicTip) {
            handler.sendEmptyMessageDelayed(3, 5000);
        }
    }

    /**
     * 取消定时器
     */
    public void cancelTimers() {
        // Disposing a ticker that is already disposed has no effect, so this method can be called
        // repeatedly.
        if (mFirstCountDownDisposable != null) {
            mFirstCountDownDisposable.dispose();
        }
        if (mCountDownSignal != null) {
            mCountDownSignal.dispose();
        }

        if (mResultCountDownDisposable != null) {
            mResultCountDownDisposable.dispose();
        }

        // Removes messages 2 to 5; the streak runnables queued with postDelayed are separate and
        // are not removed here.
        if (handler != null) {
            handler.removeMessages(2);
            handler.removeMessages(4);
            handler.removeMessages(3);
            handler.removeMessages(5);
        }

    }

    /**
     * Replaces whatever video view the frame held and stretches the new one to fill it. The passed
     * view must not already have a parent, since addView rejects such a child.
     */
    public void setOurSurfaceView(SurfaceView surfaceView) {
        viewHolder.flMine.setVisibility(VISIBLE);
        viewHolder.flMine.removeAllViews();
        surfaceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewHolder.flMine.addView(surfaceView);
    }

    /**
     * Works like setOurSurfaceView for the other side, and accepts any View, not only a
     * SurfaceView.
     */
    public void setOtherSurfaceView(View surfaceView) {

        viewHolder.flOther.setVisibility(VISIBLE);
        viewHolder.flOther.removeAllViews();
        surfaceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewHolder.flOther.addView(surfaceView);
    }

    /**
     * Codes 1, 2 and 3 show the status row with the author_prepear, author_leave or network_error
     * text and the matching icon. Code 4 hides the row, and any other value leaves it unchanged.
     */
    public void setAuthorStatus(int authorLeaveStatus) {
        switch (authorLeaveStatus) {
            case 1:
                viewHolder.llLiveStatus.setVisibility(VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_author_prepear);
                viewHolder.tvLiveStatus.setText(R.string.author_prepear);
                break;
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
                viewHolder.llLiveStatus.setVisibility(INVISIBLE);
                break;
        }
    }


    /**
     * Fields are package-private so the generated binding in this package can write them. Each id
     * must exist in view_pk_layout with the declared type, or ButterKnife.bind fails during
     * construction.
     */
    static class ViewHolder {
        @BindView(R.id.tv_pk_time_author)
        TextView tvPkTime;
        @BindView(R.id.ll_pk_time)
        LinearLayout llPkTime;
        @BindView(R.id.iv_left_get_status)
        ImageView ivLeftGetStatus;
        @BindView(R.id.iv_left_funny_face)
        ImageView ivLeftFunnyFace;
        @BindView(R.id.tv_attention_name)
        TextView tvAttentionName;
        @BindView(R.id.iv_add_attention)
        ImageView ivAddAttention;
        @BindView(R.id.ll_add_attention)
        LinearLayout llAddAttention;
        @BindView(R.id.iv_right_get_status)
        ImageView ivRightGetStatus;
        @BindView(R.id.iv_right_funny_face)
        ImageView ivRightFunnyFace;
        @BindView(R.id.iv_live_status)
        ImageView ivLiveStatus;
        @BindView(R.id.ll_live_status)
        LinearLayout llLiveStatus;
        @BindView(R.id.tv_live_status)
        TextView tvLiveStatus;
        @BindView(R.id.iv_shield)
        ImageView ivShield;
        @BindView(R.id.iv_pk_p)
        ImageView iv_pk_p;
        @BindView(R.id.iv_pk_k)
        ImageView iv_pk_k;
        @BindView(R.id.tv_left_name)
        TextView tvLeftName;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.tv_right_name)
        TextView tvRightName;
        @BindView(R.id.iv_right_header)
        MyUserPhoto ivRightHeader;
        @BindView(R.id.iv_left_header)
        MyUserPhoto ivLeftHeader;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.ll_left_right)
        View llLeftRight;
        @BindView(R.id.fl_progress)
        FrameLayout mFlProgress;
        @BindView(R.id.pb_progress)
        PbView pbProgress;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.iv_left_colour_bar)
        ImageView ivLeftColourBar;
        @BindView(R.id.iv_right_colour_bar)
        ImageView ivRightColourBar;
        @BindView(R.id.fl_surface_mine)
        FrameLayout flMine;
        @BindView(R.id.fl_surface_other)
        FrameLayout flOther;
        @BindView(R.id.pkRollView)
        PkRollView pkRollView;
        @BindView(R.id.iv_switch_mic)
        ImageView ivSwitchMic;
        @BindView(R.id.iv_mic_tips)
        ImageView ivMicTips;
        @BindView(R.id.pk_rule)
        ImageView pkRule;
        @BindView(R.id.punish_left)
        PunishProgressView punishLeft;
        @BindView(R.id.punish_right)
        PunishProgressView punishRight;
        @BindView(R.id.wining_streak_right)
        TextView winingStreakRight;
        @BindView(R.id.wining_streak_left)
        TextView winingStreakLeft;
        @BindView(R.id.ll_guess_count_down)
        RelativeLayout mLlCountDown;
        @BindView(R.id.tv_guess_count_down)
        TextView mTvGuessCountDown;
        @BindView(R.id.gav_guess_view)
        PkGuessAnchorView mPkGuessAnchorView;
        @BindView(R.id.cdv_count)
        CountDownView mGuessCountDownView;
        @BindView(R.id.ll_pk_result_draw)
        LinearLayout mLlPkResultDraw;
        @BindView(R.id.tv_pk_result_draw)
        MarqueeTextView2 mTvPkResultDraw;
        @BindView(R.id.ll_pk_result_win)
        RelativeLayout mRlPkResultWin;
        @BindView(R.id.iv_pk_win_logo)
        ImageView mIvPkWinLogo;
        @BindView(R.id.tv_pk_result_win)
        MarqueeTextView2 mTvPkResultWin;

        @BindView(R.id.pk_rule_layout)
        LinearLayout pkRuleLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The time row, the rule icon and the rule layout all open the same lazily built rule dialog.
     * The rank targets open a rank dialog for pkId with either the own name from AppPrefs or
     * otherSideName, which stays null until startPk has run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pk_time:
            case R.id.pk_rule:
            case R.id.pk_rule_layout:
                if (ruleDialog == null) {
                    ruleDialog = new PkRuleDialog(context);
                }
                ruleDialog.show();
                break;
            case R.id.pkRollView_left:
                if (leftRankDialog == null) {
                    leftRankDialog = new PkRankDialog(context);
                }
                leftRankDialog.showRank(pkId, AppPrefs.getInstance(context).getName2());
                break;
            case R.id.pkRollView_right:
                if (rightRankDialog == null) {
                    rightRankDialog = new PkRankDialog(context);
                }
                rightRankDialog.showRank(pkId, otherSideName);
                break;
            // The click only requests the change, and isMicOpen and the icon change when switchMic
            // gets an ok reply. An open mic sends mode 1 and a closed mic sends mode 0.
            case R.id.iv_switch_mic:
                if (isMicOpen) {
                    switchMic(1);
                } else {
                    switchMic(0);
                }
                break;

            // The guess label opens the guess rules dialog.
            case R.id.tv_guess_count_down:
                if (guessRulesDialog == null) {
                    guessRulesDialog = new GuessRulesDialog(getContext());
                }
                guessRulesDialog.show();

            default:
                break;
        }
    }

    /**
     * This rotation repeats until clearAnimation is called, as resetViews and cancelPunish do.
     */
    private void startBlinkAnimation(View v) {
        Animation rotateAnimation = new PkRotateAnimation();
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        v.startAnimation(rotateAnimation);
    }

    /**
     * Counts down the punishment time or the draw time after a result. An endTime 180 000 ms past
     * mCurrentTimestamp gives 180, and zero or a negative span falls back to 180. Labels run from
     * countDownTime down to 1, and the ticker disposes itself on the tick that reaches 0.
     */
    public void showResultCountDown(PkResultEntity entity) {
        pkId = entity.getPkId();
        int resutl = entity.getPkResult();
        countDownTime = (endTime - mCurrentTimestamp) / 1000;
        if (countDownTime <= 0) {
            countDownTime = 180;
        }
        viewHolder.llPkTime.setVisibility(VISIBLE);
        punishTimeFormat = context.getString(R.string.punish_time);
        // Result 0 is a draw and uses the draw format; every other result uses the punish format.
        if (resutl == 0) {
            punishTimeFormat = context.getString(R.string.draw_tie_time);
        }
        viewHolder.tvPkTime.setText(String.format(punishTimeFormat, countDownTime));
        // Without subscribeOn, interval emits on RxJava's default computation scheduler, and
        // observeOn moves the updates to the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {
                mResultCountDownDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                if (stopIfFinishing()) return;
                long tick = countDownTime - value;
                if (tick > 0) {
                    viewHolder.tvPkTime.setText(String.format(punishTimeFormat, tick));
                } else {
                    mResultCountDownDisposable.dispose();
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
     * Prepares a new pairing: it resets the overlay, shows the preparing status, starts the 3 s
     * lead-in to the entry animation and fills both avatars and names. The left side is this side
     * and the right side is the opponent.
     */
    public void bindChannel(PkChannelEntity pkChannelEntity) {
        resetViews();
        setAuthorStatus(1);
        pkId = pkChannelEntity.getPkId();
        LogUtils.log("PK动画", "bindChannel");
        startPrepareCountDown();
        UserHelper.loadAvatar(context, pkChannelEntity.getOtherLogorUrl(), viewHolder.ivRightHeader);
        UserHelper.loadAvatar(context, pkChannelEntity.getOurLogoUrl(), viewHolder.ivLeftHeader);
        viewHolder.tvLeftName.setText(pkChannelEntity.getOurNickName());
        viewHolder.tvRightName.setText(pkChannelEntity.getOtherNickName());
    }

    public void startPrepareCountDown() {
        // Runs for 3 000 ms in 1 000 ms steps, and the entry animation starts on the step that the
        // helper reports as tick 0.
        countDownHelper.startCountDown(3000, 1000, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick2(long millisUntilFinished, long total, long tick) {
                LogUtils.log("PK动画", tick + "");
                if (tick == 0) {
                    playStartAnimation();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Plays the entry sequence in three stages. The left panel slides from -600 px to +distance
     * over 1 s and back to 0 over 300 ms, while the right panel mirrors it from +600 px. When the
     * left panel's first leg ends, the P and K images slide in from the sides and the shield plays
     * its effect. When that effect ends, both panels slide out and the P and K images scale up and
     * then hide. distance is 36 dp, for example 108 px at density 3, while the 600 offsets are raw
     * pixels.
     */
    private void playStartAnimation() {
        int distance = DensityUtil.dip2px(context, 36);
        // Declared final because the listener of the left panel's first slide starts it.
        final Animation shieldAnimation = AnimationUtils.loadAnimation(context, R.anim.pk_shandian_anim);
        shieldAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panels leave in opposite directions over 300 ms.
                ObjectAnimator amout1 = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", 0, -600);
                amout1.setDuration(300);
                amout1.start();

                ObjectAnimator amout2 = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", 0, 600);
                amout2.setDuration(300);
                amout2.start();
                // Each image scales in on both axes from 0, and one of its two equal-length scale
                // animators hides the image when it finishes.
                ObjectAnimator amout3 = ObjectAnimator.ofFloat(viewHolder.iv_pk_p, "scaleX", 0, 1);
                amout3.setDuration(300);
                amout3.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewHolder.iv_pk_p.setVisibility(GONE);
                    }
                });
                amout3.start();

                ObjectAnimator amout7 = ObjectAnimator.ofFloat(viewHolder.iv_pk_p, "scaleY", 0, 1);
                amout7.setDuration(300);
                amout7.start();
                ObjectAnimator amout6 = ObjectAnimator.ofFloat(viewHolder.iv_pk_k, "scaleY", 0, 1);
                amout6.setDuration(300);
                amout6.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewHolder.iv_pk_k.setVisibility(GONE);
                    }
                });
                amout6.start();

                ObjectAnimator amout8 = ObjectAnimator.ofFloat(viewHolder.iv_pk_k, "scaleX", 0, 1);
                amout8.setDuration(300);
                amout8.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ObjectAnimator rightX1 = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", -600, distance);
        rightX1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator pkX1 = ObjectAnimator.ofFloat(viewHolder.iv_pk_p, "translationX", -600, 0);
                pkX1.setDuration(300);
                pkX1.start();
                ObjectAnimator pkX2 = ObjectAnimator.ofFloat(viewHolder.iv_pk_k, "translationX", 600, 0);
                pkX2.setDuration(300);
                pkX2.start();

                viewHolder.iv_pk_p.setVisibility(VISIBLE);
                viewHolder.iv_pk_k.setVisibility(VISIBLE);
                viewHolder.ivShield.setVisibility(VISIBLE);
                viewHolder.ivShield.startAnimation(shieldAnimation);

            }
        });
        rightX1.setDuration(1000);
        ObjectAnimator rightX2 = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", distance, 0);
        rightX2.setDuration(300);
        rightX2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        // playSequentially runs the 300 ms settle-back only after the 1 s slide, and the stage-two
        // listener fires between the two.
        AnimatorSet set = new AnimatorSet();

        set.playSequentially(rightX1, rightX2);
        set.start();

        ObjectAnimator leftX1 = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", 600, -distance);
        leftX1.setDuration(1000);
        ObjectAnimator leftX2 = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", -distance, 0);
        leftX2.setDuration(300);
        AnimatorSet ryDDset = new AnimatorSet();
        ryDDset.playSequentially(leftX1, leftX2);
        ryDDset.start();
        // The panel container is shown as the slides start.
        viewHolder.llLeftRight.setVisibility(VISIBLE);
    }

    /**
     * Undoes the punishment part of a result: it stops the spinning faces, hides and resets both
     * punish bars and shows the server's text as a toast. The result banners, the status images
     * and the result countdown stay as they are.
     */
    public void cancelPunish(PkCanncelPulishEntity entity) {
        viewHolder.ivLeftFunnyFace.clearAnimation();
        viewHolder.ivRightFunnyFace.clearAnimation();
        viewHolder.ivLeftFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivRightFunnyFace.setVisibility(INVISIBLE);
        ToastUtils.show(context, entity.getContent());
        viewHolder.punishLeft.reset();
        viewHolder.punishRight.reset();

        viewHolder.punishRight.setVisibility(INVISIBLE);
        viewHolder.punishLeft.setVisibility(INVISIBLE);


    }

    /**
     * Switches the overlay from match to result: it stops all timers, hides the per-side result
     * parts, starts the result countdown and then styles the views by result code. Code 0 is a
     * draw. Code 1 marks the left side failed and names the opposing nickname as winner, and code
     * 2 marks the left side successful and names the current user. Any other code gets only the
     * common resets and the score update.
     */
    public void showPkResult(PkResultEntity entity) {
        cancelTimers();
        int result = entity.getPkResult();
        pkId = entity.getPkId();
        viewHolder.ivLeftFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivRightFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivLeftGetStatus.setVisibility(INVISIBLE);
        viewHolder.ivRightGetStatus.setVisibility(INVISIBLE);
        viewHolder.ivLeftColourBar.setVisibility(INVISIBLE);
        viewHolder.ivRightColourBar.setVisibility(INVISIBLE);
        viewHolder.llLiveStatus.setVisibility(INVISIBLE);

        viewHolder.punishLeft.setVisibility(INVISIBLE);
        viewHolder.punishRight.setVisibility(INVISIBLE);

        viewHolder.llPkTime.setVisibility(VISIBLE);
        viewHolder.winingStreakLeft.setVisibility(INVISIBLE);
        viewHolder.winingStreakRight.setVisibility(INVISIBLE);

        viewHolder.mLlPkResultDraw.setVisibility(INVISIBLE);
        viewHolder.mRlPkResultWin.setVisibility(INVISIBLE);
        viewHolder.mIvPkWinLogo.setImageResource(R.drawable.somebody);


        PunishScoreEntity punishScoreEntity;

        // Runs after cancelTimers above, so the new result ticker is not disposed straight away.
        showResultCountDown(entity);
        switch (result) {
            // The draw banner needs guess mode, and the neutral drawable replaces any win or loss
            // colouring.
            case 0:
                if (PkGuessHelper.hasPkGuessDesc()) {
                    viewHolder.mLlPkResultDraw.setVisibility(VISIBLE);
                }

                viewHolder.mRlPkResultWin.setVisibility(INVISIBLE);
                viewHolder.mTvPkResultDraw.setContent(context.getString(R.string.pk_result_draw));

                viewHolder.mTvPkResultDraw.setSelected(true);
                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pking));
                break;
            // The left face spins, and the left punish bar shows the server's current and maximum
            // punish values.
            case 1:
                viewHolder.ivLeftFunnyFace.setVisibility(VISIBLE);
                viewHolder.ivLeftGetStatus.setVisibility(VISIBLE);
                viewHolder.ivRightGetStatus.setVisibility(VISIBLE);
                viewHolder.ivLeftColourBar.setVisibility(VISIBLE);
                viewHolder.ivRightColourBar.setVisibility(VISIBLE);
                startBlinkAnimation(viewHolder.ivLeftFunnyFace);
                viewHolder.ivRightGetStatus.setImageResource(R.drawable.ic_pk_sucess1);
                viewHolder.ivLeftGetStatus.setImageResource(R.drawable.ic_pk_fail1);
                viewHolder.ivRightColourBar.setImageResource(R.drawable.ic_success_colour_bar);
                viewHolder.ivLeftColourBar.setImageResource(R.drawable.ic_fail_colour_bar);
                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pk_fail));
                viewHolder.punishLeft.setVisibility(VISIBLE);

                punishScoreEntity = new PunishScoreEntity();
                punishScoreEntity.setPunishCurrentScore(entity.getPunishCurrentScore());
                punishScoreEntity.setPunishMaxScore(entity.getPunishMaxScore());
                viewHolder.punishLeft.setScore(punishScoreEntity);

                // In code 1 only the right side's streak is shown.
                if (entity.getOtherSideWinNum() >= 2) {
                    viewHolder.winingStreakRight.setVisibility(VISIBLE);
                    viewHolder.winingStreakRight.setText(context.getString(R.string.winning_streak, entity.getOtherSideWinNum()));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.winingStreakRight.setVisibility(INVISIBLE);

                        }
                    }, 2000);
                }
                if (PkGuessHelper.hasPkGuessDesc()) {
                    viewHolder.mLlPkResultDraw.setVisibility(INVISIBLE);
                    viewHolder.mRlPkResultWin.setVisibility(VISIBLE);
                    // otherSideNickname and otherSideLogoUrl come from loadOtherUserInfo, and they
                    // are null until that reply arrives.
                    viewHolder.mTvPkResultWin.setContent(context.getString(R.string.pk_result_win, otherSideNickname));
                    viewHolder.mTvPkResultWin.setSelected(true);

                    UserHelper.loadAvatarDefault(context, otherSideLogoUrl, viewHolder.mIvPkWinLogo);
                }
                break;
            case 2:
                viewHolder.ivRightFunnyFace.setVisibility(VISIBLE);
                viewHolder.ivLeftGetStatus.setVisibility(VISIBLE);
                viewHolder.ivRightGetStatus.setVisibility(VISIBLE);
                viewHolder.ivLeftColourBar.setVisibility(VISIBLE);
                viewHolder.ivRightColourBar.setVisibility(VISIBLE);
                startBlinkAnimation(viewHolder.ivRightFunnyFace);
                viewHolder.ivLeftGetStatus.setImageResource(R.drawable.ic_pk_sucess1);
                viewHolder.ivRightGetStatus.setImageResource(R.drawable.ic_pk_fail1);
                viewHolder.ivRightColourBar.setImageResource(R.drawable.ic_fail_colour_bar);
                viewHolder.ivLeftColourBar.setImageResource(R.drawable.ic_success_colour_bar);
                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pk_success));
                viewHolder.punishRight.setVisibility(VISIBLE);

                punishScoreEntity = new PunishScoreEntity();
                punishScoreEntity.setPunishCurrentScore(entity.getPunishCurrentScore());
                punishScoreEntity.setPunishMaxScore(entity.getPunishMaxScore());
                viewHolder.punishRight.setScore(punishScoreEntity);

                if (entity.getYourWinNum() >= 2) {
                    viewHolder.winingStreakLeft.setText(context.getString(R.string.winning_streak, entity.getYourWinNum()));

                    viewHolder.winingStreakLeft.setVisibility(VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.winingStreakLeft.setVisibility(INVISIBLE);

                        }
                    }, 2000);

                }
                if (PkGuessHelper.hasPkGuessDesc()) {
                    viewHolder.mLlPkResultDraw.setVisibility(INVISIBLE);
                    viewHolder.mRlPkResultWin.setVisibility(VISIBLE);
                    viewHolder.mTvPkResultWin.setSelected(true);

                    viewHolder.mTvPkResultWin.setContent(context.getString(R.string.pk_result_win,
                            YZBApplication.getCurrentUser().getNickname()));

                    // The current user's nickname and logo from YZBApplication fill the winner
                    // banner for code 2.
                    UserHelper.loadAvatarDefault(context, YZBApplication.getCurrentUser().getLogourl(), viewHolder.mIvPkWinLogo);
                }
                break;
        }

        int resultPkSelfScore = entity.getYourScore();
        int resultPkOtherSideScore = entity.getOtherSideScore();
        ourScore = resultPkSelfScore;
        otherScore = resultPkOtherSideScore;
        int progress;
        // Own 30 and other 10 give 3000 / 40 = 75. Own 1 and other 19 give 5, which is raised to
        // 15, so the bar stays between 15 and 85.
        if (resultPkSelfScore == 0 && resultPkOtherSideScore == 0) {
            progress = 50;
        } else {
            progress = resultPkSelfScore * 100 / (resultPkSelfScore + resultPkOtherSideScore);
        }
        if (progress < 15) {
            progress = 15;
        }
        if (progress > 85) {
            progress = 85;
        }

        viewHolder.pbProgress.setProgress(progress);

        // Rank rows are taken from the result entity here, while setProgress takes them from score
        // pushes.
        viewHolder.pkRollView.setRightUrl(entity.getOtherSideRank());
        viewHolder.pkRollView.setLeftUrl(entity.getYourRank());

    }

    /**
     * Starts a match from PK info: it stores the info for the delayed start and lets loadPkConfig
     * decide when startPk runs.
     */
    public void bindPkInfo(PkInfoEntity pkInfo) {
        this.pkInfo = pkInfo;
        loadPkConfig(pkInfo);
    }

    /**
     * Submits through ApiHelper.submitVideoMeta with the opponent's name and an empty second
     * value. A body whose getData is true hides the follow icon and shows a success toast, and an
     * error code shows the server message with a failure icon.
     */
    private void followAnchor(String userId) {
        ApiHelper.submitVideoMeta(context, userId, "", new StatusCodeCallback<DataEntity>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<DataEntity> response) {
                DataEntity entity = response.body();
                if (entity != null && entity.getData()) {
                    viewHolder.ivAddAttention.setVisibility(View.GONE);
                    ToastUtils.showWithIconRes(context, R.drawable.icon_tool_operate_success, R.string.msg_follow_success);
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                ToastUtils.showIconMessage(context, R.drawable.icon_tool_operate_failed, msg, 1);
            }
        });
    }

    /**
     * Scales the preview to the window width while keeping its aspect ratio, and shifts it up by
     * half of any height beyond marginTop. Nothing changes if any of the four sizes is zero or
     * negative. The view's layout params must be FrameLayout.LayoutParams, as the cast requires.
     */
    public void adjustSurfaceSize(GLSurfaceView surfaceView, int windowWidth, int windowHeight, int previewWidth, int previewHeight, int marginTop, boolean checkHeight) {
        if (windowWidth > 0 && windowHeight > 0 && previewWidth > 0 && previewHeight > 0) {

            // A 720x1280 preview in a 360-wide window gives a ratio of 2.0 and a height of 640.
            int surfaceHeight = (int) (previewHeight / ((double) previewWidth / windowWidth));

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView
                    .getLayoutParams();
            layoutParams.width = windowWidth;
            layoutParams.height = surfaceHeight;
            // With a marginTop of 100, loss is (640 - 100) / 2 = 270, so topMargin becomes -270; a
            // loss of zero or less leaves the margin as it was.
            int loss1 = (surfaceHeight - marginTop) / 2;
            if (loss1 > 0) {
                layoutParams.topMargin = -loss1;
            }

            surfaceView.setLayoutParams(layoutParams);
        }

    }

    /**
     * 打开或者关闭麦克风
     * 0：打开 1：关闭
     */
    private void switchMic(final int mode) {
        // Posts the mode as a string parameter, and state changes only on an "ok" retval. Opening
        // sets the icon and calls RecorderActivity.setViewsClickable(false); closing calls it with
        // true and shows the close-mic toast only the first time. Any other retval shows reterr as
        // a toast, and a null body does nothing.
        OkGoConfig.<BaseEntity>post(ApiUrls.micModeUrl)
                .tag(context)
                .params("mode", mode + "")
                .execute(new JsonResultCallback<BaseEntity>() {

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseEntity> response) {
                        BaseEntity entity = response.body();
                        if (entity != null) {
                            if ("ok".equals(entity.getRetval())) {
                                switch (mode) {
                                    case 0:
                                        isMicOpen = true;
                                        viewHolder.ivSwitchMic.setImageResource(R.drawable.ic_open_author_mic);
                                        if (context instanceof RecorderActivity) {
                                            ((RecorderActivity) context).setViewsClickable(false);
                                        }
                                        break;
                                    case 1:
                                        isMicOpen = false;
                                        if (isFirstShowMicTip) {
                                            ToastUtils.showWithType(context, getResources().getString(R.string.close_mic), 3);
                                        }
                                        isFirstShowMicTip = false;
                                        viewHolder.ivSwitchMic.setImageResource(R.drawable.ic_close_author_mic);
                                        if (context instanceof RecorderActivity) {
                                            ((RecorderActivity) context).setViewsClickable(true);
                                        }
                                        break;
                                }
                            } else {
                                ToastUtils.show(context, entity.getReterr());
                            }
                        }
                    }
                });

    }


    /**
     * Accepts a current punish score only when it is higher than the last accepted one, so
     * repeated or older pushes are dropped; startPk resets that threshold to 0. Both bars get the
     * entity, though showPkResult makes only one bar visible.
     */
    public void updatePunishScore(PunishScoreEntity entity) {
        if (entity != null && entity.getPunishCurrentScore() > punishScore) {
            punishScore = entity.getPunishCurrentScore();
            viewHolder.punishLeft.setScore(entity);
            viewHolder.punishRight.setScore(entity);
        }

    }

    /**
     * Holds the view through a SoftReference, so a message that arrives after the view has been
     * collected is dropped. It runs on the looper of the thread that ran initView, because the
     * no-argument Handler constructor uses the current thread's looper. Code 2 shows the panel
     * container, codes 3 and 4 show and hide the mic tip, and code 5 starts the PK.
     */
    private static class PkHandler extends Handler {

        SoftReference<PkViewManager> pkViewManagerSoftReference;

        public PkHandler(PkViewManager pkViewManager) {
            this.pkViewManagerSoftReference = new SoftReference<>(pkViewManager);
        }

        @Override
        public void handleMessage(Message msg) {
            PkViewManager pkViewManager = pkViewManagerSoftReference.get();
            if (pkViewManager == null) return;
            switch (msg.what) {
                case 2:
                    pkViewManager.viewHolder.llLeftRight.setVisibility(VISIBLE);
                    break;
                case 3:
                    pkViewManager.viewHolder.ivMicTips.setVisibility(VISIBLE);
                    // The hide is scheduled from the show, 3 s later.
                    sendEmptyMessageDelayed(4, 3000);
                    break;
                case 4:
                    pkViewManager.viewHolder.ivMicTips.setVisibility(GONE);
                    pkViewManager.showMicTip = false;
                    break;
                case 5:
                    // Uses the pkInfo field stored by bindPkInfo.
                    pkViewManager.startPk(pkViewManager.pkInfo);
                    break;
            }
        }


    }

    /**
     * Looks up the opponent by account name and caches the nickname and logo for the win banner.
     * The reply also replaces the follow row name, sets the guess view's title from the logo URL,
     * and shows the follow icon only when the opponent is not yet followed.
     */
    private void loadOtherUserInfo(String otherSideName) {
        ApiHelper.getUserSimpleByName(context, otherSideName, new StatusCodeCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<UserSimpleEntity> response) {
                UserSimpleEntity entity = response.body();
                if (entity != null) {
                    otherSideNickname = entity.getNickname();
                    otherSideLogoUrl = entity.getLogoUrl();
                    viewHolder.tvAttentionName.setText(entity.getNickname());
                    viewHolder.mPkGuessAnchorView.setPkTitle(entity.getLogoUrl());
                    if (!entity.isFollowed()) {
                        viewHolder.ivAddAttention.setVisibility(VISIBLE);
                    } else {
                        viewHolder.ivAddAttention.setVisibility(GONE);
                    }
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return super.enableErrorToast();
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
            }
        });
    }

    /**
     * Applies a live score push. The from score belongs to this side (left) and the to score to
     * the opponent (right), and both are written to the labels and the bar.
     */
    public void setProgress(PkScoreEntity channelInfoEntity) {
        ourScore = channelInfoEntity.getFromScore();
        otherScore = channelInfoEntity.getToScore();
        viewHolder.tvLeft.setText(getResources().getString(R.string.our_gift, "" + ourScore));
        viewHolder.tvRight.setText(getResources().getString(R.string.other_gift, "" + otherScore));
        LogUtils.log("ClientViewPager", ourScore + "   " + Thread.currentThread().getName() + "     " + otherScore);
        int progress;
        if (ourScore == 0 && otherScore == 0) {
            progress = 50;
        } else {
            // This uses the same percentage and 15 to 85 clamp as showPkResult. Scores of 0 and 0
            // give 50.
            progress = ourScore * 100 / (ourScore + otherScore);
        }
        if (progress < 15) {
            progress = 15;
        }

        if (progress > 85) {
            progress = 85;
        }


        viewHolder.pbProgress.setProgress(progress);

        // A non-empty rank list is copied into the reused buffer, while a null or empty one passes
        // null so the roll view clears that side.
        if (channelInfoEntity.getFromRank() != null && channelInfoEntity.getFromRank().size() > 0) {
            if (leftRank == null) {
                leftRank = new ArrayList<>();
            }
            leftRank.clear();
            leftRank.addAll(channelInfoEntity.getFromRank());
            viewHolder.pkRollView.setLeftUrl(leftRank);
        } else {
            viewHolder.pkRollView.setLeftUrl(null);
        }

        if (channelInfoEntity.getToRank() != null && channelInfoEntity.getToRank().size() > 0) {
            if (rightRank == null) {
                rightRank = new ArrayList<>();
            }
            rightRank.clear();
            rightRank.addAll(channelInfoEntity.getToRank());
            viewHolder.pkRollView.setRightUrl(rightRank);
        } else {
            viewHolder.pkRollView.setRightUrl(null);
        }
    }
}
