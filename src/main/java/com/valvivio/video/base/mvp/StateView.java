/*
 * Contract for views that switch between content, error, empty, progress and refresh states.
 */
package com.valvivio.video.base.mvp;

public interface StateView extends BaseView {
    void showContent();


    /**
     * 显示加载失败Error页面
     */
    void showError();

    void showProgress(boolean show);

    void setRefreshing(boolean refreshing);

    /**
     * 显示数据为空Empty时的页面
     */
    void showEmpty();

}
