// Stand-in for KSYun streamer's ImgTexFilterMgt (com.ksyun, not served; a native streaming engine): the chain of
// texture filters between the camera and the encoder; a built-in filter is chosen by its type number.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.ArrayList;
import java.util.List;

public class ImgTexFilterMgt {
    private final List<ImgFilterBase> filters = new ArrayList<>();
    private int builtInType;
    private ImgFilterBase.OnErrorListener errorListener;

    public void setFilter(GLRender glRender, int type) {
        filters.clear();
        builtInType = type;
    }

    public void addFilter(ImgFilterBase filter) {
        if (filter == null) return;
        filter.setOnErrorListener(errorListener);
        filters.add(filter);
    }

    public void setOnErrorListener(ImgFilterBase.OnErrorListener listener) {
        errorListener = listener;
        for (ImgFilterBase filter : filters) filter.setOnErrorListener(listener);
    }
}
