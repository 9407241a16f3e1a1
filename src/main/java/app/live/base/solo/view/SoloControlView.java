package app.live.base.solo.view;

/**
 * The screen a one-to-one call presenter drives: loading state, the call starting and stopping, granted
 * permissions. A screen that only follows the call state overrides onSoloStart and onSoloStateChanged.
 */
public interface SoloControlView {

    default void showLoading(boolean loading) {
    }

    default void onSoloStarted() {
        onSoloStart();
        onSoloStateChanged(true);
    }

    default void onSoloStopped() {
        onSoloStateChanged(false);
    }

    default void onPermissionsGranted() {
    }

    default void onSoloStart() {
    }

    default void onSoloStateChanged(boolean isSoloCalling) {
    }

    /** The home screen shows or hides its call flag as the app comes to the front or leaves it. */
    default void hideSoloFlag() {
    }

    default void showSoloFlag() {
    }
}
