/*
 * Plays the H.264 track of a video file through a hardware decoder on a background thread.
 * openVideoFile selects the first AVC track, sizes the sample buffer and starts the thread. On its
 * first pass, run sets up an offscreen EGL context, a texture-backed SurfaceTexture for the
 * decoder to output into, and a renderer. Each later pass reads one sample, passes it to the
 * decoder, latches the newest image into the texture, draws it and swaps. run and closeVideoFile
 * share state under mLock, and clearing mFileOpened makes the loop destroy the renderer and exit.
 */
package com.bribetix.myvideoimprove.codec.decoder;

import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import com.bribetix.library.video.bean.VideoFrame;
import com.bribetix.library.video.egl.EGLHelper14;
import com.bribetix.library.video.opengles.ExternalVideoSourceRenderer;
import com.bribetix.myvideoimprove.bean.CodecHardwareDecoderConfigureBean;
import com.bribetix.utils.MyGLUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

class VideoFileDecoder implements Runnable, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Held by run for each whole loop pass and by closeVideoFile, so releasing resources and
     * decoding never overlap.
     */
    private final Object mLock = new Object();
    private MediaExtractor mMediaExtractor;
    private SurfaceTexture mSurfaceTexture;
    private HardwareDecoder mHardwareDecoder;
    private EGLHelper14 mEGLHelper14;
    private ExternalVideoSourceRenderer mRenderer;
    private EGLSurface mEGLSurface;
    private Thread mDecodingFileThread;
    private int mWidth, mHeight;
    /**
     * Set by openVideoFile and cleared by closeVideoFile or at end of stream; run exits on the
     * first pass that sees it false.
     */
    private boolean mFileOpened;
    /**
     * Set only at the end of a successful initEGL, so GL setup happens once, on the decoding
     * thread.
     */
    private boolean mEGLInited;

    /**
     * Heap-allocated, which is what lets run call buffer.array(); openVideoFile may swap in a
     * larger buffer but never a smaller one.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(102400);
    private Surface mSurface;

    /**
     * Selects the first track whose MIME is video/avc, so later reads come only from it; tracks
     * with no MIME are skipped. For an audio track 0 and an AVC track 1, track 1 is selected and
     * its format returned. Returns null if the path can't be opened or has no AVC track.
     */
    private MediaFormat getVideoFormatFromVideoFile(MediaExtractor mediaExtractor, String filePath) {
        try {
            mediaExtractor.setDataSource(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        int trackCount = mediaExtractor.getTrackCount();
        MediaFormat videoFormat = null;
        // 遍历视轨
        for (int i = 0; i < trackCount; i++) {
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (mime == null) continue;

            if (mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                videoFormat = mediaFormat;
                mediaExtractor.selectTrack(i);
                break;
            }
        }
        return videoFormat;
    }

    /**
     * Runs on the decoding thread because makeCurrent binds the context to the calling thread, and
     * run draws with it there. The offscreen surface is fixed at 240 by 320, while the texture
     * takes the video's size.
     */
    private boolean initEGL(HardwareDecoder hardwareDecoder) {
        EGLHelper14 eglHelper14 = new EGLHelper14();

        // 1. EGL Init
        if (!eglHelper14.eglInit())
            return false;
        EGLSurface eglSurface = eglHelper14.createOffscreenSurface(240, 320);
        mEGLSurface = eglSurface;
        if (mEGLSurface == null) {
            eglHelper14.destory();
            return false;
        }
        eglHelper14.makeCurrent(mEGLSurface);
        // 2. Create Texture Object
        int[] texturesId = MyGLUtils.createWhiteTextureId(false, mWidth, mHeight);
        // The decoder outputs into this surface, and each image reaches the texture only when run
        // calls updateTexImage.
        SurfaceTexture surfaceTexture = new SurfaceTexture(texturesId[0]);
        surfaceTexture.setOnFrameAvailableListener(this);
        Surface surface = new Surface(surfaceTexture);

        // 3. Configure Decoder
        CodecHardwareDecoderConfigureBean configureBean = new CodecHardwareDecoderConfigureBean();
        configureBean.width = mWidth;
        configureBean.height = mHeight;
        configureBean.surface = surface;

        // On failure, what was made above is released and run returns, which ends decoding.
        if (!hardwareDecoder.open(configureBean)) {
            surfaceTexture.release();
            surface.release();
            GLES20.glDeleteTextures(1, texturesId, 0);
            eglHelper14.destory();
            return false;
        }
        // 4. Create Renderer
        mRenderer = new ExternalVideoSourceRenderer();
        mRenderer.setTextureId(texturesId[0]);

        // These fields are set only after the decoder opens; a failed init releases what it made
        // itself.
        mEGLHelper14 = eglHelper14;
        mSurfaceTexture = surfaceTexture;
        mSurface = surface;

        mEGLInited = true;
        return true;
    }


    /**
     * Waits for mLock, so it blocks until the current loop pass finishes. A repeated call finds
     * the members already null and skips their release.
     */
    public void closeVideoFile() {
        synchronized (mLock) {
            mFileOpened = false;

            if (mHardwareDecoder != null) {
                mHardwareDecoder.release();
                mHardwareDecoder = null;
            }

            if (mDecodingFileThread != null) {
                mDecodingFileThread.interrupt();
                mDecodingFileThread = null;
            }

            if (mMediaExtractor != null) {
                mMediaExtractor.release();
                mMediaExtractor = null;
            }

            if (mEGLHelper14 != null) {
                mEGLHelper14.destory();
                mEGLHelper14 = null;
            }

            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }

            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
        }
    }

    /**
     * Does no GL work on the caller's thread and leaves that to run. On an unreadable file or one
     * with no AVC track, it frees the extractor and returns false without touching any field.
     */
    public boolean openVideoFile(String filePath) {
        MediaExtractor mediaExtractor = new MediaExtractor();

        MediaFormat videoFormat = getVideoFormatFromVideoFile(mediaExtractor, filePath);

        if (videoFormat == null) {
            mediaExtractor.release();
            return false;
        }

        HardwareDecoder hardwareDecoder = new HardwareDecoder();
        int width = videoFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = videoFormat.getInteger(MediaFormat.KEY_HEIGHT);

        hardwareDecoder.setExternalMediaFormat(videoFormat);

        // For example, a KEY_MAX_INPUT_SIZE of 200000 replaces the 102400-byte buffer with a
        // 200000-byte one, while 50000 keeps the current buffer.
        if (videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                && videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) > buffer.capacity()) {
            buffer = ByteBuffer.allocate(videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
        }

        mHardwareDecoder = hardwareDecoder;
        mMediaExtractor = mediaExtractor;
        mWidth = width;
        mHeight = height;
        mFileOpened = true;

        // Started only after the state above is set, so the thread sees an opened file
        mDecodingFileThread = new Thread(this);
        mDecodingFileThread.start();

        return true;
    }

    @Override
    public void run() {
        while (true) {
            HardwareDecoder hardwareDecoder;
            MediaExtractor mediaExtractor;
            // The whole pass runs under mLock, so closeVideoFile cannot release the decoder,
            // extractor, EGL or texture while this thread uses them. The renderer is destroyed
            // here, on the same thread where initEGL created it.
            synchronized (mLock) {
                if (!mFileOpened) {
                    if (mRenderer != null) {
                        mRenderer.destroy();
                        mRenderer = null;
                    }
                    return;
                }

                hardwareDecoder = mHardwareDecoder;
                mediaExtractor = mMediaExtractor;
                if (!mEGLInited) {
                    // If setup fails, the thread returns while mFileOpened is still true.
                    if (!initEGL(hardwareDecoder))
                        return;
                }

                // Each sample is written from offset 0 into the shared buffer, so videoFrame.data
                // takes a copy of that sample's bytes.
                int sampleSize = mediaExtractor.readSampleData(buffer, 0);
                // A negative size means no samples remain, so the next pass takes the exit branch
                // and destroys the renderer.
                if (sampleSize < 0) {
                    mFileOpened = false;
                    continue;
                }

                VideoFrame videoFrame = new VideoFrame();
                // A 5000-byte sample yields a 5000-byte data array.
                videoFrame.data = Arrays.copyOf(buffer.array(), sampleSize);
                videoFrame.width = mWidth;
                videoFrame.height = mHeight;

                hardwareDecoder.decodingFrame(videoFrame);
                // Binds the context on this thread again before the GL calls that follow.
                mEGLHelper14.makeCurrent(mEGLSurface);

                // Latches whatever image is newest on the SurfaceTexture at this moment into the
                // texture.
                mSurfaceTexture.updateTexImage();
                mRenderer.onDrawFrame();

                mEGLHelper14.swapBuffers(mEGLSurface);

                // Advances only after the sample has been decoded and drawn, so each read matches
                // one pass.
                mediaExtractor.advance();
            }
        }
    }

    /**
     * Registered in initEGL but empty; run polls with updateTexImage on every pass.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
