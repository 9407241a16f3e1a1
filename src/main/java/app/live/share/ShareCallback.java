package app.live.share;

/**
 * The outcome of a share: completed, failed with a message, or cancelled.
 */
public interface ShareCallback {

    void onComplete(Object response);

    void onError(String message);

    void onCancel();
}
