/*
 * Runs camera texture frames through face detection, beautification and an optional style effect,
 * then passes the result downstream and to an RTC consumer and a frame listener. Each input frame
 * is first read back to bytes by texToBuf, which delivers them to the buffer pin, while the
 * texture pin blocks on frameReady until they arrive. The same frame then goes through
 * VerticalFlipFilter to the beautify pin, which uses those bytes for detection. bufferLock guards
 * inputBytes between the two pins, and native instances are built on the GL thread at the first
 * format change.
 */
package com.valvivio.video.live.beauty2;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.ConditionVariable;
import android.text.TextUtils;

import com.ksyun.media.streamer.encoder.ImgTexToBuf;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.framework.ImgBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.sensetime.stmobile.STBeautifyNative;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.STMobileStreamFilterNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.valvivio.video.live.rtc.agora.VideoFrameListener;
import com.valvivio.video.live.filter.beauty2.util.TextureHelper;
import com.valvivio.video.live.st.beauty.utils.Accelerometer;
import com.valvivio.video.live.st.beauty.utils.ModelPaths;
import com.valvivio.video.utils.BackgroundExecutor;

import app.chat.AppPrefs;
import base.lib.core.filter.style.StyleResolver;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;

import java.util.HashMap;

public class BeautyFilter2 extends ImgFilterBase {
    private Context context;
    private GLRender glRender;

    private SrcPin<ImgTexFrame> outputPin;
    private SinkPin<ImgTexFrame> inputPin;
    private SinkPin<ImgTexFrame> beautifyPin;
    private SinkPin<ImgBufFrame> bufferInputPin;
    private VerticalFlipFilter flipFilter;
    /**
     * Starts open; closed before each readback and reopened by the buffer pin or the readback
     * error listener, so the texture pin waits for the bytes of the current frame.
     */
    private ConditionVariable frameReady;
    private boolean hasStyle = false;
    /**
     * Latest pixel readback, written by the buffer pin and read by detection under bufferLock;
     * while null, frames pass through unprocessed.
     */
    private byte[] inputBytes = null;
    byte[] outputBytes;
    private Object bufferLock = new Object();
    ImgTexFrame outputFrame;
    /**
     * Texture sent downstream for the current frame: the flipped input, the beautified or the
     * styled texture, whichever stage last succeeded.
     */
    private int outputTextureId = -1;
    private int lockedTextureId = -1;
    public ImgTexToBuf texToBuf;
    private boolean beautifyEnabled = true;

    private STBeautifyNative beautifier = new STBeautifyNative();
    private STMobileHumanActionNative humanActionDetector = new STMobileHumanActionNative();
    private int detectConfig = 131136;
    private STMobileStreamFilterNative styleFilter = new STMobileStreamFilterNative();
    private STHumanAction humanAction = new STHumanAction();
    /**
     * Set by the background model load only when it succeeds; until then the beautify pin skips
     * detection, beautification and style.
     */
    private boolean modelLoaded = false;
    private Object humanActionLock = new Object();
    /**
     * False until the first format change; cleared on a recursive disconnect of the beautify pin
     * so the next format change rebuilds the native instances.
     */
    private boolean glReady = false;
    private boolean instancesCreated = false;
    /**
     * Passed to the frame listener with each frame; read column-major, it maps (x, y) to (-y, x),
     * a quarter turn.
     */
    public float[] transformMatrix = new float[]{
            0, 1, 0, 0,
            -1, 0, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1,
    };
    private float[] mvpMatrix;
    private VideoFrameListener frameListener;

    private int styleTextures[];
    private String styleName;
    private float styleStrength;

