/*
 * Shows level-up notices one at a time as a hidden overlay that appears, animates and hides itself
 * again. enqueue adds to messageQueue and wakes NoticeHandler with what 2. The handler polls one
 * message, calls showMessage and reschedules itself 4000 ms later while messages remain.
 * showMessage sets the HTML text and starts the animations prepared in initViews, and the
 * rotation's end hides the view. release cancels the animators and drops all references.
 */
package com.valvivio.video.view.level;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.bean.message.HtmlStyleEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.utils.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 等级上升通知动画
 */
public class LevelNoticeAnimationView extends FrameLayout {

    /**
     * Set to null by release, which the handler treats as nothing left to show.
     */
    private Queue<ChatMessageEntity.LevelMessageEntity> messageQueue = new LinkedBlockingQueue<>();

    private TextView levelText;

    private LinearLayout contentLayout;

    private ImageView sunshineView;

    private ValueAnimator scaleAnimator;

    private ValueAnimator rotateAnimator;

    private Animation entryAnimation;

    /**
     * Keeps only a weak reference to this view, so delayed messages don't hold it.
     */
    private NoticeHandler handler;

    public LevelNoticeAnimationView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LevelNoticeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LevelNoticeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void enqueue(ChatMessageEntity.LevelMessageEntity message) {
        messageQueue.offer(message);
        // At most one what-2 message is pending, so a burst of enqueue calls keeps the 4000 ms
        // pace; once the chain has stopped, the next notice shows at once.
        if (!handler.hasMessages(2)) {
            handler.sendEmptyMessage(2);
        }
    }

    public void release() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Ends the view's use: enqueue needs handler, which is now null.
        messageQueue = null;
        contentLayout = null;
        levelText = null;
        sunshineView = null;
        scaleAnimator = null;
        rotateAnimator = null;
        entryAnimation = null;
        handler = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing messages stops the display chain; queued notices stay and resume on the next
        // enqueue.
        if (handler != null) {
            handler.removeMessages(2);
            handler.removeCallbacksAndMessages(null);
        }
    }


    private void showMessage(ChatMessageEntity.LevelMessageEntity message) {
        if (message == null) {
            return;
        }
        List<HtmlStyleEntity> msgList = message.getMsg_html();
        // Each entry becomes a font tag with its colour and text, so two entries give two coloured
        // runs; a null list keeps the previous text.
        if (msgList != null) {
            StringBuilder sb = new StringBuilder();
            for (HtmlStyleEntity item : msgList) {
                sb.append("<font color=\"").append(item.getColor()).append("\">").append(item.getString()).append("</font>");
            }
            Spanned spanned = Html.fromHtml(sb.toString());
            levelText.setText(spanned);
        }
        setVisibility(VISIBLE);
        // Scaling and rotation pivot on a point 160 dp in from the image's left and top.
        sunshineView.setPivotX(DensityUtil.dp2px(getContext(), 160));
        sunshineView.setPivotY(DensityUtil.dp2px(getContext(), 160));
        // Timeline: the content enters over 1000 ms, the sunshine grows and fades in over 1500 ms,
        // and the rotation runs from 500 to 3500 ms.
        contentLayout.startAnimation(entryAnimation);
        scaleAnimator.start();
        rotateAnimator.start();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_level_notice_animation_layout, this);
        levelText = (TextView) findViewById(R.id.text_level);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        sunshineView = (ImageView) findViewById(R.id.iv_sunshine);

        entryAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_level_notice_scale);
        // The duration and a single run are forced here regardless of the animation resource.
        entryAnimation.setDuration(1000);
        entryAnimation.setRepeatCount(0);

        scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        scaleAnimator.setDuration(1500);
        scaleAnimator.setRepeatCount(0);
        // Scale and alpha move together from 0 to 1; the null check covers frames after release.
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (sunshineView != null) {
                    sunshineView.setScaleY(value);
                    sunshineView.setScaleX(value);
                    sunshineView.setAlpha(value);
                }
            }
        });

        // One linear full turn after a 500 ms delay; its end closes each notice.
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(3000);
        rotateAnimator.setRepeatCount(0);
        rotateAnimator.setStartDelay(500);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int rotateValue = (int) animation.getAnimatedValue();
                sunshineView.setRotation(rotateValue);
            }
        });
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the view about 500 ms before the next 4000 ms slot; ValueAnimator.cancel
                // also lands here, so release hides it too.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Hidden until the first notice.
        setVisibility(GONE);
        handler = new NoticeHandler(this);
    }

    private static class NoticeHandler extends Handler {

        private WeakReference<LevelNoticeAnimationView> viewRef;

        public NoticeHandler(LevelNoticeAnimationView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LevelNoticeAnimationView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (msg.what == 2) {
                // Drops any other pending what-2 message so only the one scheduled below remains.
                removeMessages(2);
                if (view.messageQueue != null && view.messageQueue.size() > 0) {
                    // Scheduled before showing to keep the pace: A and B enqueued together show at
                    // 0 and 4000 ms, and the call at 8000 ms finds the queue empty and ends the
                    // chain.
                    sendEmptyMessageDelayed(2, 4000);
                    view.showMessage(view.messageQueue.poll());
                }
            }
        }
    }
}
