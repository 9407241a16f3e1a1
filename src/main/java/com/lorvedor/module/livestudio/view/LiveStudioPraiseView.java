/*
 * Shows a tap-driven praise animation. While open, each touch event that reaches onTouchEvent adds
 * an 80 px icon that pops, rotates, rises, slides left and fades. When the chosen image group has
 * extra files, seven small bubbles also scatter around the tap. Image groups come from theme
 * folders scanned on an io thread when the bound lifecycle starts; until then, or for a group
 * without a file, built-in drawables are cycled by tap count. Each tap also feeds combo detection,
 * where a 10 ms Handler tick decides when a 2 s combo lapses and a 1 s tick reports pending taps
 * to the listener. Timers start in the constructor and stop only in onDestroy.
 */
package com.lorvedor.module.livestudio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.prirara.renrovia.R;
import com.brivatix.ui.util.glide.GlideUtil;
import com.renrovia.common.lifecycle.ImpLifeCycleObserver;
import com.renrovia.common.lifecycle.LifecycleObserverAdapter;
import com.renrovia.common.util.DensityUtil;
import com.renrovia.common.util.MediaSaveUtils;
import com.renrovia.network.cache.AppResources;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.AppThemeItem;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
/**
 * 直播间点赞动画秀区域
 */
public class LiveStudioPraiseView extends RelativeLayout implements ImpLifeCycleObserver {

    /**
     * Fallback big icons, used when no loaded group serves the tap; with six entries, index 8 maps
     * to 2.
     */
    private final int[] praiseImages = new int[]{R.drawable.dz_a, R.drawable.dz_bql,
            R.drawable.dz_dz, R.drawable.dz_frh, R.drawable.dz_x, R.drawable.dz_xx};

    /**
     * Fallback dots for small bubbles that have no file path, picked by bubble position modulo 4.
     */
    private final int[] praiseDotImages = new int[]{R.drawable.dz_xx_d1,
            R.drawable.dz_xx_d2, R.drawable.dz_xx_d3, R.drawable.dz_xx_d4};

    /**
     * One inner list per theme folder, holding its sorted media file paths. Element 0 becomes the
     * big icon and the rest feed the small bubbles. It is written only on the main thread by the
     * scan's onNext.
     */
    private final List<List<String>> imageGroups = new ArrayList<>();
    private Context context;
    /**
     * Holds the folder scan's subscription so onDestroy can dispose it and no result lands after
     * destruction.
     */
    Disposable disposable;
    final int iconSize = 80;
    /**
     * Number of praise bubbles created so far; it selects the image group round-robin and only
     * grows.
     */
    private int praiseCount = 0;

    // Combo detection: two taps within 2s keep the combo going, every 10 taps call start()
    private final int intervalMillis = 2000;
    /**
     * The two latest tap times in uptime milliseconds. Index 0 is the previous tap and index 1 the
     * latest; both start at zero.
     */
    private long[] clickTimes = new long[2];
    /**
     * True while a combo is in progress, so stop() fires once when the combo lapses. Any recent
     * tap sets it, so stop() can arrive without a prior start().
     */
    private boolean burstActive = false;
    private final int burstThreshold = 10;
    /**
     * Taps since the combo began or since the last start(). Reaching 10 fires start() and resets
     * it, so start() fires on the 10th, 20th and later taps of one combo.
     */
    private int burstCount = 0;
    /**
     * Taps not yet reported. It is zeroed after each report and also when the combo lapses, so
     * only taps still pending at a report reach onPraiseCount.
     */
    private int pendingCount = 0;
    /**
     * Guards both runnables: a callback already queued when stopTimers runs sees false and returns
     * without reposting.
     */
    private boolean running = false;

