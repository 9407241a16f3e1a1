/*
 * Routes numbered video events to the local capture and preview, remote rendering, camera,
 * encoding-profile, SEI and statistics operations, each event's arguments passed by position in
 * the config's objs array. Most handlers check GlobalConfig.mVideoImproveEnabled and then use
 * either the VideoModuleRendererEntry and RemoteVideoRenderModel pair or the LocaSurfaceView,
 * RemotePlayerManger and MyVideoApi path. Event 0 has to run before any handler that touches
 * videoRendererEntry or mRemoteVideoRenderModel, because it is where both are created. The
 * singleton also acts as the renderer's and encoder's callback: it turns camera, frame and encoder
 * reports into GlobalHolder notifications, worker-thread messages and MyVideoApiImpl encoded-frame
 * calls.
 */
package com.bribetix.wstechapi.internal;

import android.graphics.Bitmap;
import android.util.LongSparseArray;
import android.view.SurfaceView;
import android.view.TextureView;

import com.bribetix.api.EnterConfApi;
import com.bribetix.api.EnterConfApiImpl;
import com.bribetix.api.ExternalRtmpPublishModule;
import com.bribetix.api.ExternalVideoModule;
import com.bribetix.api.ExternalVideoModuleCallback;
import com.bribetix.api.JniWorkerThread;
import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.inter.OnVideoEncoderEventCallBack;
import com.bribetix.inter.OnVideoWaterMarkChangeListener;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.GlobalHolder;
import com.bribetix.library.video.VideoStatus;
import com.bribetix.library.video.bean.VideoFrame;
import com.bribetix.myvideoimprove.RemoteVideoRenderModel;
import com.bribetix.myvideoimprove.VideoModuleRendererEntry;
import com.bribetix.myvideoimprove.bean.RemoteVideoModelConfigureBean;
import com.bribetix.myvideoimprove.inter.OnVideoModuleEventCallBack;
import com.bribetix.myvideoimprove.view.VideoRenderView;
import com.bribetix.utils.MyLog;
import com.bribetix.utils.MyMathUtils;
import com.bribetix.utils.PviewLog;
import com.bribetix.videocore.ExternalVideoSource;
import com.bribetix.videocore.LocaSurfaceView;
import com.bribetix.videocore.MyVideoApi;
import com.bribetix.videocore.MyVideoApiImpl;
import com.bribetix.videocore.RemotePlayerManger;
import com.bribetix.videocore.RemoteSurfaceView;
import com.bribetix.videocore.SeiPacket;
import com.bribetix.videocore.WaterMarkPosition;
import com.bribetix.wstechapi.model.TTTLocalModuleConfig;
import com.bribetix.wstechapi.model.VideoRotate;

import java.util.Map;
import java.util.Set;

