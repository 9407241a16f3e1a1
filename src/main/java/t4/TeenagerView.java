/*
 * Results reported to the teenager-mode screens: password checks and setup, leaving the mode, list
 * and video loading, and failures. Every method has an empty default body, so a screen overrides
 * only the callbacks it handles.
 */
package t4;

import com.talteren.network.bean.TeenagerListInfo;
import com.talteren.network.bean.VideoPrepareEntity;

import mvp.BaseView;

/**
 * 青少年模式各页面的视图回调；每个页面只实现它用到的回调，其余为空。
 */
public interface TeenagerView extends BaseView {

    default void onPasswordVerified() {
    }

    default void onPasswordSet() {
    }

    default void onPasswordCreated() {
    }

    default void onTeenagerModeClosed() {
    }

    default void onTeenagerListLoaded(TeenagerListInfo listInfo) {
    }

    default void onVideoPrepared(VideoPrepareEntity entity) {
    }

    default void onError() {
    }

    default void onRequestFailed() {
    }
}
