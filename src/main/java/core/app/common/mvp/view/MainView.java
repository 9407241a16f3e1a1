package core.app.common.mvp.view;

import app.live.base.solo.view.SoloControlView;

/**
 * The home screen the main presenter drives: its live tip, the cancel button of a waiting solo call
 * and the loading state. The solo call's events reach these through the SoloControlView defaults.
 */
public interface MainView extends SoloControlView {

    void hideLiveTip();

    void showCancelButton();

    void hideCancelButton();

    void setLoading(boolean isLoading);

    @Override
    default void showLoading(boolean loading) {
        setLoading(loading);
    }

    @Override
    default void onPermissionsGranted() {
        hideLiveTip();
    }

    @Override
    default void onSoloStateChanged(boolean isSoloCalling) {
        if (isSoloCalling) {
            showCancelButton();
        } else {
            hideCancelButton();
        }
    }
}
