// Stand-in for KSYun streamer's ImgTexToBuf (com.ksyun, not served; reading textures back needs its GL
// renderer): each texture frame that reaches it is answered with an error, as no pixels can be read here.
package com.ksyun.media.streamer.encoder;

import com.ksyun.media.streamer.framework.ImgBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexToBuf {
    /** error code for a frame whose pixels could not be read */
    public static final int ERROR_UNSUPPORTED = -1;

    public interface ErrorListener {
        void onError(ImgTexToBuf imgTexToBuf, int error);
    }

    public final SrcPin<ImgBufFrame> mSrcPin = new SrcPin<>();
    public final SinkPin<ImgTexFrame> mSinkPin = new SinkPin<ImgTexFrame>() {
        @Override
        public void onFormatChanged(Object format) {
        }

        @Override
        public void onFrameAvailable(ImgTexFrame frame) {
            if (errorListener != null) errorListener.onError(ImgTexToBuf.this, ERROR_UNSUPPORTED);
        }

        @Override
        public void onDisconnect(boolean recursive) {
            if (recursive) mSrcPin.disconnect(true);
        }
    };
    private final GLRender glRender;
    private ErrorListener errorListener;
    private int outputColorFormat;

    public ImgTexToBuf(GLRender glRender) {
        this.glRender = glRender;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setOutputColorFormat(int colorFormat) {
        outputColorFormat = colorFormat;
    }

    public void release() {
        mSrcPin.disconnect(true);
    }
}
