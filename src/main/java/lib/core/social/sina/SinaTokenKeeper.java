package lib.core.social.sina;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Weibo sign-in token of the current user on the device, with the time it runs out.
 */
public class SinaTokenKeeper {

    private static final String PREFERENCES_NAME = "sina_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_AT = "expires_at";

    /**
     * expiresInMillis counts from now; the moment it ends is stored.
     */
    public static void saveToken(Context context, String refreshToken, String accessToken, long expiresInMillis) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        prefs.edit()
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + expiresInMillis)
                .apply();
    }
}