    public BeautyFilter2(Context ctx, GLRender glRender) {
        this.context = ctx;
        this.glRender = glRender;
        this.outputPin = new SrcPin<>();
        frameReady = new ConditionVariable(true);
        inputPin = new TextureInputPin();
        beautifyPin = new BeautifyOutputPin();
        bufferInputPin = new BufferInputPin();

        flipFilter = new VerticalFlipFilter(glRender);
        flipFilter.getSrcPin().connect(beautifyPin);

        // Built as translate then scale, so y becomes 1 - y: y 0 goes to 1 and y 1 to 0, a
        // vertical flip; used for the consumer and the output frame.
        mvpMatrix = new float[16];
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.translateM(mvpMatrix, 0, 0, 1, 0);
        Matrix.scaleM(mvpMatrix, 0, 1, -1, 1);

        texToBuf = new ImgTexToBuf(this.glRender);
        // Opening frameReady on a readback error keeps the texture pin from blocking on a frame
        // that will not reach the buffer pin.
        texToBuf.setErrorListener(new ImgTexToBuf.ErrorListener() {
            @Override
            public void onError(ImgTexToBuf imgTexToBuf, int i) {
                if (BeautyFilter2.this.mErrorListener != null) {
                }
                frameReady.open();
            }
        });
        texToBuf.setOutputColorFormat(3);
        texToBuf.mSrcPin.connect(bufferInputPin);

        // Model loading runs on a background thread, so frames may arrive before it finishes.
        initHumanAction();
    }

