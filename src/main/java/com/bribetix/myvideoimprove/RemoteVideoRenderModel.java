/*
 * Connects a video render view and a soft decoder to a native renderer, kept as a long handle to a
 * C++ object. addRemoteVideo registers this object as the view's callback, creates the native
 * object on first use, then sets up and starts an OpenGL ES renderer for one device id. The view's
 * surface callbacks send the preview size to native code. The decoder callbacks send the raw frame
 * size and ask native code to take a decoded frame. unInit frees the native object and sets the
 * handle to zero, so the callbacks that check the handle then return without native calls.
 */
package com.bribetix.myvideoimprove;

import com.bribetix.inter.OnVideoSoftDecoderRequestRender;
import com.bribetix.myvideoimprove.bean.RemoteVideoModelConfigureBean;
import com.bribetix.myvideoimprove.bean.VideoRenderViewLifeBean;
import com.bribetix.myvideoimprove.view.VideoRenderView;

public class RemoteVideoRenderModel implements VideoRenderView.VideoRenderViewCallBack,
        OnVideoSoftDecoderRequestRender, VideoRenderView.VideoRenderDrawCallBack {

    // 该类与native层对应的C++类的指针。
    private long mPointer;

    /**
     * The handle is created only while it is zero, so repeated calls for different device ids
     * share one native object, and each call sets up and starts a renderer for its own id. The
     * method returns true in every case.
     */
    public boolean addRemoteVideo(RemoteVideoModelConfigureBean configBean) {
        configBean.mVideoRenderView.setVideoRenderViewCallBack(this);

        // The handle is zero before the first call and again after unInit, so a call after unInit
        // creates a new native object.
        if (mPointer == 0) {
            mPointer = nativeInitialize(this);
        }

        // The renderer is set up for the device id before it is started.
        nativeInitOpenglesRenderer(mPointer, configBean.mDeviceId);
        nativeStartRenderer(mPointer, configBean.mDeviceId);
        return true;
    }

    @Override
    public synchronized void onVideoRenderRequest(String deviceID) {
        // The field is read once under the same lock as unInit, so the native object cannot be
        // freed between the zero check and the native call.
        long mPointer = this.mPointer;
        if (mPointer == 0) {
            return;
        }

        // 渲染器需要数据，通知native层接收一帧解码数据
        nativeReceiveDecodedData(mPointer, deviceID);
    }

    @Override
    public void onViewRenderAttachedToWindow(VideoRenderView videoRenderView) {

    }

    @Override
    public void onViewRenderDetachedFromWindow(VideoRenderView videoRenderView) {

    }

    /**
     * This and the size-changed callback send the same width and height from the view, and both
     * pass the handle without a zero check.
     */
    @Override
    public void onVideoRenderSurfaceAvailable(VideoRenderViewLifeBean lifeBean) {
        // surface 可用，设置渲染View的大小
        nativeSetRenderPreviewSize(mPointer, lifeBean.mDeviceId, lifeBean.mWidth, lifeBean.mHeight);
    }

    @Override
    public void onVideoRenderSurfaceSizeChanged(VideoRenderViewLifeBean lifeBean) {
        // surface控件 view 宽 高 变了
        nativeSetRenderPreviewSize(mPointer, lifeBean.mDeviceId, lifeBean.mWidth, lifeBean.mHeight);
    }

    @Override
    public void onVideoRenderSurfaceDestroyed(VideoRenderViewLifeBean lifeBean) {

    }

    @Override
    public void onVideoRequestRender(String deviceID, int width, int height) {
        // The handle is copied into a local, so the zero check and the native call use the same
        // value.
        long mPointer = this.mPointer;
        if (mPointer == 0) {
            return;
        }

        nativeSetRenderRawSize(mPointer, deviceID, width, height);
    }

    /**
     * This shares the object lock with onVideoRenderRequest. Setting the handle to zero after the
     * free makes a second call do nothing.
     */
    public synchronized void unInit() {
        long mPointer = this.mPointer;
        if (mPointer != 0) {
            nativeUninitialize(mPointer);
            this.mPointer = 0;
        }
    }

    /**
     * The same native call as onVideoRequestRender, but the handle is passed as it stands.
     */
    public void setRemoteVideoSize(String deviceId, int rawWidth, int rawHeight) {
        nativeSetRenderRawSize(mPointer, deviceId, rawWidth, rawHeight);
    }

    public void setRenderMode(String mDeviceId, int renderMode) {
        nativeSetRenderMode(mPointer, mDeviceId, renderMode);
    }

    // ------------------------------
    // 对应的JNI方法。

    /**
     * 首先调用 nativeInitialize 使native层关联本类的生命周期。
     */
    public native long nativeInitialize(RemoteVideoRenderModel videoRenderModel);

    /**
     * 对应JNI方法，释放资源。
     */
    public native void nativeUninitialize(long pointer);

    /**
     * 然后， nativeInitOpenglesRenderer 对应OPENGLES渲染机制。
     */
    public native void nativeInitOpenglesRenderer(long pointer, String deviceId);

    /**
     * 然后， nativeStartRenderer 对应OPENGLES 运行机制。
     */
    public native void nativeStartRenderer(long pointer, String deviceId);

    /**
     * 设置渲染View的大小，之后OPENGLES渲染使用。
     */
    public native void nativeSetRenderPreviewSize(long pointer, String deviceId,
                                                  int previewWidth, int previewHeight);

    /**
     * 设置视频原始数据大小，之后OPENGLES渲染使用。
     */
    public native void nativeSetRenderRawSize(long pointer, String deviceId,
                                              int rawWidth, int rawHeight);

    /**
     * 配置渲染模式
     */
    public native void nativeSetRenderMode(long pointer, String deviceId, int renderMode);

    /**
     * 调用 OPENGLES 接收像素
     */
    public native void nativeReceiveDecodedData(long pointer, String deviceId);
}
