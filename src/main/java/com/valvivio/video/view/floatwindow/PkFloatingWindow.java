/*
 * Owns one floating video window: a view added through WindowManager whose texture view streams a
 * URL, and which the user can drag, tap to open the video, or close. setupAndShow stores the URL,
 * the vid and the starting PK state. show then inflates the layout, starts asynchronous
 * preparation and adds the window, and it requests PK info and, when an entity was set, connects
 * the chat socket. PK data from both sources switches the window between a small portrait size and
 * a wide size, and can cover its right half with a mask. A playback error with no network starts a
 * countdown and a connectivity receiver: a restored network re-prepares the stream, and unless
 * rendering starts before the countdown ends the window closes. close undoes all of this but
 * leaves the object ready for another show.
 */
package com.valvivio.video.view.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.pk.PkEndEntity;
import com.valvivio.video.bean.pk.PkEntity;
import com.valvivio.video.bean.pk.PkExeceptionEntity;
import com.valvivio.video.bean.pk.PkInInfoEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.renrovia.network.bean.pk.pk.PkToggleMode;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.ChatStatusEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.utils.NetworkUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.rx.RxTimer;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ChatListener;

import json.OkGoConfig;
import com.valvivio.video.mvp.net.exception.BaseObserver;

import io.reactivex.disposables.Disposable;

import json.callback.RetvalCallback;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

class PkFloatingWindow {

    /**
     * Both receivers are non-null only while registered; the register and unregister helpers rely
     * on that so repeat calls do nothing.
     */
    private NetworkChangeReceiver networkReceiver;
    private HomeKeyReceiver homeKeyReceiver;

    private KSYTextureView playerView;
    private VideoEntity2 videoEntity;
    /**
     * True while the window has the large PK size; show reads it for the initial size and bottom
     * margin, and resizeWindow updates it only when the size actually changes.
     */
    private boolean landscape;

    private final DisplayMetrics displayMetrics;
    /**
     * Created once and reused across shows; show overwrites its size and position each time, so a
     * dragged position is not carried over.
     */
    private WindowManager.LayoutParams layoutParams;

    private final WindowManager windowManager;
    private ViewGroup rootView;
    private TextView playEndHint;
    private ChatListener chatClient;
    private ImageView pkMask;

    /**
     * Application context: layout inflation, receiver registration and system services all go
     * through it rather than through the calling activity.
     */
    private final Context context;

    private String videoUrl;
    private String vid;
    private Disposable countdownDisposable;
    private View progressBar;
    private boolean reconnecting;

    PkFloatingWindow(Context context) {
        // Registers the lifecycle watcher that maps activity events to the manager;
        // FloatWindowManager creates this object once, so one watcher is registered.
        this.context = context.getApplicationContext();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher());
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Read once here; every size and position below derives from widthPixels and heightPixels.
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public void show() {
        // Without both a URL and a vid nothing is shown, registered or requested.
        if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(vid)) return;
        String pkLog = "Pk\u662f\u5426\u5df2\u7ecf\u5f00\u59cb\u4e86" + landscape;
        registerHomeKeyReceiver();
        // Each call inflates a fresh view tree and player; close is what removes and releases
        // them.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_floating_video_view, null, false);
        // The touch listener sees each event before the click handling and consumes only the up
        // event of a drag, so a plain tap still reaches the click listener below.
        rootView.setOnTouchListener(touchListener);

        rootView.findViewById(R.id.iv_close_floating_video).setOnClickListener(v -> close());
        //点击弹出详情页
        rootView.setOnClickListener(v -> ShareUtils.openVideo(v.getContext(),vid));
        progressBar = rootView.findViewById(R.id.progress_bar);
        playEndHint = rootView.findViewById(R.id.tv_play_end_hint);