    /**
     * Queues creation of the beauty and style instances on the GL thread; if they were created
     * before, the old ones are destroyed first so a reconnect gets fresh instances.
     */
    private void onGLContextReady() {
        if (!this.glReady) {
            this.glRender.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (instancesCreated) {
                        if (styleFilter != null) {
                            styleFilter.destroyInstance();
                        }
                        if (beautifier != null) {
                            beautifier.destroyBeautify();
                        }
                    }
                    initBeautifier();
                    initStyleFilter();
                    instancesCreated = true;
                }
            });
        }
    }

    @Override
    public SinkPin<ImgTexFrame> getSinkPin(int i) {
        return inputPin;
    }

    @Override
    public int getSinkPinNum() {
        return 2;
    }

    @Override
    public SrcPin<ImgTexFrame> getSrcPin() {
        return outputPin;
    }

    @Override
    public void release() {
        if (this.lockedTextureId != -1) {
            this.glRender.getFboManager().unlock(this.lockedTextureId);
            this.lockedTextureId = -1;
        }
        this.outputTextureId = -1;

        if (this.glRender != null) {
            this.glRender.getFboManager().remove();
        }

        inputBytes = null;
        this.destroy();
    }

    private void deleteOutputTexture() {
        if (this.outputTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{this.outputTextureId}, 0);
        }
        this.outputTextureId = -1;
    }

    private int[] flipTextures;

    private void deleteFlipTextures() {
        if (flipTextures != null) {
            GLES20.glDeleteTextures(1, flipTextures, 0);
            flipTextures = null;
        }
        outputFrame = null;
        outputBytes = null;
    }

    /**
     * Turns the accelerometer direction into the rotation for detection and beautification:
     * direction minus one, or direction XOR 3 when that is negative, so direction 0 gives 3, 1
     * gives 0 and 2 gives 1.
     */
    private int getOrientation() {
        int direction = Accelerometer.getDirection();
        int rotation = direction - 1;
        if (rotation < 0) {
            rotation = direction ^ 3;
        }
        return rotation;
    }

    /**
     * Entry point for input texture frames; feeds each frame first to the readback and then to the
     * flip filter.
     */
    private class TextureInputPin extends SinkPin<ImgTexFrame> {
        @Override
        public void onFormatChanged(Object obj) {
            // Whichever pin sees a format first schedules instance creation; glReady keeps the
            // other from scheduling it again.
            if (!glReady) {
                outputTextureId = -1;
                onGLContextReady();
                glReady = true;
            }
            if (texToBuf != null) {
                texToBuf.mSinkPin.onFormatChanged(obj);
            }
            if (flipFilter != null) {
                flipFilter.getSinkPin().onFormatChanged(obj);
            }
        }

        @Override
        public void onFrameAvailable(ImgTexFrame frame) {

            // Nothing is processed while no one consumes the output.
            if (BeautyFilter2.this.outputPin.isConnected()) {
                if (BeautyFilter2.this.texToBuf != null) {

                    // Close, push, block: the readback reaches the buffer pin, which reopens
                    // frameReady, so inputBytes holds this frame's pixels before the flipped frame
                    // reaches the beautify pin.
                    frameReady.close();
                    BeautyFilter2.this.texToBuf.mSinkPin.onFrameAvailable(frame);
                    frameReady.block();
                }

                BeautyFilter2.this.flipFilter.getSinkPin().onFrameAvailable(frame);
            }
        }

        @Override
        public void onDisconnect(boolean recursive) {
            flipFilter.getSinkPin().onDisconnect(recursive);
        }
    }

    /**
     * Receives the flipped frame, runs detection, beautification and style on it, then emits the
     * result.
     */
    private class BeautifyOutputPin extends SinkPin<ImgTexFrame> {
        @Override
        public void onFormatChanged(Object obj) {
            if (!glReady) {
                outputTextureId = -1;
                onGLContextReady();
                glReady = true;
            }
            outputPin.onFormatChanged(obj);
        }

        @Override
        public void onFrameAvailable(ImgTexFrame frame) {
            if (BeautyFilter2.this.outputPin.isConnected()) {

                // Held for the whole pass so the buffer pin cannot replace inputBytes while
                // detection reads it.
                synchronized (bufferLock) {

                    if (inputBytes != null) {
                        if (outputBytes == null) {
                            outputBytes = new byte[inputBytes.length];
                        }
                        if (lockedTextureId == -1) {
                            // Taken once and kept until release unlocks it.
                            lockedTextureId = BeautyFilter2.this.glRender.getFboManager().getTextureAndLock(frame.format.width, frame.format.height);
                        }
                        // Beautify target, created once at the first frame's size and not resized
                        // afterwards.
                        if (flipTextures == null) {
                            flipTextures = new int[1];
                            TextureHelper.createTexture(frame.format.width, frame.format.height, flipTextures, GLES20.GL_TEXTURE_2D);
                        }
                        // Default output when every later stage fails or is skipped.
                        outputTextureId = frame.textureId;
                        if (modelLoaded) {
                            int orientation = getOrientation();

                            // 人脸识别
                            lastHumanAction = humanActionDetector.humanActionDetect(inputBytes, 1, 1L, orientation, frame.format.width, frame.format.height);
                            // 美颜
                            int ret = -1;
                            if (beautifyEnabled && beautifier != null) {
                                ret = beautifier.processTexture(frame.textureId, frame.format.width, frame.format.height, orientation, lastHumanAction, flipTextures[0], humanAction);
                            }
                            // ret stays -1 when beautify is off, so the input texture is kept here.
                            if (ret == 0) {
                                outputTextureId = flipTextures[0];
                                // Cleared after a successful pass, so it keeps a detection result
                                // only when beautification did not succeed.
                                lastHumanAction = null;
                            }

                            // Style runs on whatever outputTextureId holds now: the beautified
                            // texture when that succeeded, the flipped input otherwise. Name and
                            // strength are pushed to the native filter on every frame.
                            if (hasStyle) {
                                styleFilter.setStyle(StyleResolver.resolve(styleName));
                                styleFilter.setParam(0, styleStrength);
                                if (styleTextures == null) {
                                    styleTextures = new int[1];
                                    TextureHelper.createTexture(frame.format.width, frame.format.height, styleTextures, GLES20.GL_TEXTURE_2D);
                                }
                                int styleRet = styleFilter.processTexture(outputTextureId, frame.format.width, frame.format.height, styleTextures[0]);
                                if (styleRet == 0) {
                                    outputTextureId = styleTextures[0];
                                }
                            }
                        }
                        if (consumer != null) {
                            // The consumer gets mvpMatrix and the listener gets transformMatrix;
                            // both are stamped with the current time, not the frame pts.
                            consumer.consumeTextureFrame(outputTextureId, MediaIO.PixelFormat.TEXTURE_2D.intValue(), frame.format.width, frame.format.height, 0, System.currentTimeMillis(), mvpMatrix);
                        }
                        if (frameListener != null) {
                            frameListener.onFrame(null, 10, frame.format.width, frame.format.height,
                                    0, System.currentTimeMillis(), outputTextureId, transformMatrix);
                        }
                    } else {
                        // No readback has arrived yet, so the flipped input goes out unchanged.
                        outputTextureId = frame.textureId;
                    }
                }
                // Applied after all stages, so with beautification off the style result is dropped
                // too and the flipped input goes out.
                if (!beautifyEnabled) {
                    outputTextureId = frame.textureId;
                }

                // One frame object is reused for every output; its matrix is set to mvpMatrix only
                // at creation, while format, texture and pts are updated each time.
                if (outputFrame == null) {
                    outputFrame = new ImgTexFrame(frame.format, outputTextureId, mvpMatrix, frame.pts);
                }
                outputFrame.format = frame.format;
                outputFrame.textureId = outputTextureId;
                outputFrame.pts = frame.pts;
                outputPin.onFrameAvailable(outputFrame);
            }
        }

        @Override
        public void onDisconnect(boolean z) {
            // Only a recursive disconnect cascades downstream and clears glReady, so the next
            // format change recreates the native instances.
            if (z) {
                BeautyFilter2.this.outputPin.disconnect(true);
                BeautyFilter2.this.glReady = false;
            }
        }
    }

    STHumanAction lastHumanAction = null;

    /**
     * Applies stored parameters only when creation returns 0; if none are stored yet, defaults are
     * written to the preferences first and read back. Keys missing from the map are set to 0.
     */
    private void initBeautifier() {
        if (beautifier != null) {
            int result = beautifier.createInstance();
            HashMap<Integer, Float> beautyParams = AppPrefs.peekInstance().getBeautyParams();
            if (result == 0) {
                if (beautyParams == null) {
                    BeautyParamsHelper.initBeautyParamMap(AppPrefs.peekInstance());
                    beautyParams = AppPrefs.peekInstance().getBeautyParams();
                }
                beautifier.setParam(1, getParamValue(beautyParams, 1));
                beautifier.setParam(3, getParamValue(beautyParams, 3));
                beautifier.setParam(4, getParamValue(beautyParams, 4));
                beautifier.setParam(5, getParamValue(beautyParams, 5));
                beautifier.setParam(6, getParamValue(beautyParams, 6));
                beautifier.setParam(7, getParamValue(beautyParams, 7));
                beautifier.setParam(8, getParamValue(beautyParams, 8));
                beautifier.setParam(9, getParamValue(beautyParams, 9));
                beautifier.setParam(10, getParamValue(beautyParams, 10));
                beautifier.setParam(11, getParamValue(beautyParams, 11));
                beautifier.setParam(20, getParamValue(beautyParams, 20));
                beautifier.setParam(21, getParamValue(beautyParams, 21));
                beautifier.setParam(22, getParamValue(beautyParams, 22));
                beautifier.setParam(23, getParamValue(beautyParams, 23));
                beautifier.setParam(24, getParamValue(beautyParams, 24));
                beautifier.setParam(25, getParamValue(beautyParams, 25));
                beautifier.setParam(26, getParamValue(beautyParams, 26));
            }
        }
    }

    private void initStyleFilter() {
        styleFilter.createInstance();
    }

    /**
     * Holds humanActionLock while loading; destroy takes the same lock, so it waits for a load in
     * progress before destroying the detector.
     */
    private void initHumanAction() {
        BackgroundExecutor.getInstance().execute(() -> {
            synchronized (humanActionLock) {
                int ret = humanActionDetector.createInstanceFromAssetFile(ModelPaths.getBeautyModelPath(), detectConfig, context.getAssets());
                if (ret == 0) {
                    modelLoaded = true;
                    humanActionDetector.setParam(2, 0.35f);
                }
            }
        });
    }

    /**
     * Deletes the GL textures this filter created and drops the reused output frame.
     */
    protected void releaseResources() {
        deleteOutputTexture();
        deleteFlipTextures();
        if (styleTextures != null) {
            GLES20.glDeleteTextures(1, styleTextures, 0);
            styleTextures = null;
        }
    }

    public void destroy() {


        if (this.texToBuf != null) {
            this.texToBuf.release();
            this.texToBuf = null;
        }


        synchronized (humanActionLock) {
            if (humanActionDetector != null) {
                humanActionDetector.destroyInstance();
                humanActionDetector = null;
            }
        }

        if (humanAction != null) {
            // A null nested object makes one of these lines throw; the catch lets destroy continue
            // with the remaining teardown.
            try {
                humanAction.bodys = null;
                humanAction.faces = null;
                humanAction.hands = null;
                humanAction.image.image.imageData = null;
                humanAction.multiSegment.image.imageData = null;
                humanAction.hair.image.imageData = null;
                humanAction = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Disconnecting the texture pin also disconnects the flip filter's input.
        if (this.inputPin != null) {
            this.inputPin.onDisconnect(this.outputPin, true);
            this.inputPin = null;
        }

        if (this.beautifyPin != null) {
            this.beautifyPin.onDisconnect(this.outputPin, true);
            this.beautifyPin = null;
        }

        if (this.bufferInputPin != null) {
            this.bufferInputPin.onDisconnect(true);
            this.bufferInputPin = null;
        }

        if (this.outputPin != null) {
            this.outputPin.disconnect(true);
        }

        if (styleFilter != null) {
            styleFilter.destroyInstance();
            styleFilter = null;
        }

        if (beautifier != null) {
            beautifier.destroyBeautify();
            beautifier = null;
        }
        this.releaseResources();
        this.context = null;

        System.gc();
    }

    /**
     * Receives the readback of each input frame and copies it into inputBytes.
     */
    private class BufferInputPin extends SinkPin<ImgBufFrame> {
        @Override
        public void onFormatChanged(Object obj) {

        }

        @Override
        public void onFrameAvailable(ImgBufFrame frame) {
            // An empty buffer or unconnected output leaves inputBytes untouched, but frameReady is
            // still opened below so the texture pin is released.
            if (BeautyFilter2.this.outputPin.isConnected() && frame.buf.limit() > 0) {
                synchronized (bufferLock) {
                    // Reallocated only when the buffer size changes, such as after a resolution
                    // change; otherwise the array is reused.
                    if (inputBytes == null) {
                        inputBytes = new byte[frame.buf.limit()];
                    } else if (inputBytes != null && inputBytes.length != frame.buf.limit()) {
                        inputBytes = new byte[frame.buf.limit()];
                    }
                    frame.buf.get(inputBytes);
                }
            }
            if (texToBuf != null) {
                frameReady.open();
            }
        }

        @Override
        public void onDisconnect(boolean b) {

        }
    }

    /**
     * Gives 0 when the map is null or the key is absent.
     */
    public float getParamValue(HashMap<Integer, Float> map, Integer key) {
        Float result = null;

        if (map != null) {
            result = map.get(key);
        }
        return result != null ? result : 0f;
    }

    public void setBeautifyEnabled(boolean beautifyEnabled) {
        this.beautifyEnabled = beautifyEnabled;
    }

    /**
     * A null or empty name turns the style stage off; name and strength take effect on the next
     * processed frame.
     */
    public void setStyle(String name, float value) {
        hasStyle = !TextUtils.isEmpty(name);
        this.styleName = name;
        this.styleStrength = value;
    }

    private IVideoFrameConsumer consumer;

    public void setConsumer(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
    }

    public void setFrameListener(VideoFrameListener frameListener) {
        this.frameListener = frameListener;
    }
}
