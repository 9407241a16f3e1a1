/*
 * Viewer panel for a PK guess: it shows both anchors' pea totals, lets the user stake peas on
 * either side in a bets dialog and can hide itself with an animation. Totals and the user's stake
 * come from pushed scores in updateScores and grow with each bet the dialog reports; the next push
 * overwrites the totals. The pk id and both anchors' name, nickname and logo url should be set
 * before a support button is tapped, because onClick hands them to the dialog. startAnimation
 * slides and fades the parts, and run() later hides the panel and calls the listener.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.IndexCallback;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.renrovia.network.bean.pk.pk.GuessUserEntity;
import com.renrovia.network.bean.pk.pk.PkGuessScoreEntity;

import java.util.List;

/**
 * 挑战竞猜观看者左右主播票数面板
 */

public class PkGuessWatcherView extends FrameLayout implements Runnable, View.OnClickListener {

    private View leftAnchorView;
    private View rightAnchorView;
    private Button leftSupportButton;
    private Button rightSupportButton;

    private TextView rulesView;
    private TextView leftCountView;
    private TextView rightCountView;

    private Context context;

    /**
     * leftPeas/rightPeas track the current user's stake per side, from pushes or local bets.
     * leftTotal/rightTotal hold the last pushed total plus the bets placed through this view since.
     */
    private int leftPeas;
    private int rightPeas;
    private GuessBetsDailog betsDialog;
    private IndexCallback listener;
    /**
     * Read by run(): true hides the panel and notifies the listener, false only makes the panel
     * visible.
     */
    private boolean hidden = false;

    private int leftTotal;
    private int rightTotal;

    /**
     * These are passed unchanged to the bets dialog and are null until set.
     */
    private String pkId;
    private String ourAnchorLogourl;
    private String ourAnchorName;
    private String ourAnchorNickname;
    private String otherAnchorLogourl;
    private String otherAnchorName;
    private String otherAnchorNickname;

    public PkGuessWatcherView(@NonNull Context context) {
        this(context, null);
    }

