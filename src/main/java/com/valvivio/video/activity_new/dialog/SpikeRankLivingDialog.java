/*
 * Shows a centered notice with avatar, name and highlighted rank from a SurpassEntity, and closes
 * itself after a five-second countdown. showRank resets the countdown, starts a new
 * CountdownHandler, fills the views from the entity and shows the dialog. The handler ticks once a
 * second and, when the count reaches zero, dismisses the dialog and calls the listener given to
 * the constructor. The close button dismisses without calling it.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.utils.LanguageUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.SoftReference;
import java.util.Locale;

/**
 * 直播间内，排行榜被超越
 */
public class SpikeRankLivingDialog extends Dialog {
    private CircleImageView avatarView;
    private CountdownHandler countdownHandler;
    private Context context;
    /**
     * Ticks left before the automatic close; reset to 5 on each showRank.
     */
    private int countdownSeconds = 5;
    private AppCompatTextView rankView;
    private AppCompatImageView closeView;
    /**
     * Kept in a field rather than registered on the dialog, so it runs only when the countdown
     * expires.
     */
    private OnDismissListener onDismissListener;


    public SpikeRankLivingDialog(@NonNull Context context, OnDismissListener onDismissListener) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        this.onDismissListener = onDismissListener;
        setContentView(R.layout.dialog_spike_rank_living);
        initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (countdownHandler != null) {
            // Clearing the handler queue stops a later tick from dismissing again or calling the
            // listener after a manual close.
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initViews() {
        setValues();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        avatarView = findViewById(R.id.ic_user_photo);
        rankView = findViewById(R.id.tv_spike_content);
        closeView = findViewById(R.id.ic_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setValues() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
    }

    public void showRank(ChatMessageEntity.SurpassEntity surpassEntity) {
        try {
            countdownSeconds = 5;
            // Pending ticks from a previous showRank are removed before a new handler starts, so
            // two countdowns do not run together.
            if (countdownHandler != null) {
                countdownHandler.removeCallbacksAndMessages(null);
            }
            countdownHandler = new CountdownHandler(this);
            // Trace: the first tick runs at once and lowers 5 to 4, then one tick a second brings
            // it to 0 at about 4 s, and the tick at about 5 s closes the dialog.
            countdownHandler.sendEmptyMessage(0);
            if (surpassEntity != null) {
                if (surpassEntity.getStealth()) {
                    // The entity's from name is overwritten with mystery_man, so the caller's
                    // object keeps that change and the text below shows it.
                    avatarView.setImageResource(R.drawable.ic_mystery_man);
                    surpassEntity.setFrom(context.getString(R.string.mystery_man));
                } else {
                    com.bumptech.glide.Glide.with(context).load(surpassEntity.getFromLogourl()).into(avatarView);
                }
                String rankType = "";
                switch (surpassEntity.getRankType()) {
                    case 0:
                        rankType = context.getString(R.string.rank_list_all);
                        break;
                    case 1:
                        rankType = context.getString(R.string.rank_list_day);
                        break;
                    case 2:
                        rankType = context.getString(R.string.rank_list_week);
                        break;
                    case 3:
                        rankType = context.getString(R.string.asset_rank_year);
                        break;
                    default:
                        break;
                }
                String rank = surpassEntity.getRank() + "";
                // Span offsets assume the formatted rank_list text is one character, then the
                // rank, then one character. Example: a 15-character text with a 2-character
                // rankType and rank 3 gives yellow over [10, 12) for rankType and [13, 14) for the
                // rank.
                if (LanguageUtils.isSameLanguage(Locale.CHINESE, LanguageUtils.getSystemLocale(context))) {
                    String spikeTxt = "";
                    spikeTxt += context.getString(R.string.spike_rank_content, surpassEntity.getFrom());
                    spikeTxt += rankType;
                    spikeTxt += context.getString(R.string.rank_list, rank);
                    SpannableString spannableString = new SpannableString(spikeTxt);
                    //黄色字体：“排行榜”前面的文字
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_spike)), spikeTxt.length() - rankType.length() - rank.length() - 2, spikeTxt.length() - rank.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_spike)), spikeTxt.length() - rank.length() - 1, spikeTxt.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rankView.setText(spannableString);
                } else {
                    String spikeTxt = "";
                    spikeTxt += context.getString(R.string.spike_rank_content, surpassEntity.getFrom());
                    spikeTxt += rankType;
                    spikeTxt += context.getString(R.string.rank_list, rank);
                    SpannableString spannableString = new SpannableString(spikeTxt);
                    // Colors the last rankType.length() + rank.length() characters. Example: 30
                    // characters with a 5-character rankType and rank 12 give yellow over [23,
                    // 30).
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_spike)), spikeTxt.length() - rankType.length() - rank.length(), spikeTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rankView.setText(spannableString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called outside the try, so the dialog shows even if filling it threw or the entity was
        // null; in that case the previous text remains.
        super.show();
    }

    static class CountdownHandler extends Handler {
        /**
         * A soft reference lets the dialog be reclaimed while ticks are queued; a cleared
         * reference makes the tick stop rescheduling.
         */
        private SoftReference<SpikeRankLivingDialog> dialogRef;

        public CountdownHandler(SpikeRankLivingDialog spikeRankDialog) {
            this.dialogRef = new SoftReference<>(spikeRankDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SpikeRankLivingDialog dialog = dialogRef.get();
            if (dialog != null) {
                // Order matters: dismiss clears this handler's queue first, then the listener is
                // told.
                if (dialog.countdownSeconds <= 0) {
                    dialog.dismiss();
                    dialog.onDismissListener.onDismiss(dialog);
                } else {
                    dialog.countdownSeconds--;
                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }
}
