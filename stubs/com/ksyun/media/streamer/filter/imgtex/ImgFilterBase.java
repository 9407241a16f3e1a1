// Stand-in for KSYun streamer's ImgFilterBase (com.ksyun, not served; a native streaming engine): a node of the
// frame graph with sink pins in and one source pin out.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public abstract class ImgFilterBase {
    public interface OnErrorListener {
        void onError(ImgTexFilterBase filter, int errno);
    }

    protected OnErrorListener mErrorListener;

    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    public abstract int getSinkPinNum();

    public abstract SinkPin<ImgTexFrame> getSinkPin(int index);

    public SinkPin<ImgTexFrame> getSinkPin() {
        return getSinkPin(0);
    }

    public abstract SrcPin<ImgTexFrame> getSrcPin();

    public void release() {
        getSrcPin().disconnect(true);
    }
}