/**
 * 视频模块类，负责处理视频模块功能.
 */
 public class TTTVideoModule implements OnVideoModuleEventCallBack, OnVideoWaterMarkChangeListener
        , OnVideoEncoderEventCallBack {

    private final static String TAG = "TTTVideoModule";

    /**
     * Volatile is needed for the double-checked locking in getInstance, so that another thread
     * cannot see a reference to a half-built instance.
     */
    private static volatile TTTVideoModule holder = null;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each building an instance.
     */
    public static TTTVideoModule getInstance() {
        if (holder == null) {
            synchronized (TTTVideoModule.class) {
                if (holder == null) {
                    holder = new TTTVideoModule();
                }
            }
        }
        return holder;
    }

    /**
     * Construction sets up nothing; the renderer objects are built later by event 0.
     */
    private TTTVideoModule() {

    }

    /**
     * Wires the external module both ways: the module reports to MyVideoApi through its callback,
     * and MyVideoApi lists the module as a video sender. Event 1 can later remove that sender and
     * add it again.
     */
    private void initVideoModule() {
        ExternalVideoModule externalVideoModule = ExternalVideoModule.getInstance();
        MyVideoApi myVideoApi = MyVideoApi.getInstance();
        externalVideoModule.setExternalVideoModuleCallback(myVideoApi);
        myVideoApi.addVideoSender(externalVideoModule);
    }

    /**
     * Passes a null objs array, so this overload only works for events whose case never reads
     * objs, such as 0, 13, 24, 43, 44, 150 and 154; any other event would throw
     * NullPointerException here.
     */
    Object receiveVideoModuleEvent(int eventType) {
        return receiveVideoModuleEvent(new TTTLocalModuleConfig(eventType, null));
    }

    /**
     * Every objs slot must hold the exact boxed type that its case casts to, otherwise the call
     * throws ClassCastException, or NullPointerException when a null is unboxed. Cases that
     * compute a value return it directly. Cases that end in break, and unknown event types, fall
     * through to -1, so a -1 from event 10, 14 or 22 does not report a failure.
     */
    @SuppressWarnings({"SwitchStatementWithoutDefaultBranch", "unchecked"})
    Object receiveVideoModuleEvent(TTTLocalModuleConfig localModuleConfig) {
        if (localModuleConfig == null) {
            return null;
        }
        switch (localModuleConfig.eventType) {
            case 0:
                initVideoModule();
                // The context is read through an EnterConfApiImpl cast, so
                // EnterConfApi.getInstance() must return that implementation. Running event 0
                // again replaces the entry and model created by an earlier call.
                videoRendererEntry = new VideoModuleRendererEntry(((EnterConfApiImpl) EnterConfApi.getInstance()).getContext());
                videoRendererEntry.setOnVideoModuleEventCallBack(this);
                mRemoteVideoRenderModel = new RemoteVideoRenderModel();

                // This registration is what lets recvVideoEncoderEvent reach videoRendererEntry.
                GlobalHolder.getInstance().setOnVideoEncoderParamsChangedCallBack(this);
                break;
            case 10:
                executeSetVideoProfileModel(((int) localModuleConfig.objs[0]), ((boolean) localModuleConfig.objs[1]));
                break;
            case 7:
                // The slots are: surface view, texture view, show-self flag, video source,
                // rotation, show mode and watermark position. The result is 0 or -6 from
                // executeSetupLocalVideo.
                return executeSetupLocalVideo((SurfaceView) localModuleConfig.objs[0], (TextureView) localModuleConfig.objs[1], ((boolean) localModuleConfig.objs[2]), ((int) localModuleConfig.objs[3]), ((VideoRotate) localModuleConfig.objs[4]), ((int) localModuleConfig.objs[5]), ((WaterMarkPosition) localModuleConfig.objs[6]));
            case 8:
                // The slots are: surface view, texture view, uid, device id and render mode. The
                // result is 0 or -6.
                return setupRemoteVideo((SurfaceView) localModuleConfig.objs[0], (TextureView) localModuleConfig.objs[1], ((long) localModuleConfig.objs[2]), (String) localModuleConfig.objs[3], (int) localModuleConfig.objs[4]);
            case 1:
                //通过该开关来进行外部视频输入
                adjustVideoSender((boolean) localModuleConfig.objs[0]);
                break;
            case 3:
                return executingLocalVideoPreviewAdjust((boolean) localModuleConfig.objs[0]);
            case 5:
                adJustRemoteVideoOpenOrClose((boolean) localModuleConfig.objs[0]);
                break;
            case 151:
                return executeCameraFuncCheck((int) localModuleConfig.objs[0]);
            case 152:
                return executeSetCameraTorch((boolean) localModuleConfig.objs[0]);
            case 153:
                return executeSetCameraZoom((int) localModuleConfig.objs[0]);
            case 154:
                return executeGetCameraMaxZoom();
            case 150:
                return executeSwitchCamera();
            case 11:
                executeSetVideoProfileModel(((int) localModuleConfig.objs[0]), ((int) localModuleConfig.objs[1]),
                        (int) localModuleConfig.objs[2], (int) localModuleConfig.objs[3]);
                break;
            case 26:
                executeBeautfyAdjust((boolean) localModuleConfig.objs[0], ((float) localModuleConfig.objs[1]), (float) localModuleConfig.objs[2]);
                break;
            case 27:
                return executeVideoLocalMirror((boolean) localModuleConfig.objs[0], (boolean) localModuleConfig.objs[1]);
            case 28:
                return executeVideoRemoteMirror((boolean) localModuleConfig.objs[0]);
            case 12:
                return executePushExternalVideoFrame((TTTVideoFrame) localModuleConfig.objs[0]);
            case 13:
                return createRemoteVideoStatus();
            case 14:
                sendRemoteVideoStatus((LongSparseArray<WorkerThread.RemoteUserVideoWorkStats>) localModuleConfig.objs[0]);
                break;
            case 43:
            case 44:
                // Events 43 and 44 report 0 without doing anything.
                return 0;
            case 40:
            // Both event types return the remote view's buffer for the device id in objs[0], or
            // null when RemotePlayerManger has no view for that id.
            case 45:
                String devId = (String) localModuleConfig.objs[0];
                RemoteSurfaceView surfaceView = RemotePlayerManger.getInstance().getRemoteSurfaceView(devId);
                if (surfaceView == null) {
                    return null;
                }
                return surfaceView.getRemoteBuffer();
            case 41:
                return getRemoteWidth((String) localModuleConfig.objs[0]);
            case 42:
                return getRemoteHeight((String) localModuleConfig.objs[0]);
            case 20:
                // Attaches the RTMP publish module to MyVideoApi in the same two-way manner that
                // initVideoModule uses for the external module.
                ExternalRtmpPublishModule.getInstance().setExternalVideoModuleCallback(MyVideoApi.getInstance());
                MyVideoApi.getInstance().addVideoSender(ExternalRtmpPublishModule.getInstance());
                break;
            case 21:
                // Returns the packet size that SeiPacket computes for the int in objs[0].
                return SeiPacket.get_sei_packet_size((int) localModuleConfig.objs[0]);
            case 22:
                // Fills data in place with the bytes of objs[1]; nothing is returned except the
                // fallback -1.
                byte[] data = (byte[]) localModuleConfig.objs[0];
                byte[] seiSelf = ((byte[]) localModuleConfig.objs[1]);
                SeiPacket.fill_sei_packet(data, 1, seiSelf, seiSelf.length);
                break;
            case 23:
                byte[] dataBuffer = (byte[]) localModuleConfig.objs[0];
                // objs[1] is optional, and a null is passed straight through to CheckFrame.
                byte[] sei_string = null;
                if (localModuleConfig.objs[1] != null) {
                    sei_string = (byte[]) localModuleConfig.objs[1];
                }
                // CheckFrame runs over the whole buffer, from offset 0 for its full length, and
                // its returned array is the event's result.
                byte[] enforcedCheckDataBuffer = ((MyVideoApiImpl) MyVideoApi.getInstance()).CheckFrame(dataBuffer, 0,
                        dataBuffer.length, sei_string);
                return enforcedCheckDataBuffer;
            case 24:
                // Only posts message 3 to MyVideoApi's handler with a 2000 ms delay, so the caller
                // receives -1 before that message is handled.
                MyVideoApi.getInstance().threadHandler.sendEmptyMessageDelayed(3, 2000);
                break;
            case 25:
                // Here the slot order differs from event 8: [0] surface, [1] render mode, [2]
                // device id. The uid is always GlobalConfig.mVideoMixerUserID, and the result of
                // setupRemoteVideo is discarded, so the caller always receives -1.
                Object[] objs = localModuleConfig.objs;
                int flip = (int) objs[1];
                String remoteDeviceId = (String) objs[2];
                setupRemoteVideo((SurfaceView) objs[0], null, GlobalConfig.mVideoMixerUserID, remoteDeviceId, flip);
                break;
            case 15:
                String content = (String) localModuleConfig.objs[0];
                // getBytes() encodes with the platform's default charset, and a null content
                // throws NullPointerException.
                ExternalVideoModule.getInstance().insertH264SeiContent(content.getBytes());
                break;

        }
        return -1;
    }

    /**
     * 添加/移除数据回调对象
     */
    private void adjustVideoSender(boolean isClose) {
        // true removes the ExternalVideoModule from MyVideoApi's senders; false adds it again, as
        // initVideoModule does.
        if (isClose) {
            MyVideoApi.getInstance().removeVideoSender(ExternalVideoModule.getInstance());
        } else {
            MyVideoApi.getInstance().addVideoSender(ExternalVideoModule.getInstance());
        }
    }

    /**
     * Returns 0 once the view is bound, or already configured on the legacy path, and -6 when
     * binding is refused or the view is of the wrong type.
     */
    private int setupRemoteVideo(SurfaceView surfaceView, TextureView textureView, long uid, String deviceId,
                                 int type) {
        RemoteVideoModelConfigureBean bean;
        // On this path the surface view takes priority when both views are given, and whichever
        // view is used must be a VideoRenderView or the cast throws ClassCastException.
        if (GlobalConfig.mRemoteVideoImproveEnabled) {
            bean = new RemoteVideoModelConfigureBean();
            bean.mUid = uid;
            bean.mDeviceId = deviceId;
            VideoRenderView renderView;
            if (surfaceView != null) {
                renderView = (VideoRenderView) surfaceView;
            } else {
                renderView = (VideoRenderView) textureView;
            }
            bean.mVideoRenderView = renderView;
            // The view is registered with the model first. It receives the draw callback, device
            // id and render mode only when registration succeeds, and only then is the model set
            // as the soft-decoder render target.
            boolean isSuc = mRemoteVideoRenderModel.addRemoteVideo(bean);
            if (isSuc) {
                renderView.setVideoRenderDrawCallBack(mRemoteVideoRenderModel);
                renderView.setDeviceId(deviceId);
                mRemoteVideoRenderModel.setRenderMode(deviceId, type);
                GlobalHolder.getInstance().setOnVideoSoftDecoderRequestRender(mRemoteVideoRenderModel);
            } else {
                return -6;
            }
        } else {
            // The legacy path accepts only a RemoteSurfaceView, and the texture view is ignored
            // entirely.
            if (!(surfaceView instanceof RemoteSurfaceView)) {
                return -6;
            }
            RemoteSurfaceView renderView = (RemoteSurfaceView) surfaceView;
            // The show mode is applied even when the view is already configured; in that case the
            // method returns 0 before MyVideoApiImpl.setupRemoteVideo, so binding happens only
            // once per view.
            renderView.setShowMode(type);
            if (((RemoteSurfaceView) surfaceView).isConfig()) {
                return 0;
            }
            ((MyVideoApiImpl) MyVideoApi.getInstance()).setupRemoteVideo(renderView, uid, deviceId, type);
        }
        return 0;
    }

    /**
     * Both fields stay null until event 0 runs. Every improve-path handler, the mirror events, the
     * watermark callbacks and the encoder events dereference them.
     */
    private VideoModuleRendererEntry videoRendererEntry;
    private RemoteVideoRenderModel mRemoteVideoRenderModel;

    private int executeSetupLocalVideo(SurfaceView surfaceView, TextureView textureView, boolean isShowSelfMode,
                                       int videoSource, VideoRotate rotate, int showMode, WaterMarkPosition waterMarkPosition) {
        // The surface view takes priority over the texture view, and the soft-encoder choice is
        // applied to the entry before the local view is set up.
        if (GlobalConfig.mVideoImproveEnabled) {
            VideoRenderView renderView;
            if (surfaceView != null) {
                renderView = (VideoRenderView) surfaceView;
            } else {
                renderView = (VideoRenderView) textureView;
            }
            videoRendererEntry.videoEncodeBySoft(GlobalConfig.mForceVideoSoftEncoder);
            com.bribetix.myvideoimprove.render.imageprocessing.WaterMarkPosition position = null;
            if (waterMarkPosition != null) {
                // Registering this object as the listener makes later watermark moves and bitmap
                // swaps arrive at onLocationChanged and onBitmapChanged. The renderer gets its own
                // position object, which copies the offsets, bitmap and size.
                waterMarkPosition.mOnVideoWaterMarkChangeListener = this;
                position = new com.bribetix.myvideoimprove.render.imageprocessing.WaterMarkPosition();
                position.setX_soffset(waterMarkPosition.getX_soffset());
                position.setY_soffset(waterMarkPosition.getY_soffset());
                position.setBitmap(waterMarkPosition.getBitmap());
                position.setWidthAndHeight(waterMarkPosition.getWidth(), waterMarkPosition.getHeight());
            }
            int it = -1;
            if (isShowSelfMode) {
                // 90 is the default, so ROTATE_90 and any value not listed, including null, map to
                // 90; for example, ROTATE_180 maps to 180.
                int videoRotate = 90;
                if (rotate == VideoRotate.ROTATE_0) {
                    videoRotate = 0;
                } else if (rotate == VideoRotate.ROTATE_180) {
                    videoRotate = 180;
                } else if (rotate == VideoRotate.ROTATE_270) {
                    videoRotate = 270;
                }
                // Show-self mode sets up with a rotation in degrees; otherwise the video source is
                // passed as the director. Any non-zero result from either call becomes -6.
                it = videoRendererEntry.setupLocalVideo(renderView, position, videoRotate, showMode);
            } else {
                it = videoRendererEntry.setupLocalVideoDirector(renderView, position, videoSource, showMode);
            }

            if (it != 0) {
                return -6;
            }
        } else {
            // Display mode and director are written to LocaSurfaceView before the type check, so
            // they stay applied even when the method returns -6.
            LocaSurfaceView.getInstance().setDisplayMode(showMode);
            LocaSurfaceView.getInstance().setActivityDirector(videoSource);
            if (!(surfaceView instanceof RemoteSurfaceView)) {
                return -6;
            }
            // An already configured view returns 0 without MyVideoApiImpl.setupLocalVideo being
            // called again.
            if (((RemoteSurfaceView) surfaceView).isConfig()) {
                return 0;
            }
            ((MyVideoApiImpl) MyVideoApi.getInstance()).setupLocalVideo(surfaceView, videoSource, waterMarkPosition, showMode);
        }
        return 0;
    }

    private int executingLocalVideoPreviewAdjust(boolean isStart) {
        // The -4 result comes before any preview change when video mode is off.
        if (!GlobalConfig.mIsEnableVideoMode) {
            return -4;
        }

        if (GlobalConfig.mVideoImproveEnabled) {
            if (isStart) {
                // The improve path records the preview state as 1 or 0 in GlobalConfig and always
                // reports 0. The legacy path below maps MyVideoApi's boolean to 0 or -1.
                GlobalConfig.mLocalVideoPreview = 1;
                videoRendererEntry.startPreview();
            } else {
                GlobalConfig.mLocalVideoPreview = 0;
                videoRendererEntry.stopPreview();
            }
            return 0;
        }

        boolean isSuccess;
        if (isStart) {
            isSuccess = MyVideoApi.getInstance().startPreview();
        } else {
            isSuccess = MyVideoApi.getInstance().stopPreview();
        }

        if (isSuccess) {
            return 0;
        } else {
            return -1;
        }
    }

    private void adJustRemoteVideoOpenOrClose(boolean isClose) {
        ((MyVideoApiImpl) MyVideoApi.getInstance()).adJustRemoteVideoOpenOrClose(isClose);
    }

    /**
     * Each camera helper below uses the same branch as setup, so it acts on whichever path created
     * the camera.
     */
    private boolean executeCameraFuncCheck(int func) {
        if (GlobalConfig.mVideoImproveEnabled) {
            return videoRendererEntry.cameraInspectFunction(func);
        } else {
            LocaSurfaceView localSurfaceView = LocaSurfaceView.getInstance();
            return localSurfaceView.inspectCameraFunction(func);
        }
    }

    private boolean executeSetCameraTorch(boolean isClose) {
        if (GlobalConfig.mVideoImproveEnabled) {
            return videoRendererEntry.setCameraTorch(isClose);
        } else {
            return LocaSurfaceView.getInstance().switchFlash(isClose);
        }
    }

    private boolean executeSetCameraZoom(int cameraZoomFactor) {
        if (GlobalConfig.mVideoImproveEnabled) {
            return videoRendererEntry.setCameraZoom(cameraZoomFactor);
        } else {
            return LocaSurfaceView.getInstance().setCameraZoom(cameraZoomFactor);
        }
    }

    private int executeGetCameraMaxZoom() {
        if (GlobalConfig.mVideoImproveEnabled) {
            return videoRendererEntry.getCameraMaxZoom();
        } else {
            return LocaSurfaceView.getInstance().getCameraMaxZoom();
        }
    }

    private int executeSwitchCamera() {
        MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
        // The switch is refused with -4 when there is no video config or the config says the
        // camera cannot switch.
        if (videoConfig == null || !videoConfig.canSwitchCamera()) {
            return -4;
        }

        if (GlobalConfig.mVideoImproveEnabled) {
            // The improve path toggles the camera and reports 0 unconditionally. The legacy path
            // asks for the opposite of GlobalConfig.mIsFrontCamera and returns -4 when MyVideoApi
            // reports false.
            videoRendererEntry.setCameraSwitch();
        } else {
            boolean re = MyVideoApi.getInstance().switchCarmera(!GlobalConfig.mIsFrontCamera);
            if (!re) {
                return -4;
            }
        }
        return 0;
    }

    private void executeSetVideoProfileModel(int videoProfileModel, boolean swapWidthAndHeight) {
        // These starting values are kept only by profiles that leave some fields unset, because
        // the default branch replaces the size with 360x640. For example, 160221 gives 180x320 at
        // 140000 and 15 fps; 160224 gives 480x848 at 1000000; 160227 gives 480x640 at 800000.
        int videoWidth = 480;
        int videoHeight = 320;
        int videoBitRate = 600 * 1000;
        int videoFrameRate = 15;
        switch (videoProfileModel) {

            case 160220:
                videoWidth = 144;
                videoHeight = 192;
                videoBitRate = 65 * 1000;
                break;
            case 160221:
                videoWidth = 180;
                videoBitRate = 140 * 1000;
                break;
            case 160222:
                videoWidth = 240;
                videoBitRate = 200 * 1000;
                break;
            case 160224:
                videoHeight = 848;
                videoBitRate = 1000 * 1000;
                break;
            case 160225:
                videoWidth = 720;
                videoHeight = 1280;
                videoFrameRate = 20;
                videoBitRate = 2400 * 1000;
                break;
            case 160226:
                videoWidth = 1080;
                videoHeight = 1920;
                videoBitRate = 3000 * 1000;
                break;
            case 160227:
                videoBitRate = 800 * 1000;
                videoHeight = 640;
                break;
            case 160228:
                videoWidth = 540;
                videoHeight = 960;
                videoFrameRate = 24;
                videoBitRate = 1600 * 1000;
                break;
            default:
                videoWidth = 360;
                videoHeight = 640;
                break;
        }

        // For example, 160225 with swapping gives 1280x720 at 20 fps.
        if (swapWidthAndHeight) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }

        // The shared config is changed in place and then handed back through setVideoConfig. The
        // config stores the full bit-rate product, while the renderer receives it divided by 1000;
        // for example, 2400000 is stored and 2400 is passed.
        MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
        videoConfig.videoWidth = videoWidth;
        videoConfig.videoHeight = videoHeight;
        videoConfig.videoFrameRate = videoFrameRate;
        videoConfig.videoBitRate = videoBitRate;

        if (GlobalConfig.mVideoImproveEnabled) {
            videoRendererEntry.setVideoEncodeParams(videoWidth, videoHeight, videoFrameRate, videoBitRate / 1000);
        }
        MyVideoApi.getInstance().setVideoConfig(videoConfig);
    }

    /**
     * This overload takes the bit rate already divided by 1000: it is multiplied for the config
     * (800 becomes 800000) but passed unchanged to the renderer.
     */
    private void executeSetVideoProfileModel(int videoWidth, int videoHeight, int videoFrameRate, int videoBitRate) {
        MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
        videoConfig.videoWidth = videoWidth;
        videoConfig.videoHeight = videoHeight;
        videoConfig.videoFrameRate = videoFrameRate;
        videoConfig.videoBitRate = videoBitRate * 1000;

        if (GlobalConfig.mVideoImproveEnabled) {
            videoRendererEntry.setVideoEncodeParams(videoWidth, videoHeight, videoFrameRate, videoBitRate);
        }
        MyVideoApi.getInstance().setVideoConfig(videoConfig);
    }

    private void executeBeautfyAdjust(boolean isOpen, float level, float brightLevel) {
        // Both paths receive the enable flag and the two levels; the improve path sets the flag
        // and the parameters in separate calls.
        if (GlobalConfig.mVideoImproveEnabled) {
            videoRendererEntry.setBeautfyEnabled(isOpen);
            videoRendererEntry.setBeautfyParams(level, brightLevel);
        } else {
            LocaSurfaceView localSurfaceView = LocaSurfaceView.getInstance();
            localSurfaceView.setmIsEnableBeautify(isOpen);
            localSurfaceView.setmBeautifyLevel(level);
            localSurfaceView.setmBrightLevel(brightLevel);
        }
    }

    /**
     * Unlike most handlers, this one does not check mVideoImproveEnabled; it always calls the
     * entry and reports 0. executeVideoRemoteMirror behaves the same way.
     */
    private int executeVideoLocalMirror(boolean isLocalVideoMirrorEnabled, boolean isEncodeMirror) {
        videoRendererEntry.videoLocalMirror(isLocalVideoMirrorEnabled, isEncodeMirror);
        return 0;
    }

    private int executeVideoRemoteMirror(boolean remoteVideoMirrorEnabled) {
        videoRendererEntry.videoRemoteMirror(remoteVideoMirrorEnabled);
        return 0;
    }

    private boolean executePushExternalVideoFrame(TTTVideoFrame videoFrame) {
        // 校验
        if (videoFrame == null) {
            return false;
        }

        if (!GlobalConfig.mExternalVideoSource) {
            PviewLog.e("pushExternalVideoFrame error, invoke <setExternalVideoSource> first!");
            return false;
        }

        if (GlobalConfig.mExternalVideoSourceIsTexture) {
            if (videoFrame.format != 10 && videoFrame.format != 11) {
                PviewLog.e("pushExternalVideoFrame -> texture format error!");
                return false;
            }
        }

        // The result of handleVideoFrame is returned as is; the frame is logged only when it
        // succeeds.
        boolean isSuc = ExternalVideoSource.getInstance().handleVideoFrame(videoFrame);
        if (isSuc) {
            PviewLog.fd("pushExternalVideoFrame", "recv external video data : " + videoFrame.toString());
        }

        return isSuc;
    }

    /**
     * Reports per-view decoded-data and frame counts as differences from the counters stored on
     * each view by the previous call. Returns null when no remote views exist. The array has one
     * slot per view, and slots for views skipped because their uid is 0 or less stay null at the
     * end.
     */
    private WorkerThread.RemoteUserVideoWorkStats[] createRemoteVideoStatus() {
        Map<String, RemoteSurfaceView> allRemoteViews = RemotePlayerManger.getInstance().getAllRemoteViews();
        if (allRemoteViews.size() == 0) {
            return null;
        }
        WorkerThread.RemoteUserVideoWorkStats[] videoWorkStatesArr = new WorkerThread.RemoteUserVideoWorkStats[allRemoteViews.size()];
        final Set<Map.Entry<String, RemoteSurfaceView>> entries = allRemoteViews
                .entrySet();
        int index = 0;
        for (Map.Entry<String, RemoteSurfaceView> entry : entries) {
            RemoteSurfaceView value = entry.getValue();
            long uid = value.getUid();
            if (uid <= 0) {
                continue;
            }
            if (index >= videoWorkStatesArr.length) {
                return videoWorkStatesArr;
            }
            int lastDecDataCount = value.getLastDecDataCount();
            float decBytes = 0;
            // The first call for a view, when its stored count is 0, only records a baseline and
            // reports 0. After that, the difference is formatted; for example, stored 5000 and
            // current 8000 passes 3000 to formatedSpeedKbps with 1000.
            if (lastDecDataCount == 0) {
                lastDecDataCount = value.getDecDatas();
                value.setLastDecDataCount(lastDecDataCount);
            } else {
                int surrceDatas = value.getDecDatas();
                decBytes = MyMathUtils.formatedSpeedKbps(surrceDatas - value.getLastDecDataCount(), 1000);
                value.setLastDecDataCount(surrceDatas);
            }

            int lastDecFrameCount = value.getLastDecFrameCount();
            int decFrameCount = 0;
            // Frames follow the same baseline rule; for example, stored 100 and current 115 gives
            // a decFrameCount of 15.
            if (lastDecFrameCount == 0) {
                lastDecFrameCount = value.getDecFrames();
                value.setLastDecFrameCount(lastDecFrameCount);
            } else {
                int sourceFrame = value.getDecFrames();
                decFrameCount = ((sourceFrame - value.getLastDecFrameCount()) * 1000 / 1000);
                value.setLastDecFrameCount(sourceFrame);
            }

            // decBytes is truncated to an int, and the last two stats fields are always 0.
            videoWorkStatesArr[index] = new WorkerThread.RemoteUserVideoWorkStats(uid, (int) decBytes, decFrameCount, 0, 0);
            index++;
        }
        return videoWorkStatesArr;
    }

    /**
     * Joins the per-uid work stats passed in with the per-uid statistics returned by
     * handleApiExpansion(101), and sends one message 13 for each remote view that has both. A null
     * argument or a null expansion result sends nothing.
     */
    @SuppressWarnings("unchecked")
    private void sendRemoteVideoStatus(LongSparseArray<WorkerThread.RemoteUserVideoWorkStats> workStatsLongSparseArray) {
        if (workStatsLongSparseArray == null) {
            return;
        }
        JniWorkerThread workerThread = GlobalHolder.getInstance().getWorkerThread();
        Map<String, RemoteSurfaceView> allRemoteViews = RemotePlayerManger.getInstance().getAllRemoteViews();
        final Set<Map.Entry<String, RemoteSurfaceView>> entries = allRemoteViews
                .entrySet();
        Object expansionResult = GlobalHolder.getInstance().handleApiExpansion(101);
        if (expansionResult == null) {
            return;
        }
        try {
            // A result that is not a LongSparseArray throws inside the try and is only logged, so
            // no stats are sent in that case.
            LongSparseArray<ExternalVideoModule.VideoStatistics> statistics = (LongSparseArray<ExternalVideoModule.VideoStatistics>) expansionResult;

            for (Map.Entry<String, RemoteSurfaceView> entry : entries) {
                RemoteSurfaceView remoteSurfaceView = entry.getValue();
                if (remoteSurfaceView == null) {
                    continue;
                }

                long uid = remoteSurfaceView.getUid();
                // A view with uid <= 0 is skipped, and the views after it are still reported.
                if (uid <= 0) {
                    PviewLog.w("WrokerThread", "sendRemoteVideoStatus video mixer id!");
                    continue;
                }
                WorkerThread.RemoteUserVideoWorkStats workStats = workStatsLongSparseArray.get(uid);
                if (workStats == null) {
                    continue;
                }
                // This is a linear scan for the view's uid, and it stops at the first matching
                // entry whose statistics are not null.
                for (int i = 0; i < statistics.size(); i++) {
                    long key = statistics.keyAt(i);
                    if (key == uid) {
                        ExternalVideoModule.VideoStatistics statics = statistics.valueAt(i);
                        if (statics != null) {
                            // fractionLost is scaled by 1/255 before formatNumberDecimal(2, …);
                            // for example, 64 gives about 0.251. rDelay fills both delay
                            // parameters of RemoteVideoStats.
                            float lossRate = (float) MyMathUtils.formatNumberDecimal(2, statics.fractionLost / 255.0);
                            workerThread.sendMessage(13, new RemoteVideoStats(uid, statics.devId, statics.rDelay, workStats.mBitrateRate, workStats.mFrameRate, statics.recvFrames, statics.lostFrames, lossRate, statics.rDelay));
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            PviewLog.e("WrokerThread", "RemoteVideoStats create failed! msg : " + e.getLocalizedMessage());
        }
    }

    private int getRemoteWidth(String devId) {
        // The view is looked up twice. A missing view is logged and gives 0, and getRemoteHeight
        // follows the same rule.
        if (RemotePlayerManger.getInstance().getRemoteSurfaceView(devId) != null) {
            return RemotePlayerManger.getInstance().getRemoteSurfaceView(devId).getRemoteWidth();
        } else {
            PviewLog.uty_e("TTTRtcUnity getRemoteWidth", "surfaceview is null! devId : " + devId);
        }
        return 0;
    }

    private int getRemoteHeight(String devId) {
        if (RemotePlayerManger.getInstance().getRemoteSurfaceView(devId) != null) {
            return RemotePlayerManger.getInstance().getRemoteSurfaceView(devId).getRemoteHeight();
        } else {
            PviewLog.uty_e("TTTRtcUnity getRemoteHeight", "surfaceview is null! devId : " + devId);
        }
        return 0;
    }

    @Override
    public void onVideoCameraError(int errorNumber) {
        // Errors are reported as a preview start with zero size and rate. Error -1 is reported
        // here but not logged.
        GlobalHolder.getInstance().notifyCameraStartPreview(0, 0, 0, errorNumber);
        if (errorNumber != -1) {
            MyLog.debug(3, "LPW> - <VCW", TAG, "Video camera opt error : " + errorNumber);
        }
    }

    @Override
    public void onVideoCameraSuccess(int width, int height, int fps) {
        // Success passes the camera's size and rate with error 0.
        GlobalHolder.getInstance().notifyCameraStartPreview(width, height, fps, 0);
    }

    @Override
    public void onVideoRenderError(int errorNumber) {
        MyLog.debug(3, "LPW> - <VRW", TAG, "Video render opt error : " + errorNumber);
    }

    /**
     * Watermark changes go only to videoRendererEntry, so they need event 0 to have run first.
     */
    @Override
    public void onLocationChanged(float soffsetX, float soffsetY) {
        videoRendererEntry.waterMarkLocationChanged(soffsetX, soffsetY);
    }

    @Override
    public void onBitmapChanged(Bitmap bitmap) {
        videoRendererEntry.waterMarkBitmapChanged(bitmap);
    }

    @Override
    public void onVideoNV21FrameReport(byte[] buf, int w, int h) {
        // The NV21 bytes are wrapped as format 14, with the width carried in stride.
        TTTVideoFrame videoFrame = new TTTVideoFrame();
        videoFrame.format = 14;
        videoFrame.buf = buf;
        videoFrame.stride = w;
        videoFrame.height = h;
        GlobalHolder.getInstance().notifyLocalVideoData(videoFrame);
    }

    @Override
    public int onVideoTextureFrameReport(int texId, byte[] buf, int w, int h) {
        // The frame is sent as format 10. textureID is read back after notifyLocalVideoDataOutput,
        // so if a listener changes it, that new id is what the method returns.
        TTTVideoFrame videoFrame = new TTTVideoFrame();
        videoFrame.format = 10;
        videoFrame.textureID = texId;
        videoFrame.buf = buf;
        videoFrame.stride = w;
        videoFrame.height = h;
        GlobalHolder.getInstance().notifyLocalVideoDataOutput(videoFrame);
        return videoFrame.textureID;
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height) {
        // Message 10 carries the first frame's size and is skipped when GlobalHolder has no worker
        // thread.
        JniWorkerThread workerThread = GlobalHolder.getInstance().getWorkerThread();
        if (workerThread != null) {
            workerThread.sendMessage(10,
                    width, height);
        }
    }

    @Override
    public void onVideoEncodeError(int errorCode) {
        // Only codes of -110 or higher, such as -105, throw, and only when MyLog.DEBUG_MODE is
        // set; lower codes such as -120, and every code outside debug mode, are ignored.
        if (errorCode >= -110) {
            if ( MyLog.DEBUG_MODE) {
                throw new RuntimeException("video encode error  : " + errorCode);
            }
        }
    }

    @Override
    public void onVideoEncodedDataReport(boolean isSuc, byte[] encodedData, int frameType, int width
            , int height, long pts) {
        VideoStatus.addVideoEncodedFrameTimes(isSuc);
        if (frameType == VideoFrame.VideoFrameType.FRAMETYPE_I.ordinal()) {
            VideoStatus.addVideoEncodeIFrameTimes();
            ((MyVideoApiImpl) MyVideoApi.getInstance()).encodedVideoFrame(encodedData, ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_I,
                    width, height, isSuc, pts);
        } else {
            ((MyVideoApiImpl) MyVideoApi.getInstance()).encodedVideoFrame(encodedData, ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_P,
                    width, height, isSuc, pts);
        }
    }

    @Override
    public void recvVideoEncoderEvent(int eventCode, Object... datas) {
        // For 14001, datas[0] chooses the call (true calls videoEncodeStarted, false calls
        // videoEncodeStoped) and datas[1] is passed to it. For 14000, the first two ints are
        // forwarded. Other codes are ignored.
        switch (eventCode) {
            case 14001:
                boolean isSoft = (boolean) datas[0];
                boolean isOK = (boolean) datas[1];
                if (isSoft) {
                    videoRendererEntry.videoEncodeStarted(isOK);
                } else {
                    videoRendererEntry.videoEncodeStoped(isOK);
                }
                break;
            case 14000:
                videoRendererEntry.videoEncodeParamsChanged((int) datas[0], (int) datas[1]);
                break;
        }
    }
}
