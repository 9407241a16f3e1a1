/*
 * Base for solo live-call screens that, on creation, asks for microphone, camera and storage
 * access one at a time, runs an accelerometer only while resumed, and polls network availability
 * about every three seconds through a message handler. Subclasses supply the layout, teardown and
 * error hooks: onLayoutReady runs once after the first layout pass, and onNetworkError runs after
 * three failed checks in a row. The RTC engine is built on first request and stopped on destroy.
 */
package com.valvivio.video.activity.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.live.player.LiveRtcEngine;
import com.valvivio.video.live.st.beauty.utils.Accelerometer;
import com.valvivio.video.utils.LanguageUtils;
import com.valvivio.video.utils.NetworkUtils;

public abstract class BaseLiveSoloActivity extends BaseActivity {

    protected String  channelName;

    /** The solo's call type, from the entity the solo was started with. */
    protected int soloType;

    private Accelerometer accelerometer;

    // 网络检测连续失败次数
    private int retryCount = 0;

    private LiveRtcEngine liveController;

    /**
     * Resources then resolve in the app's chosen language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.createLocalizedContext(newBase));
    }

    private BaseActivity.SoftRefHandler messageHandler;

    /**
     * The check runs now, but its result arrives 3000 ms later: what 1 means reachable and 2 means
     * unreachable.
     */
    private void scheduleNetworkCheck() {
        Message message = Message.obtain();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            message.what = 2;
        } else {
            message.what = 1;
        }
        messageHandler.sendMessageDelayed(message, 3000);
    }

    /**
     * The && short-circuits, so only the first missing permission is requested; the rest follow
     * from onRequestPermissionsResult once that one is granted.
     */
    private boolean checkRequiredPermissions() {
        return requestPermission(Manifest.permission.RECORD_AUDIO, 2) && requestPermission(Manifest.permission.CAMERA, 3) && requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkRequiredPermissions();
        accelerometer = new Accelerometer(getApplicationContext());
        final View content = findViewById(android.R.id.content);
        // Removing itself first makes onLayoutReady run once, even though global layout fires
        // repeatedly.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onLayoutReady();
            }
        });
        // Must exist before scheduleNetworkCheck posts to it.
        messageHandler = new BaseActivity.SoftRefHandler<>(this);
        scheduleNetworkCheck();

        LanguageUtils.applyCurrentLanguage(this);

    }

    protected abstract void releaseResources();

    @Override
    protected void onDestroy() {
        // Pending checks are dropped last so none reaches a destroyed activity.
        releaseResources();
        releaseLiveController();
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        accelerometer.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 2, 3 and 4 are microphone, camera and storage. A denial or an empty result
        // finishes the activity, and a grant requests the next missing permission.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestPermission(Manifest.permission.CAMERA, 3)) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                    }
                } else {
                    finish();
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                } else {
                    finish();
                }
                break;
            case 4:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        accelerometer.start();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any what other than 1 counts as a failure. Example: unreachable results at about 3, 6
        // and 9 s bring retryCount to 3, so onNetworkError fires and removing all messages ends
        // the polling. One reachable result between them resets the count to zero.
        if (msg.what == 1) {
            retryCount = 0;
            scheduleNetworkCheck();
        } else {
            retryCount++;
            if (retryCount >= 3) {
                onNetworkError();
                messageHandler.removeCallbacksAndMessages(null);
            } else {
                scheduleNetworkCheck();
            }
        }
    }

    protected abstract void onLayoutReady();

    public abstract void onNetworkError();

    /**
     * channelName is read only at this first creation, so it must be set before the first
     * getLiveController call.
     */
    private synchronized void initLiveController() {
        if (liveController == null) {
            liveController = LiveRtcEngine.create(mActivity, channelName);
        }
    }

    private synchronized void releaseLiveController() {
        if (liveController != null) {
            liveController.stop();
        }
    }

    protected LiveRtcEngine getLiveController() {
        initLiveController();
        return liveController;
    }


    /**
     * Returns true only when the permission is already granted. Otherwise it shows the system
     * request and returns false, and the answer arrives in onRequestPermissionsResult under
     * requestCode.
     */
    public boolean requestPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        } else {
            if (Manifest.permission.CAMERA.equals(permission)) {
            }

        }
        return true;
    }
}
