/*
 * Shows queued runway messages one at a time, drawing the head of the list as text that a
 * ValueAnimator slides from the right edge to a stop position. addRunway appends a message; when
 * the parent view is hidden, it also shows the parent, notifies the listener and starts the first
 * scroll. When an animation ends, a 500 ms RxJava timer on the main thread removes the head and
 * then either scrolls the next message in or hides the parent and calls dismiss. onDraw reads
 * offsetX, which the animator writes, and picks one of two layouts by message type.
 */
package com.valvivio.video.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.utils.ShareUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
public class MarqueeView extends View {
    private Paint paint;
    /**
     * X where the current message starts drawing; reset to the view width before each scroll and
     * then updated by the animator.
     */
    private float offsetX;
    /**
     * Width of the head message's detail text, plus 20 px when it exceeds the view; a positive
     * value enables click reporting.
     */
    private float textWidth;
    private float viewWidth;
    private Context context;

    /**
     * Pending messages; index 0 is the one drawn and scrolled.
     */
    private List<ChatMessageEntity.TopRunway> runways = new ArrayList<>();
    private ValueAnimator animator;
    private Disposable timerDisposable;

    public void setOnTopMessageListener(TopMessageListener listener) {
        this.listener = listener;
    }

    private TopMessageListener listener;

    public MarqueeView(Context context) {
        super(context);
        initPaint(context);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private int getMarginBottom() {
        // Baseline y that centres a 10-unit band vertically: a height of 40 with a 10 px band
        // gives 40 - 15 = 25.
        return getHeight() - (getHeight() - dpToPx(10)) / 2;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending timer and animator callbacks are dropped, so no further queue changes or redraws
        // occur after detach.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (runways.size() > 0) {
            ChatMessageEntity.TopRunway runway = runways.get(0);
            // A null head hides the parent and tells the listener to dismiss, but the null stays
            // in the list.
            if (runway != null) {
                // Type 1 uses the fixed name, game, behaviour and coin layout; every other type
                // draws the coloured segment list.
                if (runway.getType() == 1) {
                    drawRunway(canvas, runway);
                } else {
                    drawDetails(canvas, runway.getDetail_html());
                }
            } else {
                ((View) getParent()).setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.dismiss();
                }
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Each measure pass puts the text back at the right edge until the next animator update
        // overwrites offsetX.
        offsetX = viewWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports the head message on press down; the method returns true for every event, so the
        // view consumes all touches.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            event.getRawX();
            if (textWidth > 0 && listener != null && runways.size() > 0) {
                listener.onRunwayClick(runways.get(0));
            }
        }
        return true;
    }