        pkMask = rootView.findViewById(R.id.iv_pk_mask);
        playerView = rootView.findViewById(R.id.texture_view);
        try {
            // Playback starts from the prepared listener, not here; an IOException is printed and
            // the window is still added.
            playerView.setDataSource(videoUrl);
            playerView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        playerView.setOnPreparedListener(ksyMediaPlayer -> {
            playerView.setVideoScalingMode(2);
            playerView.start();
        });
        //如果已经开启了pk，则播放一开始就调整底部边距
        if (landscape) {
            applyBottomMargin(true);
        }
        // Returning true marks every info event handled; buffering pauses and restarts the player
        // by hand.
        playerView.setOnInfoListener((iMediaPlayer, what, extra) -> {
            String infoLog = "surfaceView\u6536\u5230\u4e86\u6d88\u606f\uff1a" + what + "====" + extra;
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (playerView != null && playerView.isPlaying()) {
                        playerView.pause();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (playerView != null && !playerView.isPlaying()) {
                        playerView.start();
                    }
                    break;
                //开始渲染
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // Cancelling here stops a pending reconnect countdown from closing the window
                    // once playback has recovered.
                    if (countdownDisposable != null) {
                        countdownDisposable.dispose();
                        countdownDisposable = null;
                    }
                    String renderLog = "\u5f00\u59cb\u6e32\u67d3\uff0c\u662f\u5426\u5df2\u7ecf\u5f00\u59cb\u4e86pk\uff1a" + this.landscape;
                    //隐藏加载进度和播放结束提示
                    setProgressAndHint(false, false);
                    break;
            }
            return true;
        });
        //播放失败或结束
        playerView.setOnErrorListener((iMediaPlayer, what, extra) -> {
            String errorLog = "\u76d1\u542c\u5230\u5f02\u5e38\u4e86====" + what + "====" + extra;
            switch (what) {
                // Only error -1004 while no network is available gets a recovery attempt; every
                // other error, and -1004 while the network is up, closes the window.
                case -1004:
                    //如果是网络异常导致播放失败
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        setProgressAndHint(true, false);
                        //重新连接网络
                        registerNetworkReceiver();
                        //开启倒计时
                        startReconnectCountdown();
                    } else {
                        close();
                    }
                    break;
                default:
                    close();
                    break;
            }
            return false;
        });

        // Large size is half the screen width by the height from computeWindowSize; small size is
        // a third of the width by 1.5 times that, e.g. 360 by 540 on a 1080-pixel-wide screen.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }
        if (landscape) {
            layoutParams.width = getLargeWidth();
            layoutParams.height = getLargeHeight();
        } else {
            layoutParams.width = getSmallWidth();
            layoutParams.height = getSmallHeight();
        }
        // x starts at the full screen width, and y puts the top one and a half window heights
        // above the bottom: on a 1080x1920 screen with the small 540 height, y = 1920 - 810 =
        // 1110.
        layoutParams.x = displayMetrics.widthPixels;
        layoutParams.y = displayMetrics.heightPixels - layoutParams.height * 3 / 2;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        if (context instanceof Activity) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            // From Android O, apps must use TYPE_APPLICATION_OVERLAY for windows over other apps;
            // older levels fall back to the phone or toast types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        // Not focusable and not touch-modal, so key input and touches outside the window still
        // reach whatever lies behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.RGBA_8888;
        windowManager.addView(rootView, layoutParams);