    public PkGuessWatcherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkGuessWatcherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pk_guess_score_watcher_layout, this);
        leftAnchorView = (View) findViewById(R.id.fl_anchor_left);
        rightAnchorView = (View) findViewById(R.id.fl_anchor_right);
        rulesView = (TextView) findViewById(R.id.tv_rules);
        leftCountView = (TextView) findViewById(R.id.tv_guess_pea_count_left);
        rightCountView = (TextView) findViewById(R.id.tv_guess_pea_count_right);
        leftSupportButton = (Button) findViewById(R.id.btn_guess_support_left);
        rightSupportButton = (Button) findViewById(R.id.btn_guess_support_right);

        rulesView.setOnClickListener(this);
        leftSupportButton.setOnClickListener(this);
        rightSupportButton.setOnClickListener(this);
    }

    public void reset() {
        // Clears the stakes and totals so that bets added after a reset start from 0 rather than
        // from the previous totals.
        leftPeas = rightPeas = leftTotal = rightTotal = 0;
        leftCountView.setText(context.getString(R.string.guess_peas_count, 0));
        rightCountView.setText(context.getString(R.string.guess_peas_count, 0));
    }


    public void setOtherAnchorLogourl(String otherAnchorLogourl) {
        this.otherAnchorLogourl = otherAnchorLogourl;
    }
    public void setOtherAnchorName(String otherAnchorName) {
        this.otherAnchorName = otherAnchorName;
    }
    public void setOtherAnchorNickname(String otherAnchorNickname) {
        this.otherAnchorNickname = otherAnchorNickname;
    }

    public void setOurAnchorLogourl(String ourAnchorLogourl) {
        this.ourAnchorLogourl = ourAnchorLogourl;
    }
    public void setOurAnchorName(String ourAnchorName) {
        this.ourAnchorName = ourAnchorName;
    }
    public void setOurAnchorNickname(String ourAnchorNickname) {
        this.ourAnchorNickname = ourAnchorNickname;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void dismissBets() {
        // Only dismisses a dialog that is still showing; a null or closed one is ignored.
        if (betsDialog != null && betsDialog.isShowing()) {
            betsDialog.dismiss();
        }
    }

    public void updateScores(PkGuessPushEntity guessPushEntity) {
        if (guessPushEntity == null) {
            return;
        }

        PkGuessScoreEntity right = guessPushEntity.getFrom();
        if (right != null) {
            // Replaces the total and drops any local bets added since the last push. For example,
            // with a pushed 100 and a local bet of 20 the view showed 120; a new push of 130 shows
            // 130.
            leftTotal = right.getTotalAmount();
            leftCountView.setText(context.getString(R.string.guess_peas_count, right.getTotalAmount()));

            List<GuessUserEntity> users = right.getUserList();
            GuessUserEntity v = null;
            if (users != null) {
                // find self
                for (GuessUserEntity user : users) {
                    // The current user is found by name: entries with an empty name are skipped
                    // and the first match wins.
                    if (!TextUtils.isEmpty(user.getName()) && user.getName().equals(YZBApplication.getCurrentUser().getName())) {
                        v = user;
                        break;
                    }
                }
            }
            // if self plays, update self peas
            if (v != null) {
                // Without a match the earlier stake is kept, so a push that omits the user does
                // not reset it to 0.
                leftPeas = v.getAmount();
            }
        }

        // Same steps for the to side, which feeds the right view, rightTotal and rightPeas.
        PkGuessScoreEntity left = guessPushEntity.getTo();
        if (left != null) {
            rightTotal = left.getTotalAmount();
            rightCountView.setText(context.getString(R.string.guess_peas_count, left.getTotalAmount()));

            List<GuessUserEntity> users = left.getUserList();
            GuessUserEntity v = null;
            if (users != null) {
                // find self
                for (GuessUserEntity user : users) {
                    if (!TextUtils.isEmpty(user.getName()) && user.getName().equals(YZBApplication.getCurrentUser().getName())) {
                        v = user;
                        break;
                    }
                }
            }
            // if self plays, update self peas
            if (v != null) {
                rightPeas = v.getAmount();
            }
        }
    }

    /**
     * @param duration set the animation duration
     * @param listener notified after the panel is hidden
     */
    public void startAnimation(int duration, final IndexCallback listener) {
        // Set before the delayed run() so that run() hides the panel instead of showing it.
        hidden = true;

        // RELATIVE_TO_SELF with -1 moves the left anchor view its own full width to the left; the
        // right one moves the same distance to the right.
        TranslateAnimation leftMove = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        leftMove.setDuration(duration);
        leftMove.setRepeatCount(0);
        // No fillAfter is set, so the views return to their places when the animation ends. run(),
        // posted with the same duration, sets the whole panel GONE at about that time.
        leftAnchorView.startAnimation(leftMove);

        TranslateAnimation rightMove = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        rightMove.setDuration(duration);
        rightMove.setRepeatCount(0);
        rightAnchorView.startAnimation(rightMove);

        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(duration);
        alpha.setRepeatCount(0);
        rulesView.startAnimation(alpha);

        this.listener = listener;
        // Posts run() on this view's message queue after duration ms, the same length as the
        // animations.
        postDelayed(this, duration);
    }

    @Override
    public void run() {
        // Runs on the UI thread through postDelayed, so it may touch the views directly.
        if (hidden) {
            // GONE also removes the panel from layout; the listener gets onIndex(0) after that.
            setVisibility(GONE);
            if (listener != null) {
                listener.onIndex(0);
            }
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guess_support_right:
                // Closes any dialog still open before building a new one, so only one bets dialog
                // is on screen at a time.
                if (betsDialog != null && betsDialog.isShowing()) {
                    betsDialog.dismiss();
                }
                betsDialog = new GuessBetsDailog(context);
                // The right button stakes on the other anchor and the left button on our anchor.
                betsDialog.setPkInfo(pkId, otherAnchorName, otherAnchorNickname, otherAnchorLogourl);
                betsDialog.setCallback(new IndexCallback() {
                    @Override
                    public void onIndex(int index) {
                        // index is added to both the user's stake and the running total. The text
                        // is rebuilt from rightTotal, the last pushed total plus the local bets.
                        rightPeas += index;
                        rightTotal += index;
                        rightCountView.setText(context.getString(R.string.guess_peas_count, rightTotal));
                    }
                });
                betsDialog.show();
                break;

            case R.id.btn_guess_support_left:
                if (betsDialog != null && betsDialog.isShowing()) {
                    betsDialog.dismiss();
                }
                betsDialog = new GuessBetsDailog(context);
                betsDialog.setPkInfo(pkId, ourAnchorName, ourAnchorNickname, ourAnchorLogourl);
                betsDialog.setCallback(new IndexCallback() {
                    @Override
                    public void onIndex(int index) {
                        // Same as the right side: the text is rebuilt from leftTotal, the last
                        // pushed total plus the local bets.
                        leftPeas += index;
                        leftTotal += index;
                        leftCountView.setText(context.getString(R.string.guess_peas_count, leftTotal));
                    }
                });
                betsDialog.show();
                break;
        }
    }

    public void onPkResult(String pkResultId ,String guessResultRightId) {
    }
}
