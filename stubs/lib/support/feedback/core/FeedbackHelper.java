// Stand-in for the customer-service feedback SDK that the older version's message screens register with (named
// lib.support.feedback.core.FeedbackHelper, and app.support.sdk.chat.ChatSdk in MessageActivity; not served): one
// instance per process that takes the app key and the user's card; no service is reached.
package lib.support.feedback.core;

import android.app.Application;
import android.content.Context;

public class FeedbackHelper {
    private static FeedbackHelper instance;
    private String appKey;
    private String[] userInfo;

    public static synchronized FeedbackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackHelper();
        }
        return instance;
    }

    public void initialize(Application application, String appKey) {
        this.appKey = appKey;
    }

    public void setUserInfo(String userId, String phone, String nickname, String avatar, String extra) {
        userInfo = new String[]{userId, phone, nickname, avatar, extra};
    }
}
