// Stand-in for Agora RTC 3.x TextureSource (native engine): a texture video source whose capture life cycle
// follows the engine's calls.
package io.agora.rtc.mediaio;

import io.agora.rtc.gl.EglBase;

import java.lang.ref.WeakReference;

/**
 * Maps each IVideoSource call onto one capturer hook. The consumer is held weakly, set in
 * onInitialize and cleared in onDispose. The shared EGL context is ignored.
 */
public abstract class TextureSource implements IVideoSource {
    protected int mPixelFormat = MediaIO.PixelFormat.TEXTURE_OES.intValue();
    protected WeakReference<IVideoFrameConsumer> mConsumer = new WeakReference<>(null);
    protected final int mWidth;
    protected final int mHeight;

    public TextureSource(EglBase.Context sharedContext, int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        mConsumer = new WeakReference<>(consumer);
        return onCapturerOpened();
    }

    @Override
    public boolean onStart() {
        return onCapturerStarted();
    }

    @Override
    public void onStop() {
        onCapturerStopped();
    }

    @Override
    public void onDispose() {
        onCapturerClosed();
        mConsumer = new WeakReference<>(null);
    }

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.TEXTURE.intValue();
    }

    protected abstract boolean onCapturerOpened();

    protected abstract boolean onCapturerStarted();

    protected abstract void onCapturerStopped();

    protected abstract void onCapturerClosed();
}
