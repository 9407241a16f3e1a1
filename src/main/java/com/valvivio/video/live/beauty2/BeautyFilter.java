/*
 * Applies effects from a native render manager to each incoming texture frame of a streaming
 * pipeline, then republishes the frame downstream and to an optional frame consumer and listener.
 * TextureInputSink first sends each frame to a texture-to-buffer converter and blocks on
 * frameReady until BufferSink has copied the pixels into frameBuffer. It then passes the frame
 * through a VerticalFlipFilter, whose output reaches ProcessedTextureSink, where the effect runs
 * under the lock that BufferSink also holds. Effect settings (filter, sticker, composer packages
 * and per-key strengths) are written to AppPrefs on each change and replayed into the render
 * manager once its init succeeds in the constructor.
 */
package com.valvivio.video.live.beauty2;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.ConditionVariable;
import android.text.TextUtils;

import app.chat.AppPrefs;
import com.bytedance.effect.ResourceHelper;
import com.bytedance.model.ComposerNode;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.bytedance.labcv.effectsdk.RenderManager;
import com.bytedance.opengl.TextureHolder;
import com.bytedance.utils.OrientationTracker;
import com.google.gson.reflect.TypeToken;
import com.ksyun.media.streamer.encoder.ImgTexToBuf;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.framework.ImgBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.valvivio.video.live.rtc.agora.VideoFrameListener;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BeautyFilter extends ImgFilterBase {
    private TextureHolder textureAllocator;
    private SinkPin<ImgTexFrame> inputPin;
    private SrcPin<ImgTexFrame> outputPin;
    /**
     * Holds the VerticalFlipFilter whose output pin feeds ProcessedTextureSink; the effect itself
     * runs in that sink, not here.
     */
    private VerticalFlipFilter beautyFilter;
    /**
     * -1 means no texture; otherwise it is the last texture sent downstream, either one from
     * textureAllocator or the input frame's own texture.
     */
    private int outputTexture = -1;
    private ImgTexToBuf bufferConverter;
    /**
     * Closed before each read-back and reopened by BufferSink or the converter's error listener,
     * which releases the input sink blocked in block().
     */
    private ConditionVariable frameReady;
    /**
     * Latest read-back pixels, guarded by lock; while it is null, ProcessedTextureSink forwards
     * input textures without running the effect.
     */
    private byte[] frameBuffer;
    private GLRender glRender;
    /**
     * Set by the first onFormatChanged so that outputTexture is reset only once; only a recursive
     * disconnect clears it again.
     */
    private boolean formatChanged;

    private Context appContext;
    private String filterPath;
    private String stickerPath;

    /**
     * Read on every processed frame, so a call to setEnabled takes effect from the next frame.
     */
    protected volatile boolean enabled = true;
    private Object lock = new Object();

    private RenderManager renderManager;
    private AppPrefs prefs;

    private IVideoFrameConsumer consumer;
    private VideoFrameListener listener;

    /**
     * Composer package names relative to the compose directory; setComposeNodes turns them into
     * full paths.
     */
    private String[] composeNodes = {};

    private float[] transformMatrix;
    /**
     * Per-key strengths that are replayed into the render manager and saved to preferences as one
     * JSON list.
     */
    private Set<ComposerNode> composerNodes = new HashSet<>();
    private float filterIntensity = 0f;
    /**
     * Read column-major, as android.opengl.Matrix does, this maps (x, y) to (-y, x), so (1, 0)
     * becomes (0, 1): a quarter turn passed only to the listener.
     */
    public float[] textureMatrix = new float[]{
            0, 1, 0, 0,
            -1, 0, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1};

    public BeautyFilter(Context ctx, GLRender glRender) {
        this.appContext = ctx.getApplicationContext();
        prefs = AppPrefs.getInstance(this.appContext);
        textureAllocator = new TextureHolder();
        renderManager = new RenderManager();
        this.glRender = glRender;
        // Starts open, so the first wait can only begin after onFrameAvailable closes it.
        this.frameReady = new ConditionVariable(true);
        this.outputPin = new SrcPin<>();
        this.inputPin = new TextureInputSink();
        this.beautyFilter = new VerticalFlipFilter(this.glRender);
        // The flip filter's output is wired before any frame can arrive, so every flipped frame
        // lands in ProcessedTextureSink.
        this.beautyFilter.getSrcPin().connect(new ProcessedTextureSink());
        this.transformMatrix = new float[16];
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.translateM(transformMatrix, 0, 0f, 1f, 0f);
        // Identity, then translate y by 1, then scale y by -1 gives y' = 1 - y: texture y 0 maps
        // to 1 and y 1 maps to 0, a vertical flip sent with every output frame.
        Matrix.scaleM(transformMatrix, 0, 1f, -1f, 1f);

        this.bufferConverter = new ImgTexToBuf(glRender);
        // Opening frameReady on error keeps a failed conversion from leaving TextureInputSink
        // blocked forever.
        this.bufferConverter.setErrorListener((buf, errno) -> {
            ImgFilterBase.OnErrorListener listener = mErrorListener;
            LogUtils.log("byte_dance", "buffer conversion error: " + errno);
            frameReady.open();
        });
        this.bufferConverter.setOutputColorFormat(3);
        // Converted buffers go to BufferSink, which fills frameBuffer and reopens frameReady.
        this.bufferConverter.mSrcPin.connect(new BufferSink());

        // Runs last, so the render manager is initialised only after prefs and all the pins are
        // wired.
        this.onGLContextReady();
    }

    private void onGLContextReady() {
        LogUtils.log("byte_dance", "Effect SDK version = " + renderManager.getSDKVersion());
        // The success flag is cleared first, so it stays false if init fails.
        AppPrefs.peekInstance().putBoolean("byte_dance_is_success", false);
        int ret = this.renderManager.init(appContext, ResourceHelper.getModelDir(appContext), ResourceHelper.getLicensePath(appContext));
        // Only a return of 0 counts as success, and saved settings are replayed only in that case.
        if (ret == 0) {
            this.restoreSettings();
            prefs.putBoolean("byte_dance_is_success", true);
            LogUtils.log("byte_dance", "mRenderManager初始化成功!!");
        } else {
            LogUtils.log("byte_dance", "mRenderManager初始化失败!!: " + ret);
        }
        // The pipeline mode is set whatever init returned.
        this.renderManager.setPipeline(true);
    }

    @Override
    public SinkPin<ImgTexFrame> getSinkPin(int i) {
        // Any index, including both of the two pins reported by getSinkPinNum, maps to this same
        // input sink.
        return inputPin;
    }

    @Override
    public SrcPin<ImgTexFrame> getSrcPin() {
        return outputPin;
    }

    public class TextureInputSink extends SinkPin<ImgTexFrame> {
        @Override
        public void onFormatChanged(Object obj) {
            // Only the first format change after construction or a recursive disconnect clears
            // outputTexture.
            if (!formatChanged) {
                outputTexture = -1;
                formatChanged = true;
            }
            if (bufferConverter != null) {
                bufferConverter.mSinkPin.onFormatChanged(obj);
            }
            if (beautyFilter != null) {
                beautyFilter.getSinkPin().onFormatChanged(obj);
            }
        }

        @Override
        public void onFrameAvailable(ImgTexFrame frame) {
            // When nothing is connected downstream, the frame is dropped: neither the read-back
            // nor the effect runs.
            if (outputPin.isConnected()) {
                if (bufferConverter != null) {
                    // Wait until the converter has copied this frame into frameBuffer.
                    frameReady.close();
                    bufferConverter.mSinkPin.onFrameAvailable(frame);
                    // Blocks this thread until BufferSink or the error listener opens the
                    // condition, so frameBuffer is filled before the effect runs.
                    frameReady.block();
                }
                // If the converter has been released, the frame skips the read-back and goes
                // straight to the flip filter.
                beautyFilter.getSinkPin().onFrameAvailable(frame);
            }
        }

        @Override
        public synchronized void onDisconnect(boolean recursive) {
            // Only the flip filter is told; the converter is not disconnected here.
            beautyFilter.getSinkPin().onDisconnect(recursive);
        }
    }

    private class BufferSink extends SinkPin<ImgBufFrame> {

        @Override
        public void onFormatChanged(Object o) {}

        @Override
        public void onFrameAvailable(ImgBufFrame imgBufFrame) {
            // Empty buffers are not copied, which keeps frameBuffer at its last good contents.
            if (outputPin.isConnected() && imgBufFrame.buf.limit() > 0) {
                synchronized (lock) {
                    // The array is replaced only when the size changes: a buffer limit that goes
                    // from 100 to 200 bytes allocates a new array, while another 200-byte frame
                    // reuses it.
                    if (frameBuffer == null || (frameBuffer != null && frameBuffer.length != imgBufFrame.buf.limit())){
                        frameBuffer = new byte[imgBufFrame.buf.limit()];
                    }
                    // Copied under lock, so ProcessedTextureSink never sees the array while it is
                    // being swapped.
                    imgBufFrame.buf.get(frameBuffer);
                }
            }
            if (bufferConverter != null) {
                // Opened even when no copy was made, so the input sink is released for empty
                // frames and when output is disconnected.
                frameReady.open();
            }
        }

        @Override
        public void onDisconnect(boolean b) {}
    }

    public class ProcessedTextureSink extends SinkPin<ImgTexFrame> {

        @Override
        public void onFormatChanged(Object obj) {
            if (!formatChanged) {
                outputTexture = -1;
                formatChanged = true;
            }
            outputPin.onFormatChanged(obj);
        }

        @Override
        public void onFrameAvailable(ImgTexFrame frame) {
            if (outputPin.isConnected()) {
                synchronized (lock) {
                    if (frameBuffer != null) {
                        if (enabled && renderManager != null) {
                            // The destination texture comes from textureAllocator, sized to this
                            // frame's width and height.
                            int dstTexture = textureAllocator.prepareTexture(frame.format.width, frame.format.height);
                            renderManager.processTexture(
                                    frame.textureId,
                                    dstTexture,
                                    frame.format.width,
                                    frame.format.height,
                                    OrientationTracker.getRotation(),
                                    System.currentTimeMillis());
                            // outputTexture now names the processed texture that the consumer and
                            // the downstream frame use.
                            outputTexture = dstTexture;
                        } else {
                            outputTexture = frame.textureId;
                        }

                        // The consumer gets the processed texture when enabled and the input
                        // texture otherwise, always with the flip matrix.
                        if (consumer != null) {
                            if (enabled) {
                            consumer.consumeTextureFrame(outputTexture, MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                                    frame.format.width, frame.format.height, 0,
                                    System.currentTimeMillis(), transformMatrix);
                            } else {
                                consumer.consumeTextureFrame(frame.textureId, MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                                        frame.format.width, frame.format.height, 0,
                                        System.currentTimeMillis(), transformMatrix);
                            }
                        }
                        if (listener != null) {
                            if (enabled) {
                            // The listener gets no pixel buffer, only outputTexture together with
                            // the quarter-turn textureMatrix.
                            listener.onFrame(null, 10, frame.format.width, frame.format.height,
                                        0, System.currentTimeMillis(), outputTexture, textureMatrix);
                            } else {
                                listener.onFrame(null, 10, frame.format.width, frame.format.height,
                                        0, System.currentTimeMillis(), outputTexture, textureMatrix);
                            }
                        }
                    } else {
                        // Before the first read-back arrives, the input texture is forwarded
                        // untouched and the consumer and listener are not called.
                        outputTexture = frame.textureId;
                    }

                    // The new frame keeps the input format and pts but carries outputTexture and
                    // the flip matrix.
                    ImgTexFrame outFrame = new ImgTexFrame(frame.format, outputTexture, transformMatrix, frame.pts);
                    outputPin.onFrameAvailable(outFrame);
                }
            }
        }

        @Override
        public synchronized void onDisconnect(boolean recursive) {
            // A non-recursive disconnect is ignored; a recursive one tears down the output and
            // resets formatChanged, so the next format change clears outputTexture again.
            if (recursive) {
                outputPin.disconnect(true);
                formatChanged = false;
                release();
            }
        }
    }

    @Override
    public void release() {
        // The processed texture was never locked in the FBO manager, so it is only marked as none.
        // The deleteTexture call reached through releaseConverter then finds -1 and deletes nothing.
        if (outputTexture != -1) {
            outputTexture = -1;
        }
        // With frameBuffer null and the converter released below, nothing here refills the array,
        // so later frames take the pass-through branch.
        frameBuffer = null;
        releaseConverter();
    }

    private void deleteTexture() {
        if(outputTexture != -1) {
            // GLES calls act on the GL context current on the calling thread, so this must run
            // where the texture was created.
            GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
        }
        outputTexture = -1;
    }

    private void initDefaultNodes() {
        // Rebuilds exactly 25 entries, each read from the preference key that updateComposerNode
        // writes for the same effect key, falling back to the literal default.
        composerNodes.clear();
        float value = prefs.getFloat("byte_dance_smooth_value", 0.7f);
        composerNodes.add(new ComposerNode(65792, "beauty_Android_live", "smooth", value));
        value = prefs.getFloat("byte_dance_whiten_value", 0.33f);
        composerNodes.add(new ComposerNode(66048, "beauty_Android_live", "whiten", value));
        value = prefs.getFloat("byte_dance_sharpen_value", 0.45f);
        composerNodes.add(new ComposerNode(66304, "beauty_Android_live", "sharp", value));
        value = prefs.getFloat("byte_dance_cheek_reshape_value", 0.45f);
        composerNodes.add(new ComposerNode(131328, "reshape_live", "Internal_Deform_Overall", value));
        value = prefs.getFloat("byte_dance_face_cut_value", 0);
        composerNodes.add(new ComposerNode(132096, "reshape_live", "Internal_Deform_CutFace", value));
        value = prefs.getFloat("byte_dance_face_small_value", 0);
        composerNodes.add(new ComposerNode(131840, "reshape_live", "Internal_Deform_Face", value));
        value = prefs.getFloat("byte_dance_eye_reshape_value", 0.45f);
        composerNodes.add(new ComposerNode(131584, "reshape_live", "Internal_Deform_Eye", value));
        value = prefs.getFloat("reshape_eye_rotate", 0f);
        composerNodes.add(new ComposerNode(133888, "reshape_live", "Internal_Deform_RotateEye", value));
        value = prefs.getFloat("reshape_cheek", 0.2f);
        composerNodes.add(new ComposerNode(132352, "reshape_live", "Internal_Deform_Zoom_Cheekbone", value));
        value = prefs.getFloat("reshape_jaw", 0.4f);
        composerNodes.add(new ComposerNode(132608, "reshape_live", "Internal_Deform_Zoom_Jawbone", value));
        value = prefs.getFloat("byte_dance_nose_lean_value", 0.2f);
        composerNodes.add(new ComposerNode(132864, "reshape_live", "Internal_Deform_Nose", value));
        value = prefs.getFloat("reshape_nose_long", 0);
        composerNodes.add(new ComposerNode(133120, "reshape_live", "Internal_Deform_MovNose", value));
        value = prefs.getFloat("byte_dance_chin_value", 0);
        composerNodes.add(new ComposerNode(133376, "reshape_live", "Internal_Deform_Chin", value));
        value = prefs.getFloat("byte_dance_forehead_value", 0);
        composerNodes.add(new ComposerNode(133632, "reshape_live", "Internal_Deform_Forehead", value));
        value = prefs.getFloat("byte_dance_mouth_zoom_value", 0);
        composerNodes.add(new ComposerNode(134144, "reshape_live", "Internal_Deform_ZoomMouth", value));
        value = prefs.getFloat("reshape_mouth_smile", 0.0f);
        composerNodes.add(new ComposerNode(134400, "reshape_live", "Internal_Deform_MouthCorner", value));
        value = prefs.getFloat("reshape_eye_spacing", 0.15f);
        composerNodes.add(new ComposerNode(134656, "reshape_live", "Internal_Eye_Spacing", value));
        value = prefs.getFloat("reshape_eye_move", 0.0f);
        composerNodes.add(new ComposerNode(134912, "reshape_live", "Internal_Deform_Eye_Move", value));
        value = prefs.getFloat("reshape_mouth_move", 0.0f);
        composerNodes.add(new ComposerNode(135168, "reshape_live", "Internal_Deform_MovMouth", value));
        value = prefs.getFloat("reshape_brighten_eye", 0.0f);
        composerNodes.add(new ComposerNode(135424, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", value));
        value = prefs.getFloat("reshape_remove_pouch", 0.0f);
        composerNodes.add(new ComposerNode(135680, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", value));
        value = prefs.getFloat("reshape_smile_folds", 0.0f);
        composerNodes.add(new ComposerNode(135936, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", value));
        value = prefs.getFloat("reshape_whiten_teeth", 0.0f);
        composerNodes.add(new ComposerNode(136192, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", value));
        value = prefs.getFloat("reshape_single_to_double_eyelid", 0.0f);
        composerNodes.add(new ComposerNode(136448, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", value));
        value = AppPrefs.peekInstance().getFloat("reshape_eye_plump", 0.35f);
        composerNodes.add(new ComposerNode(136704, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", value));
    }

    private void releaseConverter() {
        if (bufferConverter != null) {
            bufferConverter.release();
            // Once it is null, TextureInputSink no longer waits for a read-back.
            bufferConverter = null;
        }
        // releaseResources goes through deleteTexture, which only deletes when outputTexture is
        // still set.
        releaseResources();
        System.gc();
    }

    public boolean setFilter(String filterPath) {
        if (renderManager == null) {
            return false;
        }
        if (prefs != null) {
            // The path is saved before the native call, so it is replayed by restoreSettings even
            // if setFilter fails now.
            prefs.putString("byte_dance_filter_path", filterPath);
        }
        this.filterPath = filterPath;
        return renderManager.setFilter(filterPath);
    }

    protected void releaseResources() {
        deleteTexture();
    }

    public void restoreSettings() {
        try {
            // Each setting is applied only when a non-empty value was saved; an exception at any
            // step skips every step after it, including filter intensity.
            filterPath = prefs.getString("byte_dance_filter_path", "");
            if (!TextUtils.isEmpty(filterPath)) {
                setFilter(filterPath);
            }
            stickerPath = prefs.getString("byte_dance_sticker_path", "");
            if (!TextUtils.isEmpty(stickerPath)) {
                setSticker(stickerPath);
            }
            String ComposerValue = prefs.getString("byte_dance_composer_value", "");
            if (!TextUtils.isEmpty(ComposerValue)) {
                // Saved strengths are added to whatever the set already holds rather than
                // replacing it.
                composerNodes.addAll(JsonUtils.fromJson(ComposerValue, new TypeToken<List<ComposerNode>>() {
                }.getType()));
            }
            // The 25 defaults are used only when nothing was restored.
            if (composerNodes.size() == 0) {
                this.initDefaultNodes();
            }
            String nodes = prefs.getString("byte_dance_compose_node", "");
            this.composeNodes = JsonUtils.fromJson(nodes, String[].class);
            if (this.composeNodes == null || this.composeNodes.length == 0) {
                // Without a saved package list, the two default packages are used.
                this.composeNodes = new String[]{"beauty_Android_live", "reshape_live"};
            }
            // Packages are handed to the render manager before any strength is pushed to them.
            boolean ret = this.setComposeNodes(this.composeNodes);
            String log = "setComposeNodes return " + ret;
            for (ComposerNode node : composerNodes) {
                // With isNeedSave false the JSON list is not rewritten, but each per-key float
                // preference is still written.
                updateComposerNode(node, false);
            }
            // Default intensity is 0.8 when none was saved.
            filterIntensity = prefs.getFloat("byte_dance_filter_value", 0.8f);
            setFilterIntensity(filterIntensity);
        } catch (Exception e) {
            LogUtils.log("byte_dance", "restoreSettings failed: " + e);
        }
    }

    public void destroy() {
        // Releases the render manager and texture allocator, which release() leaves alone.
        if (this.renderManager != null) {
            this.renderManager.release();
        }
        if (this.textureAllocator != null) {
            this.textureAllocator.release();
        }
    }

    @Override
    public int getSinkPinNum() {
        return 2;
    }

    public boolean setSticker(String stickerPath) {
        if (renderManager == null) {
            return false;
        }
        if (prefs != null) {
            prefs.putString("byte_dance_sticker_path", stickerPath);
        }
        this.stickerPath = stickerPath;
        // As with setFilter, the path is saved even when the native call fails.
        return renderManager.setSticker(stickerPath);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean setComposeNodes(String[] nodes) {
        if (renderManager == null) {
            return false;
        }
        // An empty package list also drops all saved strengths from the set.
        if (nodes.length == 0) {
            composerNodes.clear();
        }
        this.composeNodes = nodes;
        if (prefs != null) {
            prefs.putString("byte_dance_compose_node", JsonUtils.toJson(nodes));
        }
        String ladn = ResourceHelper.getComposePath(appContext);
        String[] path = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            // Plain concatenation: a directory string D and the name reshape_live give D followed
            // directly by reshape_live, with no separator added.
            path[i] = ladn + nodes[i];
        }
        // Success means the native call returned exactly 0.
        return this.renderManager.setComposerNodes(path) == 0;
    }

    public boolean setFilterIntensity(float value) {
        if (renderManager == null) {
            return false;
        }
        if (prefs != null) {
            // The preference holds the requested value even when updateIntensity fails; the field
            // changes only on success.
            prefs.putFloat("byte_dance_filter_value", value);
        }
        boolean isSuccess = renderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.getId(), value);
        if (isSuccess){
            this.filterIntensity =  value;
        }
        return isSuccess;
    }

    public boolean updateComposerNode(ComposerNode node, boolean isNeedSave) {
        try {
            if (renderManager == null) {
                return false;
            }
            if (isNeedSave) {
                // HashSet.add keeps an existing equal element, so removing first is what replaces
                // the stored entry when equality does not depend on the value.
                composerNodes.remove(node);
                composerNodes.add(node);
                if (prefs != null) {
                    // The whole set is saved each time, not just this node.
                    String json = JsonUtils.toJson(composerNodes);
                    prefs.putString("byte_dance_composer_value", json);
                }
            }
            String lan = ResourceHelper.getComposePath(appContext);
            String nodePath = lan + node.node;
            if (prefs != null) {
                // Keys not in this chain update no float preference but still reach the render
                // manager.
                if (TextUtils.equals("smooth", node.key)) {
                    prefs.putFloat("byte_dance_smooth_value", node.value);
                } else if (TextUtils.equals("whiten", node.key)) {
                    prefs.putFloat("byte_dance_whiten_value", node.value);
                } else if (TextUtils.equals("sharp", node.key)) {
                    prefs.putFloat("byte_dance_sharpen_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Overall", node.key)) {
                    prefs.putFloat("byte_dance_cheek_reshape_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Eye", node.key)) {
                    prefs.putFloat("byte_dance_eye_reshape_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_CutFace", node.key)) {
                    prefs.putFloat("byte_dance_face_cut_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Face", node.key)) {
                    prefs.putFloat("byte_dance_face_small_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Nose", node.key)) {
                    prefs.putFloat("byte_dance_nose_lean_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Chin", node.key)) {
                    prefs.putFloat("byte_dance_chin_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_Forehead", node.key)) {
                    prefs.putFloat("byte_dance_forehead_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_ZoomMouth", node.key)) {
                    prefs.putFloat("byte_dance_mouth_zoom_value", node.value);
                } else if (TextUtils.equals("Internal_Deform_RotateEye", node.key)) {
                    prefs.putFloat("reshape_eye_rotate", node.value);
                } else if (TextUtils.equals("Internal_Deform_Zoom_Cheekbone", node.key)) {
                    prefs.putFloat("reshape_cheek", node.value);
                } else if (TextUtils.equals("Internal_Deform_Zoom_Jawbone", node.key)) {
                    prefs.putFloat("reshape_jaw", node.value);
                } else if (TextUtils.equals("Internal_Deform_MovNose", node.key)) {
                    prefs.putFloat("reshape_nose_long", node.value);
                } else if (TextUtils.equals("Internal_Deform_MouthCorner", node.key)) {
                    prefs.putFloat("reshape_mouth_smile", node.value);
                } else if (TextUtils.equals("Internal_Eye_Spacing", node.key)) {
                    prefs.putFloat("reshape_eye_spacing", node.value);
                } else if (TextUtils.equals("Internal_Deform_Eye_Move", node.key)) {
                    prefs.putFloat("reshape_eye_move", node.value);
                } else if (TextUtils.equals("Internal_Deform_MovMouth", node.key)) {
                    prefs.putFloat("reshape_mouth_move", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_BRIGHTEN_EYE", node.key)) {
                    prefs.putFloat("reshape_brighten_eye", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_REMOVE_POUCH", node.key)) {
                    prefs.putFloat("reshape_remove_pouch", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_SMILES_FOLDS", node.key)) {
                    prefs.putFloat("reshape_smile_folds", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_WHITEN_TEETH", node.key)) {
                    prefs.putFloat("reshape_whiten_teeth", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", node.key)) {
                    prefs.putFloat("reshape_single_to_double_eyelid", node.value);
                } else if (TextUtils.equals("BEF_BEAUTY_EYE_PLUMP", node.key)) {
                    prefs.putFloat("reshape_eye_plump", node.value);
                }
            }
            // At full strength some deform nodes are boosted beyond 1.
            float realValue = node.value;
            // The int cast truncates, so any value from 1.0 up to but below 2.0 counts as full:
            // Internal_Deform_Eye at 1.0 sends 1.6, while 0.99 is sent as 0.99; the saved
            // preferences keep the raw value.
            if ((int) node.value == 1) {
                if (TextUtils.equals("Internal_Deform_Eye", node.key) || TextUtils.equals("Internal_Deform_Overall", node.key) || TextUtils.equals("Internal_Deform_CutFace", node.key)) {
                    realValue = 1.6f;
                } else if (TextUtils.equals("Internal_Deform_Nose", node.key)) {
                    realValue = 1.5f;
                } else if (TextUtils.equals("Internal_Deform_ZoomMouth", node.key)) {
                    realValue = 1.8f;
                } else if (TextUtils.equals("Internal_Deform_Chin", node.key) || TextUtils.equals("Internal_Deform_Forehead", node.key) || TextUtils.equals("Internal_Deform_Face", node.key)) {
                    realValue = 2.0f;
                }
            }
            // Only a native return of 0 is reported as success.
            return renderManager.updateComposerNodes(nodePath, node.key, realValue) == 0;
        } catch (Exception e) {
        }
        // Reached when any step throws; the exception is swallowed and the update reported as
        // failed.
        return false;
    }

    public void setConsumer(IVideoFrameConsumer c) {
        // Read on every processed frame under lock; null disables consumer delivery.
        this.consumer = c;
    }

    public void setListener(VideoFrameListener l) {
        // Read on every processed frame; null disables listener callbacks.
        this.listener = l;
    }

}
