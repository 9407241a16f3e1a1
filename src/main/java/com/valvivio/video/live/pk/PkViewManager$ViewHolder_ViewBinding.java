/*
 * Looks up each widget of the PK layout by id and stores it in the matching field of
 * PkViewManager.ViewHolder, then clears those fields again on unbind. ButterKnife.bind, called
 * from the ViewHolder constructor, creates this binding with the holder and the inflated root
 * view. The constructor fills every field at once, so PkViewManager can read viewHolder fields as
 * soon as the holder exists. The only state is the holder reference, which unbind sets to null
 * before it clears the fields. Because of that, a binding can be released once, and a second
 * unbind call throws instead of doing nothing.
 */
package com.valvivio.video.live.pk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.view.PunishProgressView;
import com.valvivio.video.live.guess.CountDownView;
import com.valvivio.video.live.guess.PkGuessAnchorView;
import com.valvivio.video.view.MarqueeTextView2;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.PkRollView;

/**
 * The name joins the outer class, the nested ViewHolder and the _ViewBinding suffix, which is how
 * ButterKnife.bind finds the binding for a ViewHolder target at run time; renaming either class
 * without regenerating this one breaks that lookup.
 */
public class PkViewManager$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and reset to null by unbind; its null state is what marks the binding
     * as released.
     */
    private PkViewManager.ViewHolder holder;

    /**
     * Callers must be on the main thread, as the annotation requires. Each lookup searches the
     * subtree of the given root view. A missing id or a view of another type makes the lookup
     * throw, with the quoted field description in the message, so the layout and the ViewHolder
     * field types must match.
     */
    @UiThread
    public PkViewManager$ViewHolder_ViewBinding(PkViewManager.ViewHolder holder, View view) {

        // Stored first so that unbind can reach the same holder later.
        this.holder = holder;

        // Each lookup writes one holder field on its own, so their order has no effect on the
        // result. tvPkTime is read from R.id.tv_pk_time_author, so the layout id and the field
        // name differ here.
        holder.tvPkTime            = Utils.findRequiredViewAsType(view, R.id.tv_pk_time_author, "field 'tvPkTime'", TextView.class);
        holder.llPkTime            = Utils.findRequiredViewAsType(view, R.id.ll_pk_time, "field 'llPkTime'", LinearLayout.class);
        holder.ivLeftGetStatus     = Utils.findRequiredViewAsType(view, R.id.iv_left_get_status, "field 'ivLeftGetStatus'", ImageView.class);
        holder.ivLeftFunnyFace     = Utils.findRequiredViewAsType(view, R.id.iv_left_funny_face, "field 'ivLeftFunnyFace'", ImageView.class);
        holder.tvAttentionName     = Utils.findRequiredViewAsType(view, R.id.tv_attention_name, "field 'tvAttentionName'", TextView.class);
        holder.ivAddAttention      = Utils.findRequiredViewAsType(view, R.id.iv_add_attention, "field 'ivAddAttention'", ImageView.class);
        holder.llAddAttention      = Utils.findRequiredViewAsType(view, R.id.ll_add_attention, "field 'llAddAttention'", LinearLayout.class);
        holder.ivRightGetStatus    = Utils.findRequiredViewAsType(view, R.id.iv_right_get_status, "field 'ivRightGetStatus'", ImageView.class);
        holder.ivRightFunnyFace    = Utils.findRequiredViewAsType(view, R.id.iv_right_funny_face, "field 'ivRightFunnyFace'", ImageView.class);
        holder.ivLiveStatus        = Utils.findRequiredViewAsType(view, R.id.iv_live_status, "field 'ivLiveStatus'", ImageView.class);
        holder.llLiveStatus        = Utils.findRequiredViewAsType(view, R.id.ll_live_status, "field 'llLiveStatus'", LinearLayout.class);
        holder.tvLiveStatus        = Utils.findRequiredViewAsType(view, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
        holder.ivShield            = Utils.findRequiredViewAsType(view, R.id.iv_shield, "field 'ivShield'", ImageView.class);
        holder.iv_pk_p             = Utils.findRequiredViewAsType(view, R.id.iv_pk_p, "field 'iv_pk_p'", ImageView.class);
        holder.iv_pk_k             = Utils.findRequiredViewAsType(view, R.id.iv_pk_k, "field 'iv_pk_k'", ImageView.class);
        holder.tvLeftName          = Utils.findRequiredViewAsType(view, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
        holder.llLeft              = Utils.findRequiredViewAsType(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        holder.tvRightName         = Utils.findRequiredViewAsType(view, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
        holder.ivRightHeader       = Utils.findRequiredViewAsType(view, R.id.iv_right_header, "field 'ivRightHeader'", MyUserPhoto.class);
        holder.ivLeftHeader        = Utils.findRequiredViewAsType(view, R.id.iv_left_header, "field 'ivLeftHeader'", MyUserPhoto.class);
        holder.llRight             = Utils.findRequiredViewAsType(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        // llLeftRight is declared as a plain View in ViewHolder, so findRequiredView is used
        // without a type check or cast.
        holder.llLeftRight         = Utils.findRequiredView(view, R.id.ll_left_right, "field 'llLeftRight'");
        holder.mFlProgress         = Utils.findRequiredViewAsType(view, R.id.fl_progress, "field 'mFlProgress'", FrameLayout.class);
        // PbView has no import, so it resolves to a class in this same package.
        holder.pbProgress          = Utils.findRequiredViewAsType(view, R.id.pb_progress, "field 'pbProgress'", PbView.class);
        holder.tvRight             = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        holder.tvLeft              = Utils.findRequiredViewAsType(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        holder.ivLeftColourBar     = Utils.findRequiredViewAsType(view, R.id.iv_left_colour_bar, "field 'ivLeftColourBar'", ImageView.class);
        holder.ivRightColourBar    = Utils.findRequiredViewAsType(view, R.id.iv_right_colour_bar, "field 'ivRightColourBar'", ImageView.class);
        holder.flMine              = Utils.findRequiredViewAsType(view, R.id.fl_surface_mine, "field 'flMine'", FrameLayout.class);
        holder.flOther             = Utils.findRequiredViewAsType(view, R.id.fl_surface_other, "field 'flOther'", FrameLayout.class);
        holder.pkRollView          = Utils.findRequiredViewAsType(view, R.id.pkRollView, "field 'pkRollView'", PkRollView.class);
        holder.ivSwitchMic         = Utils.findRequiredViewAsType(view, R.id.iv_switch_mic, "field 'ivSwitchMic'", ImageView.class);
        holder.ivMicTips           = Utils.findRequiredViewAsType(view, R.id.iv_mic_tips, "field 'ivMicTips'", ImageView.class);
        holder.pkRule              = Utils.findRequiredViewAsType(view, R.id.pk_rule, "field 'pkRule'", ImageView.class);
        holder.punishLeft          = Utils.findRequiredViewAsType(view, R.id.punish_left, "field 'punishLeft'", PunishProgressView.class);
        holder.punishRight         = Utils.findRequiredViewAsType(view, R.id.punish_right, "field 'punishRight'", PunishProgressView.class);
        holder.winingStreakRight   = Utils.findRequiredViewAsType(view, R.id.wining_streak_right, "field 'winingStreakRight'", TextView.class);
        holder.winingStreakLeft    = Utils.findRequiredViewAsType(view, R.id.wining_streak_left, "field 'winingStreakLeft'", TextView.class);
        holder.mLlCountDown        = Utils.findRequiredViewAsType(view, R.id.ll_guess_count_down, "field 'mLlCountDown'", RelativeLayout.class);
        holder.mTvGuessCountDown   = Utils.findRequiredViewAsType(view, R.id.tv_guess_count_down, "field 'mTvGuessCountDown'", TextView.class);
        holder.mPkGuessAnchorView  = Utils.findRequiredViewAsType(view, R.id.gav_guess_view, "field 'mPkGuessAnchorView'", PkGuessAnchorView.class);
        holder.mGuessCountDownView = Utils.findRequiredViewAsType(view, R.id.cdv_count, "field 'mGuessCountDownView'", CountDownView.class);

        // The result banner views follow; PkViewManager later fills the two MarqueeTextView2
        // fields through setContent.
        holder.mLlPkResultDraw  = Utils.findRequiredViewAsType(view, R.id.ll_pk_result_draw, "field 'mLlPkResultDraw'", LinearLayout.class);
        holder.mTvPkResultDraw  = Utils.findRequiredViewAsType(view, R.id.tv_pk_result_draw, "field 'mTvPkResultDraw'", MarqueeTextView2.class);
        holder.mRlPkResultWin   = Utils.findRequiredViewAsType(view, R.id.ll_pk_result_win, "field 'mRlPkResultWin'", RelativeLayout.class);
        holder.mIvPkWinLogo     = Utils.findRequiredViewAsType(view, R.id.iv_pk_win_logo, "field 'mIvPkWinLogo'", ImageView.class);
        holder.mTvPkResultWin   = Utils.findRequiredViewAsType(view, R.id.tv_pk_result_win, "field 'mTvPkResultWin'", MarqueeTextView2.class);
        holder.pkRuleLayout     = Utils.findRequiredViewAsType(view, R.id.pk_rule_layout, "field 'pkRuleLayout'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {

        // Read into a local first so the fields can still be cleared after the binding itself has
        // been marked released.
        PkViewManager.ViewHolder holder = this.holder;

        // A second call finds the reference already null and throws rather than clearing anything
        // twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference here is what makes any later unbind call throw.
        this.holder = null;

        // Setting the view fields to null drops the holder's references to the inflated layout;
        // code that reads one of these viewHolder fields afterwards gets null.
        holder.tvPkTime            = null;
        holder.llPkTime            = null;
        holder.ivLeftGetStatus     = null;
        holder.ivLeftFunnyFace     = null;
        holder.tvAttentionName     = null;
        holder.ivAddAttention      = null;
        holder.llAddAttention      = null;
        holder.ivRightGetStatus    = null;
        holder.ivRightFunnyFace    = null;
        holder.ivLiveStatus        = null;
        holder.llLiveStatus        = null;
        holder.tvLiveStatus        = null;
        holder.ivShield            = null;
        holder.iv_pk_p             = null;
        holder.iv_pk_k             = null;
        holder.tvLeftName          = null;
        holder.llLeft              = null;
        holder.tvRightName         = null;
        holder.ivRightHeader       = null;
        holder.ivLeftHeader        = null;
        holder.llRight             = null;
        holder.llLeftRight         = null;
        holder.mFlProgress         = null;
        holder.pbProgress          = null;
        holder.tvRight             = null;
        holder.tvLeft              = null;
        holder.ivLeftColourBar     = null;
        holder.ivRightColourBar    = null;
        holder.flMine              = null;
        holder.flOther             = null;
        holder.pkRollView          = null;
        holder.ivSwitchMic         = null;
        holder.ivMicTips           = null;
        holder.pkRule              = null;
        holder.punishLeft          = null;
        holder.punishRight         = null;
        holder.winingStreakRight   = null;
        holder.winingStreakLeft    = null;
        holder.mLlCountDown        = null;
        holder.mTvGuessCountDown   = null;
        holder.mPkGuessAnchorView  = null;
        holder.mGuessCountDownView = null;

        holder.mLlPkResultDraw  = null;
        holder.mTvPkResultDraw  = null;
        holder.mRlPkResultWin   = null;
        holder.mIvPkWinLogo     = null;
        holder.mTvPkResultWin   = null;

        // pkRuleLayout is the last bound field; a field added to ViewHolder needs a matching
        // lookup in the constructor and a matching null assignment here.
        holder.pkRuleLayout     = null;
    }
}
