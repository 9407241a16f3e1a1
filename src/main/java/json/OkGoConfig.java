package json;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import app.net.ApiUrls;
import okhttp3.OkHttpClient;

/**
 * The app's entry to OkGo: builds GET and POST requests for the gateway paths of ApiUrls (a relative path is
 * sent to the API host) and holds the global OkGo settings.
 */
public class OkGoConfig {

    private static volatile OkGoConfig instance;
    private static Application application;

    public static OkGoConfig getInstance() {
        if (instance == null) {
            synchronized (OkGoConfig.class) {
                if (instance == null) {
                    instance = new OkGoConfig();
                }
            }
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return OkGo.post(ApiUrls.toUrl(url));
    }

    public static GetRequest get(String url) {
        return OkGo.get(ApiUrls.toUrl(url));
    }

    public static GetRequest request(String url) {
        return get(url);
    }

    public static GetRequest getRequest(String url) {
        return get(url);
    }

    public static PostRequest createWithParams(String url) {
        return post(url);
    }

    /** The application set at start; the hosts of relative paths are resolved with it. */
    public static Application getApplication() {
        return application;
    }

    public OkGoConfig setApplication(Application application) {
        OkGoConfig.application = application;
        OkGo.getInstance().init(application);
        return this;
    }

    public OkGoConfig setOkHttpClient(OkHttpClient client) {
        OkGo.getInstance().setOkHttpClient(client);
        return this;
    }

    public OkGoConfig setCacheMode(CacheMode cacheMode) {
        OkGo.getInstance().setCacheMode(cacheMode);
        return this;
    }

    public void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public void cancel(Object tag) {
        cancelTag(tag);
    }
}
