/*
 * Forwards a confirm action to the given main activity's presenter by calling its handleAction.
 */
package com.valvivio.video.mvp.activity;

import callback.ActionCallback;

class MainActivityCallback extends ActionCallback.SimpleActionCallback {

    private final FootheelsMainActivity activity;

    MainActivityCallback(FootheelsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.presenter.handleAction();
    }

}
