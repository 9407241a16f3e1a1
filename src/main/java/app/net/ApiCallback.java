package app.net;

/**
 * Result of a HttpConfig request: onSuccess with the parsed "retinfo", onFailure with the server's "reterr"
 * when "retval" is not ok, onError when the request itself failed.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T result);

    public void onFailure(String message) {
    }

    public void onError(String message) {
    }

    /** Whether a failed request shows the system error toast. */
    public boolean showSystemErrorToast() {
        return true;
    }
}