    private void scheduleNext() {
        // The timer runs on the io scheduler and delivers on the main thread, where the list and
        // view state are changed.
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (runways.isEmpty()) {
                    return;
                }
                // The finished head is removed only here, after its animation ends.
                runways.remove(0);
                if (!runways.isEmpty()) {
                    offsetX = viewWidth;
                    invalidate();
                    startScroll();
                } else {
                    ((View) getParent()).setVisibility(INVISIBLE);
                    if (null != listener)
                        listener.dismiss();
                }
            }
        });
    }


    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dpToPx(11));
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT);
    }

    private void drawRunway(Canvas canvas, ChatMessageEntity.TopRunway runway) {
        try {
            String name = runway.getNick_name();
            String notice = runway.getDetail();
            String game = runway.getGame_name();
            String behavior = runway.getBehavior();
            String coin = ShareUtils.formatCoin(runway.getWin_game_coin());

            // nameIndex only decides whether the name is drawn; behaviorIndex anchors the notice
            // slices below.
            int nameIndex = notice.indexOf(name);
            int behaviorIndex = notice.lastIndexOf(behavior);

            if (nameIndex >= 0) {
                paint.setColor(getResources().getColor(R.color.color_video_run_name));
                canvas.drawText(name, 0, name.length(), offsetX, getMarginBottom(), paint);
            }
            // Later segments are placed by measuring prefixes of notice as long as the text drawn
            // before them, so the layout lines up only when notice begins with the name followed
            // by text as long as the formatted game string. Example: a 3-char name and a 10-char
            // game string place the behaviour at the width of notice[0,13).
            int nameOffset = (int) paint.measureText(name, 0, name.length());

            String broadCastText = String.format(context.getString(R.string.in_what_game), game);
            paint.setColor(Color.WHITE);
            canvas.drawText(broadCastText, 0, broadCastText.length(), offsetX + nameOffset, getMarginBottom(), paint);
            int broadOffset = (int) paint.measureText(notice, 0, name.length() + broadCastText.length());

            paint.setColor(getResources().getColor(R.color.white));
            canvas.drawText(behavior, 0, behavior.length(), offsetX + broadOffset, getMarginBottom(), paint);
            paint.setColor(Color.WHITE);
            int behaviorOffset = (int) paint.measureText(notice, 0, name.length() + broadCastText.length() + behavior.length());

            // the 3 characters after the behavior are drawn before the highlighted coin amount
            canvas.drawText(notice, behaviorIndex + behavior.length(), behaviorIndex + behavior.length() + 3, offsetX + behaviorOffset, getMarginBottom(), paint);
            // The coin slice is coin.length() characters of notice after those three, drawn in the
            // name colour; the rest of notice follows in white.
            paint.setColor(getResources().getColor(R.color.color_video_run_name));
            int prizeOffset = (int) paint.measureText(notice, 0, name.length() + broadCastText.length() + behavior.length() + 3);
            canvas.drawText(notice, behaviorIndex + behavior.length() + 3, behaviorIndex + behavior.length() + 3 + coin.length(), offsetX + prizeOffset, getMarginBottom(), paint);
            paint.setColor(Color.WHITE);
            int endOffset = (int) paint.measureText(notice, 0, behaviorIndex + behavior.length() + 3 + coin.length());
            canvas.drawText(notice, behaviorIndex + behavior.length() + 3 + coin.length(), notice.length(), offsetX + endOffset, getMarginBottom(), paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startScroll() {
        // Width always comes from getDetail(), whatever the message type.
        textWidth = paint.measureText(runways.get(0).getDetail());
        float endX;
        // Long text ends 20 px short of the right edge: a 1000 px view and 1500 px text give endX
        // -520, so the right end sits at 980. Short text is centred: 300 px text gives endX 350.
        if (textWidth > viewWidth) {
            textWidth += 20;
            endX = viewWidth - textWidth;
        } else {
            endX = (viewWidth - textWidth) / 2;
        }
        // Removing the old listeners before cancelling stops a previous animation from writing
        // offsetX or scheduling another step.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offsetX, endX);
        // Every message takes 6000 ms, regardless of distance.
        animator.setDuration(6000);
        float finalEndX = endX;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetX = (float) animation.getAnimatedValue();
                invalidate();
                // The next step is scheduled when the update reports the animation has reached its end.
                if (animation.getAnimatedFraction() >= 1f) {
                    scheduleNext();
                }
            }
        });
        animator.start();
    }

    private int dpToPx(int dp) {
        // Uses the scaled-pixel unit, so results follow the user's font scale as well as screen
        // density.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, getResources().getDisplayMetrics());

    }

    /**
     * Segments are drawn left to right, each advancing by its measured width truncated to whole
     * pixels; a null list draws nothing.
     */
    private void drawDetails(Canvas canvas, List<ChatMessageEntity.TopRunway.Detail> details) {
        if (details != null) {
            int length = 0;
            for (ChatMessageEntity.TopRunway.Detail detail : details) {
                paint.setColor(parseDetailColor(detail.getColor()));
                canvas.drawText(detail.getString(), 0, detail.getString().length(), offsetX + length, getMarginBottom(), paint);
                length += (int) paint.measureText(detail.getString(), 0, detail.getString().length());
            }
        }
    }

    /**
     * Null or unparseable colour strings fall back to white.
     */
    private int parseDetailColor(String color) {
        if (color != null) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return Color.WHITE;
    }

    /**
     * A scroll starts only when the parent is not visible; otherwise the message waits in the list
     * until scheduleNext reaches it.
     */
    public void addRunway(ChatMessageEntity.TopRunway runway) {
        runways.add(runway);
        if (((View) getParent()).getVisibility() != VISIBLE) {

            ((View) getParent()).setVisibility(VISIBLE);
            if (listener != null) {
                listener.show();
            }
            offsetX = viewWidth;
            startScroll();
        }
    }

    /**
     * Callbacks for a tapped message and for the parent being hidden or shown.
     */
    public interface TopMessageListener {
        void onRunwayClick(ChatMessageEntity.TopRunway runway);

        void dismiss();

        void show();
    }
}
