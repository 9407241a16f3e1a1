// Stand-in for Meiqia's MQManager (com.meiqia, not served; a customer-service chat service that is not
// rebuilt): this device never opened a support conversation, so the conversation list is empty.
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.bean.MQConversation;
import com.meiqia.core.callback.OnGetMQConversationsCallback;

import java.util.ArrayList;

public class MQManager {
    private static MQManager instance;
    private static boolean debugMode;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void getMQConversations(OnGetMQConversationsCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new ArrayList<MQConversation>()));
    }
}
