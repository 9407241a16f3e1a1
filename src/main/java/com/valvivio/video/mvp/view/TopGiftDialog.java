/*
 * Shows queued runway announcements one at a time in a borderless dialog pinned to the top of the
 * screen. enqueue adds an entry, and when nothing is current, showNextRunway polls it, stores it
 * in currentEntity and picks a builder by run type. Each builder calls show() at once, loads an
 * icon through Glide and calls show() from the callback, or skips to the next entry. show() starts
 * a 3-second timer whose end calls dismiss(), and dismiss() clears pending loads, empties
 * currentEntity and pulls the next entry, so the queue drains as a chain. A non-null currentEntity
 * is the busy flag that keeps enqueue from starting a second display.
 */
package com.valvivio.video.mvp.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.MarqueeRunWayTextView;
import com.valvivio.video.view.VerticalCenterImageSpan;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class TopGiftDialog extends AlertDialog {

    /**
     * Pending entries in arrival order; enqueue appends and showNextRunway takes from the head.
     */
    Queue<ChatMessageEntity.RunwayEntity> queue = new LinkedList<>();
    /**
     * Entry being loaded or displayed. Non-null means busy, and show() also reads it for the
     * background, button label and click target, so it must be set before show() runs.
     */
    private ChatMessageEntity.RunwayEntity currentEntity = null;
    private AppCompatImageView bgImage;
    private MarqueeRunWayTextView marqueeText;
    private AppCompatTextView watchButton;
    // 礼物内容文字
    SpannableString messageText = new SpannableString("");
    /**
     * Kept so dismiss() can clear an icon request that has not finished.
     */
    private SimpleTarget<Bitmap> giftIconTarget;
    private SimpleTarget<Bitmap> toolIconTarget;
    /**
     * The 3-second display timer started by show(); dismiss() sets it back to null.
     */
    private ValueAnimator runwayTimer;

    public TopGiftDialog(Context context) {
        super(context);
    }

    /**
     * Finds the first cached gift whose id equals the entry's goodsid. When one is found, its
     * picture is loaded as a 33x23 bitmap. Success builds the line with the icon, failure builds
     * it with the gift name as text, and both then show the dialog. An entry with no matching gift
     * is skipped without being displayed.
     */
    private void loadGiftMessage(final ChatMessageEntity.RunwayEntity entity) {
        messageText = new SpannableString("");
        List<GiftAllBean.GiftsBean> giftInfos = ShareUtils.getGiftList(YZBApplication.getInstance());
        GiftAllBean.GiftsBean giftinfo = null;
        for (GiftAllBean.GiftsBean bean : giftInfos) {
            if (bean.getId() == entity.getGoodsid()) {
                giftinfo = bean;
                break;
            }
        }
        String string = "";
        if (giftinfo != null) {
            string = giftinfo.getName();
        }
        // A null name becomes empty, so buildMessage's isEmpty check treats it as no name.
        if (string == null) {
            string = "";
        }
        final String finalString = string;
        if (giftinfo != null) {
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                    messageText = buildMessage(entity, new BitmapDrawable(YZBApplication.getInstance().getResources(), resource), "");
                    show();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                    messageText = buildMessage(entity, null, finalString);
                    show();
                }
            };
            Glide.with(YZBApplication.getInstance())
                    .asBitmap()
                    .load(giftinfo.getPic())
                    .override(33, 23)
                    .into(target);
            giftIconTarget = target;
        } else {
            skipRunway();
        }
    }

    /**
     * Clears the busy flag before advancing. If the queue is empty the flag stays null, so the
     * next enqueue starts a display.
     */
    private void skipRunway() {
        currentEntity = null;
        showNextRunway();
    }

    /**
     * The server text is shown as-is, with no icon and no gift lookup.
     */
    private void showPlainMessage(final ChatMessageEntity.RunwayEntity entity) {
        messageText = new SpannableString("");
        messageText = new SpannableString(entity.getRun_msg());
        show();
    }

    /**
     * Builds the line from the from and to names of the attached data; an entry without data is
     * skipped.
     */
    private void showSurpassMessage(final ChatMessageEntity.RunwayEntity entity) {
        messageText = new SpannableString("");
        ChatMessageEntity.SurpassEntity so = entity.getData();
        if (so != null) {
            String msg = so.getFrom() + "在" + so.getTo() + "的直播间秒榜成功！";
            messageText = new SpannableString(msg);
            show();
        } else {
            skipRunway();
        }
    }

    /**
     * Same flow as loadGiftMessage, but the icon comes from tool_logo and the fallback text is
     * tool_name; an entry without data is skipped.
     */
    private void showToolMessage(ChatMessageEntity.RunwayEntity entity) {
        messageText = new SpannableString("");
        if (entity == null || entity.getData() == null) {
            skipRunway();
            return;
        }
        ChatMessageEntity.SurpassEntity so = entity.getData();
        final String toolName = so.tool_name;
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                TopGiftDialog.this.messageText = TopGiftDialog.this.buildSurpassMessage(so, new BitmapDrawable(YZBApplication.getInstance().getResources(), resource), "");
                TopGiftDialog.this.show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                super.onLoadFailed(placeholder);
                TopGiftDialog.this.messageText = TopGiftDialog.this.buildSurpassMessage(so, null, toolName);
                TopGiftDialog.this.show();
            }
        };
        Glide.with(YZBApplication.getInstance())
                .asBitmap()
                .load(so.tool_logo)
                .override(33, 23)
                .into(target);
        toolIconTarget = target;
    }

    /**
     * Also the step that advances the queue: the next entry is prepared right after this one
     * closes.
     */
    @Override
    public void dismiss() {
        if (giftIconTarget != null) {
            Glide.with(YZBApplication.getInstance()).clear(giftIconTarget);
        }
        if (toolIconTarget != null) {
            Glide.with(YZBApplication.getInstance()).clear(toolIconTarget);
        }
        if (runwayTimer != null) {
            // Listeners are removed before cancel because cancel() reports onAnimationEnd, which
            // would call dismiss() again.
            runwayTimer.removeAllListeners();
            runwayTimer.cancel();
            runwayTimer = null;
        }
        super.dismiss();
        // Cleared before polling so an empty queue leaves the dialog idle and ready for enqueue to
        // start it.
        currentEntity = null;
        showNextRunway();
    }

    /**
     * The window spans the full width, sits at the top, has no dim and uses FLAG_NOT_TOUCH_MODAL,
     * so touches outside it reach the screen behind. Canceling by touch or back is off, so only
     * the timer or clearQueue closes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_marquee_layout);
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.Top_Gift_Toast);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(0f);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        bgImage = window.findViewById(R.id.gift_marquee_bg);
        marqueeText = window.findViewById(R.id.gift_marquee_tv);
        watchButton = window.findViewById(R.id.gift_marquee_watch);
    }

    /**
     * super.show() runs first because the first call triggers onCreate, which assigns the views
     * used below. Each call starts its own 3-second timer and stores it in runwayTimer.
     */
    @Override
    public void show() {
        super.show();
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends this entry; dismiss() then moves on to the next queued one.
                dismiss();
                animator.cancel();
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        runwayTimer = animator;
        // While mIsRecording is set the button label is blanked; otherwise it gets the gold label.
        if (currentEntity.mIsRecording) {
            watchButton.setText("");
        } else {
            applyGoldGradient(watchButton);
        }
        // Level 1 uses the low background; any other level uses the high one.
        bgImage.setImageResource(currentEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
        marqueeText.setText(messageText);
        watchButton.setOnClickListener(v -> {
            // Acts only when the entry has a video id and its permission is 0 or 7. It then
            // refuses while recording, refuses when the id equals svid, and otherwise opens that
            // video.
            if (!TextUtils.isEmpty(currentEntity.getVid()) && (currentEntity.getVideo_permission() == 0 || currentEntity.getVideo_permission() == 7)) {
                if (currentEntity.mIsRecording) {
                    // 正在直播，不能离开
                    ToastUtils.show(YZBApplication.getInstance(), R.string.living_now_cannot_leave);
                } else {
                    if (currentEntity.getVid().equals(currentEntity.svid)) {
                        // 已经在当前正在直播的房间
                        ToastUtils.show(YZBApplication.getInstance(), R.string.already_in_room);
                    } else {
                        ShareUtils.watchVideo(YZBApplication.getInstance(), currentEntity.getVid(), currentEntity.getVideo_permission());
                    }
                }
            }
        });
    }

    /**
     * The queue is emptied before dismiss(), so dismiss's own call to showNextRunway finds nothing
     * and the dialog stays closed.
     */
    public void clearQueue() {
        if (queue != null) {
            queue.clear();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Run type 0 goes to the gift builder, 2 to plain text, 3 to the surpass text and 5 to the
     * tool builder. Any other type is skipped, which recurses into this method, so several such
     * entries in a row are dropped in one call.
     */
    private void showNextRunway() {
        if (queue == null) {
            return;
        }
        if (queue.size() == 0) {
            return;
        }
        ChatMessageEntity.RunwayEntity runwayEntity = queue.poll();
        if (runwayEntity == null) {
            return;
        }
        LogUtils.d("TopGiftDView", "runwayEntity.getRun_type()=" + runwayEntity.getRun_type());
        LogUtils.d("TopGiftDView", "runwayEntity=" + runwayEntity.toString());
        currentEntity = runwayEntity;
        if (runwayEntity.getRun_type() == 0) {
            loadGiftMessage(runwayEntity);
        } else if (runwayEntity.getRun_type() == 2) {
            showPlainMessage(runwayEntity);
        } else if (runwayEntity.getRun_type() == 3) {
            showSurpassMessage(runwayEntity);
        } else if (runwayEntity.getRun_type() == 5) {
            showToolMessage(runwayEntity);
        } else {
            skipRunway();
        }
    }

    public void enqueue(ChatMessageEntity.RunwayEntity entity) {
        queue.add(entity);
        if (currentEntity == null) {
            showNextRunway();
        }
    }

    /**
     * Sets the label and paints it with a horizontal gradient; both stops hold the same color, so
     * the text shows one solid color.
     */
    private void applyGoldGradient(TextView textView) {
        if (textView != null) {
            textView.setText("去围观");
            int[] colors = {Color.parseColor("#f7d062"), Color.parseColor("#f7d062")};
            float[] pos = {0.0f, 1.0f};

            //得到textView中字体宽度
            float width = textView.getPaint().getTextSize() * textView.getText().length();
            // The width is estimated as text size times character count: 3 characters at 40 px
            // give 120 px, and past that CLAMP repeats the edge color.
            LinearGradient shader = new LinearGradient(0, 0, width, 0, colors, pos, Shader.TileMode.CLAMP);
            textView.getPaint().setShader(shader);
            textView.invalidate();
        }
    }

    /**
     * Lays out from, space, label, space, to. With no icon but a name, it appends a space, the
     * name and " X n"; otherwise it appends three spaces and " X n", and the icon span covers the
     * middle space. For from "A", label "L" and to "B", the prefix "A L B" has length 5, so
     * iconStart is 6 in "A L B   X 2", and the white span covers index 2, the label. The icon is
     * drawn at 84x72 whatever size was loaded. Any exception yields null.
     */
    private SpannableString buildMessage(ChatMessageEntity.RunwayEntity entity, Drawable drawable, String giftName) {
        try {
            String allChannelMessage = YZBApplication.getInstance().getResources().getString(R.string.all_channel_message);
            String message = entity.getFrom() + " " + allChannelMessage + " " + entity.getTo();
            // 图标放在前缀之后的空格处
            int iconStart = message.length() + 1;
            if (drawable == null && !TextUtils.isEmpty(giftName)) {
                message = message + " " + giftName + " X " + entity.getNumber();
            } else {
                message = message + "   X " + entity.getNumber();
            }
            SpannableString sStr = new SpannableString(message);
            ForegroundColorSpan span = new ForegroundColorSpan(YZBApplication.getInstance().getResources().getColor(R.color.text_white));
            sStr.setSpan(span, entity.getFrom().length() + 1, entity.getFrom().length() + allChannelMessage.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (drawable != null) {
                drawable.setBounds(0, 0, 84, 72);
                sStr.setSpan(new VerticalCenterImageSpan(drawable), iconStart, iconStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return sStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same layout and spans as buildMessage, built from the surpass data's from, to and number,
     * with the tool name as the fallback text.
     */
    private SpannableString buildSurpassMessage(ChatMessageEntity.SurpassEntity entity, Drawable drawable, String assists) {
        try {
            String allChannelMessage = YZBApplication.getInstance().getResources().getString(R.string.all_channel_message);
            String message = entity.getFrom() + " " + allChannelMessage + " " + entity.getTo();
            // 图标放在前缀之后的空格处
            int iconStart = message.length() + 1;
            if (drawable == null && !TextUtils.isEmpty(assists)) {
                message = message + " " + assists + " X " + entity.number;
            } else {
                message = message + "   X " + entity.number;
            }
            SpannableString sStr = new SpannableString(message);
            ForegroundColorSpan span = new ForegroundColorSpan(YZBApplication.getInstance().getResources().getColor(R.color.text_white));
            sStr.setSpan(span, entity.getFrom().length() + 1, entity.getFrom().length() + allChannelMessage.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (drawable != null) {
                drawable.setBounds(0, 0, 84, 72);
                sStr.setSpan(new VerticalCenterImageSpan(drawable), iconStart, iconStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return sStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