        //连接socket接口，获取所有的信息
        connectChat();
        //单独的获取一下pkInfo
        requestPkInfo();
    }

    /**
     * 开启网络连接监听
     */
    private void registerNetworkReceiver() {
        // Registered only after a network playback error; reconnect unregisters it once a network
        // is available, and close unregisters it otherwise.
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * 开启网络连接倒计时
     */
    private void startReconnectCountdown() {
        // onComplete closes the window; the disposable kept in onSubscribe lets the first rendered
        // frame or close cancel the countdown before that.
        RxTimer.countdown(15, 0, 1, TimeUnit.SECONDS, new BaseObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                String log = "\u5f00\u542f\u8fde\u63a5\u5012\u8ba1\u65f6" + aLong;
            }

            @Override
            public void onComplete() {
                close();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                countdownDisposable = disposable;
            }
        });
    }

    /**
     * 连接socket接口
     */
    private void connectChat() {
        // The chat status request needs the entity's host, port and vid, so without setVideoEntity
        // no chat PK updates arrive.
        if (videoEntity == null) {
            return;
        }
        ApiHelper.getInstance(context).getChatStatus(videoEntity.getHcsIp(), videoEntity.getHcsPort(),
                videoEntity.getVid(), new ApiCallback<ChatStatusEntity>() {
                    @Override
                    public void onSuccess(ChatStatusEntity chatStatusEntity) {
                        // videoEntity is checked again because close may have cleared it while the
                        // request was in flight; the listener object is created once and
                        // reconnected on each successful fetch.
                        if (chatStatusEntity != null && videoEntity != null) {
                            if (chatClient == null) {
                                chatClient = new ChatListener(context, videoEntity, chatListener);
                            }
                            chatClient.connect(true);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }
                });
    }

    /**
     * 取消注册Home键监听
     */
    private void unregisterHomeKeyReceiver() {
        // Clearing the field after unregistering keeps a second call from reaching
        // unregisterReceiver, which throws for a receiver that is not registered.
        if (homeKeyReceiver != null) {
            context.unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    private void registerHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeKeyReceiver, filter);
        }
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * 计算大窗口的边距和高度
     */
    private float[] computeWindowSize() {
        // Returns {margin, height} for the large window. Widths that are multiples of 540 scale
        // the 1080 values of height 351 and margin 112.5. Example: at 720, height = 234 and
        // margin = (640 - 256 - 234) / 2 = 75.
        float[] result = new float[2];
        int screenWidth = displayMetrics.widthPixels;
        // Both branches compute the same values, since 960 - 384 = 576; at width 1080 each gives
        // height 351 and margin 112.5.
        if (screenWidth % 540 == 0) {
            result[1] = screenWidth / 1080f * 351f;
            result[0] = screenWidth / 1080f * (576 - 351) / 2f;
        } else {
            result[1] = screenWidth * 351f / 1080;
            result[0] = screenWidth / 1080f * 960f - screenWidth / 1080f * 384f - result[1];
            result[0] = result[0] / 2f;
        }
        return result;

    }

    private int getSmallHeight() {
        return (int) (getSmallWidth() * 1.5);
    }

    private int getSmallWidth() {
        return displayMetrics.widthPixels / 3;
    }

    /**
     * Recomputed from the metrics on each call; resizeWindow compares the current size with these
     * so a repeated PK message causes no relayout.
     */
    private int getLargeHeight() {
        return (int) computeWindowSize()[1];
    }

    private int getLargeWidth() {
        return displayMetrics.widthPixels / 2;
    }

    private float getLargeMargin() {
        return computeWindowSize()[0];
    }

    /**
     * 触摸时，记录坐标，并处理悬浮窗滑动
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        // Raw screen coordinates of the previous event; each move shifts the window by the change
        // since then.
        float lastX;
        float lastY;
        float downX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    float downY = event.getRawY();
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float offsetX = event.getRawX() - lastX;
                    float offsetY = event.getRawY() - lastY;
                    // Compound assignment to the int fields truncates the sum, so sub-pixel
                    // movement is dropped on each event.
                    layoutParams.x += offsetX;
                    layoutParams.y += offsetY;
                    windowManager.updateViewLayout(rootView, layoutParams);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Only horizontal travel counts, measured to the last move position: more than
                    // 5 pixels marks a drag, and consuming its up event suppresses the click that
                    // opens the video. E.g. down at x 100 and last move at 103 gives 3, so the tap
                    // goes through.
                    float diff = Math.abs(downX - lastX);
                    return diff > 5 ? true : false;
            }
            return false;
        }
    };

    /**
     * pk详情
     */
    private void requestPkInfo() {
        // Sent once per show, tagged with this object and retried up to three times; a non-null
        // body switches the window to the large size and sets the mask from the PK entity.
        OkGoConfig.get(ApiUrls.lastTitle)
                .tag(this)
                .params("vid", vid)
                .retryCount(3)
                .execute(new RetvalCallback<PkInInfoEntity>() {
                    @Override
                    public void onErrorInfo(String message, String internalErrorCode) {
                        super.onErrorInfo(message, internalErrorCode);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<PkInInfoEntity> response) {
                        if (response != null) {
                            PkInInfoEntity pkInInfoEntiy = response.body();
                            if (pkInInfoEntiy != null) {
                                PkEntity pkEntity = pkInInfoEntiy.getPk();
                                resizeWindow(true, true);
                                showPkMask(pkEntity.isHidePk());
                                String log = "\u5355\u72ec\u7684\u63a5\u53e3\u83b7\u53d6\u7684pkInfo\u4e0d\u4e3a\u7a7a" + pkEntity.toString();
                            }
                        }
                    }
                });
    }

    /**
     * 设置视频播放资源并显示
     */
    public void setupAndShow(String videoUrl, String vid, boolean isPK) {
        // Order matters: show reads the fields that setSource writes, and it returns early if
        // either string is empty.
        setSource(videoUrl, vid, isPK);
        show();
    }

    public void setSource(String videoUrl, String vid, boolean isPK) {
        this.videoUrl = videoUrl;
        this.vid = vid;
        // The PK flag takes effect at the next show; after that, resizeWindow keeps it current.
        this.landscape = isPK;
    }

    /**
     * 调整bottomMargin
     */
    private void applyBottomMargin(boolean landscape) {
        // Nothing happens before the player exists. When large, the bottom margin is the negated
        // large margin cast to int, then doubled: at width 1080, (int) -112.5 = -112, so -224,
        // which extends the player below the window.
        if (playerView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            if (landscape) {
                layoutParams.bottomMargin = (int) -getLargeMargin() * 2;
            } else {
                layoutParams.bottomMargin = 0;
            }
            playerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Visibility is set only when it differs from the requested state.
     */
    private void setProgressAndHint(boolean isProgressShow, boolean isHitShow) {
        if (isProgressShow) {
            if (progressBar.getVisibility() != View.VISIBLE)
                progressBar.setVisibility(View.VISIBLE);
        } else {
            if (progressBar.getVisibility() != View.GONE)
                progressBar.setVisibility(View.GONE);
        }
        if (isHitShow) {
            if (playEndHint.getVisibility() != View.VISIBLE) {
                playEndHint.setVisibility(View.VISIBLE);
            }
        } else {
            if (playEndHint.getVisibility() != View.GONE) {
                playEndHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status 0 from the chat client closes the window; every other status is ignored.
     */
    private final ChatListener.Listener chatListener = new ChatListener.SimpleListener() {
        @Override
        public void onStatusChanged(int status, int reason) {
            if (status == 0) {
                close();
            }
        }

        @Override
        public void onMessages(List<ChatMessageEntity> datas) {
            super.onMessages(datas);
            if (datas == null) {
                return;
            }
            // One message can carry several PK parts; they are applied in the order start, end,
            // error, mode toggle, so a later part wins for the window size.
            for (ChatMessageEntity chatMessageEntity : datas) {
                if (chatMessageEntity == null) {
                    continue;
                }
                PkInfoEntity pkInfoEntity = chatMessageEntity.getPk_info();
                //pk开始
                if (pkInfoEntity != null) {
                    String log = "pk_info\u4e0d\u4e3a\u7a7a" + pkInfoEntity.toString();
                    // A revenge start keeps the current size, and only its mask state is applied.
                    if (!pkInfoEntity.isRevenge()) {
                        resizeWindow(true, false);
                    }
                    showPkMask(pkInfoEntity.isHidePk());
                }
                //pk结束
                PkEndEntity pkEndEntity = chatMessageEntity.getPk_end();
                if (pkEndEntity != null) {
                    String log = "pk_end\u4e0d\u4e3a\u7a7a" + pkEndEntity.toString();
                    // An end that leads to revenge keeps the size, but the mask is always removed.
                    if (!pkEndEntity.isGotoRevenge()) {
                        resizeWindow(false, false);
                    }
                    showPkMask(false);
                }
                //pk错误
                PkExeceptionEntity exceptionEntity = chatMessageEntity.getPk_end_exception();
                if (exceptionEntity != null) {
                    String log = "pk_error\u4e0d\u4e3a\u7a7a" + exceptionEntity.toString();
                    resizeWindow(false, false);
                }
                //pk切换横竖屏
                PkToggleMode pkToggleMode = chatMessageEntity.getPk_toggle_mode();
                if (pkToggleMode != null) {
                    String log = "pk_toggle_mode\u4e0d\u4e3a\u7a7a" + pkToggleMode.toString();
                    // Mode 0 selects the large size and any other mode the small one.
                    resizeWindow(pkToggleMode.getMode() == 0, pkToggleMode.getMode() == 0);
                }
            }
        }
    };


    /**
     * Does nothing before the window is attached, and returns early when the target size is
     * already in place, so landscape and the bottom margin change only on a real resize;
     * exceptions are printed and swallowed.
     */
    private void resizeWindow(boolean landscape, boolean isEnd) {
        try {
            if (rootView == null || rootView.getWindowToken() == null) {
                return;
            }
            if (landscape) {
                if (layoutParams.width != getLargeWidth() || layoutParams.height != getLargeHeight()) {
                    layoutParams.width = getLargeWidth();
                    layoutParams.height = getLargeHeight();
                    windowManager.updateViewLayout(rootView, layoutParams);
                } else {
                    return;
                }
            } else {
                if (layoutParams.width != getSmallWidth() || layoutParams.height != getSmallHeight()) {
                    layoutParams.width = getSmallWidth();
                    layoutParams.height = getSmallHeight();
                    windowManager.updateViewLayout(rootView, layoutParams);
                    playerView.setVideoScalingMode(2);
                } else {
                    return;
                }
            }
            this.landscape = landscape;
            applyBottomMargin(landscape);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        // After close both fields are null, so this does nothing until the next show.
        if (rootView != null&&rootView.getVisibility()!=View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (playerView != null && !playerView.isPlaying()) {
            playerView.start();
        }
    }

    /**
     * Each step checks its field for null, so the repeated calls from the close button, error
     * handlers, countdown and chat status do nothing further. The chat client is disconnected
     * outside the try, so an exception in the earlier steps still leaves it disconnected.
     */
    public void close() {
        try {
            unregisterNetworkReceiver();
            unregisterHomeKeyReceiver();
            if (rootView != null) {
                windowManager.removeView(rootView);
                rootView = null;
            }
            if (playerView != null) {
                playerView.stop();
                playerView.release();
                playerView = null;
            }
            if (countdownDisposable != null) {
                if (!countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                countdownDisposable = null;
            }
            // Clearing the entity stops an in-flight chat status callback from opening a new
            // connection; showFloatWindow sets it again before every show.
            videoEntity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (chatClient != null) {
            chatClient.disconnect();
        }
        chatClient = null;
    }

    /**
     * 监听网络状态的改变
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) {
                reconnect();
            }
        }

        private void reconnect() {
            ConnectivityManager manager = (ConnectivityManager) (context
                    .getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // Only an available active network triggers the retry: the player is reset and
            // prepared again from the stored URL, and the prepared listener restarts playback. The
            // receiver then unregisters itself, so later connectivity changes are ignored until
            // the next network error.
            if (networkInfo != null && networkInfo.isAvailable()) {
                try {
                    reconnecting = false;
                    playerView.softReset();
                    playerView.reset();
                    playerView.setDataSource(videoUrl);
                    playerView.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                unregisterNetworkReceiver();
            }
        }
    }

    //显示隐藏pk选择的视频主
    private void showPkMask(boolean isHide) {
        // The mask covers the right half of the window at its size at call time; a later resize
        // does not change the mask's size.
        if (isHide) {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(layoutParams.width / 2, layoutParams.height);
            params.gravity = Gravity.RIGHT;
            pkMask.setLayoutParams(params);
            Glide.with(pkMask.getContext()).load(Integer.valueOf(R.mipmap.hide_pk)).into(pkMask);
            pkMask.setVisibility(View.VISIBLE);
        } else {
            pkMask.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the window in every case; true also pauses playback, while false lets it keep running
     * unseen. resume reverses both.
     */
    public void pause(boolean isShowFloatWindow) {
        if (rootView != null&&rootView.getVisibility()!=View.GONE) {
            rootView.setVisibility(View.GONE);
        }
        if (isShowFloatWindow){
            if (playerView != null && playerView.isPlaying()) {
                playerView.pause();
            }
        }
    }

    public void setVideoEntity(VideoEntity2 videoEntity) {
        this.videoEntity = videoEntity;
    }
}