    // Reporting: check 10ms, report 1s
    private final Handler handler = new Handler();
    /**
     * Re-checks the combo every 10 ms, so a lapsed combo ends with stop() shortly after the 2 s
     * window passes even when no new tap arrives.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            updateBurstState();
            handler.postDelayed(this, 10);
        }
    };

    /**
     * Every second passes the pending tap count to the listener when it is non-zero, then clears
     * it. With no listener the count is discarded rather than kept.
     */
    private final Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (listener != null && pendingCount != 0) {
                listener.onPraiseCount(pendingCount);
            }
            pendingCount = 0;
            handler.postDelayed(this, 1000);
        }
    };
    List<AppThemeItem> appItems;

    public LiveStudioPraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Timers start here, before the view is attached, and keep reposting until onDestroy. The
     * first tick comes after 100 ms and the first report after 1 s.
     */
    public LiveStudioPraiseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        startTimers();
    }

    private void startTimers() {
        running = true;
        handler.postDelayed(tickRunnable, 100);
        handler.postDelayed(reportRunnable, 1000);
    }


    /**
     * Creates a 15 by 15 px bubble at the tap point, 40 px above it. It loads the file when a path
     * is given and otherwise uses a dot drawable picked by position. Views added later draw on
     * top, so these bubbles sit below the big icon, which is added after them.
     */
    private ImageView addSmallBubble(MotionEvent event, String filePath, int position) {
        ImageView bubble = new ImageView(context);
        LayoutParams params = new LayoutParams(15, 15);
        params.leftMargin = (int) event.getX();
        params.topMargin = (int) (event.getY() - 40);
        if (TextUtils.isEmpty(filePath)) {
            bubble.setImageResource(praiseDotImages[wrapDotIndex(position)]);
        } else {
            GlideUtil.loadFile(bubble, filePath);
        }
        bubble.setLayoutParams(params);
        //手动把该布局置于最前面
        bubble.bringToFront();
        addView(bubble);
        //坐标原点是左上角
        return bubble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // When closed, taps neither count nor animate, but the timers keep running.
        if (open) {
            // Shift before stamping so that recordClick compares against the previous tap in index
            // 0, not the current one.
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

            recordClick();
            addPraiseBubble(evt);
        }
        // The event action is not checked, so every event delivered here counts as a tap. If the
        // view is not clickable, super returns false for the down event and the rest of that
        // gesture is not delivered, giving one bubble per touch.
        return super.onTouchEvent(evt);
    }

    /**
     * A gap longer than 2 s since the previous tap starts a fresh combo. Example: previous tap at
     * 1000 ms and now 4000 ms gives 1000 < 4000 - 2000, so both counts reset and then become 1.
     */
    private void recordClick() {
        if (clickTimes[0] < SystemClock.uptimeMillis() - intervalMillis) {
            burstCount = 0;
            pendingCount = 0;
        }
        burstCount++;
        pendingCount++;

        updateBurstState();
    }

    private void updateBurstState() {
        // The combo lasts while the latest tap is within 2s of now. With taps at 0ms and 1500ms,
        // it ends at 3500ms.
        if (clickTimes[clickTimes.length - 1] >= SystemClock.uptimeMillis() - intervalMillis) {
            burstActive = true;
            // After start() the counter restarts, so the next start() needs ten more taps within
            // the same combo.
            if (burstCount >= burstThreshold && listener != null) {
                listener.start();
                burstCount = 0;
            }
        } else {
            // The combo has lapsed, so counts are cleared. stop() is called only if a combo was
            // active, and the flag is then cleared so the 10 ms tick does not repeat stop().
            burstCount = 0;
            pendingCount = 0;
            if (listener != null && burstActive) listener.stop();
            burstActive = false;
        }
    }

    private boolean open = true;

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * May be null at any time, including after onDestroy; every call site checks for null first.
     */
    PraiseViewListener listener;

    public interface PraiseViewListener {

        /**
         * 开始计算连续点赞
         */
        void start();


        /**
         * 停止计算连续点赞
         */
        void stop();


        /**
         * 每秒上报的累计点赞数
         */
        void onPraiseCount(int count);

        /**
         * 点赞图标,路径为空时使用默认资源
         */
        void onPraiseImage(String path, int defaultResId);
    }

    public void setPraiseViewListener(PraiseViewListener listener) {
        this.listener = listener;
    }

    /**
     * Places an 80 by 80 px icon centred horizontally on the tap with its bottom edge at the tap.
     * It builds one AnimatorSet for the icon and its small bubbles, then adds the icon last so it
     * draws above them.
     */
    private void addPraiseBubble(MotionEvent event) {
        ImageView image = new ImageView(context);
        LayoutParams params = new LayoutParams(80, 80);
        params.leftMargin = (int) (event.getX() - 40);
        params.topMargin = (int) (event.getY() - 80);
        image.setLayoutParams(params);
        //手动把该布局置于最前面
        image.bringToFront();

        float eventY = event.getY();
        // Horizontal travel stops 30 dp short of the tap x. Example: tap x 500 at density 3 gives
        // 500 - 90 = 410, so the icon slides 410 px left while rising by the tap's y.
        float translationX = event.getX() - DensityUtil.dpToPx(context, 30);

        //设置X轴和Y轴方向的缩放,设置旋转
        AnimatorSet scaleAnimatorSet = new AnimatorSet();

        // The timeline runs on one set. From 0 to 500 ms the icon grows from 0.1 to 2x, fading in
        // over the first 100 ms, and it rotates to 30 degrees from 400 to 700 ms. From 700 to 1500
        // ms it rises, slides and fades out, while scale drops from 2 to 1 by 800 ms, then
        // restarts at 2 and shrinks to 0.5 by 1500 ms.
        AnimatorSet.Builder builder = scaleAnimatorSet.play(createFloatAnimator(image, "scaleX", 0.1f,
                2.0f, 500L, 0L));
        builder.with(createFloatAnimator(image, "scaleY", 0.1f,
                2.0f, 500L, 0L));
        builder.with(createRotationAnimator(image, 300L, 400L, 30f));


        //由透明变化不透明,且立即出现
        builder.with(createAlphaAnimator(image, 0f, 1f, 100L, 0L));


        //向上移动并透明
        builder.with(createTranslationYAnimator(image, 0f, -eventY, 800L, 700L))
                .with(createSlowInTranslationXAnimator(image, 0f, -translationX, 800L, 700L));
        builder.with(createAlphaAnimator(image, 1f, 0f, 800L, 700L));

        //由放大缩小为原大小
        builder.with(createFloatAnimator(image, "scaleX", 2.0f, 1f, 100L, 700L));
        builder.with(createFloatAnimator(image, "scaleY", 2.0f, 1f, 100L, 700L));

        //再缩小到一半
        builder.with(createFloatAnimator(image, "scaleX", 2.0f, 0.5f, 700L, 800L));
        builder.with(createFloatAnimator(image, "scaleY", 2.0f, 0.5f, 700L, 800L));

        // The group is picked before the increment, so the first tap uses group 0.
        int groupIndex = wrapGroupIndex(praiseCount);
        setupBubble(event, image, groupIndex, scaleAnimatorSet, builder);
        praiseCount++;
        //添加大图标
        addView(image);
        scaleAnimatorSet.start();

    }

    /**
     * Round-robin over loaded groups: with 3 groups, count 7 gives 1. With none loaded it returns
     * the count unchanged, and setupBubble then falls back to the built-in icons.
     */
    private int wrapGroupIndex(int praiseCount) {
        if (imageGroups == null || imageGroups.size() == 0) return praiseCount;
        //车轮方式播放图片
        return praiseCount >= imageGroups.size() ? praiseCount % imageGroups.size() : praiseCount;
    }

    /**
     * Gives each of seven bubble positions a fixed 900 ms flight from the set's start, with
     * accelerating x, linear y (negative is up) and shrinking to nothing. Positions above 6 fold
     * back modulo 6, though setupBubble passes only 0 to 6.
     */
    private void addFlyAnimations(View smallImage, int position, AnimatorSet.Builder builder) {

        position = position > 6 ? position % 6 : position;

        switch (position) {
            case 0:
                builder.with(createTranslationYAnimator(smallImage, 0f, -160f, 900L, 0L))
                        .with(createAccelerateTranslationXAnimator(smallImage, 0f, -90f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleY", 1f, 0.f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleX", 1f, 0.f, 900L, 0L));
                break;
            case 1:
                builder.with(createTranslationYAnimator(smallImage, 0f, -90f, 900L, 0L))
                        .with(createAccelerateTranslationXAnimator(smallImage, 0f, -120f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleY", 1f, 0.f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleX", 1f, 0.f, 900L, 0L));
                break;
            case 2:
                builder.with(createTranslationYAnimator(smallImage, 0f, -85f, 900L, 0L))
                        .with(createAccelerateTranslationXAnimator(smallImage, 0f, 110f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleY", 1f, 0.f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleX", 1f, 0.f, 900L, 0L));
                break;
            case 3:
                builder.with(createTranslationYAnimator(smallImage, 0f, 120f, 900L, 0L))
                        .with(createAccelerateTranslationXAnimator(smallImage, 0f, -140f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleY", 1f, 0.f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleX", 1f, 0.f, 900L, 0L));
                break;
            case 4:
                builder.with(createTranslationYAnimator(smallImage, 0f, -40f, 900L, 0L))
                        .with(createAccelerateTranslationXAnimator(smallImage, 0f, 20f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleY", 1f, 0.f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleX", 1f, 0.f, 900L, 0L));
                break;
            case 5:
                builder.with(createTranslationYAnimator(smallImage, 0f, 70f, 900L, 0L))
                        .with(createAccelerateTranslationXAnimator(smallImage, 0f, -20f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleY", 1f, 0.f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleX", 1f, 0.f, 900L, 0L));
                break;
            case 6:
                builder.with(createTranslationYAnimator(smallImage, 0f, 60f, 900L, 0L))
                        .with(createAccelerateTranslationXAnimator(smallImage, 0f, 40f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleY", 1f, 0.f, 900L, 0L));
                builder.with(createFloatAnimator(smallImage, "scaleX", 1f, 0.f, 900L, 0L));
                break;
        }

    }

    //图标的x轴移动动画,渐变减速
    private ObjectAnimator createSlowInTranslationXAnimator(View view, Float from, Float end, Long duration, Long delay) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view,
                "translationX", from, end);
        translationX.setStartDelay(delay);
        translationX.setDuration(duration);
        translationX.setInterpolator(new LinearOutSlowInInterpolator());
        return translationX;
    }

    //指定图标的y轴移动动画
    private ObjectAnimator createTranslationYAnimator(View view, Float from, Float end, Long duration, Long delay) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", from, end);
        translation.setInterpolator(new LinearInterpolator());
        translation.setStartDelay(delay);
        translation.setDuration(duration);
        return translation;
    }

    //一张图标加速移动动画
    private ObjectAnimator createAccelerateTranslationXAnimator(View view, Float startF, Float endF, Long duration, Long delay) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view,
                "translationX", startF, endF);
        translationX.setInterpolator(new AccelerateInterpolator());
        translationX.setStartDelay(delay);
        translationX.setDuration(duration);
        return translationX;
    }


    /**
     * Chooses the big icon's image and, when the group has extra files, adds the small bubbles and
     * their flights to the same builder, then registers cleanup on the set. Any exception is
     * printed, and the tap keeps only what was set up before it.
     */
    private void setupBubble(MotionEvent event, ImageView image, int groupIndex, AnimatorSet scaleAnimatorSet, AnimatorSet.Builder builder) {
        try {
            final List<ImageView> smallImages = new ArrayList<>();
            // No loaded group at this index: the built-in icon is used, no small bubbles are made,
            // and the listener gets an empty path with the fallback id.
            if (imageGroups == null || imageGroups.size() == 0 || groupIndex >= imageGroups.size()) {
                image.setImageResource(praiseImages[wrapPraiseIndex(groupIndex)]);
                if (listener != null) {
                    listener.onPraiseImage("", praiseImages[wrapPraiseIndex(groupIndex)]);
                }
            } else {
                List<String> files = imageGroups.get(groupIndex);
                // An empty group gets neither an image nor a listener call.
                if (files.size() != 0) {
                    if (!TextUtils.isEmpty(files.get(0))) {
                        GlideUtil.loadFile(image, files.get(0));
                    } else {
                        image.setImageResource(praiseImages[wrapPraiseIndex(groupIndex)]);
                    }
                    // Exactly seven bubbles are made whenever the group has at least one extra
                    // file, and positions beyond the extra files get a null path and so a dot.
                    // Example: 3 extra files give positions 0 to 2 files and positions 3 to 6 dots
                    // 3, 0, 1, 2.
                    if (files.size() > 1) {
                        List<String> subFiles = files.subList(1, files.size());
                        for (int position = 0; position < 7; position++) {
                            String f = null;
                            if (position < subFiles.size()) f = subFiles.get(position);
                            ImageView smallImage = addSmallBubble(event, f, position);
                            smallImages.add(smallImage);
                            addFlyAnimations(smallImage, position, builder);
                        }
                    }
                    if (listener != null) {
                        listener.onPraiseImage(files.get(0), praiseImages[wrapPraiseIndex(groupIndex)]);
                    }
                }
            }


            // When the whole set ends, the big icon and its bubbles are removed;
            // removeViewInLayout skips requesting a new layout.
            scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    removeViewInLayout(image);
                    for (int i = 0; i < smallImages.size(); i++) {
                        removeViewInLayout(smallImages.get(i));
                    }
                    smallImages.clear();
                }
            });
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private int wrapPraiseIndex(int praiseCount) {
        return praiseCount >= praiseImages.length ? praiseCount % praiseImages.length : praiseCount;
    }

    private int wrapDotIndex(int position) {
        return position >= praiseDotImages.length ? position % praiseDotImages.length : position;
    }


    /**
     * Scans only while no group is loaded, so once groups exist later onStart calls do nothing,
     * and an empty result lets the next onStart scan again. The scan runs on the io scheduler and
     * its result is applied on the main thread.
     */
    private void loadImages() {
        if (imageGroups.size() > 0) return;
        Observable.<List<List<String>>>create(emitter -> scanImageFiles(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<List<String>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<List<String>> canyuFile) {
                        imageGroups.clear();
                        imageGroups.addAll(canyuFile);
                    }

                    // Errors, including any exception thrown by scanImageFiles inside create, end
                    // here and leave the groups unchanged, so the built-in icons stay in use.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //添加渐变动画效果
    private ObjectAnimator createAlphaAnimator(View view, Float fromAlpha, Float toAlpha, Long duration, Long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(duration);
        return alpha;
    }

    private ObjectAnimator createFloatAnimator(View view, String ani, Float scaleXFrom, Float scaleXTo, Long duration, Long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, ani, scaleXFrom, scaleXTo);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * With a single value, ObjectAnimator reads the current rotation as the start, so the icon
     * turns from its present angle to the given one.
     */
    private ObjectAnimator createRotationAnimator(View view, Long duration, Long delay, Float rotation) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", rotation);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * For each theme of type 4, collects the media files in its resource folder, sorted by path so
     * the lexicographically first becomes the big icon. Folders yielding no media files are left
     * out, so group indices count only non-empty folders.
     */
    private void scanImageFiles(ObservableEmitter<List<List<String>>> emitter) throws Exception {
        List<List<String>> canyuFile = new ArrayList<>();
        appItems = AppResources.instance.getAppThemes();
        if (appItems.size() != 0) {
            for (int i = 0; i < appItems.size(); i++) {
                if (appItems.get(i).getType() == 4) {
                    File folder = AppResources.instance.getResourceFile(appItems.get(i).getName());
                    try {
                        List<String> filePaths = new ArrayList<>();
                        // A failure inside one folder, such as listFiles returning null for a path
                        // that is not a directory, is caught and skips only that folder.
                        if (folder.isDirectory() || folder.exists()) {
                            for (File file : folder.listFiles()) {
                                if (MediaSaveUtils.isMediaFile(file.getPath())) {
                                    filePaths.add(file.getPath());
                                }
                            }
                        }
                        Collections.sort(filePaths);
                        if (filePaths.size() != 0) {
                            canyuFile.add(filePaths);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Emits exactly one list, possibly empty, then completes.
        emitter.onNext(canyuFile);
        emitter.onComplete();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Loading starts when the bound lifecycle reaches started, and is retried on each start
        // until groups exist.
        loadImages();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Timers stop first so no queued tick reaches the listener cleared next. Disposing the
        // scan keeps a late result from refilling the groups.
        stopTimers();
        listener = null;
        removeAllViewsInLayout();
        removeAllViews();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void stopTimers() {
        running = false;
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(reportRunnable);
    }

    public void bindLifecycle(LifecycleOwner owner) {
        addLifecycleObserver(owner);
    }

    /**
     * A null owner is ignored, leaving no lifecycle to drive image loading or cleanup.
     */
    private void addLifecycleObserver(LifecycleOwner owner) {
        if (owner == null) return;
        Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver(new LifecycleObserverAdapter(owner, this));
    }
}
