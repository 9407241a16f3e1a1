/*
 * A presenter with no behaviour of its own beyond BasePresenterImpl with an untyped view.
 */
package com.brivatix.video.mvp.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.brivatix.video.base.mvp.BasePresenterImpl;

@StabilityInferred(parameters = 0)
public final class CoverWallPresenter extends BasePresenterImpl<Object> {

    public static final int $stable = 0;
}
