/*
 * Runs an Agora RtcEngine on a dedicated looper thread. handler exists only after run has
 * executed, so the thread must be started, and waitUntilReady used, before actions are called from
 * other threads. Each public action checks the calling thread; from any other thread it packs its
 * arguments into a Message for MessageHandler2, which calls the same method again on this thread.
 * Channel name and client role live in a ChannelState shared with the AgoraEventDispatcher.
 */
package com.valvivio.video.live.solo.agora;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.live.rtc.agora.AgoraEventDispatcher;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.LogUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraWorkerThread extends Thread {

    private final Context context;

    private final AgoraEventDispatcher eventHandler;

    private MessageHandler2 handler;

    private RtcEngine rtcEngine;

    private ChannelState state;

    private volatile boolean ready;
    /**
     * In ensureEngine, 1 selects the main app key and 2 the PK-mic key; constructor values of zero
     * or below keep 1.
     */
    private int engineType = 1;

    public AgoraWorkerThread(Context context, int engineType) {
        this.context = context;
        if (engineType > 0) {
            this.engineType = engineType;
        }
        state = new ChannelState();
        // Read under the key pOCXx_uid, defaulting to 0 when absent.
        state.uid = PreferenceManager.getDefaultSharedPreferences(context).getInt("pOCXx_uid", 0);
        eventHandler = new AgoraEventDispatcher(this.context, state);
    }

    /**
     * Builds the engine lazily and returns the same instance until destroyEngine clears it. An
     * engineType other than 1 or 2 leaves the key empty. An empty key shows a toast but creation
     * is still attempted. If create throws, the stack trace is logged and rethrown as a
     * RuntimeException on the calling thread.
     */
    private RtcEngine ensureEngine() {
        if (rtcEngine == null) {
            String envkey = "";
            if (1 == engineType) {
                envkey = YZBApplication.getPrefs().getString("key_param_agora_app_key", "");
            } else if (2 == engineType) {
                envkey = YZBApplication.getPrefs().getString("key_param_agora_app_key_pk_mic", "");
            }
            if (TextUtils.isEmpty(envkey)) {
                ToastUtils.show(YZBApplication.getContext(), R.string.solo_init_error);
            }
            try {
                rtcEngine = RtcEngine.create(context, envkey, eventHandler.callbackHandler);
            } catch (Exception e) {
                log.error(Log.getStackTraceString(e));
                LogUtils.log("workerthread", "init rtc engine fail");
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
            // This setup runs only when the engine is first created, not on every ensureEngine
            // call.
            rtcEngine.setChannelProfile(1);
            rtcEngine.enableVideo();
            rtcEngine.setLogFile(Environment.getExternalStorageDirectory()
                    + File.separator + context.getPackageName() + "/log/agora-rtc.log");
            rtcEngine.enableDualStreamMode(true);
        }
        return rtcEngine;
    }

    /**
     * Off-thread, the key and name travel in obj as a String array and the uid in arg1; the
     * handler unpacks them in that order.
     */
    public final void joinChannel2(String channelKey, String channelName, int optionalUid) {
        if (Thread.currentThread() != this) {
            log.warn("joinChannel() - worker thread asynchronously " + channelName + " " + optionalUid);
            LogUtils.log("workerthread", "Thread.currentThread() != this");
            Message envMsg = new Message();
            envMsg.what = ACTION_WORKER_JOIN_CHANNEL;
            envMsg.obj = new String[]{channelKey, channelName};
            envMsg.arg1 = optionalUid;

            handler.sendMessage(envMsg);
            return;
        }

        ensureEngine();
        // The returned code is only logged, and channelName is recorded whatever that code is.
        int res = rtcEngine.joinChannel(channelKey, channelName, "OpenLive", optionalUid);
        LogUtils.log("workerthread", "join channel error: " + res);
        state.channelName = channelName;

        log.debug("joinChannel " + channelName + " " + optionalUid);
    }

    /**
     * On this thread, pending messages are dropped first so no queued action runs after teardown.
     * detach interrupts the thread and clears the back-reference, and quitting the looper lets run
     * return. The engine itself is left for destroyEngine.
     */
    public final void exit2() {
        if (Thread.currentThread() != this) {
            log.warn("exit() - exit app thread asynchronously");
            handler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.detach();
        handler = null;
        eventHandler.release();
        ready = false;
        log.debug("exit() > start");
        if (Looper.myLooper() != null) {
            Looper.myLooper().quit();
        }
        log.debug("exit() > end");
    }

    private static final class MessageHandler2 extends Handler {
        private AgoraWorkerThread thread;

        MessageHandler2(AgoraWorkerThread thread) {
            this.thread = thread;
        }

        public void detach() {
            thread.interrupt();
            thread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // After detach the thread is null, so late messages are logged and dropped.
            AgoraWorkerThread rtc = thread;
            if (rtc == null) {
                log.warn("handler is already released! " + msg.what);
                return;
            }

            switch (msg.what) {
                case ACTION_WORKER_THREAD_QUIT:
                    thread.exit2();
                    break;

                case ACTION_WORKER_JOIN_CHANNEL:
                    String[] data = (String[]) msg.obj;
                    rtc.joinChannel2(data[0], data[1], msg.arg1);
                    break;

                case ACTION_WORKER_LEAVE_CHANNEL:
                    String channel = (String) msg.obj;
                    rtc.leaveChannel3(channel);
                    break;

                case ACTION_WORKER_CONFIG_ENGINE:
                    Object[] configData = (Object[]) msg.obj;
                    rtc.configEngine((Integer) configData[0]);
                    break;

                case ACTION_WORKER_PREVIEW:
                    Object[] previewData = (Object[]) msg.obj;
                    rtc.preview2((boolean) previewData[0], (SurfaceView) previewData[1], (int) previewData[2]);
                    break;
            }
        }
    }

    public final ChannelState getChannelState() {
        return state;
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }


    /**
     * RtcEngine.destroy is static. Clearing the field makes the next ensureEngine build a new
     * engine. This runs on the calling thread and is never posted.
     */
    public void destroyEngine() {
        if (rtcEngine != null) {
            RtcEngine.destroy();
            rtcEngine = null;
        }

    }

    /**
     * Polls the volatile ready flag every 20 ms on the caller's thread; an interrupt ends the wait
     * even if ready is still false.
     */
    public final void waitUntilReady() {
        while (!ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
            log.debug("wait for " + AgoraWorkerThread.class.getSimpleName());
        }
    }

    @Override
    public void run() {
        log.trace("start to run");
        // The looper must exist before the handler so the handler binds to this thread. ready is
        // set only once the engine exists, and loop blocks until exit2 quits it.
        Looper.prepare();

        handler = new MessageHandler2(this);

        ensureEngine();

        ready = true;

        Looper.loop();
    }

    public final void leaveChannel3(String channel) {
        if (Thread.currentThread() != this) {
            log.warn("leaveChannel() - worker thread asynchronously " + channel);
            Message envMsg = new Message();
            envMsg.what = ACTION_WORKER_LEAVE_CHANNEL;
            envMsg.obj = channel;

            handler.sendMessage(envMsg);
            return;
        }

        if (rtcEngine != null) rtcEngine.leaveChannel();
        int clientRole = state.clientRole;
        // just clear channel name
        state.clearChannel();

        log.debug("leaveChannel " + channel + " " + clientRole);
    }

    /**
     * Unlike leaveChannel3, this posts to the worker only when force is true. With force false, a
     * call from another thread leaves the channel directly on that thread.
     */
    public final void leaveChannel2(String channel, boolean force) {
        if (Thread.currentThread() != this && force) {
            log.warn("leaveChannel() - worker thread asynchronously " + channel);
            Message envMsg = new Message();
            envMsg.what = ACTION_WORKER_LEAVE_CHANNEL;
            envMsg.obj = channel;

            handler.sendMessage(envMsg);
            return;
        }

        if (rtcEngine != null) rtcEngine.leaveChannel();
        int clientRole = state.clientRole;
        // just clear channel name
        state.clearChannel();

        log.debug("leaveChannel " + channel + " " + clientRole);
    }

    /**
     * The argument is stored as state.clientRole and passed to setClientRole. When posted, it is
     * boxed into an Object array and unboxed as Integer by the handler.
     */
    public final void configEngine(int cameraDirection) {
        if (Thread.currentThread() != this) {
            Message envMsg = new Message();
            envMsg.what = ACTION_WORKER_CONFIG_ENGINE;
            envMsg.obj = new Object[]{cameraDirection};

            handler.sendMessage(envMsg);
            return;
        }

        ensureEngine();
        state.clientRole = cameraDirection;

        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(540, 960),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);

        rtcEngine.setVideoEncoderConfiguration(configuration);

        rtcEngine.setAudioProfile(2, 1);

        rtcEngine.setClientRole(cameraDirection);

        log.debug("configEngine " + cameraDirection + " " + state.profile);
    }

    /**
     * Starting binds the view to uid in hidden render mode before startPreview; stopping only
     * calls stopPreview. The log masks uid to unsigned 32 bits, so -1 shows as 4294967295.
     */
    public final void preview2(boolean start, SurfaceView view, int uid) {
        if (Thread.currentThread() != this) {
            log.warn("preview() - worker thread asynchronously " + start + " " + view + " " + (uid & 0xFFFFFFFFL));
            Message envMsg = new Message();
            envMsg.what = ACTION_WORKER_PREVIEW;
            envMsg.obj = new Object[]{start, view, uid};

            handler.sendMessage(envMsg);
            return;
        }

        ensureEngine();
        if (start) {
            rtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            rtcEngine.startPreview();
        } else {
            rtcEngine.stopPreview();
        }
    }

    /**
     * Calls the engine directly on the calling thread; rtcEngine is set only after ensureEngine
     * has run.
     */
    public void setVideoSource(IVideoSource source) {
        rtcEngine.setVideoSource(source);
    }

    public AgoraEventDispatcher getEventHandler() {
        return eventHandler;
    }

    /**
     * The codes must stay distinct, because MessageHandler2.handleMessage matches each one.
     */
    private static final int ACTION_WORKER_THREAD_QUIT = 0X1010; // quit this thread

    private static final int ACTION_WORKER_JOIN_CHANNEL = 0X2010;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0X2011;
    private static final int ACTION_WORKER_CONFIG_ENGINE = 0X2012;
    private static final int ACTION_WORKER_PREVIEW = 0X2014;

    private static final Logger log = LoggerFactory.getLogger(AgoraWorkerThread.class);
}
