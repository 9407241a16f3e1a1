// Stand-in for ActivityRouter's Routers (com.github.mzule.activityrouter, not served): the routes that
// RouterMapping_app maps, and resolve(), which turns a url ("scheme://user/guardian?x=1") into an Intent for
// the mapped activity with the query parameters and the raw url as extras, or null when no route matches.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class Routers {
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";

    private static final Map<String, Route> routes = new LinkedHashMap<>();
    private static boolean initialized;

    private static class Route {
        final Class<? extends Activity> activity;
        final ExtraTypes extraTypes;

        Route(Class<? extends Activity> activity, ExtraTypes extraTypes) {
            this.activity = activity;
            this.extraTypes = extraTypes;
        }
    }

    public static void map(String format, Class<? extends Activity> activity, MethodInvoker method, ExtraTypes extraTypes) {
        routes.put(trim(format), new Route(activity, extraTypes));
    }

    private static synchronized void initIfNeed() {
        if (!initialized) {
            initialized = true;
            try {
                // the app's generated mapping class, as the library's RouterInit loads it
                Class.forName(Routers.class.getPackage().getName() + ".RouterMapping_app").getMethod("map").invoke(null);
            } catch (ReflectiveOperationException e) {
                // no mapping class: no routes, so every url resolves to null
            }
        }
    }

    private static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    public static Intent resolve(Context context, String url) {
        if (url == null) {
            return null;
        }
        initIfNeed();
        Uri uri = Uri.parse(url);
        String path = uri.getScheme() == null ? trim(uri.getPath() == null ? "" : uri.getPath())
                : trim((uri.getHost() == null ? "" : uri.getHost()) + (uri.getPath() == null ? "" : uri.getPath()));
        Route route = routes.get(path);
        if (route == null) {
            return null;
        }
        Intent intent = new Intent(context, route.activity);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(route.extraTypes == null ? name : route.extraTypes.transfer(name), uri.getQueryParameter(name));
        }
        intent.putExtra(KEY_RAW_URL, url);
        return intent;
    }
}
