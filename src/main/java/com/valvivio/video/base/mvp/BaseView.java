package com.valvivio.video.base.mvp;

import android.content.Context;

/**
 * 所有 MVP 视图的父接口
 */
public interface BaseView {
    /**
     * Activities return themselves; fragments return null while detached.
     */
    Context getContext();
}
